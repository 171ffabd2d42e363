/*
 * Requests for filter groups, filter options, areas, article lists and the shop rank. The two
 * filter classes use the same path and differ only in whether the body carries module or
 * groupcode. The static helpers build a params map and send it with post(Map). getShopRankData
 * also uses the page number to decide whether to replace or extend the adapter's rows and whether
 * the list or the empty view is visible.
 */
package com.peltavik.www.zhcommon.controller;

import android.app.Activity;
import android.view.View;
import android.widget.TextView;

import com.jcodecraeer.xrecyclerview.XRecyclerView;
import com.peltavik.www.zhcommon.bean.AreaListBean;
import com.peltavik.www.zhcommon.bean.ArticleListBean;
import com.peltavik.www.zhcommon.bean.ListScreenCodeBean;
import com.peltavik.www.zhcommon.bean.ShopRankBean;
import com.peltavik.www.zhcommon.controller.base.BaseRequest;
import com.peltavik.www.zhcommon.controller.base.ISuccessCallback;
import com.peltavik.www.zhcommon.recyclerviewUtil.DefaultAdapter;

import org.json.JSONObject;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 筛选项、文章、榜单、地区等资源接口
 */
public class ResourceCallback {

    /**
     * 某模块的筛选分组
     */
    public static class getScreenCode extends BaseRequest<ListScreenCodeBean> {
        private String module;

        public getScreenCode(Activity activity, ISuccessCallback<ListScreenCodeBean> callback, String module) {
            super(activity, "resource/screenCode", ListScreenCodeBean.class, callback);
            this.module = module;
        }

        @Override
        public void getRequestBody(JSONObject json) {
            put(json, "module", module);
        }
    }

    /**
     * 单个分组（groupcode）的选项
     */
    public static class getScreenItems extends BaseRequest<ListScreenCodeBean> {
        private String groupcode;

        public getScreenItems(Activity activity, ISuccessCallback<ListScreenCodeBean> callback, String groupcode) {
            super(activity, "resource/screenCode", ListScreenCodeBean.class, callback);
            // Same path and reply type as getScreenCode; only the body key differs.
            this.groupcode = groupcode;
        }

        @Override
        public void getRequestBody(JSONObject json) {
            put(json, "groupcode", groupcode);
        }
    }

    /**
     * 地区列表
     */
    public static class AreaListCallback extends BaseRequest<AreaListBean> {
        public AreaListCallback(Activity activity, ISuccessCallback<AreaListBean> callback) {
            super(activity, "area/list", AreaListBean.class, callback);
        }
    }

    /**
     * Same request, but without the progress dialog.
     */
    public static void getArticleListFroAny(Activity activity, ISuccessCallback<ArticleListBean> callback, int page, int size, String name, String type) {
        getArticleListFroAny(activity, callback, page, size, name, type, false);
    }

    /**
     * 按类型（news、announcement、localspecialty、recfood）和标题关键字分页取文章
     */
    public static void getArticleListFroAny(Activity activity, ISuccessCallback<ArticleListBean> callback, int page, int size, String name, String type, boolean showProgress) {
        Map<String, String> params = new HashMap<>();
        params.put("page", page + "");
        params.put("size", size + "");
        // A null name or type is left out of the body rather than sent as null.
        params.put("name", name);
        params.put("type", type);
        BaseRequest<ArticleListBean> request = new BaseRequest<>(activity, "article/list", ArticleListBean.class, callback).post(params);
        // showProgress runs after post has queued the call. When this runs on the main thread, the
        // dialog still opens before the reply arrives, because BaseRequest closes it in a task
        // posted to the main looper.
        if (showProgress) {
            request.showProgress();
        }
    }

    /**
     * 榜单：第 1 页替换列表并切换列表/无数据视图，之后的页追加
     */
    public static void getShopRankData(Activity activity, final DefaultAdapter adapter, String sourceType, final int page, int size,
                                       String areaType, String areaId, final XRecyclerView list, final TextView noData) {
        Map<String, String> params = new HashMap<>();
        params.put("sourceType", sourceType);
        params.put("page", page + "");
        params.put("size", size + "");
        params.put("areaType", areaType);
        params.put("areaId", areaId);
        new BaseRequest<ShopRankBean>(activity, "shop/rank", ShopRankBean.class, new ISuccessCallback<ShopRankBean>() {
            @Override
            public void onSuccess(ShopRankBean bean) {
                List<ShopRankBean.DataBean.ListBean> rows = bean.getData().getList();
                // Any page above 1 appends rows through setData(rows, true). Page 1, and also 0 or
                // a negative page, replaces the rows and updates visibility.
                if (page > 1) {
                    adapter.setData(rows, true);
                } else {
                    // Null and empty both count as no data. Example: page 1 with 0 rows hides the
                    // list and shows noData, while 5 rows do the reverse.
                    boolean hasData = rows != null && rows.size() > 0;
                    list.setVisibility(hasData ? View.VISIBLE : View.GONE);
                    noData.setVisibility(hasData ? View.GONE : View.VISIBLE);
                    // Rows are replaced after the views are toggled, even when rows is null.
                    adapter.setData(rows);
                }
            }
        }).post(params);
    }
}
