/*
 * Groups static UI helpers: one shared progress dialog, toasts through ToastUtils, drawable lookup
 * through ContextCompat, Glide image loading and dp-to-pixel conversion. The dialog lives in a
 * single static field, so each show first dismisses the previous dialog and each close clears the
 * field; showProgress and closeProgress are plain aliases of the dialog methods.
 */
package com.peltavik.www.zhcommon.utils;

import android.app.ProgressDialog;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.support.v4.content.ContextCompat;
import android.widget.ImageView;

import com.bumptech.glide.Glide;

/**
 * 界面工具：进度框（全局只有一个）、提示、图片
 */
public class UIUtils {
    /**
     * Null when no dialog is open; shared by every caller, so one caller's close also dismisses a
     * dialog another caller opened.
     */
    private static ProgressDialog progressDialog;

    public static void showProgress(Context context, String msg) {
        showProgressDialog(context, msg);
    }

    public static void closeProgress() {
        closeProgressDialog();
    }

    /**
     * 先关掉已显示的进度框，再显示新的
     */
    public static void showProgressDialog(Context context, String msg) {
        // Dismisses any earlier dialog first, so at most one is on screen and none is left open
        // without a reference.
        closeProgressDialog();
        progressDialog = new ProgressDialog(context);
        progressDialog.setMessage(msg);
        progressDialog.show();
    }

    public static void closeProgressDialog() {
        if (progressDialog != null) {
            progressDialog.dismiss();
            // Clearing the field makes a second close call do nothing.
            progressDialog = null;
        }
    }

    public static void showToast(Context context, String msg) {
        ToastUtils.showToast(context, msg);
    }

    public static Drawable getDrawable(Context context, int resId) {
        return ContextCompat.getDrawable(context, resId);
    }

    public static void showImage(Context context, String url, ImageView imageView) {
        Glide.with(context).load(url).into(imageView);
    }

    public static int dip2px(Context context, float dp) {
        // Adding 0.5 before the int cast rounds to the nearest pixel: 3 dp at density 1.5 gives
        // 4.5 + 0.5 = 5.0, stored as 5.
        return (int) (dp * context.getResources().getDisplayMetrics().density + 0.5f);
    }
}
