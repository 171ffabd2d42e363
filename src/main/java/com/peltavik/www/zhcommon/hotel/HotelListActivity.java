/*
 * Shows a server-paged hotel list, narrowed by a search keyword, an optional filter-tab choice and
 * an area chosen elsewhere. Every trigger sets pageIndex and the filter fields, then posts the
 * same HotelListCallback with a map from getRequestParams; the triggers are pull-to-refresh, search,
 * tab choice, resuming, date picking and pulling for more. Each reply lands in setData, which
 * replaces or appends rows according to pageIndex. Filter tabs come from a separate screen-code
 * request. Check-in and check-out dates live in the "date" SharedPreferences, written after
 * ScrollDateActivity returns (or from show()'s extras), read on every onResume and sent with
 * every load.
 */
package com.peltavik.www.zhcommon.hotel;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.support.design.widget.TabLayout;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.OrientationHelper;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.Log;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TableLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import cardlop.my.com.ytdateselect.activity.ScrollDateActivity;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.jcodecraeer.xrecyclerview.XRecyclerView;
import com.peltavik.www.zhcommon.R;
import com.peltavik.www.zhcommon.bean.ListScreenCodeBean;
import com.peltavik.www.zhcommon.controller.GoodsCallback;
import com.peltavik.www.zhcommon.controller.ResourceCallback;
import com.peltavik.www.zhcommon.controller.base.ISuccessCallback;
import com.peltavik.www.zhcommon.recyclerviewUtil.BaseHolder;
import com.peltavik.www.zhcommon.recyclerviewUtil.DefaultAdapter;
import com.peltavik.www.zhcommon.recyclerviewUtil.OnPullLoadListener;
import com.peltavik.www.zhcommon.utils.Constants;
import com.peltavik.www.zhcommon.utils.DateUtil;
import com.peltavik.www.zhcommon.utils.LocationUtils;
import com.peltavik.www.zhcommon.utils.LogUtil;
import com.peltavik.www.zhcommon.utils.StatusBarUtil;
import com.peltavik.www.zhcommon.utils.SystemUtil;
import com.peltavik.www.zhcommon.utils.TabScreenListener;
import com.peltavik.www.zhcommon.utils.ToastUtils;
import com.peltavik.www.zhcommon.utils.UIUtils;
import com.peltavik.www.zhcommon.widget.DividerItemDecoration;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 酒店列表
 */
@Route(path = "/Hotel/List")
public class HotelListActivity extends AppCompatActivity implements OnPullLoadListener {
    /**
     * Pull-to-refresh list. Its own load-more is switched off below; further pages arrive through
     * the adapter's onPull instead.
     */
    @InjectView(R.id.recyclerview)
    XRecyclerView recyclerView;
    @InjectView(R.id.tv_date_in)
    TextView tv_date_in;
    @InjectView(R.id.tv_date_out)
    TextView tv_date_out;
    /**
     * Builds a HotelHolder for every row. It also reports pulls for the next page to this
     * activity.
     */
    DefaultAdapter adapter;
    @InjectView(R.id.iv_error_or_nodata)
    TextView ivErrorOrNodata;
    @InjectView(R.id.ll_info)
    LinearLayout ll_info;
    @InjectView(R.id.tv_select_position)
    TextView tv_select_position;
    /**
     * Alias of this activity, used as the Context for dialogs, inflating and navigation.
     */
    AppCompatActivity activity;
    private StatusBarUtil barUtil;
    @InjectView(R.id.tablayout)
    TabLayout tl;

