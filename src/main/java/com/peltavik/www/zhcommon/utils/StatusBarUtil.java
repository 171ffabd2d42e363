/*
 * Colors the status bar and the title view together through paint. paint sets the window's status
 * bar color on API 21 and later, and sets the title's background whenever that view exists in the
 * activity.
 */
package com.peltavik.www.zhcommon.utils;

import android.app.Activity;
import android.graphics.Color;
import android.os.Build;
import android.support.v4.content.ContextCompat;
import android.view.View;

import com.peltavik.www.zhcommon.R;

/**
 * 状态栏与标题栏着色
 */
public class StatusBarUtil {

    /**
     * 顶部不是图片：状态栏和标题栏都用主色
     */
    public void setStatusbarForTopNotImage(int titleId, View view, Activity activity) {
        paint(ContextCompat.getColor(activity, R.color.colorPrimary), titleId, activity);
    }

    /**
     * 顶部是图片：页面铺到状态栏下，状态栏和标题栏透明
     */
    public void setStatusbar(int titleId, View view, Activity activity) {
        if (Build.VERSION.SDK_INT >= 21) {
            // LAYOUT_FULLSCREEN lets content draw under the status bar, and LAYOUT_STABLE keeps
            // the insets from changing when the bars hide.
            activity.getWindow().getDecorView().setSystemUiVisibility(
                    View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
        }
        paint(Color.TRANSPARENT, titleId, activity);
    }

    /**
     * 随滚动距离把状态栏和标题栏从透明渐变为主色（滚动 200 px 时不透明）
     */
    public void setStatusColorByTop(int scrollY, int titleId, Activity activity) {
        // Example: scrollY 100 gives 100*255/200 = 127, and any value of 200 or more gives 255,
        // fully opaque.
        int alpha = Math.min(scrollY, 200) * 255 / 200;
        int primary = ContextCompat.getColor(activity, R.color.colorPrimary);
        paint(Color.argb(alpha, Color.red(primary), Color.green(primary), Color.blue(primary)), titleId, activity);
    }

    private void paint(int color, int titleId, Activity activity) {
        if (Build.VERSION.SDK_INT >= 21) {
            activity.getWindow().setStatusBarColor(color);
        }
        View title = activity.findViewById(titleId);
        if (title != null) {
            title.setBackgroundColor(color);
        }
    }
}
