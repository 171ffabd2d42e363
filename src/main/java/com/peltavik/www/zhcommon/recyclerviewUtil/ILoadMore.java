/*
 * PageableAapter.Builder wires loadMore to the adapter's onPull for the last row.
 */
package com.peltavik.www.zhcommon.recyclerviewUtil;

/**
 * 列表滑到最后一行时加载下一页
 */
public interface ILoadMore {
    void loadMore();
}
