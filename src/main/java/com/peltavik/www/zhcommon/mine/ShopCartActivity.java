/*
 * onCreate sets no layout of its own and hands the title to BaseActivity.setTitleOnlyContent;
 * openMe starts the page with an explicit intent from a calling Activity.
 */
package com.peltavik.www.zhcommon.mine;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;

import com.peltavik.www.zhcommon.BaseActivity;

/**
 * 购物车：只有标题栏和返回键
 */
public class ShopCartActivity extends BaseActivity {
    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTitleOnlyContent("购物车");
    }

    public static void openMe(Activity activity) {
        activity.startActivity(new Intent(activity, ShopCartActivity.class));
    }
}
