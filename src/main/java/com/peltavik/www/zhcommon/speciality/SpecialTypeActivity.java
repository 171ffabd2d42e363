/*
 * onCreate sets no layout of its own and passes the speciality type title to
 * BaseActivity.setTitleOnlyContent; open starts the page with an explicit intent from a calling
 * Activity.
 */
package com.peltavik.www.zhcommon.speciality;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;

import com.peltavik.www.zhcommon.BaseActivity;

/**
 * 特产分类：只有标题栏和返回键
 */
public class SpecialTypeActivity extends BaseActivity {
    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTitleOnlyContent("特产分类");
    }

    public static void open(Activity activity) {
        activity.startActivity(new Intent(activity, SpecialTypeActivity.class));
    }
}
