/*
 * Sends debug and error messages to Logcat under the single tag zhcommon.
 */
package com.peltavik.www.zhcommon.utils;

import android.util.Log;

/**
 * 日志
 */
public class LogUtil {
    private static final String TAG = "zhcommon";

    public static void d(String msg) {
        Log.d(TAG, msg);
    }

    public static void e(String msg) {
        Log.e(TAG, msg);
    }
}
