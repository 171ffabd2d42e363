/*
 * Keeps its own copy of the rows in data and binds each row through a holder from getHolder.
 * Paging rests on two fields: pulling is set when onPull fires and cleared by the next setData,
 * and loadState blocks all pulls once it is NONE. Until a setData call or finishLoad(NONE) answers
 * an onPull, no further pull is made.
 */
package com.peltavik.www.zhcommon.recyclerviewUtil;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

import com.peltavik.www.zhcommon.recyclerviewUtil.data.IHolderData;

import java.util.ArrayList;
import java.util.List;

/**
 * 通用列表适配器：每行由 getHolder() 创建。
 * 最后一行绑定时向 OnPullLoadListener 要下一页（每页一次，等到下一次 setData 才会再要）；
 * 追加了空页或 finishLoad(NONE) 后不再要，直到下一次替换数据。
 * 行点击先交给适配器的 OnItemClickListener，没有时交给实现了 OnItemClickListener 的行 holder。
 */
public class DefaultAdapter extends RecyclerView.Adapter<BaseHolder> {

    public enum LoadState {
        MORE, // 可能还有下一页
        NONE  // 没有更多了
    }

    private IHolderGetter holderGetter;
    private List data = new ArrayList();
    private OnPullLoadListener onPullLoadListener;
    private OnItemClickListener onItemClickListener;
    private LoadState loadState = LoadState.MORE;
    // 已为当前页要过下一页，等待数据回来
    private boolean pulling;

    public DefaultAdapter() {
    }

    protected DefaultAdapter(IHolderGetter holderGetter) {
        this.holderGetter = holderGetter;
    }

    public static DefaultAdapter newInstance(IHolderGetter holderGetter) {
        return new DefaultAdapter(holderGetter);
    }

    public BaseHolder getHolder() {
        return holderGetter.getHolder();
    }

    /**
     * 替换全部行
     */
    public void setData(List list) {
        // Copying the list means later edits to the caller's list do not change rows behind the
        // adapter; a null list becomes an empty one.
        data = list == null ? new ArrayList() : new ArrayList(list);
        loadState = LoadState.MORE;
        pulling = false;
        notifyDataSetChanged();
    }

    /**
     * append 为 true 时把这一页加到末尾，否则替换
     */
    public void setData(List list, boolean append) {
        if (!append) {
            setData(list);
            return;
        }
        pulling = false;
        // An empty or null page marks the end and triggers no notify. For example, 20 rows plus an
        // empty page stay 20 rows, and binding the last row again fires no pull.
        if (list == null || list.isEmpty()) {
            loadState = LoadState.NONE;
            return;
        }
        // Example: with 20 rows and a page of 10, start is 20 and rows 20 to 29 are inserted; the
        // existing rows are not redrawn.
        int start = data.size();
        data.addAll(list);
        notifyItemRangeInserted(start, list.size());
    }

    /**
     * 每条数据包进 transfer 创建的 IHolderData：要下一页后回来的数据追加，否则替换全部行
     */
    public void setData(List list, IHolderDataTransfer transfer) {
        List rows = new ArrayList();
        if (list != null) {
            for (Object item : list) {
                IHolderData holderData = transfer.holderData();
                holderData.setItem(item);
                rows.add(holderData);
            }
        }
        // pulling chooses between append and replace: data that answers an onPull is appended, and
        // any other call replaces all rows.
        setData(rows, pulling);
    }

    public List getData() {
        return data;
    }

    public void setOnPullLoadListener(OnPullLoadListener onPullLoadListener) {
        this.onPullLoadListener = onPullLoadListener;
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    public void finishLoad(LoadState state) {
        loadState = state;
    }

    @Override
    public BaseHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        final RecyclerView recyclerView = (RecyclerView) parent;
        final BaseHolder holder = getHolder();
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The position is read when the click happens, not captured at creation, because a
                // recycled holder shows different rows. NO_POSITION means the row is being removed
                // or is not yet laid out, so the click is dropped.
                int position = holder.getAdapterPosition();
                if (position == RecyclerView.NO_POSITION) {
                    return;
                }
                Object item = data.get(position);
                if (onItemClickListener != null) {
                    onItemClickListener.onItemClick(recyclerView, holder, position, item);
                } else if (holder instanceof OnItemClickListener) {
                    ((OnItemClickListener) holder).onItemClick(recyclerView, holder, position, item);
                }
            }
        });
        return holder;
    }

    @Override
    public void onBindViewHolder(BaseHolder holder, int position) {
        holder.setData(data.get(position));
        // Only binding the last row can trigger onPull. pulling is set before the call, so binding
        // that row again before data returns does not request the page twice.
        if (position == data.size() - 1 && onPullLoadListener != null
                && !pulling && loadState != LoadState.NONE) {
            pulling = true;
            onPullLoadListener.onPull();
        }
    }

    @Override
    public int getItemCount() {
        return data.size();
    }
}
