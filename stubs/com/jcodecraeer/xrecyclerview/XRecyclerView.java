/*
 * Stand-in for com.jcodecraeer:xrecyclerview (XRecyclerView), which is not served to this build.
 * Only what the screens call: a plain RecyclerView with a LoadingListener; refresh() calls
 * onRefresh(), and with loading-more enabled, onLoadMore() runs when a scroll stops at the end.
 * It draws no refresh header or load-more footer.
 */
package com.jcodecraeer.xrecyclerview;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;

public class XRecyclerView extends RecyclerView {

    public interface LoadingListener {
        void onRefresh();

        void onLoadMore();
    }

    private LoadingListener loadingListener;
    private boolean loadingMoreEnabled = true;

    public XRecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setLoadingListener(LoadingListener listener) {
        this.loadingListener = listener;
    }

    public void setLoadingMoreEnabled(boolean enabled) {
        this.loadingMoreEnabled = enabled;
    }

    /**
     * 代码触发下拉刷新
     */
    public void refresh() {
        if (loadingListener != null) {
            loadingListener.onRefresh();
        }
    }

    /**
     * 刷新结束（本替身没有刷新头，无需收起）
     */
    public void refreshComplete() {
    }

    @Override
    public void onScrollStateChanged(int state) {
        super.onScrollStateChanged(state);
        if (state == SCROLL_STATE_IDLE && loadingMoreEnabled && loadingListener != null
                && !canScrollVertically(1)) {
            loadingListener.onLoadMore();
        }
    }
}
