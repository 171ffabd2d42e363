/*
 * Shared test helpers: startServer boots the stub API server on the port of the app's api_base_url
 * at most once per JVM, and waitUntil polls a condition while pumping the Robolectric main looper,
 * which drawLastRow reuses to wait until a list's last row is bound.
 */
package com.peltavik.www.zhcommon;

import android.net.Uri;
import android.support.v7.widget.RecyclerView;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

import java.util.concurrent.Callable;
import java.util.concurrent.TimeUnit;

import apiserver.ApiServer;

/**
 * 测试共用：本机存根接口服务器与等待主线程结果
 */
public class TestSupport {
    /**
     * Guarded by the class lock that the synchronized startServer takes.
     */
    private static boolean started;

    public static synchronized void startServer() throws Exception {
        if (!started) {
            // Only the port of the app's configured base URL is used for the stub server.
            Uri base = Uri.parse(RuntimeEnvironment.getApplication().getString(R.string.api_base_url));
            ApiServer.start(base.getPort(), "stubs/apiserver/data.json");
            started = true;
        }
    }

    /** 推进主线程（每轮假时间 100 ms），直到条件成立；10 秒未成立即失败 */
    public static void waitUntil(Callable<Boolean> condition) throws Exception {
        long end = System.currentTimeMillis() + 10000;
        while (!condition.call()) {
            // Wall-clock deadline: the fake looper time advanced below does not count toward the
            // 10 s.
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("condition not met in 10 s");
            }
            ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS);
            // The real sleep gives background threads time to finish and post their work to the
            // main looper.
            Thread.sleep(20);
        }
    }

    /** 列表照常滚到末行并绘出，再等末行要的下一页回来 */
    public static void drawLastRow(RecyclerView list) throws Exception {
        final int last = list.getAdapter().getItemCount() - 1;
        list.scrollToPosition(last);
        waitUntil(() -> list.findViewHolderForAdapterPosition(last) != null);
        // There is no condition to poll for the page reply, so a fixed 300 ms real pause is
        // followed by one full drain of the looper.
        Thread.sleep(300);
        ShadowLooper.idleMainLooper();
    }
}
