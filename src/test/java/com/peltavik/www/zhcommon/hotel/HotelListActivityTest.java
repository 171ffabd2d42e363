/*
 * Drives HotelListActivity end to end against the stub data: paging, keyword search, the star tab
 * filter, date picking and area picking. Each test starts from open, which clears the static area
 * choice in Constants, navigates through ARouter, builds the started activity and waits for page
 * 1. Reloads are detected by reference: tests capture rows() before acting and wait until the
 * adapter returns a different list object.
 */
package com.peltavik.www.zhcommon.hotel;

import android.app.AlertDialog;
import android.app.Application;
import android.app.ProgressDialog;
import android.content.Intent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.ListView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.peltavik.www.zhcommon.R;
import com.peltavik.www.zhcommon.TestSupport;
import com.peltavik.www.zhcommon.utils.Constants;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;

import java.lang.reflect.Method;
import java.util.List;
import java.util.Map;

import cardlop.my.com.ytdateselect.activity.ScrollDateActivity;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

// 数据见 stubs/apiserver/data.json：26 家酒店，五星级 6 家，宁波市（含鄞州区）3 家
@RunWith(RobolectricTestRunner.class)
public class HotelListActivityTest {
    private final Application app = RuntimeEnvironment.getApplication();
    private ActivityController<HotelListActivity> ctl;
    private HotelListActivity a;

    /**
     * Reads the adapter's data directly; HotelListActivity's adapter and views are fields
     * reachable from this package.
     */
    private List<HotelListResponse.DataBean> rows() {
        return a.adapter.getData();
    }

    /**
     * Pops the next intent the activity started and fails unless it targets the expected screen.
     */
    private Intent next(Class<?> screen) {
        Intent i = shadowOf(a).getNextStartedActivity();
        assertEquals(screen.getName(), i.getComponent().getClassName());
        return i;
    }

    private void search(String word) throws Exception {
        a.etContent.setText(word);
        // Fires the keyboard search action on the text field, the same entry point the IME uses.
        a.etContent.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
    }

    private void pickArea() throws Exception {
        a.tv_select_position.performClick();
        // Builds the area screen from the intent the list screen fired, so its extras arrive as in
        // the app.
        ZoneActivity zone = Robolectric.buildActivity(ZoneActivity.class, next(ZoneActivity.class)).setup().get();
        final ListView lv = (ListView) zone.findViewById(R.id.lv_zone);
        TestSupport.waitUntil(() -> lv.getAdapter() != null);
        // Clicks position 3 of the zone list, which in the stub data is Ningbo city; position and
        // id are both 3.
        lv.performItemClick(null, 3, 3);
        assertEquals("宁波市", Constants.appAddressName);
        // Picking an area stores it in the static Constants fields and closes the zone screen.
        assertTrue(zone.isFinishing());
        final List before = rows();
        // Cycles the list activity through pause and resume, as when it comes back to the front;
        // the area reload is expected on resume.
        ctl.pause().resume();
        assertEquals("宁波市", a.tv_select_position.getText().toString());
        TestSupport.waitUntil(() -> rows() != before);
        // The stub has 3 hotels in Ningbo, its Yinzhou district included.
        assertEquals(3, rows().size());
    }

    // 按宿主的方式打开（ARouter 路径），等第 1 页
    @Before
    public void open() throws Exception {
        TestSupport.startServer();
        // Clears the static area choice so a pick from another test cannot filter this test's
        // first page.
        Constants.appAddressName = Constants.appAddressType = Constants.appAddressId = null;
        ARouter.getInstance().build("/Hotel/List").navigation(app);
        final Intent[] started = new Intent[1];
        TestSupport.waitUntil(() -> (started[0] = shadowOf(app).getNextStartedActivity()) != null);
        ctl = Robolectric.buildActivity(HotelListActivity.class, started[0]).setup();
        a = ctl.get();
        // Page 1 arrives asynchronously, so tests begin only once the adapter has rows.
        TestSupport.waitUntil(() -> rows().size() > 0);
    }

