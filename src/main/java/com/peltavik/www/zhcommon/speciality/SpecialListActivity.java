package com.peltavik.www.zhcommon.speciality;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.peltavik.www.zhcommon.BaseActivity;
import com.peltavik.www.zhcommon.R;

/**
 * 特产列表：只有标题栏和返回键
 */
public class SpecialListActivity extends BaseActivity {
    @InjectView(R.id.iv_left)
    ImageView ivLeft;
    @InjectView(R.id.tv_title)
    TextView tvTitle;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_title_only);
        ButterKnife.inject(this);
        tvTitle.setText("特产列表");
        ivLeft.setOnClickListener(mFinishOnClickListener);
    }

    public static void openMe(Activity activity) {
        activity.startActivity(new Intent(activity, SpecialListActivity.class));
    }
}
