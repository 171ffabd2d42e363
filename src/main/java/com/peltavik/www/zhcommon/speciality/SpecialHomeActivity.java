/*
 * Drives a specialty-goods home screen: it inflates the layout, injects the views, and then issues
 * three requests through initView. Those requests fill the recommend templates into llItemParent,
 * load the banner, and load the first page of the shop list. A scroll listener on the outer
 * NestedScrollView recolours the status bar and swaps the title icons. The shop list pages through
 * pageIndex, which is shared by three methods. Pull-to-refresh resets it to 1, onPull raises it,
 * and the list's success callback reads it to choose between replacing and appending items.
 */
package com.peltavik.www.zhcommon.speciality;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.Nullable;
import android.support.v4.widget.NestedScrollView;
import android.support.v7.widget.LinearLayoutManager;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.jcodecraeer.xrecyclerview.XRecyclerView;
import com.peltavik.www.zhcommon.BaseActivity;
import com.peltavik.www.zhcommon.R;
import com.peltavik.www.zhcommon.bean.SpecialHomeDataBean;
import com.peltavik.www.zhcommon.bean.SpecialShopListBean;
import com.peltavik.www.zhcommon.controller.GoodsCallback;
import com.peltavik.www.zhcommon.controller.base.ISuccessCallback;
import com.peltavik.www.zhcommon.holder.HomeRecommendHolder;
import com.peltavik.www.zhcommon.holder.SpecialListsHolder;
import com.peltavik.www.zhcommon.mine.LoginActivity;
import com.peltavik.www.zhcommon.mine.ShopCartActivity;
import com.peltavik.www.zhcommon.recyclerviewUtil.BaseHolder;
import com.peltavik.www.zhcommon.recyclerviewUtil.DefaultAdapter;
import com.peltavik.www.zhcommon.recyclerviewUtil.OnPullLoadListener;
import com.peltavik.www.zhcommon.utils.Constants;
import com.peltavik.www.zhcommon.utils.LocationUtils;
import com.peltavik.www.zhcommon.utils.StatusBarUtil;
import com.peltavik.www.zhcommon.utils.UserInfoUtils;
import com.peltavik.www.zhcommon.widget.DividerItemDecoration;
import com.peltavik.www.zhcommon.widget.FlyBanner;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

@Route(path = "/Specialty/HomePage")
public class SpecialHomeActivity extends BaseActivity implements OnPullLoadListener {


