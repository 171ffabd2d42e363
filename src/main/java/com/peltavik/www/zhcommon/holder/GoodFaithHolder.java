/*
 * Row holder shared by three lists, which switches on specialPosition. A value of 2 casts the data
 * to a shop rank row and shows its rank, cover, name and score. Any other value casts it to an
 * article row and shows the cover, title and publish time, with the rank hidden. The list owner
 * must set the position before binding, so that the cast matches the data it supplies.
 */
package com.peltavik.www.zhcommon.holder;

import android.app.Activity;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.peltavik.www.zhcommon.R;
import com.peltavik.www.zhcommon.bean.ArticleListBean;
import com.peltavik.www.zhcommon.bean.ShopRankBean;
import com.peltavik.www.zhcommon.recyclerviewUtil.BaseHolder;
import com.peltavik.www.zhcommon.utils.UIUtils;

/**
 * 当地特色(1)、诚信榜单(2)、必吃菜品(3) 列表的一行。
 * 1、3 绑定文章；2 绑定商家并显示名次。
 */
public class GoodFaithHolder extends BaseHolder<Object> {
    @InjectView(R.id.tv_rank)
    TextView tvRank;
    @InjectView(R.id.iv_cover)
    ImageView ivCover;
    @InjectView(R.id.tv_name)
    TextView tvName;
    @InjectView(R.id.tv_desc)
    TextView tvDesc;
    /**
     * Defaults to 0, which takes the article branch.
     */
    private int specialPosition;

    public GoodFaithHolder(Activity activity) {
        super(activity, R.layout.holder_good_faith);
    }

    @Override
    public void initView(View view) {
        ButterKnife.inject(this, view);
    }

    public void setSpecialPosition(int specialPosition) {
        this.specialPosition = specialPosition;
    }

    @Override
    public void setData(Object data) {
        if (specialPosition == 2) {
            // 诚信榜单：名次、商家名、评分
            ShopRankBean.DataBean.ListBean shop = (ShopRankBean.DataBean.ListBean) data;
            // Visibility is set in both branches, so it is correct whatever the previous bind
            // left.
            tvRank.setVisibility(View.VISIBLE);
            // valueOf avoids setText(int), which would treat the rank as a string resource id.
            tvRank.setText(String.valueOf(shop.getRank()));
            UIUtils.showImage(context, shop.getCover(), ivCover);
            tvName.setText(shop.getName());
            tvDesc.setText("评分 " + shop.getScore());
        } else {
            ArticleListBean.DataBean.ListBean article = (ArticleListBean.DataBean.ListBean) data;
            tvRank.setVisibility(View.GONE);
            UIUtils.showImage(context, article.getCover(), ivCover);
            tvName.setText(article.getTitle());
            tvDesc.setText(article.getPublishtime());
        }
    }
}
