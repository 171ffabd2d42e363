/*
 * onCreate sets no layout of its own and passes the speciality list title to
 * BaseActivity.setTitleOnlyContent; openMe starts the page with an explicit intent from a calling
 * Activity.
 */
package com.peltavik.www.zhcommon.speciality;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;

import com.peltavik.www.zhcommon.BaseActivity;

/**
 * 特产列表：只有标题栏和返回键
 */
public class SpecialListActivity extends BaseActivity {
    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTitleOnlyContent("特产列表");
    }

    public static void openMe(Activity activity) {
        activity.startActivity(new Intent(activity, SpecialListActivity.class));
    }
}
