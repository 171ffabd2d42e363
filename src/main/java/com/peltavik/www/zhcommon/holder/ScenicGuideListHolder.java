/*
 * Binds either of two unrelated bean types, received as a plain Object, into one row layout with
 * an image, a title and a description, and hides the tag view in both cases. setData stores the
 * id, and for resource beans also resourceType and articleType. onItemClick reads these to route
 * "recarticle" items through ARouteJumo and to open ScenicSpotActivity with the id for everything
 * else.
 */
package com.peltavik.www.zhcommon.holder;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.peltavik.www.zhcommon.R;
import com.peltavik.www.zhcommon.bean.MapScenicListNewBean;
import com.peltavik.www.zhcommon.bean.SpecialHomeDataBean;
import com.peltavik.www.zhcommon.recyclerviewUtil.BaseHolder;
import com.peltavik.www.zhcommon.recyclerviewUtil.OnItemClickListener;
import com.peltavik.www.zhcommon.route.ARouteJumo;
import com.peltavik.www.zhcommon.spot.ScenicSpotActivity;
import com.peltavik.www.zhcommon.utils.UIUtils;
import com.peltavik.www.zhcommon.widget.SupreImageView;

/**
 * 城市导览 listview
 */

public class ScenicGuideListHolder extends BaseHolder<Object> implements OnItemClickListener {
    @InjectView(R.id.image)
    SupreImageView image;
    @InjectView(R.id.tv_name)
    TextView tvName;
    @InjectView(R.id.tv_desc)
    TextView tvDesc;
    @InjectView(R.id.tv_tag)
    TextView tvTag;

    public String getFromType() {
        return fromType;
    }

    public void setFromType(String fromType) {
        this.fromType = fromType;
    }

    private String fromType;
    /**
     * Only the ResourceListBean branch assigns this and articleType; the map branch leaves any
     * value from an earlier bind in place.
     */
    private String resourceType;
    private String articleType;
    /**
     * Id of the bound item, used by both navigation paths in onItemClick.
     */
    private int id;

    public ScenicGuideListHolder(Context context) {
        super(context, R.layout.holder_scenic_guide);

    }

    @Override
    public void initView(View view) {

        ButterKnife.inject(this, view);
        // Replaces the row's layout params so the row fills the parent's width and wraps its
        // content height.
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        view.setLayoutParams(layoutParams);
    }

    @Override
    public void setData(Object data) {
        // Data of any other type matches neither branch, and the views keep whatever they showed
        // before.
        if (data instanceof MapScenicListNewBean.DataBean.ListBean) {
            fromType = getFromType();
            MapScenicListNewBean.DataBean.ListBean listBean = (MapScenicListNewBean.DataBean.ListBean) data;
            String url = listBean.getCover();
            UIUtils.showImage(context, url, image);
            String name = listBean.getName();
            tvName.setText(name);
            // For map list items, the description line shows the distance string.
            String desc = listBean.getDistance();
            tvDesc.setText(desc);
            // INVISIBLE hides the tag but keeps its space in the layout, unlike GONE.
            tvTag.setVisibility(View.INVISIBLE);
            id = listBean.getId();
        } else if (data instanceof SpecialHomeDataBean.DataBean.ResourceListBean) {
            SpecialHomeDataBean.DataBean.ResourceListBean resourceBean = (SpecialHomeDataBean.DataBean.ResourceListBean) data;
            String url = resourceBean.getCover();
            UIUtils.showImage(context, url, image);
            tvName.setText(resourceBean.getTitle());
            String desc = resourceBean.getSubTitle();
            tvDesc.setText(desc);
            tvTag.setVisibility(View.INVISIBLE);
            id = resourceBean.getId();
            resourceType = resourceBean.getResourceType();
            articleType = resourceBean.getArticleType();
            // The image is forced to a 90 dp square, converted to pixels by UIUtils.dip2px for the
            // current screen.
            int size = UIUtils.dip2px(context, 90);
            // The cast assumes the image sits inside a RelativeLayout in holder_scenic_guide; any
            // other parent throws ClassCastException.
            RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) image.getLayoutParams();
            layoutParams.width = size;
            layoutParams.height = size;
            image.setLayoutParams(layoutParams);
            // The smaller grey description is applied only in this branch, and the map branch does
            // not reset it if the holder is reused.
            tvDesc.setTextSize(12f);
            tvDesc.setTextColor(context.getResources().getColor(R.color.color999999));
        }

    }

    @Override
    public void onItemClick(RecyclerView parent, BaseHolder holder, int position, Object item) {
        // The constant comes first in the comparison, so a null resourceType is false here and
        // those items open ScenicSpotActivity.
        if ("recarticle".equals(resourceType)) {
            ARouteJumo routeJumo = new ARouteJumo();
            // The id is passed to ARouteJumo as a string, together with both type values.
            routeJumo.getRoutePathAndShow(resourceType, articleType, id + "");
        } else {
            ScenicSpotActivity.openMe(getContext(), id + "");
        }
    }
}
