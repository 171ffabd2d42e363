/*
 * Opens the scenic guide and notice list screens under Robolectric and checks their RecyclerView:
 * distances, paging on scroll, search, area filtering, taps that open a spot or article page, and
 * tab switching. open stores the list in a field that rows, names and tapFirst then read, so open
 * must run first in each test. Article taps are checked twice: through the URL the WebView loads,
 * and through the HTML fetched from that URL, which must contain the article's name.
 */
package com.peltavik.www.zhcommon.spot;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.TextView;

import com.peltavik.www.zhcommon.R;
import com.peltavik.www.zhcommon.WebViewActivity;
import com.peltavik.www.zhcommon.bean.MapScenicListNewBean.DataBean.ListBean;
import com.peltavik.www.zhcommon.recyclerviewUtil.DefaultAdapter;
import com.peltavik.www.zhcommon.recyclerviewUtil.data.Img_Na_DesHolderData;
import com.peltavik.www.zhcommon.utils.Constants;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

import java.net.URL;
import java.util.*;
import java.util.concurrent.TimeUnit;

import static com.peltavik.www.zhcommon.TestSupport.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class SpotScreensTest {
    private final Application app = RuntimeEnvironment.getApplication();
    private RecyclerView list;

    // 启动列表页；首次请求和 500 ms 后的刷新都回来后再往下
    void open(Class<? extends Activity> screen, Intent intent) throws Exception {
        startServer();
        list = Robolectric.buildActivity(screen, intent.setClass(app, screen)).setup().get().findViewById(R.id.recyclerview);
        ShadowLooper.idleMainLooper(600, TimeUnit.MILLISECONDS);
        waitUntil(() -> list.findViewHolderForAdapterPosition(0) != null);
        // The real sleep and the extra idle give a reply arriving after the first row is drawn
        // time to be handled, so later checks see settled rows.
        Thread.sleep(300);
        ShadowLooper.idleMainLooper();
    }

    List rows() {
        return ((DefaultAdapter) list.getAdapter()).getData();
    }

    Set<String> names() {
        Set<String> names = new HashSet<>();
        for (Object row : rows()) {
            // Scenic rows are keyed by name and article rows by id; a row of any other type would
            // fail the cast.
            names.add(row instanceof ListBean ? ((ListBean) row).getName() : ((Img_Na_DesHolderData) row).id());
        }
        return names;
    }

    Intent tapFirst() {
        list.findViewHolderForAdapterPosition(0).itemView.performClick();
        // The list's context is the activity, so that activity's queue of started intents holds
        // what the tap opened.
        return shadowOf((Activity) list.getContext()).getNextStartedActivity();
    }

    @Test
    public void scenicListShowsDistancesPagesAndSearches() throws Exception {
        open(ScenicGuideActivity.class, new Intent());
        TextView distance = list.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.tv_desc);
        // Distance text is digits and dots followed by km, such as 3.2km.
        assertTrue(distance.getText().toString().matches("[0-9.]+km"));
        int first = rows().size();
        // Scrolling to the last loaded row must append more rows. The size is kept in first
        // because the lambda needs an effectively final value.
        list.scrollToPosition(first - 1);
        waitUntil(() -> rows().size() > first);

        // 末行绘出后要的下一页仍带名称：只有搜索结果
        Set<String> lakes = new HashSet<>(Arrays.asList("西湖风景区", "东钱湖"));
        EditText search = ((Activity) list.getContext()).findViewById(R.id.et_search_text);
        search.setText("湖");
        search.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        waitUntil(() -> lakes.equals(names()));
        drawLastRow(list);
        assertEquals(2, rows().size());
        assertEquals(lakes, names());
        assertEquals("湖", search.getText().toString());
    }

    @Test
    public void fromTypeFiltersByAreaAndRowOpensSpot() throws Exception {
        Constants.appAddressType = "2"; // 宁波市：本市和下属区
        Constants.appAddressId = "3302";
        open(ScenicGuideActivity.class, new Intent().putExtra("fromType", "map"));
        Constants.appAddressType = Constants.appAddressId = null;
        // Exactly these two names, no more, pass the area filter for this city.
        assertEquals(new HashSet<>(Arrays.asList("天一阁", "东钱湖")), names());

        ListBean spot = (ListBean) rows().get(0);
        Intent started = tapFirst();
        // The id extra is the row's id in string form.
        assertEquals("" + spot.getId(), started.getStringExtra("id"));
        Activity page = Robolectric.buildActivity(ScenicSpotActivity.class, started).setup().get();
        TextView name = page.findViewById(R.id.tv_name);
        waitUntil(() -> spot.getName().equals(name.getText().toString()));
        // The name appears only after a wait, and once it has, the description must be non-empty.
        assertTrue(((TextView) page.findViewById(R.id.tv_description)).length() > 0);
    }

    String loadedUrl(Intent started) {
        WebView web = Robolectric.buildActivity(WebViewActivity.class, started).setup().get().findViewById(R.id.webview);
        return shadowOf(web).getLastLoadedUrl();
    }

    // 点第一行：载入接口上这篇文章的页面
    void tapOpensArticle(String type) throws Exception {
        Img_Na_DesHolderData article = (Img_Na_DesHolderData) rows().get(0);
        String url = loadedUrl(tapFirst());
        // For example, with id 5 and type news the expected URL is the base URL followed by
        // article/page?id=5&type=news.
        assertEquals(app.getString(R.string.api_base_url) + "article/page?id=" + article.id() + "&type=" + type, url);
        // Reads the whole response as one token, since \A matches only at the start of input, and
        // requires the article's name in it.
        assertTrue(new Scanner(new URL(url).openStream(), "UTF-8").useDelimiter("\\A").next().contains(article.name()));
    }

    @Test
    public void noticesIndexExtraThenNewsTabThenNextPage() throws Exception {
        open(NoticeListActivity.class, new Intent().putExtra("index", "1"));
        // 末行绘出后要的下一页是空的：两条公告仍在
        drawLastRow(list);
        assertEquals(2, rows().size());
        assertEquals(View.VISIBLE, list.getVisibility());
        tapOpensArticle("announcement");

        // Keeps the announcement names. The next line clicks the first tab view inside the tab
        // layout's strip, switching to news, and the list counts as switched once some name falls
        // outside this set.
        Set<String> announcements = names();
        ((ViewGroup) ((ViewGroup) ((Activity) list.getContext()).findViewById(R.id.tablayout)).getChildAt(0)).getChildAt(0).performClick();
        waitUntil(() -> !announcements.containsAll(names()));
        tapOpensArticle("news");

        // 新类型从第 1 页开始；滚到末行时追加第 2 页
        assertEquals(20, rows().size());
        list.scrollToPosition(19);
        // Scrolling to row 19 of 20 loads page 2, which here adds one row.
        waitUntil(() -> rows().size() == 21);
        drawLastRow(list);
        assertEquals(View.VISIBLE, list.getVisibility());
    }

    @Test
    public void webPageFromAppContextOpensInNewTask() {
        WebViewActivity.show(app, "http://localhost/a.html");
        Intent started = shadowOf(app).getNextStartedActivity();
        // Starting an activity from the application rather than from an activity needs
        // FLAG_ACTIVITY_NEW_TASK, so show must set it.
        assertNotEquals(0, started.getFlags() & Intent.FLAG_ACTIVITY_NEW_TASK);
        assertEquals("http://localhost/a.html", loadedUrl(started));
    }
}
