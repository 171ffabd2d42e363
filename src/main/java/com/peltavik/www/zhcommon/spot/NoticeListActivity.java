/*
 * Shows articles in two tabs, news and announcements, and opens a tapped article in
 * WebViewActivity. The selected tab sets articleType, and postData sends that type with pageIndex
 * and a page size of 20 through ResourceCallback. The success callback switches between the list
 * and the no-data text, then passes the list to setData, which wraps each item in holder data that
 * StrategyHolder renders. articleType and pageIndex are read when each request is built and when
 * an item is tapped, so a request always uses the tab and page current at that moment.
 */
package com.peltavik.www.zhcommon.spot;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.flyco.tablayout.listener.CustomTabEntity;
import com.flyco.tablayout.listener.OnTabSelectListener;
import com.jcodecraeer.xrecyclerview.XRecyclerView;
import com.peltavik.www.zhcommon.BaseActivity;
import com.peltavik.www.zhcommon.R;
import com.peltavik.www.zhcommon.WebViewActivity;
import com.peltavik.www.zhcommon.bean.ArticleListBean;
import com.peltavik.www.zhcommon.bean.SendCollectionType;
import com.peltavik.www.zhcommon.controller.ResourceCallback;
import com.peltavik.www.zhcommon.controller.base.ISuccessCallback;
import com.peltavik.www.zhcommon.recyclerviewUtil.BaseHolder;
import com.peltavik.www.zhcommon.recyclerviewUtil.DefaultAdapter;
import com.peltavik.www.zhcommon.recyclerviewUtil.IHolderDataTransfer;
import com.peltavik.www.zhcommon.recyclerviewUtil.IHolderGetter;
import com.peltavik.www.zhcommon.recyclerviewUtil.OnItemClickListener;
import com.peltavik.www.zhcommon.recyclerviewUtil.OnPullLoadListener;
import com.peltavik.www.zhcommon.recyclerviewUtil.data.IHolderData;
import com.peltavik.www.zhcommon.recyclerviewUtil.data.Img_Na_DesHolderData;
import com.peltavik.www.zhcommon.travelandstrategy.StrategyHolder;
import com.peltavik.www.zhcommon.utils.StatusBarUtil;
import com.peltavik.www.zhcommon.utils.TextTabEntity;
import com.peltavik.www.zhcommon.widget.CustomCommonTabLayout;
import com.peltavik.www.zhcommon.widget.DividerItemDecoration;

import java.util.ArrayList;
import java.util.List;

/**
 * Registered with ARouter under this path; the static show method opens it with no extras, which
 * keeps the default news tab.
 */
@Route(path = "/Article/NewsList")
public class NoticeListActivity extends BaseActivity implements OnTabSelectListener, OnPullLoadListener {

