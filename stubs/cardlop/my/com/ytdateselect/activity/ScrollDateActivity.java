/*
 * Stand-in for cardlop.my.com.ytdateselect.activity.ScrollDateActivity, the date-range picker of the
 * ytdateselect library, which is not served. Only what the app uses: goResult(activity, requestCode)
 * opens it; the user taps a check-in day and a check-out day among the next days and confirms; it
 * returns RESULT_OK with the extra "desc" = "yyyy-MM-dd至yyyy-MM-dd".
 */
package cardlop.my.com.ytdateselect.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.Toast;

import com.peltavik.www.zhcommon.R;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Locale;

public class ScrollDateActivity extends Activity {
    private static final int DAYS = 14;
    private LinearLayout llIn;
    private LinearLayout llOut;

    public static void goResult(Activity activity, int requestCode) {
        activity.startActivityForResult(new Intent(activity, ScrollDateActivity.class), requestCode);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_scroll_date);
        llIn = (LinearLayout) findViewById(R.id.ll_in_days);
        llOut = (LinearLayout) findViewById(R.id.ll_out_days);
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA);
        Calendar calendar = Calendar.getInstance();
        for (int i = 0; i < DAYS; i++) {
            String day = format.format(calendar.getTime());
            addDay(llIn, day);
            addDay(llOut, day);
            calendar.add(Calendar.DAY_OF_MONTH, 1);
        }
        findViewById(R.id.btn_date_confirm).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String in = (String) llIn.getTag();
                String out = (String) llOut.getTag();
                // 两个日期都要选，且离店晚于入住
                if (in == null || out == null || out.compareTo(in) <= 0) {
                    Toast.makeText(ScrollDateActivity.this, "请选择入住和离店日期", Toast.LENGTH_SHORT).show();
                    return;
                }
                setResult(RESULT_OK, new Intent().putExtra("desc", in + "至" + out));
                finish();
            }
        });
    }

    /**
     * 一天一个按钮；点中的按钮变蓝，所在行的 tag 记下该日
     */
    private void addDay(final LinearLayout row, final String day) {
        Button button = new Button(this);
        button.setText(day.substring(5));
        button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                for (int i = 0; i < row.getChildCount(); i++) {
                    ((Button) row.getChildAt(i)).setTextColor(getResources().getColor(R.color.color333333));
                }
                ((Button) v).setTextColor(getResources().getColor(R.color.colorPrimary));
                row.setTag(day);
            }
        });
        row.addView(button);
    }
}
