/*
 * Shows one of three lists in a pull-to-refresh XRecyclerView, chosen by the "position" extra that
 * open() sets. 1 loads local specialties, 2 loads a shop ranking for the address held in
 * Constants, and 3 (the default) loads must-eat dishes. The page counter is shared state: a
 * refresh resets it to 1 after a 500 ms delay, and the adapter's pull listener increments it. Each
 * fetch reads the counter to decide whether to replace the rows or append to them.
 */
package com.peltavik.www.zhcommon.speciality;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.jcodecraeer.xrecyclerview.XRecyclerView;
import com.peltavik.www.zhcommon.BaseActivity;
import com.peltavik.www.zhcommon.R;
import com.peltavik.www.zhcommon.bean.ArticleListBean;
import com.peltavik.www.zhcommon.controller.ResourceCallback;
import com.peltavik.www.zhcommon.controller.base.ISuccessCallback;
import com.peltavik.www.zhcommon.holder.GoodFaithHolder;
import com.peltavik.www.zhcommon.recyclerviewUtil.BaseHolder;
import com.peltavik.www.zhcommon.recyclerviewUtil.DefaultAdapter;
import com.peltavik.www.zhcommon.recyclerviewUtil.OnPullLoadListener;
import com.peltavik.www.zhcommon.route.ARoutePath;
import com.peltavik.www.zhcommon.utils.Constants;
import com.peltavik.www.zhcommon.utils.StatusBarUtil;
import com.peltavik.www.zhcommon.widget.DividerItemDecoration;

import java.util.List;

/**
 * 当地特色、诚信榜单、必吃菜品列表
 *
 */
@Route(path = ARoutePath.MustEat)
public class SpecialGoodFaithList extends BaseActivity {
    @InjectView(R.id.iv_error_or_nodata)
    TextView ivErrorOrNodata;
    @InjectView(R.id.iv_left)
    ImageView ivLeft;
    @InjectView(R.id.tv_title)
    TextView tvTitle;
    @InjectView(R.id.recyclerview)
    XRecyclerView recyclerview;
    private Activity activity;
    private StatusBarUtil barUtil;
    private int page = 1;
    /**
     * Sent as the request page size, and also the cap getData applies to a returned list.
     */
    private int size = 20;
    @InjectView(R.id.tv_hint)
    TextView tvHint;
    private int position;
    private DefaultAdapter defaultAdapter;
    private String appAddressId;
    private String appAddressType;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.specail_good_faith_list);
        ButterKnife.inject(this);
        activity = this;
        barUtil = new StatusBarUtil();
        barUtil.setStatusbarForTopNotImage(R.id.title, null, activity);

        // Defaults to 3 when the extra is absent, as when the screen is reached through its
        // ARouter path. With -1 the title stays unset, and any value other than 1, 2 or 3 loads
        // nothing.
        position = getIntent().getIntExtra("position", 3);
        if (position != -1) {
            if (position == 1) {
                tvTitle.setText("当地特色");
                tvHint.setVisibility(View.GONE);
            } else if (position == 2) {
                tvTitle.setText("诚信榜单");
                tvHint.setVisibility(View.VISIBLE);
            } else {
                tvTitle.setText("必吃菜品");
                tvHint.setVisibility(View.GONE);
            }
        }
        // Read once here, so an address set beforehand, for example by ARouteJumo when a city is
        // opened, stays fixed for this screen. Only the ranking request uses it.
        appAddressId = Constants.appAddressId;
        appAddressType = Constants.appAddressType;
        ivLeft.setOnClickListener(mFinishOnClickListener);
        defaultAdapter = new DefaultAdapter() {
            @Override
            public BaseHolder getHolder() {
                GoodFaithHolder holder = new GoodFaithHolder(SpecialGoodFaithList.this);
                holder.setSpecialPosition(position);
                return holder;
            }
        };
        defaultAdapter.setOnPullLoadListener(new OnPullLoadListener() {
            @Override
            public void onPull() {
                // Increments before fetching, so pulls request page 2, then 3, and so on. Once
                // page is above 1, getData appends instead of replacing.
                page++;
                if (position == 1 || position == 3) {
                    getData();
                } else if (position == 2) {
                    getShopRank();
                }
            }
        });
        recyclerview.setLayoutManager(new LinearLayoutManager(activity));
        recyclerview.setAdapter(defaultAdapter);

        recyclerview.addItemDecoration(new DividerItemDecoration(activity, LinearLayoutManager.VERTICAL, 8, R.color.color_f9f9f9));
        // The library's own load-more is off, so onLoadMore does no paging; further pages come
        // only from the adapter's pull listener.
        recyclerview.setLoadingMoreEnabled(false);
        recyclerview.setLoadingListener(new XRecyclerView.LoadingListener() {
            @Override
            public void onRefresh() {
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        // Going back to 1 makes the next result replace the rows and update the
                        // empty-state view.
                        page = 1;
                        if (position == 1 || position == 3) {
                            getData();
                        } else if (position == 2) {
                            getShopRank();
                        }
                        // refreshComplete runs right after the request starts, not when the data
                        // arrives.
                        if (recyclerview != null) {
                            recyclerview.refreshComplete();
                        }
                    }
                }, 500);
            }

            @Override
            public void onLoadMore() {
                Log.e("aaaaa", "call onLoadMore");

            }
        });
        recyclerview.refresh();
        if (position == 1 || position == 3) {
            getData();
        } else if (position == 2) {
            getShopRank();
        }
    }


    private void getData() {
        String sourceType;
        // Position 1 asks for "localspecialty"; any other position that reaches here (3 in
        // practice) asks for "recfood".
        sourceType = (position == 1) ? "localspecialty" : "recfood";
        ResourceCallback.getArticleListFroAny(activity, new ISuccessCallback<ArticleListBean>() {
            @Override
            public void onSuccess(ArticleListBean articleListBean) {
                ArticleListBean.DataBean data = articleListBean.getData();
                if (data != null) {
                    List<ArticleListBean.DataBean.ListBean> list = data.getList();
                    // 最多取一页（size 个）
                    if (list!=null&&list.size()>size) {
                        list = list.subList(0,size);
                    }
                    // Later pages append. Page 1 replaces the rows, and when the list is null or
                    // empty it hides the list and shows ivErrorOrNodata instead.
                    if (page > 1) {
                        defaultAdapter.setData(list, true);
                    } else {
                        recyclerview.setVisibility((list != null && list.size() > 0) ? View.VISIBLE : View.GONE);
                        ivErrorOrNodata.setVisibility((list != null && list.size() > 0) ? View.GONE : View.VISIBLE);
                        defaultAdapter.setData(list);
                    }

                } else {
                    // When a later page has no data block, the rows already shown stay as they
                    // are.
                    if (page == 1) {
                        recyclerview.setVisibility(View.GONE);
                        ivErrorOrNodata.setVisibility(View.VISIBLE);
                    }
                }
            }
        }, page, size, "", sourceType);
    }

    private void getShopRank() {
        String sourceType = "4";
        // The adapter and both views are passed in, because no callback in this class updates them
        // for the ranking.
        ResourceCallback.getShopRankData(activity, defaultAdapter, sourceType, page, size, appAddressType, appAddressId, recyclerview, ivErrorOrNodata);
    }

    /**
     * The caller picks the list with position: 1, 2 or 3.
     */
    public static void open(Activity activity, int position) {
        Intent intent = new Intent(activity, SpecialGoodFaithList.class);
        intent.putExtra("position", position);
        activity.startActivity(intent);
    }
}
