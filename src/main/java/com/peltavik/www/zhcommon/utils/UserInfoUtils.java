/*
 * Treats a user as logged in when the stored "mId" long exceeds 0; when absent it defaults to 0L,
 * which reads as logged out.
 */
package com.peltavik.www.zhcommon.utils;

import android.content.Context;

/**
 * 登录状态
 */
public class UserInfoUtils {
    /**
     * 登录页保存了会员 id（"mId" > 0）即为已登录
     */
    public static boolean isLogin(Context context) {
        return (Long) SharedPreferencesUtils.getParam(context, "mId", 0L) > 0;
    }
}
