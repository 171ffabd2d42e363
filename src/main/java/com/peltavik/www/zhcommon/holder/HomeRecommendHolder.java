/*
 * Builds one recommendation section of the specialty home page inside a parent layout. init
 * inflates the section, binds its views and appends it to the parent. setData then sets the title
 * and adds one ScenicGuideListHolder row per resource. init must run first, because the injected
 * views are null until then.
 */
package com.peltavik.www.zhcommon.holder;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.peltavik.www.zhcommon.R;
import com.peltavik.www.zhcommon.bean.SpecialHomeDataBean;

import java.util.List;

/**
 * 特产首页推荐栏目：标题 + 每个资源一行（ScenicGuideListHolder）
 */
public class HomeRecommendHolder {
    @InjectView(R.id.tv_section_title)
    TextView tvSectionTitle;
    @InjectView(R.id.ll_section_items)
    LinearLayout llSectionItems;
    private Activity activity;

    public HomeRecommendHolder(Activity activity) {
        this.activity = activity;
    }

    /**
     * 生成栏目视图并加到 parent 末尾
     */
    public void init(ViewGroup parent) {
        // Passing false returns the section view itself rather than parent, and both inject and
        // addView need that view.
        View view = LayoutInflater.from(activity).inflate(R.layout.holder_home_recommend, parent, false);
        ButterKnife.inject(this, view);
        parent.addView(view);
    }

    public void setData(SpecialHomeDataBean.DataBean data) {
        tvSectionTitle.setText(data.getTitle());
        List<SpecialHomeDataBean.DataBean.ResourceListBean> resources = data.getResourceList();
        // Rows are only appended and never cleared, so each call adds another full set.
        for (int i = 0; i < resources.size(); i++) {
            final SpecialHomeDataBean.DataBean.ResourceListBean item = resources.get(i);
            // Copied to final locals so the click listener can capture them.
            final int position = i;
            final ScenicGuideListHolder holder = new ScenicGuideListHolder(activity);
            holder.setData(item);
            // 行点击交给 ScenicGuideListHolder 自己跳转
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    holder.onItemClick(null, holder, position, item);
                }
            });
            llSectionItems.addView(holder.itemView);
        }
    }
}