    /**
     * One-based page number sent as "page". Every new query resets it to 1 and only onPull
     * increments it, and setData uses it to choose between replacing and appending rows.
     */
    private int pageIndex = 1;
    /**
     * Group code of the chosen filter tab, used as a parameter name. An empty value means no
     * filter is sent, and a search empties it.
     */
    String screenKey = "";
    /**
     * Key of the item chosen in the active filter tab, sent as the value for screenKey.
     */
    String screenValue = "";
    //每个页卡的图标：{未选中, 选中}
    int[][] icons = {{R.mipmap.icon_down_default, R.mipmap.icon_down_checked},
            {R.mipmap.icon_down_default, R.mipmap.icon_down_checked},
            {R.mipmap.icon_down_default, R.mipmap.icon_down_checked},
            {R.mipmap.icon_down_default, R.mipmap.icon_down_checked},
            {R.mipmap.icon_down_default, R.mipmap.icon_down_checked}};
    @InjectView(R.id.et_content)
    EditText etContent;
    String keyWord = "";
    /**
     * A single request object reused by every list load in this screen.
     */
    GoodsCallback.HotelListCallback callback;
    /**
     * appAddressType and appAddressId are copied from Constants in onResume and sent as areaType
     * and areaId.
     */
    private String appAddressType;
    private String appAddressId;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_hotel_list);
        activity = HotelListActivity.this;
        ButterKnife.inject(activity);
        // Dates given to show() are stored where the date picker keeps them; zone and zoneId are
        // not read, since the area also needs a type that show() does not pass.
        if (!TextUtils.isEmpty(getIntent().getStringExtra("dateIn"))) {
            getSharedPreferences("date", Context.MODE_PRIVATE).edit().putString("dateIn", getIntent().getStringExtra("dateIn"))
                    .putString("dateOut", getIntent().getStringExtra("dateOut")).commit();
        }
        findViewById(R.id.rl_title_left_icon).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        findViewById(R.id.il_title).findViewById(R.id.rl_title_left_icon).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        TextView tv = findViewById(R.id.tv_title_middle_text);
        tv.setText("酒店");
        adapter = new DefaultAdapter() {
            @Override
            public BaseHolder getHolder() {
                return new HotelHolder(HotelListActivity.this);
            }
        };
        // Pulls at the end of the list are routed to onPull, which requests the next page.
        adapter.setOnPullLoadListener(HotelListActivity.this);
        recyclerView.setLayoutManager(new LinearLayoutManager(activity));
        recyclerView.addItemDecoration(new DividerItemDecoration(activity, OrientationHelper.VERTICAL));
        recyclerView.setAdapter(adapter);
        // Fetches the filter groups with the argument "3". A null list hides the tab bar, while an
        // empty list leaves it visible with no tabs.
        ResourceCallback.getScreenCode resourcecallback = new ResourceCallback.getScreenCode(activity, new ISuccessCallback<ListScreenCodeBean>() {
            @Override
            public void onSuccess(ListScreenCodeBean data) {
                List<ListScreenCodeBean.DataBean> list = data.getData();
                if (list == null) {//隐藏选项条
                    tl.setVisibility(View.GONE);
                } else {//显示并初始化选项条
                    initTab(list);
                }
            }
        }, "3");
        resourcecallback.post();
        // Created in onCreate, before onResume and the delayed refresh post through it.
        callback = new GoodsCallback.HotelListCallback(this, new ISuccessCallback<HotelListResponse>() {
            @Override
            public void onSuccess(HotelListResponse response) {
                // Closes the progress dialog opened by whichever trigger started the request.
                UIUtils.closeProgress();
                setData(response.getData());
            }
        });
        etContent.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Only the keyboard's search action is handled here. Other actions return false,
                // so the editor keeps its default handling.
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    String content = v.getText().toString().trim();
                    keyWord = content;
                    // A search drops the active filter and starts again at page 1.
                    screenKey = "";
                    pageIndex = 1;
                    SystemUtil.hideInputMethod(activity, v);//隐藏键盘
                    UIUtils.showProgress(activity, "加载中");
                    callback.post(getRequestParams());
                    return true;
                }
                return false;
            }
        });
        recyclerView.setLoadingMoreEnabled(false);
        recyclerView.setLoadingListener(new XRecyclerView.LoadingListener() {
            @Override
            public void onRefresh() {
                // Waits 500 ms, then posts page 1. The list is notified and refreshComplete is
                // called right after posting, not when the reply arrives.
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        pageIndex = 1;
                        callback.post(getRequestParams());
                        adapter.notifyDataSetChanged();
                        if (recyclerView != null) {
                            recyclerView.refreshComplete();
                        }
                    }
                }, 500);
            }

            @Override
            public void onLoadMore() {
                // Only logs; load-more is disabled above, and paging goes through onPull.
                Log.e("aaaaa", "call onLoadMore");
            }
        });
        // Starts the refresh in code, so page 1 is requested about 500 ms after creation. onResume
        // also posts page 1.
        recyclerView.refresh();
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                // canScrollVertically(-1) is true while the list is not at the top. The date bar
                // and area text hide then and reappear at the top, and this is checked only when
                // the scroll state changes.
                if (recyclerView.canScrollVertically(-1)) {//可向上滑
                    ll_info.setVisibility(View.GONE);
                    tv_select_position.setVisibility(View.GONE);
                } else {//滑动到顶部
                    ll_info.setVisibility(View.VISIBLE);
                    tv_select_position.setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                LogUtil.d("dy=" + dy);
            }

        });
    }

    /**
     * 初始化tab
     *
     * @param list 筛选分组
     */
    private void initTab(List<ListScreenCodeBean.DataBean> list) {
        // Each tab reads icons[i], which has five rows, so a sixth group would throw
        // ArrayIndexOutOfBoundsException.
        for (int i = 0; i < list.size(); i++) {
            // The tag keeps the group code, which later becomes the filter parameter name.
            TabLayout.Tab tab = tl.newTab().setText(list.get(i).getGroupname()).setTag(list.get(i).getGroupcode());
            View view = LayoutInflater.from(activity).inflate(R.layout.item_tab, null);
            view.setLayoutParams(new TableLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
            tab.setCustomView(view);
            TextView tv_tab = view.findViewById(android.R.id.text1);
            // The first tab starts blue and the others grey, matching the tab that addTab selects
            // below.
            tv_tab.setTextColor(Color.parseColor(i == 0 ? "#2396f1" : "#666666"));
            if (icons[i].length > 0)
                tab.setIcon(icons[i][i == 0 ? 1 : 0]);//第一个页卡显示选中图标
            // The second argument selects the tab as it is added, so only the first tab is
            // selected.
            tl.addTab(tab, i == 0);
        }
        // The listener gets the same icon pairs so it can swap them when the selection changes.
        TabScreenListener listener = new TabScreenListener(activity,icons);
        listener.setItemClickListener(new TabScreenListener.itemClickListener() {
            @Override
            public void mItemClick(int position,String key,String value) {
                // The tab's code becomes the parameter name and the chosen item's key its value.
                // The item's value replaces the tab text, and the list restarts at page 1.
                String code = (String) tl.getTabAt(position).getTag();
                tl.getTabAt(position).setText(value);
                screenKey = code;
                screenValue = key;
                UIUtils.showProgress(activity, "加载中");
                pageIndex = 1;
                callback.post(getRequestParams());
            }
        });
        tl.addOnTabSelectedListener(listener);
    }

    /**
     * 酒店列表请求参数
     *
     * @return 参数表
     */
    private Map<String, String> getRequestParams() {
        // Builds the query from current state: page, a fixed size of 20, name, coordinates, the
        // stored stay dates, an optional filter pair and the area.
        Map<String, String> params = new HashMap<String, String>();
        double lat = LocationUtils.getInstance().getLat();
        double lon = LocationUtils.getInstance().getLon();
        SharedPreferences date = getSharedPreferences("date", Context.MODE_PRIVATE);
        String dateIn = date.getString("dateIn", "");
        String dateOut = date.getString("dateOut", "");
        // Numbers go in as strings, so pageIndex 2 becomes "2" and the coordinates use the plain
        // double text form.
        params.put("page", pageIndex + "");
        params.put("size", "20");
        params.put("name", keyWord);
        params.put("longitude", lon + "");
        params.put("latitude", lat + "");
        params.put("dateIn", dateIn);
        params.put("dateOut", dateOut);
        // The filter pair is added only while a tab choice is active; its key comes from the tab's
        // group code, not a fixed name.
        if (!TextUtils.isEmpty(screenKey))
            params.put(screenKey, screenValue);
        // Both area values come from the last onResume; HashMap also accepts them if they are
        // null.
        params.put("areaType", appAddressType);
        params.put("areaId", appAddressId);

        return params;
    }


    @Override
    protected void onResume() {
        super.onResume();
        // Runs on every resume. Coming back from ZoneActivity therefore picks up the new area from
        // Constants and reloads page 1.
        SharedPreferences date = getSharedPreferences("date", Context.MODE_PRIVATE);
        String dateIn = date.getString("dateIn", "");
        String dateOut = date.getString("dateOut", "");
        // The area name, type and id are read from static fields in Constants, which other screens
        // write.
        String name = Constants.appAddressName;
        appAddressType = Constants.appAddressType;
        appAddressId = Constants.appAddressId;
        tv_select_position.setText(name);
        // The date texts are set only when both dates are stored; the list reloads either way.
        if (!TextUtils.isEmpty(dateIn) && !TextUtils.isEmpty(dateOut)) {
            tv_date_in.setText(DateUtil.dateFormatMMDD(dateIn));
            tv_date_out.setText(DateUtil.dateFormatMMDD(dateOut));
        } else {
            Log.d("wisely", "----------------------onResume: 出错了");
        }
        UIUtils.showProgress(activity, "加载中");
        pageIndex = 1;
        callback.post(getRequestParams());
    }

    private void setData(List<HotelListResponse.DataBean> data) {
        // Pages after the first are appended through the adapter's two-argument setData, without
        // touching the empty-state views.
        if (pageIndex > 1) {//上拉加载更多
            adapter.setData(data, true);
        } else {
            // For page 1, a null or empty result hides the list and shows the no-data view
            // instead.
            boolean hasData = data != null && data.size() > 0;
            recyclerView.setVisibility(hasData ? View.VISIBLE : View.GONE);
            ivErrorOrNodata.setVisibility(hasData ? View.GONE : View.VISIBLE);
            adapter.setData(data);
        }
    }

    @Override
    public void onPull() {
        UIUtils.showProgress(activity, "加载中");
        // Increments before building the params, so after page 1 this requests page 2. The reply
        // is appended in setData.
        pageIndex++;
        callback.post(getRequestParams());
    }

    @OnClick({R.id.ll_date_in, R.id.ll_date_out, R.id.tv_select_position})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.ll_date_in:
            case R.id.ll_date_out://选择时间
                // Both date rows open the same picker with request code 201, which
                // onActivityResult matches.
                ScrollDateActivity.goResult(activity, 201);
                break;
            case R.id.tv_select_position://选择城市
                // The chosen area is not returned here; onResume reads it from Constants when this
                // screen comes back.
                ZoneActivity.show(activity);
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // data is read only for a successful result of request 201, the date picker.
        if (resultCode == RESULT_OK && requestCode == 201) {//时间选择回调
            String dateStr = data.getStringExtra("desc");
            if (!TextUtils.isEmpty(dateStr)) {
                // Expects the picker text as check-in, then "至", then check-out. Without that
                // separator split gives one element, and split[1] throws.
                String[] split = dateStr.split("至");
                String dateIn = split[0];
                String dateOut = split[1];
                SharedPreferences date = getSharedPreferences("date", Context.MODE_PRIVATE);
                // Each date is saved in its own edit and committed synchronously, so onResume
                // reads both values afterwards.
                date.edit().putString("dateIn", dateIn).commit();
                date.edit().putString("dateOut", dateOut).commit();
                tv_date_in.setText(DateUtil.dateFormatMMDD(dateIn));
                tv_date_out.setText(DateUtil.dateFormatMMDD(dateOut));
                UIUtils.showProgress(activity, "加载中");
                pageIndex = 1;
                // A new date range reloads the list from page 1 with the current filters.
                callback.post(getRequestParams());
            } else {
                ToastUtils.showToast(activity, "选择的时间未获取到");
            }
        }

    }

    /**
     * Starts this activity from any Context and puts the four values on the intent under the keys
     * dateIn, dateOut, zone and zoneId.
     */
    public static void show(Context activity, String dateIn, String dateOut, String zoneName, String zoneId) {
        Intent intent = new Intent(activity, HotelListActivity.class);
        intent.putExtra("dateIn", dateIn);
        intent.putExtra("dateOut", dateOut);
        intent.putExtra("zone", zoneName);
        intent.putExtra("zoneId", zoneId);
        activity.startActivity(intent);
    }
}
