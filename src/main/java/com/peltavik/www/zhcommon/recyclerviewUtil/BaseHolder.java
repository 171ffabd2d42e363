/*
 * Base row holder: the constructor inflates the layout, keeps the context and calls initView on
 * itemView. View binding therefore happens during construction, before any setData call.
 */
package com.peltavik.www.zhcommon.recyclerviewUtil;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;

/**
 * 列表行基类：加载布局并交给子类绑定控件和数据
 */
public abstract class BaseHolder<T> extends RecyclerView.ViewHolder {
    protected Context context;

    public BaseHolder(Context context, int layoutId) {
        super(inflate(context, layoutId));
        this.context = context;
        // This call runs inside the base constructor, before the subclass's field initializers. A
        // subclass field given an explicit initializer would overwrite whatever initView set in
        // it.
        initView(itemView);
    }

    // 借一个临时父布局，保留布局根节点的宽高
    private static View inflate(Context context, int layoutId) {
        return LayoutInflater.from(context).inflate(layoutId, new FrameLayout(context), false);
    }

    public Context getContext() {
        return context;
    }

    public abstract void initView(View view);

    public abstract void setData(T data);
}
