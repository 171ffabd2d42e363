/*
 * Binds one product of the speciality home list to a row. The base constructor inflates
 * holder_special_list and calls initView, which injects the four views. setData then fills them
 * from a SpecialShopListBean.DataBean, loading the cover through UIUtils and putting the shop name
 * in the description line.
 */
package com.peltavik.www.zhcommon.holder;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.peltavik.www.zhcommon.R;
import com.peltavik.www.zhcommon.bean.SpecialShopListBean;
import com.peltavik.www.zhcommon.recyclerviewUtil.BaseHolder;
import com.peltavik.www.zhcommon.utils.UIUtils;

/**
 * 特产首页商品列表的一行
 */
public class SpecialListsHolder extends BaseHolder<SpecialShopListBean.DataBean> {
    @InjectView(R.id.iv_cover)
    ImageView ivCover;
    @InjectView(R.id.tv_name)
    TextView tvName;
    @InjectView(R.id.tv_desc)
    TextView tvDesc;
    @InjectView(R.id.tv_price)
    TextView tvPrice;

    public SpecialListsHolder(Context context) {
        super(context, R.layout.holder_special_list);
    }

    @Override
    public void initView(View view) {
        ButterKnife.inject(this, view);
    }

    @Override
    public void setData(SpecialShopListBean.DataBean data) {
        UIUtils.showImage(context, data.getCover(), ivCover);
        tvName.setText(data.getName());
        tvDesc.setText(data.getShopName());
        // The price is appended to a yuan sign exactly as the bean returns it, so a price of 12.5
        // shows as ¥12.5.
        tvPrice.setText("¥" + data.getPrice());
    }
}
