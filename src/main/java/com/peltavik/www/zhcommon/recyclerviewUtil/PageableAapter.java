/*
 * Builds a DefaultAdapter whose pull-for-more callback forwards to an ILoadMore. The Builder
 * collects the holder factory and the loader, and build() creates the adapter through the private
 * constructor and installs a listener that calls loadMore. reset() empties the rows through
 * setData(null), which also allows paging again.
 */
package com.peltavik.www.zhcommon.recyclerviewUtil;

import android.content.Context;

/**
 * 分页适配器：最后一行绑定时调用 ILoadMore.loadMore()（规则同 DefaultAdapter）
 */
public class PageableAapter extends DefaultAdapter {

    private PageableAapter(IHolderGetter holderGetter) {
        super(holderGetter);
    }

    /**
     * 清空所有行，重新允许加载下一页
     */
    public void reset() {
        setData(null);
    }

    public static class Builder {
        private final IHolderGetter holderGetter;
        private ILoadMore loadMore;

        public Builder(Context context, IHolderGetter holderGetter) {
            this.holderGetter = holderGetter;
        }

        // 本适配器不画页脚行，唯一的调用传的是 false
        public Builder showFooter(boolean showFooter) {
            return this;
        }

        public Builder loadMore(ILoadMore loadMore) {
            this.loadMore = loadMore;
            return this;
        }

        public PageableAapter build() {
            PageableAapter adapter = new PageableAapter(holderGetter);
            // The loader is copied into a final local, so the listener keeps the value present at
            // build time even if loadMore is called on the Builder again later.
            final ILoadMore more = loadMore;
            adapter.setOnPullLoadListener(new OnPullLoadListener() {
                @Override
                public void onPull() {
                    more.loadMore();
                }
            });
            return adapter;
        }
    }
}
