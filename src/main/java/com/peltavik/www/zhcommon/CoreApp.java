/*
 * Application subclass that keeps the application context in a static field and initializes
 * ARouter when the process starts.
 */
package com.peltavik.www.zhcommon;

import android.app.Application;
import android.content.Context;

import com.alibaba.android.arouter.launcher.ARouter;

/**
 * 应用入口：保存全局 Context 并初始化 ARouter
 */
public class CoreApp extends Application {
    private static Context appContext;

    @Override
    public void onCreate() {
        super.onCreate();
        appContext = getApplicationContext();
        ARouter.init(this);
    }

    public static Context getAppContext() {
        // Null until onCreate has run.
        return appContext;
    }
}
