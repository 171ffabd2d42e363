/*
 * DefaultAdapter passes the RecyclerView, the holder, the adapter position and the row's item.
 */
package com.peltavik.www.zhcommon.recyclerviewUtil;

import android.support.v7.widget.RecyclerView;

/**
 * 行点击
 */
public interface OnItemClickListener<T> {
    void onItemClick(RecyclerView parent, BaseHolder holder, int position, T item);
}