    @InjectView(R.id.tablayout)
    CustomCommonTabLayout tablayout;
    @InjectView(R.id.recyclerview)
    XRecyclerView recyclerview;
    @InjectView(R.id.iv_error_or_nodata)
    TextView ivErrorOrNodata;
    Context context;
    private DefaultAdapter adapter;
    /**
     * Holds the API value "news" or "announcement"; only onCreate's default and typeSelect assign
     * it.
     */
    private String articleType;//文章的类型
    /**
     * One-based page number; onRefresh resets it to 1 and onPull advances it.
     */
    int pageIndex = 1;


    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_notice_list);
        // Injection must follow setContentView so that the annotated views exist before they are
        // used below.
        ButterKnife.inject(this);
        //状态栏处理
        context = this;
        new StatusBarUtil().setStatusbarForTopNotImage(R.id.title, null, this);
        findViewById(R.id.rl_title_left_icon).setOnClickListener(mFinishOnClickListener);

        //文章类型索引 参数
        ArrayList<CustomTabEntity> tabEntities = new ArrayList<>();
        tabEntities.add(new TextTabEntity("新闻"));
        tabEntities.add(new TextTabEntity("公告"));
        tablayout.setTabData(tabEntities);
        tablayout.setOnTabSelectListener(this);
        // Every row is built by StrategyHolder; the data it displays comes from the holder data
        // created in setData.
        adapter = DefaultAdapter.newInstance(new IHolderGetter() {
            @Override
            public BaseHolder getHolder() {
                return new StrategyHolder(context);
            }
        });
        adapter.setOnItemClickListener(new OnItemClickListener<Img_Na_DesHolderData>() {
            @Override
            public void onItemClick(RecyclerView parent, BaseHolder holder, int position, Img_Na_DesHolderData data) {
                // The id is the article id turned into a string, so id 42 gives "42"; articleType
                // is read at tap time, so it matches the tab showing then.
                String id = data.id();
                Log.d("tag", "articleType=" + articleType);
                WebViewActivity.show(context, id, articleType, SendCollectionType.article.getTypeIndex() + "");
            }
        });
        adapter.setOnPullLoadListener(this);
        recyclerview.setLayoutManager(new LinearLayoutManager(this));
        recyclerview.addItemDecoration(new DividerItemDecoration(context, LinearLayoutManager.VERTICAL, 1, R.color.color_e5e5e5));
        recyclerview.setAdapter(adapter);
        // The default is assigned before the intent extras are checked, and a passed index may
        // replace it.
        articleType = "news";//带入默认值
        recyclerview.setLoadingMoreEnabled(false);//关闭默认上拉加载更多
        //设置下拉刷新以及加载更多的监听
        recyclerview.setLoadingListener(new XRecyclerView.LoadingListener() {
            @Override
            public void onRefresh() {
                // After a 500 ms delay, goes back to page 1 and requests again with whatever type
                // is current when the runnable runs.
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        pageIndex = 1;
                        postData();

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

        // refresh() goes through onRefresh above, so a page-1 request is scheduled half a second
        // later; by then the extras below have already set the type.
        recyclerview.refresh();//开始加载数据
        //跳转带入参数
        Bundle extras = getIntent().getExtras();
        // The index extra must be a numeric string: "1" selects the second tab and "announcement",
        // and any value other than 0 also means announcement. A non-numeric string makes
        // Integer.valueOf throw NumberFormatException.
        if (null != extras && extras.size() > 0 && extras.containsKey("index")) {
            Integer index = Integer.valueOf(extras.getString("index", "0"));
            tablayout.setCurrentTab(index);
            typeSelect(index);

        }
        // Sends the first request at once, using the type chosen just above.
        postData();//请求资讯接口

    }

    /**
     * Maps a tab position to the API type: 0 is news and every other position is announcement.
     */
    private void typeSelect(int position) {
        if (position == 0) {//新闻
            articleType = "news";
        } else {//公告
            articleType = "announcement";
        }
    }


    @Override
    public void onTabSelect(final int position) {
        typeSelect(position);
        // A new type is requested from its first page.
        pageIndex = 1;
        postData();//文章切换类型时重新获取数据。
    }

    @Override
    public void onTabReselect(int position) {

    }

    public static void show(Activity activity) {
        Intent intent = new Intent(activity, NoticeListActivity.class);
        activity.startActivity(intent);
    }

    /**
     * A null data object only ends the adapter's loading state with NONE and leaves the adapter's
     * rows as they were.
     */
    public void setData(ArticleListBean.DataBean data) {
        if (data == null) {
            adapter.finishLoad(DefaultAdapter.LoadState.NONE);
            return;
        }
        List<ArticleListBean.DataBean.ListBean> list = data.getList();
        adapter.setData(list, new IHolderDataTransfer() {
            @Override
            public IHolderData holderData() {
                // Each wrapper reads its ListBean through getItem(), and the adapter pairs one
                // wrapper with each list element.
                return new Img_Na_DesHolderData<ArticleListBean.DataBean.ListBean>() {
                    @Override
                    public String id() {
                        // Concatenating with "" turns the numeric id into the string that the
                        // click handler passes on.
                        return "" + getItem().getId();
                    }

                    @Override
                    public String image() {
                        return getItem().getCover();
                    }

                    @Override
                    public String name() {
                        return getItem().getTitle();
                    }

                    @Override
                    public String desc() {
                        // The description line shows the publish time rather than a summary.
                        return getItem().getPublishtime();
                    }
                };
            }
        });
        // Once the adapter has taken the page, the list shows when it has rows, otherwise the
        // no-data text does.
        boolean hasRows = adapter.getItemCount() > 0;
        recyclerview.setVisibility(hasRows ? View.VISIBLE : View.GONE);
        ivErrorOrNodata.setVisibility(hasRows ? View.GONE : View.VISIBLE);
    }

    @Override
    public void onPull() {
        // Advances the page and requests it with the current type.
        pageIndex++;
        postData();
    }

    private void postData() {
        ResourceCallback.getArticleListFroAny(this, new ISuccessCallback<ArticleListBean>() {
            @Override
            public void onSuccess(ArticleListBean bean) {

                //设置数据
                ArticleListBean.DataBean data = bean.getData();
                // Missing data shows the no-data text instead of the list; a present data object
                // goes on to setData for its own empty-list check.
                if (data != null) {
                    recyclerview.setVisibility(View.VISIBLE);
                    ivErrorOrNodata.setVisibility(View.GONE);
                    setData(data);
                } else {
                    recyclerview.setVisibility(View.GONE);
                    ivErrorOrNodata.setVisibility(View.VISIBLE);
                }

            }
        }, pageIndex, 20, "", articleType, true);
    }
}