    /**
     * keyWord, screenKey and screenValue are never sent by getRequestParams, which only carries page
     * and size.
     */
    String keyWord;
    String screenKey = "";
    String screenValue = "";
    private Activity activity;
    private StatusBarUtil barUtil;
    /**
     * One-based page number sent as "page". A value above 1 makes the list callback append instead
     * of replace.
     */
    private int pageIndex = 1;
    private DefaultAdapter defaultAdapter;
    private boolean isSearch = false;
    private GoodsCallback.SpecialHomeCallback specialHomeCallback;
    GoodsCallback.GoodsListCallback goodsListCallback;
    private String appAddressId;
    private String appAddressType;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_special_layout);
        // Must follow setContentView and come before any injected field is used, such as
        // scrollView on the next statement.
        ButterKnife.inject(this);
        activity = this;
        barUtil = new StatusBarUtil();
        barUtil.setStatusbar(R.id.rl_title, null, activity);

        scrollView.setOnScrollChangeListener(new NestedScrollView.OnScrollChangeListener() {
            @Override
            public void onScrollChange(NestedScrollView v, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
                barUtil.setStatusColorByTop(scrollY, R.id.rl_title, activity);
                // With a 200 px threshold, scrollY 250 shows the black back icon and the mall_gwc
                // cart, and scrolling back to 150 restores the white icon and the
                // icon_home_special1 cart.
                if (scrollY > 200) {
                    ivBlack.setVisibility(View.VISIBLE);
                    ivWhite.setVisibility(View.GONE);
                    ivCart.setImageResource(R.mipmap.mall_gwc);
                } else {
                    ivBlack.setVisibility(View.GONE);
                    ivWhite.setVisibility(View.VISIBLE);
                    ivCart.setImageResource(R.mipmap.icon_home_special1);
                }
            }
        });
        rlTitleLeftIcon.setOnClickListener(mFinishOnClickListener);
        // Copied before initView because getRecommendData sends these values as areaId and
        // areaType.
        appAddressId = Constants.appAddressId;
        appAddressType = Constants.appAddressType;
        // Has to run before recyclerview.refresh() below, since the refresh runnable calls
        // goodsListCallback.post and goodsListCallback is only created inside loadShopList.
        initView();
        // Each list row is built by a new SpecialListsHolder bound to this activity.
        defaultAdapter = new DefaultAdapter() {
            @Override
            public BaseHolder getHolder() {
                return new SpecialListsHolder(activity);
            }
        };
        defaultAdapter.setOnPullLoadListener(this);
        recyclerview.setLayoutManager(new LinearLayoutManager(this));
        recyclerview.addItemDecoration(new DividerItemDecoration(activity, LinearLayoutManager.VERTICAL, 2, R.color.color_eaeaea));
        recyclerview.setAdapter(defaultAdapter);
        // With nested scrolling off, the enclosing NestedScrollView handles scrolling, and its
        // listener drives the title bar changes.
        recyclerview.setNestedScrollingEnabled(false);
        // The built-in load-more is off, so paging goes only through the adapter's
        // OnPullLoadListener, which is onPull here.
        recyclerview.setLoadingMoreEnabled(false);
        recyclerview.setLoadingListener(new XRecyclerView.LoadingListener() {
            @Override
            public void onRefresh() {
                // After a 500 ms delay, the runnable resets to page 1 and reposts.
                // notifyDataSetChanged and refreshComplete then run straight after the post call,
                // not when the response arrives. The null check covers a view that is no longer
                // bound.
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        pageIndex = 1;
                        goodsListCallback.post(getRequestParams());
                        defaultAdapter.notifyDataSetChanged();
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
        // Puts XRecyclerView into its refresh state, whose listener above posts page 1 again on
        // top of the request already made in loadShopList.
        recyclerview.refresh();
        // setOnClickListener replaces the listener that ButterKnife attached for et_content during
        // inject, so this one handles taps; both routes open SpecialListActivity.
        etContent.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                SpecialListActivity.openMe(SpecialHomeActivity.this);
            }
        });
    }

    @InjectView(R.id.banner)
    FlyBanner banner;
    @InjectView(R.id.ll_item_parent)
    LinearLayout llItemParent;
    @InjectView(R.id.iv_white)
    ImageView ivWhite;
    @InjectView(R.id.iv_black)
    ImageView ivBlack;
    @InjectView(R.id.rl_title_left_icon)
    RelativeLayout rlTitleLeftIcon;
    @InjectView(R.id.iv_cart)
    ImageView ivCart;
    @InjectView(R.id.rl_title)
    RelativeLayout rlTitle;
    @InjectView(R.id.scrollView)
    NestedScrollView scrollView;
    @InjectView(R.id.recyclerview)
    XRecyclerView recyclerview;
    @InjectView(R.id.et_content)
    TextView etContent;
    @InjectView(R.id.iv_error_or_nodata)
    TextView ivErrorOrNodata;

    private void initView() {
        getRecommendData();
        getBanner();
        loadShopList();
    }

    /**
     * tv_feature and tv_bangdan open the same list screen, told apart only by the argument 1 or 2.
     */
    @OnClick({R.id.et_content, R.id.iv_cart,R.id.tv_feature,R.id.tv_type,R.id.tv_bangdan})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.et_content:
                SpecialListActivity.openMe(activity);
                break;
            case R.id.iv_cart:
                // The cart is gated on login: logged-out users are sent to LoginActivity instead.
                if (UserInfoUtils.isLogin(activity)) {
                    ShopCartActivity.openMe(activity);
                } else {
                    LoginActivity.openMe(activity);
                }
                break;
            case R.id.tv_feature:
                SpecialGoodFaithList.open(activity, 1);
                break;
            case R.id.tv_type:
                SpecialTypeActivity.open(activity);
                break;
            case R.id.tv_bangdan:
                SpecialGoodFaithList.open(activity, 2);
                break;
        }
    }

    /**
     * Response entries are laid out in order, each with a new HomeRecommendHolder inflated into
     * llItemParent. A null or empty data list returns early and leaves the container unchanged.
     */
    private void getRecommendData() {
        specialHomeCallback = new GoodsCallback.SpecialHomeCallback(this, new ISuccessCallback<SpecialHomeDataBean>() {
            @Override
            public void onSuccess(SpecialHomeDataBean bean) {
                List<SpecialHomeDataBean.DataBean> dataBeen = bean.getData();
                if (dataBeen == null || dataBeen.size() == 0) {
                    return;
                }
                int size = dataBeen.size();
                for (int index = 0; index < size; index++) {
                    SpecialHomeDataBean.DataBean dataBean = dataBeen.get(index);
                    HomeRecommendHolder homeRecommendHolder = new HomeRecommendHolder(activity);
                    homeRecommendHolder.init(llItemParent);
                    homeRecommendHolder.setData(dataBean);
                }

            }
        });
        Map<String, String> params = new HashMap<>();
        params.put("type", "specialtyIndexTemplate");
        LocationUtils locationUtils = LocationUtils.getInstance();
        // Concatenating with an empty string turns the coordinates into strings for the
        // String-valued map.
        params.put("longitude", "" + locationUtils.getLon());
        params.put("latitude", "" + locationUtils.getLat());
        params.put("areaType", appAddressType);
        params.put("areaId", appAddressId);
        specialHomeCallback.post(params).showProgress();
    }

    private void getBanner() {
        // The "specialtybanner" key selects which banner list GoodsCallback loads into the
        // FlyBanner.
        GoodsCallback.getBannerListForBanner("specialtybanner", banner, this);
    }

    /**
     * Starts this screen with an explicit intent, as an alternative to the route path in the
     * annotation.
     */
    public static void open(Context context) {
        Intent intent = new Intent(context, SpecialHomeActivity.class);
        context.startActivity(intent);
    }

    private void loadShopList() {
        goodsListCallback = new GoodsCallback.GoodsListCallback(this, new ISuccessCallback<SpecialShopListBean>() {
            @Override
            public void onSuccess(SpecialShopListBean bean) {
                boolean hasData = false;
                // Any search state is cleared once a list response arrives, so the next request is
                // made without a keyword.
                if (isSearch) {//点击过搜索按钮，刷新后重新加载,重设关键字为空
                    isSearch = false;
                    keyWord = "";
                }
                List dataBeen = bean.getData();
                // The empty-state check runs only for the first page. For example, page 1 with
                // zero items hides the list and shows ivErrorOrNodata, while page 3 with zero
                // items appends nothing and leaves visibility as it was.
                if (pageIndex > 1) {
                    defaultAdapter.setData(dataBeen, true);
                } else {
                    if (dataBeen != null && dataBeen.size() > 0) {
                        hasData = true;
                    }
                    recyclerview.setVisibility(hasData ? View.VISIBLE : View.GONE);
                    ivErrorOrNodata.setVisibility(hasData ? View.GONE : View.VISIBLE);
                    defaultAdapter.setData(dataBeen);
                }

            }
        });
        goodsListCallback.post(getRequestParams()).showProgress();
    }

    /**
     * Only the page number varies between calls: after one onPull this builds {page=2, size=50}.
     */
    private Map<String, String> getRequestParams() {
        Map<String, String> params = new HashMap<>();
        params.put("page", String.valueOf(pageIndex));
        params.put("size", "50");
        return params;
    }

    @Override
    public void onPull() {
        // Incremented before the map is built so getRequestParams sends the next page. A later
        // refresh sets it back to 1.
        pageIndex++;
        goodsListCallback.post(getRequestParams()).showProgress();
    }

}
