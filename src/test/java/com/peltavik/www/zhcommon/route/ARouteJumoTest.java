/*
 * Checks ARouteJumo under Robolectric. It covers which screen a route string or a recommendation
 * kind starts and with which extras, what a city jump writes into Constants, and how route text
 * splits into a path and a Bundle. Started screens are read from the application's queue of
 * started intents, and each read removes the intent it returns.
 */
package com.peltavik.www.zhcommon.route;

import android.app.Application;
import android.content.Intent;
import android.os.Bundle;

import com.peltavik.www.zhcommon.TestSupport;
import com.peltavik.www.zhcommon.WebViewActivity;
import com.peltavik.www.zhcommon.hotel.HotelListActivity;
import com.peltavik.www.zhcommon.spot.ScenicSpotActivity;
import com.peltavik.www.zhcommon.utils.Constants;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

import java.util.concurrent.TimeUnit;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class ARouteJumoTest {
    private final Application app = RuntimeEnvironment.getApplication();
    private final ARouteJumo jumo = new ARouteJumo();

    /**
     * Each call to getNextStartedActivity removes an intent from the queue. The polling condition
     * therefore stores what it saw in started[0], because calling the method again after the wait
     * would return the next intent, not this one.
     */
    private Intent nextStarted(Class<?> screen) throws Exception {
        final Intent[] started = new Intent[1];
        TestSupport.waitUntil(() -> (started[0] = shadowOf(app).getNextStartedActivity()) != null);
        assertEquals(screen.getName(), started[0].getComponent().getClassName());
        return started[0];
    }

    /**
     * Runs about one second of main-looper time in ten 100 ms steps, with short real sleeps
     * between steps so that wall-clock time passes too. Only then does it require the queue to be
     * empty, so a screen started late is still caught.
     */
    private void assertNothingStarted() throws Exception {
        for (int i = 0; i < 10; i++) {
            ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS);
            Thread.sleep(20);
        }
        assertNull(shadowOf(app).getNextStartedActivity());
    }

    @Test
    public void routeJumpOpensWebPageOrRegisteredScreenWithQueryExtras() throws Exception {
        jumo.routeJump("bzh://http://localhost/a.html");
        assertEquals("http://localhost/a.html", nextStarted(WebViewActivity.class).getStringExtra("url"));

        jumo.routeJump("bzh://Hotel/List?a=1&b=2");
        Intent hotel = nextStarted(HotelListActivity.class);
        assertEquals("1", hotel.getStringExtra("a"));
        assertEquals("2", hotel.getStringExtra("b"));

        jumo.routeJump("/Hotel/List");
        nextStarted(HotelListActivity.class);

        // 缺少 "=" 的参数只记日志，不跳转
        jumo.routeJump("/Hotel/List?a=1&flag");
        assertNothingStarted();
    }

    @Test
    public void routePathAndShowReachesTargetsAndCityJumpRecordsArea() throws Exception {
        jumo.getRoutePathAndShow("recarticle", "3", "12");
        Intent article = nextStarted(WebViewActivity.class);
        assertEquals("12", article.getStringExtra("id"));
        assertEquals("3", article.getStringExtra("type"));

        jumo.getRoutePathAndShow("recscenic", null, "7", "景区");
        assertEquals("7", nextStarted(ScenicSpotActivity.class).getStringExtra("id"));

        // A city jump stores the name and id and fixes the area type at "2". These static fields
        // stay set after this test ends.
        jumo.getRoutePathAndShow("reccity", null, "21", "本溪");
        assertEquals("本溪", Constants.appAddressName);
        assertEquals("2", Constants.appAddressType);
        assertEquals("21", Constants.appAddressId);
        // 目的地页不在本代码中：路由丢失，不打开任何页面
        assertNothingStarted();

        jumo.getRoutePathAndShow("unknown", null, "1");
        assertNothingStarted();
    }

    @Test
    public void routeAndBundleParsing() {
        assertEquals("/Article/Detail", jumo.getRoute("/Article/Detail?id=1"));
        assertEquals("/Article/Detail", jumo.getRoute("/Article/Detail"));
        assertEquals("", jumo.getRoute("?id=1"));

        // Of the four pairs only two survive: "flag" has no "=" and "x=1=2" has two, so both are
        // dropped, leaving id=5 and name=n.
        Bundle bundle = jumo.getBundleFromRoute("/a?id=5&flag&x=1=2&name=n");
        assertEquals(2, bundle.size());
        assertEquals("5", bundle.getString("id"));
        assertEquals("n", bundle.getString("name"));
        // Null, not an empty Bundle, comes back when there is no query, when a second "?" appears,
        // or when nothing follows the "?".
        assertNull(jumo.getBundleFromRoute("/a"));
        assertNull(jumo.getBundleFromRoute("/a?id=1?x=2"));
        assertNull(jumo.getBundleFromRoute("/a?"));
    }
}
