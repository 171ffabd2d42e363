/*
 * Hides the soft keyboard by handing the view's window token to InputMethodManager; a view that is
 * not attached to a window has no token.
 */
package com.peltavik.www.zhcommon.utils;

import android.content.Context;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

/**
 * 系统相关
 */
public class SystemUtil {
    /**
     * 收起 view 所在窗口的软键盘
     */
    public static void hideInputMethod(Context context, View view) {
        InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
    }
}
