/*
 * Fills one hotel list row from a HotelListResponse.DataBean. The base constructor inflates
 * item_hotel and calls initView, so the cover, name and detail views are injected before any
 * setData call.
 */
package com.peltavik.www.zhcommon.hotel;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.peltavik.www.zhcommon.R;
import com.peltavik.www.zhcommon.recyclerviewUtil.BaseHolder;
import com.peltavik.www.zhcommon.utils.UIUtils;

/**
 * 酒店列表的一行：图片、名称、一行详情（价格、距离、地址）
 */
public class HotelHolder extends BaseHolder<HotelListResponse.DataBean> {
    @InjectView(R.id.iv_hotel_cover)
    ImageView ivCover;
    @InjectView(R.id.tv_hotel_name)
    TextView tvName;
    @InjectView(R.id.tv_hotel_desc)
    TextView tvDesc;

    public HotelHolder(Context context) {
        super(context, R.layout.item_hotel);
    }

    @Override
    public void initView(View view) {
        ButterKnife.inject(this, view);
    }

    @Override
    public void setData(HotelListResponse.DataBean data) {
        UIUtils.showImage(context, data.getCover(), ivCover);
        tvName.setText(data.getName());
        // Price, distance and address are joined into one line with two spaces between the parts.
        // For example, price "199", distance "1.2km" and address "East Road" give "¥199起  1.2km
        // East Road".
        tvDesc.setText("¥" + data.getPrice() + "起  " + data.getDistance() + "  " + data.getAddress());
    }
}
