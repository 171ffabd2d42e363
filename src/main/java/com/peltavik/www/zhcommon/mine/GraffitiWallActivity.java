/*
 * Shows travel-note entries kept on the device under the "youji" preference key as a JSON list of
 * YouJiBean, in a RecyclerView whose paging adapter builds a GraffituWallHolder for each row. The
 * screen is started through either openMe overload or its route path, and its create button opens
 * SubmitGraffitiActivity, which appends to the same key. The paging fields pageIndex and haveMore
 * are shared by setData, reset, getRequestParams and loadMore. A full page of 10 moves pageIndex
 * forward so that the next loadMore request asks for the following page, and reset sets the count
 * back to page 0.
 */
package com.peltavik.www.zhcommon.mine;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import cn.jmessage.support.google.gson.reflect.TypeToken;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.google.gson.Gson;
import com.peltavik.www.zhcommon.BaseActivity;
import com.peltavik.www.zhcommon.R;
import com.peltavik.www.zhcommon.bean.YouJiBean;
import com.peltavik.www.zhcommon.controller.UserCallback;
import com.peltavik.www.zhcommon.holder.GraffituWallHolder;
import com.peltavik.www.zhcommon.recyclerviewUtil.BaseHolder;
import com.peltavik.www.zhcommon.recyclerviewUtil.IHolderGetter;
import com.peltavik.www.zhcommon.recyclerviewUtil.ILoadMore;
import com.peltavik.www.zhcommon.recyclerviewUtil.PageableAapter;
import com.peltavik.www.zhcommon.utils.Constants;
import com.peltavik.www.zhcommon.utils.SharedPreferencesUtils;
import com.peltavik.www.zhcommon.utils.StatusBarUtil;
import com.peltavik.www.zhcommon.utils.UserInfoUtils;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

@Route(path = "/PhotoWall/PublicList")
public class GraffitiWallActivity extends BaseActivity implements ILoadMore {
    @InjectView(R.id.list)
    RecyclerView recyclerView;
    Activity context;
    @InjectView(R.id.ll_announce)
    LinearLayout llAnnounce;

    /**
     * Filled in onCreate from the "type" extra, which gives -1 when the extra is missing, and sent
     * as the "type" request parameter.
     */
    @Autowired(name = "type")
    public int type;
    @Autowired(name = "canPost")
    public boolean canPost;


    /**
     * Always passes canPost as true; use the three-argument overload to choose the value.
     */
    public static void openMe(Activity context, int type) {
        Intent intent = new Intent(context, GraffitiWallActivity.class);
        intent.putExtra("type", type);
        intent.putExtra("canPost", true);
        context.startActivity(intent);
    }

    public static void openMe(Activity context, int type, boolean canPost) {
        Intent intent = new Intent(context, GraffitiWallActivity.class);
        intent.putExtra("type", type);
        intent.putExtra("canPost", canPost);
        context.startActivity(intent);
    }

    private StatusBarUtil barUtil;

    /**
     * Zero-based page number sent as "page". It goes up only after a full page of 10 and goes back
     * to 0 in reset.
     */
    int pageIndex = 0;

    private boolean isLogin;


    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_graffiti_wall);
        ButterKnife.inject(this);
        context = this;
        setTitle("游记");
        //截取手机状态栏颜色
        barUtil = new StatusBarUtil();
        barUtil.setStatusbarForTopNotImage(R.id.title, null, context);
        type = getIntent().getIntExtra("type", -1);
        llAnnounce.setVisibility(View.VISIBLE);


        // The footer is turned off and this activity is the load-more listener. Each row gets a
        // new GraffituWallHolder tied to this activity.
        adapter = new PageableAapter.Builder(this, new IHolderGetter() {
            @Override
            public BaseHolder getHolder() {
                return new GraffituWallHolder(context);
            }
        }).showFooter(false)
                .loadMore(this).build();

        recyclerView.setAdapter(adapter);

        // A missing or empty stored value leaves beanList as an empty list, so the adapter gets an
        // empty list rather than null.
        String response = (String) SharedPreferencesUtils.getParam(this, "youji", "");
        List<YouJiBean> beanList = new ArrayList<>();
        if (!TextUtils.isEmpty(response)) {
            // The anonymous TypeToken subclass keeps the generic List<YouJiBean> type, so Gson
            // builds YouJiBean elements instead of plain maps.
            Type listType = new TypeToken<List<YouJiBean>>() {
            }.getType();
            beanList = new Gson().fromJson(response, listType);
        }

        adapter.setData(beanList);

    }

    private PageableAapter adapter;

    @Override
    protected void onResume() {
        super.onResume();
    }


    @OnClick(R.id.create_wall)
    public void onClick(View view) {
        // The login state is recorded, but the submit screen opens either way.
        isLogin = UserInfoUtils.isLogin(context);
        SubmitGraffitiActivity.show(this);
    }


    UserCallback.GraffitiWallListCallback callback;


    private boolean haveMore;


    /**
     * A page of exactly 10 matches "rows" in getRequestParams, so more may follow: pageIndex advances
     * and loading more stays enabled. A page of 1 to 9 is the last one. Size 0 changes nothing, so
     * haveMore keeps its previous value.
     */
    private void setData(GraffitiListResponse.DataBean bean) {
        List<GraffitiListResponse.DataBean.ListBean> beanList = bean.getList();

        if (bean.getSize() == 10) {
            pageIndex++;
            adapter.setData(beanList);
            haveMore = true;
        } else if (bean.getSize() > 0 && bean.getSize() < 10) {
            adapter.setData(beanList);
            haveMore = false;
        }

    }

    /**
     * Empties the current rows, resets the adapter's own state and returns to page 0, so the next
     * request starts from the first page.
     */
    private void reset() {
        // Guards against an adapter that has no data list yet.
        if (adapter.getData() != null) {
            adapter.getData().clear();
        }
        adapter.reset();
        pageIndex = 0;
    }

    /**
     * With pageIndex 2 this gives page "2" and rows "10", plus the current mId and this screen's
     * type.
     */
    private Map<String, String> getRequestParams() {
        Map<String, String> map = new HashMap<>();
        map.put("page", pageIndex + "");
        map.put("rows", "10");
        map.put("mId", Constants.getMid() + "");
        map.put("type", type + "");
        return map;
    }


    @Override
    public void loadMore() {
        // Sends a request only while the last page that arrived was full; after a short page, or
        // before any page, haveMore is false.
        if (haveMore) {
            callback.post(getRequestParams()).showProgress();
        }

    }
}
