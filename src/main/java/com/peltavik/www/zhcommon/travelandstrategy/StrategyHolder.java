/*
 * Draws one image, title and description row from an Img_Na_DesHolderData, so any item type can
 * use this layout once a subclass maps it through image(), name() and desc(). The base constructor
 * inflates holder_strategy and initView injects the views.
 */
package com.peltavik.www.zhcommon.travelandstrategy;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.peltavik.www.zhcommon.R;
import com.peltavik.www.zhcommon.recyclerviewUtil.BaseHolder;
import com.peltavik.www.zhcommon.recyclerviewUtil.data.Img_Na_DesHolderData;
import com.peltavik.www.zhcommon.utils.UIUtils;

/**
 * 图片 + 标题 + 描述 的列表行（文章列表等）
 */
public class StrategyHolder extends BaseHolder<Img_Na_DesHolderData> {
    @InjectView(R.id.iv_image)
    ImageView ivImage;
    @InjectView(R.id.tv_title)
    TextView tvTitle;
    @InjectView(R.id.tv_desc)
    TextView tvDesc;

    public StrategyHolder(Context context) {
        super(context, R.layout.holder_strategy);
    }

    @Override
    public void initView(View view) {
        ButterKnife.inject(this, view);
    }

    /**
     * The raw parameter type lets DefaultAdapter pass the wrappers its transfer created without a
     * cast.
     */
    @Override
    public void setData(Img_Na_DesHolderData data) {
        UIUtils.showImage(context, data.image(), ivImage);
        tvTitle.setText(data.name());
        tvDesc.setText(data.desc());
    }
}
