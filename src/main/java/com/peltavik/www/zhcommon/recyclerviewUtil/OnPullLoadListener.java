/*
 * DefaultAdapter calls onPull at most once per page, until the next setData.
 */
package com.peltavik.www.zhcommon.recyclerviewUtil;

/**
 * 最后一行显示时请求下一页
 */
public interface OnPullLoadListener {
    void onPull();
}
