/*
 * Lists scenic spots with a search box, pull-to-refresh and paged loading, all through one
 * MapCallback.AllScenicCallback. Its getRequestBody override reads searchText, page and the saved
 * area fields each time it builds a request, so changing those fields before post() changes the
 * next request. The success callback appends rows when page is above 1 and otherwise replaces
 * them, switching between the list and the no-data text. The fromType extra is passed to every row
 * holder, and when it is present the current address from Constants is saved for the area filter.
 */
package com.peltavik.www.zhcommon.spot;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.text.TextUtils;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.jcodecraeer.xrecyclerview.XRecyclerView;
import com.peltavik.www.zhcommon.BaseActivity;
import com.peltavik.www.zhcommon.R;
import com.peltavik.www.zhcommon.bean.MapScenicListNewBean;
import com.peltavik.www.zhcommon.controller.MapCallback;
import com.peltavik.www.zhcommon.controller.base.ISuccessCallback;
import com.peltavik.www.zhcommon.holder.ScenicGuideListHolder;
import com.peltavik.www.zhcommon.recyclerviewUtil.BaseHolder;
import com.peltavik.www.zhcommon.recyclerviewUtil.DefaultAdapter;
import com.peltavik.www.zhcommon.recyclerviewUtil.OnPullLoadListener;
import com.peltavik.www.zhcommon.utils.Constants;
import com.peltavik.www.zhcommon.utils.StatusBarUtil;
import com.peltavik.www.zhcommon.widget.DividerItemDecoration;

import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 景区导览的二级界面
 */
@Route(path = "/Map/ScenicList")
public class ScenicGuideActivity extends BaseActivity{

    /**
     * One-based page number: search and refresh reset it to 1, and the adapter's pull-load
     * increments it.
     */
    private int page = 1;
    @InjectView(R.id.iv_left)
    ImageView ivLeft;
    @InjectView(R.id.tv_title)
    TextView tvTitle;
    @InjectView(R.id.iv_error_or_nodata)
    TextView ivErrorOrNodata;
    private Activity activity;
    private StatusBarUtil barUtil;
    @InjectView(R.id.recyclerview)
    XRecyclerView recyclerview;
    private DefaultAdapter adapter;

    @InjectView(R.id.et_search_text)
    EditText etSearchText;
    private String searchText = "";
    private Activity mActivity;
    private MapCallback.AllScenicCallback scenicCallback;
    private String fromType; // 来源类型，传给列表项
    private String appAddressId;
    private String appAddressType;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_scenic_guide_list);
        ButterKnife.inject(this);
        activity = this;
        barUtil = new StatusBarUtil();
        barUtil.setStatusbarForTopNotImage(R.id.title,null,activity);
        ivLeft.setOnClickListener(mFinishOnClickListener);
        fromType = getIntent().getStringExtra("fromType");
        // Without a fromType, appAddressId and appAddressType stay null.
        if (!TextUtils.isEmpty(fromType) ) {
            //有来源类型时记录当前的地址
            appAddressId = Constants.appAddressId;
            appAddressType = Constants.appAddressType;
        }

        initView();

    }

    private void initView() {
        this.mActivity = this;
        //默认为景区
        tvTitle.setText("景区");

        etSearchText.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Only the IME search action starts a query. Returning false leaves the event
                // unconsumed, so the system still handles it by default.
                if(actionId == EditorInfo.IME_ACTION_SEARCH){
                    searchText = v.getText().toString().trim();
                    page = 1;
                    // A search always restarts from page 1, with the trimmed text as the name
                    // filter for its later pages and refreshes too.
                    scenicCallback.post().showProgress();
                }
                return false;
            }
        });
        adapter = new DefaultAdapter() {
            @Override
            public BaseHolder getHolder() {
                // Each row holder gets the same fromType, which is applied only when it is
                // non-empty.
                ScenicGuideListHolder scenicGuideListHolder = new ScenicGuideListHolder(mActivity);
                if (!TextUtils.isEmpty(fromType) ) {
                    scenicGuideListHolder.setFromType(fromType);
                }
                return scenicGuideListHolder;
            }
        };
        recyclerview.setAdapter(adapter);
        recyclerview.setLayoutManager(new LinearLayoutManager(mActivity));
        recyclerview.addItemDecoration(new DividerItemDecoration(mActivity,LinearLayoutManager.VERTICAL));
        //让后台的数据渲染到控件上
        scenicCallback = new MapCallback.AllScenicCallback(ScenicGuideActivity.this,new ISuccessCallback<MapScenicListNewBean>() {
            @Override
            public void onSuccess(MapScenicListNewBean bean) {
                List list = bean.getData().getList();
                // Pages after the first are added to the rows already shown; page 1 replaces the
                // rows and decides whether the list or the no-data text is visible.
                if (page > 1) {
                    adapter.setData(list, true);
                } else {
                    // True when the list has at least one item, which shows the list and hides the
                    // no-data text.
                    boolean hasData = (list != null && list.size() > 0);
                    recyclerview.setVisibility(hasData ? View.VISIBLE : View.GONE);
                    ivErrorOrNodata.setVisibility(hasData ? View.GONE : View.VISIBLE);
                    adapter.setData(list);
                }

            }
        }, page){
            @Override
            public void getRequestBody(JSONObject json) {
                super.getRequestBody(json);
                try {
                    json.put("name",searchText);
                    json.put("page","" + page);
                    // With no fromType these values are null, and JSONObject.put with a null value
                    // removes the key, so the area filter is left out.
                    json.put("areaType",appAddressType);
                    json.put("areaId",appAddressId);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        };
        // Sends the first page-1 request with a progress indicator before the refresh below
        // schedules another.
        scenicCallback.post().showProgress();

        recyclerview.setLoadingMoreEnabled(false);//关闭XRecyclerView自带的加载更多，改用适配器的上拉加载
        //设置下拉刷新以及加载更多的监听
        recyclerview.setLoadingListener(new XRecyclerView.LoadingListener() {
            @Override
            public void onRefresh() {
                // After a 500 ms delay, goes back to page 1 and posts again, this time without
                // showing progress.
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        page = 1;
                        scenicCallback.post();
                        adapter.notifyDataSetChanged();
                        if (recyclerview != null)
                            recyclerview.refreshComplete();
                    }
                }, 500);
            }

            @Override
            public void onLoadMore() {
                Log.e("aaaaa", "call onLoadMore");
            }
        });

        recyclerview.refresh();//开始加载数据
        //让后台的加载更多的回调方法执行
        adapter.setOnPullLoadListener(new OnPullLoadListener() {
            @Override
            public void onPull() {
                // Increments page before posting, so the request body and the append branch of the
                // success callback both see the new page; for example, page 1 becomes 2 and its
                // rows are added to the end.
                page++;
                ScenicGuideActivity.this.scenicCallback.post().showProgress();
            }
        });
    }

    /**
     * The given fromType reaches each row holder and also turns on the area filter.
     */
    public static void show(Activity activity,String fromType) {
        Intent intent = new Intent(activity, ScenicGuideActivity.class);
        intent.putExtra("fromType",fromType);
        activity.startActivity(intent);
    }
}
