/*
 * The static area fields are shared by every page. getMid reads preferences on each call, so a new
 * login is seen without restarting the app.
 */
package com.peltavik.www.zhcommon.utils;

import com.peltavik.www.zhcommon.CoreApp;

/**
 * 全局常量与当前选中的地区
 */
public class Constants {
    // 当前地区（城市跳转或地区选择写入）
    public static String appAddressName;
    public static String appAddressType;
    public static String appAddressId;

    /**
     * 已登录会员的 id（登录页保存在 "mId"），未登录为 0
     */
    public static long getMid() {
        return (Long) SharedPreferencesUtils.getParam(CoreApp.getAppContext(), "mId", 0L);
    }
}
