/*
 * Checks app start-up under Robolectric: the application is CoreApp, the launcher intent targets
 * SpecialHomeActivity, that activity builds and runs under the same application, and ARouter, once
 * initialised, resolves "/Specialty/HomePage" to the same activity class.
 */
package com.peltavik.www.zhcommon;

import android.app.Application;
import android.content.Intent;

import com.alibaba.android.arouter.launcher.ARouter;
import com.peltavik.www.zhcommon.speciality.SpecialHomeActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class StartTest {

    @Test
    public void launcherOpensSpecialHomeUnderCoreAppWithARouter() throws Exception {
        // Starts the shared stub API server, which happens at most once per JVM; later calls
        // return at once.
        TestSupport.startServer();
        final Application app = RuntimeEnvironment.getApplication();
        assertTrue(app instanceof CoreApp);
        Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        assertEquals(SpecialHomeActivity.class.getName(), launch.getComponent().getClassName());
        SpecialHomeActivity home = Robolectric.buildActivity(SpecialHomeActivity.class, launch).setup().get();
        assertEquals(app, home.getApplication());

        // ARouter 已初始化：路径能找到已注册的页面
        ARouter.getInstance().build("/Specialty/HomePage").navigation(app);
        // The started intent is polled with waitUntil, which advances the main looper between
        // checks, instead of being read right after navigation.
        final Intent[] started = new Intent[1];
        // Assigning into the one-element array lets the lambda hand the intent out, since a lambda
        // can only capture effectively final locals.
        TestSupport.waitUntil(() -> (started[0] = shadowOf(app).getNextStartedActivity()) != null);
        assertEquals(SpecialHomeActivity.class.getName(), started[0].getComponent().getClassName());
    }
}
