/*
 * Shows one travel note whose id arrives as a string extra. It reads the JSON list stored under
 * "youji" and fills the view from each entry whose numeric id matches. setData shows the current
 * time, the note text, the first image as the head picture and every image in the banner. The like
 * count is fixed at 1 with the liked icon. setLikeGraffiti reads the shown count back, adds one
 * and switches to the liked icon.
 */
package com.peltavik.www.zhcommon.mine;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import cn.jmessage.support.google.gson.reflect.TypeToken;

import com.google.gson.Gson;
import com.peltavik.www.zhcommon.BaseActivity;
import com.peltavik.www.zhcommon.R;
import com.peltavik.www.zhcommon.bean.YouJiBean;
import com.peltavik.www.zhcommon.utils.DateUtil;
import com.peltavik.www.zhcommon.utils.SharedPreferencesUtils;
import com.peltavik.www.zhcommon.utils.UIUtils;
import com.peltavik.www.zhcommon.widget.FlyBanner;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class GraffitiWallDetailActivity extends BaseActivity {
    @InjectView(R.id.si_head_img)
    ImageView si_head_img;
    @InjectView(R.id.tv_time)
    TextView tv_time;
    @InjectView(R.id.tv_phone)
    TextView tv_phone;
    @InjectView(R.id.tv_description)
    TextView tv_description;
    @InjectView(R.id.tv_collect_num)
    TextView tv_collect_num;
    @InjectView(R.id.banner)
    FlyBanner banner;

    private Activity activity;

    String id;

    boolean isLikes;

    /**
     * The id is passed as text and later parsed with Long.valueOf, so it must be a decimal number
     * string.
     */
    public static void openMe(Context context, String id) {
        Intent intent = new Intent(context, GraffitiWallDetailActivity.class);
        intent.putExtra("id", id);
        context.startActivity(intent);
    }

    private boolean isLogin;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_graffitiwall_detail);
        ButterKnife.inject(this);
        activity = this;

        setTitle("游记");
        id = getIntent().getStringExtra("id");

        String response = (String) SharedPreferencesUtils.getParam(this, "youji", "");
        List<YouJiBean> beanList = new ArrayList<>();


        if (!TextUtils.isEmpty(response)) {
            Type listType = new TypeToken<List<YouJiBean>>() {
            }.getType();
            beanList = new Gson().fromJson(response, listType);
            for (YouJiBean bean :
                    beanList) {
                // Compares as primitive longs, so an id of "3" matches the entry whose getId() is
                // 3. If several entries match, each is applied in turn and the last one stays on
                // screen.
                if (bean.getId() == Long.valueOf(id).longValue()) {
                    setData(bean);
                }
            }
        }

    }

    @OnClick(R.id.submit)
    public void onClick(View view) {
    }

    List<String> list = new ArrayList<>();


    /**
     * 收藏
     */
    private void setLikeGraffiti() {
        // The count comes from the text view itself. For example, "1" becomes 2, so the text must
        // hold an integer.
        String likesNum = tv_collect_num.getText().toString().trim();
        int num = Integer.valueOf(likesNum) + 1;
        tv_collect_num.setText(num + "");

        Drawable likes = UIUtils.getDrawable(activity, R.mipmap.icon_collect_true);
        // setCompoundDrawables draws a drawable only within the bounds already set on it, so the
        // bounds are set to its natural size first.
        likes.setBounds(0, 0, likes.getIntrinsicWidth(), likes.getIntrinsicHeight());
        tv_collect_num.setCompoundDrawables(likes, null, null, null);
        isLikes = true;
    }

    private void setData(YouJiBean beans) {
        // Shows the moment the screen opens, formatted, not a time stored with the note.
        String time = DateUtil.dateFormat(new Date().getTime());
        String description = beans.getContent();
        List<String> productImages = beans.getImages();
        String icon = "";
        // When there are no images, the icon stays an empty string.
        if (productImages != null && productImages.size() > 0) {
            icon = productImages.get(0);
        }
        // Set true just before the check, so the liked-icon branch is the one taken.
        isLikes = true;

        Drawable likes = UIUtils.getDrawable(activity, R.mipmap.icon_collect_true);
        Drawable noLike = UIUtils.getDrawable(activity, R.mipmap.icon_collect_false);
        if (isLikes) {
            likes.setBounds(0, 0, likes.getIntrinsicWidth(), likes.getIntrinsicHeight());
            tv_collect_num.setCompoundDrawables(likes, null, null, null);
        } else {
            noLike.setBounds(0, 0, noLike.getIntrinsicWidth(), noLike.getIntrinsicHeight());
            tv_collect_num.setCompoundDrawables(noLike, null, null, null);
        }

        tv_time.setText(time);
        // The shown count always starts at 1, which setLikeGraffiti then raises.
        tv_collect_num.setText(1 + "");
        tv_description.setText(description);
        tv_phone.setText("佚名");
        UIUtils.showImage(activity, icon, si_head_img);

        // The field is replaced by the note's own image list, and the banner is filled only when
        // that list has at least one image.
        list.clear();
        list = beans.getImages();
        if (list.size() > 0) {
            banner.setImagesUrl(list);
        }
    }

}
