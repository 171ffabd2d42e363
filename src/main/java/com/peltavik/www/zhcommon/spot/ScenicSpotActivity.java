/*
 * Shows a scenic area page. openMe starts it with the area id as the string extra "id", and the
 * class is also registered as an ARouter route. onCreate injects the views and sets the back
 * button and title. It then posts a ScenicDetailCallback with a progress indicator, whose success
 * handler fills the name, description and cover from the reply's data.
 */
package com.peltavik.www.zhcommon.spot;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.peltavik.www.zhcommon.BaseActivity;
import com.peltavik.www.zhcommon.R;
import com.peltavik.www.zhcommon.bean.ScenicDetailBean;
import com.peltavik.www.zhcommon.controller.MapCallback;
import com.peltavik.www.zhcommon.controller.base.ISuccessCallback;
import com.peltavik.www.zhcommon.route.ARoutePath;
import com.peltavik.www.zhcommon.utils.UIUtils;

/**
 * 景区主页：按 extra "id" 向接口取景区详情，显示名称、图片和介绍
 */
@Route(path = ARoutePath.ScenicAreaMainPage)
public class ScenicSpotActivity extends BaseActivity {
    @InjectView(R.id.iv_left)
    ImageView ivLeft;
    @InjectView(R.id.tv_title)
    TextView tvTitle;
    @InjectView(R.id.iv_cover)
    ImageView ivCover;
    @InjectView(R.id.tv_name)
    TextView tvName;
    @InjectView(R.id.tv_description)
    TextView tvDescription;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_scenic_spot);
        ButterKnife.inject(this);
        ivLeft.setOnClickListener(mFinishOnClickListener);
        tvTitle.setText("景区");
        // getStringExtra returns null when the extra is absent, and that null is passed to the
        // request unchanged.
        String id = getIntent().getStringExtra("id");
        new MapCallback.ScenicDetailCallback(this, id, new ISuccessCallback<ScenicDetailBean>() {
            @Override
            public void onSuccess(ScenicDetailBean bean) {
                tvName.setText(bean.getData().getName());
                tvDescription.setText(bean.getData().getDescription());
                UIUtils.showImage(ScenicSpotActivity.this, bean.getData().getCover(), ivCover);
            }
        }).post().showProgress();
    }

    /**
     * The id is put as a String so that it matches the getStringExtra read in onCreate; callers
     * holding a numeric id must convert it first.
     */
    public static void openMe(Context context, String id) {
        Intent intent = new Intent(context, ScenicSpotActivity.class);
        intent.putExtra("id", id);
        context.startActivity(intent);
    }
}