    @Test
    public void showsPage1AndAppendsPage2OnPull() throws Exception {
        // 26 hotels with 20 per page: page 1 shows 20 and page 2 adds the remaining 6.
        assertEquals(20, rows().size());
        HotelListResponse.DataBean first = rows().get(0);
        // Bringing the last row of page 1 into view makes its binding request page 2.
        a.recyclerView.scrollToPosition(19);
        TestSupport.waitUntil(() -> rows().size() == 26);
        // The same object at index 0 shows page 2 was appended rather than replacing page 1.
        assertSame(first, rows().get(0));
    }

    @Test
    public void emptySearchShowsNoDataAndKeywordStaysForLaterPages() throws Exception {
        search("没有这样的酒店");
        // An empty result shows the no-data view and hides the list.
        TestSupport.waitUntil(() -> a.ivErrorOrNodata.getVisibility() == View.VISIBLE);
        assertEquals(View.GONE, a.recyclerView.getVisibility());

        search("民宿");
        // The second search replaces the empty result; five hotel names contain the keyword.
        TestSupport.waitUntil(() -> rows().size() == 5);
        // 末行绘出后要的下一页仍带关键词，不追加别的酒店
        TestSupport.drawLastRow(a.recyclerView);
        // Still 5 after the last row asked for another page, so that request kept the keyword and
        // added nothing.
        assertEquals(5, rows().size());
        for (HotelListResponse.DataBean row : rows()) {
            assertTrue(row.getName().contains("民宿"));
        }
        assertEquals("民宿", a.etContent.getText().toString());
        assertEquals(View.GONE, a.ivErrorOrNodata.getVisibility());
    }

    @Test
    public void tabPickSendsGroupFilter() throws Exception {
        // Tabs appear after the screen builds, so the test waits for both.
        TestSupport.waitUntil(() -> a.tl.getTabCount() == 2);
        a.tl.getTabAt(0).select(); // 再点已选的页卡也弹出选项
        // 选项对话框在 onResume 的进度框之后弹出
        TestSupport.waitUntil(() -> !(ShadowAlertDialog.getLatestAlertDialog() instanceof ProgressDialog));
        AlertDialog d = ShadowAlertDialog.getLatestAlertDialog();
        final List before = rows();
        // Item 0 is five-star; the tab text changes at once, while the filtered page arrives
        // later.
        shadowOf(d).clickOnItem(0);
        assertEquals("五星级", a.tl.getTabAt(0).getText());
        TestSupport.waitUntil(() -> rows() != before);
        // The stub data has six five-star hotels.
        assertEquals(6, rows().size());
    }

    @Test
    public void pickedDatesAreStoredAndPickedAreaReloadsOnResume() throws Exception {
        a.findViewById(R.id.ll_date_in).performClick();
        Intent pick = next(ScrollDateActivity.class);
        final List before = rows();
        // Feeds back a date picker result whose desc extra joins check-in and check-out with 至.
        shadowOf(a).receiveResult(pick, HotelListActivity.RESULT_OK, new Intent().putExtra("desc", "2030-05-01至2030-05-03"));
        // Check-out is kept in the "date" preferences file.
        assertEquals("2030-05-03", a.getSharedPreferences("date", 0).getString("dateOut", ""));
        // Check-in is shown as month and day: 2030-05-01 becomes 05月01日.
        assertEquals("05月01日", a.tv_date_in.getText().toString());
        // getRequestParams is private, so reflection is used to read the map the list request
        // sends.
        Method params = HotelListActivity.class.getDeclaredMethod("getRequestParams"); // 列表请求带上入住日期
        params.setAccessible(true);
        assertEquals("2030-05-03", ((Map) params.invoke(a)).get("dateOut"));
        TestSupport.waitUntil(() -> rows() != before);
        // Picking an area after dates are stored must still reload on resume; the next test covers
        // the case with no stored dates.
        pickArea();
    }

    @Test
    public void areaPickedWithNoDatesStoredReloadsOnResume() throws Exception {
        pickArea();
    }
}
