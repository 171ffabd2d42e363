/*
 * Exercises request callbacks against the stub server: HotelListCallback posts filter pairs and
 * delivers rows, and LoginCallback's failure paths are checked through toasts. hotels resets
 * `rows` and fires a request whose onSuccess records the page and whether it ran on the main
 * looper; waitForRows then pumps the looper until that has happened. OfflineActivity changes only
 * the api_base_url string, so the same login code fails to connect.
 */
package com.peltavik.www.zhcommon.controller;

import android.app.Activity;
import android.content.res.Resources;
import android.os.Looper;

import com.peltavik.www.zhcommon.R;
import com.peltavik.www.zhcommon.TestSupport;
import com.peltavik.www.zhcommon.bean.LoginResponse;
import com.peltavik.www.zhcommon.controller.base.ISuccessCallback;
import com.peltavik.www.zhcommon.hotel.HotelListResponse;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.Callable;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class BaseRequestTest {
    /**
     * Null until a hotel reply arrives; reset before each request so waitForRows cannot see an
     * earlier page.
     */
    private List<HotelListResponse.DataBean> rows;
    /**
     * Set inside onSuccess, so it reflects the thread of the latest delivery.
     */
    private boolean onMain;

    /** 接口地址指向没有服务的端口 */
    public static class OfflineActivity extends Activity {
        @Override
        public Resources getResources() {
            final Resources real = super.getResources();
            // Wraps the real resources, reusing their assets, metrics and configuration, and
            // overrides only getString.
            return new Resources(real.getAssets(), real.getDisplayMetrics(), real.getConfiguration()) {
                @Override
                public String getString(int id) {
                    // Port 1 on localhost is expected to have no listener, so connecting fails;
                    // every other string id falls through to the real value.
                    return id == R.string.api_base_url ? "http://localhost:1/" : real.getString(id);
                }
            };
        }
    }

    @Before
    public void setUp() throws Exception {
        TestSupport.startServer();
    }

    private void hotels(Activity activity, String... pairs) throws Exception {
        Map<String, String> params = new HashMap<>();
        // Reads the arguments as key, value pairs; an odd count throws
        // ArrayIndexOutOfBoundsException on the last key.
        for (int i = 0; i < pairs.length; i += 2) {
            // A repeated key keeps its last value.
            params.put(pairs[i], pairs[i + 1]);
        }
        rows = null;
        new GoodsCallback.HotelListCallback(activity, new ISuccessCallback<HotelListResponse>() {
            @Override
            public void onSuccess(HotelListResponse response) {
                onMain = Looper.myLooper() == Looper.getMainLooper();
                rows = response.getData();
            }
        }).post(params).showProgress();
    }

    private void waitForRows() throws Exception {
        TestSupport.waitUntil(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return rows != null;
            }
        });
    }

    @Test
    public void successDeliversPageOnMainThread() throws Exception {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        // 西湖区有 21 家酒店：第 2 页只剩 1 家
        hotels(activity, "page", "2", "size", "20", "areaType", "3", "areaId", "330106");
        waitForRows();
        assertTrue(onMain);
        // The latest dialog, raised by showProgress, must already be dismissed once onSuccess has
        // run.
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
        // With 21 matching hotels and a page size of 20, page 2 holds 21 - 20 = 1 row.
        assertEquals(1, rows.size());
    }

    @Test
    public void filterPairAndCityIncludeCounties() throws Exception {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        // 杭州市（含下属区）的五星级酒店，离西湖由近到远
        hotels(activity, "page", "1", "size", "20", "areaType", "2", "areaId", "3301", "star", "5",
                "latitude", "30.25", "longitude", "120.15");
        waitForRows();
        assertEquals(5, rows.size()); // 4 家在西湖区，1 家在上城区
        // Rows are ordered by distance from the given point (30.25, 120.15), so the nearest
        // five-star hotel leads, and its distance comes back as a formatted string.
        assertEquals("西溪湿地度假酒店", rows.get(0).getName());
        assertEquals("1.4km", rows.get(0).getDistance());
    }

    // 登录请求：无论结果如何，等到提示出现，返回是否调用了 onSuccess
    private boolean loginUntilToast(Activity activity, String phone) throws Exception {
        // A one-element array lets the anonymous callback set the flag.
        final boolean[] called = {false};
        new UserCallback.LoginCallback(activity, phone, new ISuccessCallback<LoginResponse>() {
            @Override
            public void onSuccess(LoginResponse response) {
                called[0] = true;
            }
        }).post();
        // Waits for any toast rather than for success, so the same helper covers error replies and
        // connection failures.
        TestSupport.waitUntil(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return ShadowToast.getTextOfLatestToast() != null;
            }
        });
        // Read when the toast has appeared; a success delivered after that point would not be
        // counted.
        return called[0];
    }

    @Test
    public void errorReplyToastsWithoutSuccess() throws Exception {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        // An empty phone number yields the "please enter phone number" toast and no success call.
        assertFalse(loginUntilToast(activity, ""));
        assertEquals("请输入手机号", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void noConnectionToastsWithoutSuccess() throws Exception {
        // Same login flow, but OfflineActivity points the base URL at an unused port, so the
        // failure comes from the connection, not from a reply.
        Activity activity = Robolectric.buildActivity(OfflineActivity.class).setup().get();
        assertFalse(loginUntilToast(activity, "13800000000"));
        assertTrue(ShadowToast.getTextOfLatestToast().startsWith("网络连接失败"));
    }
}
