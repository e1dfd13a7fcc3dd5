/*
 * Stand-in for BaseRecyclerViewAdapterHelper 2.x (com.chad.library), which no registry here serves:
 * a RecyclerView adapter over a list, one layout per item type, with an empty view shown when the list is empty.
 */
package com.chad.library.adapter.base;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.List;

public abstract class BaseQuickAdapter<T, K extends BaseViewHolder> extends RecyclerView.Adapter<K> {

    public static final int EMPTY_VIEW = 0x00000555;

    protected List<T> mData;
    private final int mLayoutResId;
    private int mEmptyLayoutResId;

    public BaseQuickAdapter(int layoutResId, List<T> data) {
        this.mData = data == null ? new ArrayList<T>() : data;
        this.mLayoutResId = layoutResId;
    }

    protected abstract void convert(K helper, T item);

    protected int getLayoutId(int viewType) {
        return mLayoutResId;
    }

    public T getItem(int position) {
        return position >= 0 && position < mData.size() ? mData.get(position) : null;
    }

    public void bindToRecyclerView(RecyclerView recyclerView) {
        recyclerView.setAdapter(this);
    }

    public void setEmptyView(int layoutResId) {
        mEmptyLayoutResId = layoutResId;
        notifyDataSetChanged();
    }

    private boolean showEmpty() {
        return mData.isEmpty() && mEmptyLayoutResId != 0;
    }

    @Override
    public int getItemCount() {
        // Counts only the data rows or the single empty row; the library also counts header,
        // footer and load-more views.
        return showEmpty() ? 1 : mData.size();
    }

    @Override
    public int getItemViewType(int position) {
        return showEmpty() ? EMPTY_VIEW : getDefItemViewType(position);
    }

    protected int getDefItemViewType(int position) {
        return super.getItemViewType(position);
    }

    @SuppressWarnings("unchecked")
    @Override
    public K onCreateViewHolder(ViewGroup parent, int viewType) {
        int layout = viewType == EMPTY_VIEW ? mEmptyLayoutResId : getLayoutId(viewType);
        View view = LayoutInflater.from(parent.getContext()).inflate(layout, parent, false);
        // Always builds a plain BaseViewHolder cast to K, unlike the library, which creates an
        // instance of K's own subclass.
        return (K) new BaseViewHolder(view);
    }

    @Override
    public void onBindViewHolder(K holder, int position) {
        if (holder.getItemViewType() != EMPTY_VIEW) {
            convert(holder, getItem(position));
        }
    }
}
