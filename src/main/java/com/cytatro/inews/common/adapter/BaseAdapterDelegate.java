/*
 * Wraps another RVBaseAdapter and forwards every adapter call to it, so the RecyclerView sees the
 * wrapped adapter's items, view types, ids and holders. RecyclerView callbacks are routed through
 * this class's own hook methods (createItemViewHolder, bindViewHolder, recycleViewHolder,
 * attachViewHolder and so on), and each hook then calls the wrapped adapter. A subclass can
 * override one hook to step into that part of the flow and leave the rest as is. Observer
 * registration is forwarded too, so data changes the wrapped adapter announces reach the
 * RecyclerView watching this delegate.
 */
package com.cytatro.inews.common.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.ViewGroup;

import java.util.List;

public class BaseAdapterDelegate<T> extends RVBaseAdapter {
  /**
   * All reads, holder work and observer registration go to this instance, so the data that counts
   * is the wrapped adapter's list.
   */
  protected final RVBaseAdapter<T> adapter;

  @Override public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
    return createItemViewHolder(parent, viewType);
  }

  @Override public void onViewRecycled(RecyclerView.ViewHolder holder) {
    // Each holder cast here and below must be an RVBaseViewHolder, as createItemViewHolder
    // returns, or a ClassCastException is thrown.
    recycleViewHolder((RVBaseViewHolder) holder);
  }

  @Override public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
    bindViewHolder((RVBaseViewHolder) holder, position);
  }

  @Override
  public void onBindViewHolder(RecyclerView.ViewHolder holder, int position, List payloads) {
    bindViewHolderWithPayloads((RVBaseViewHolder) holder, position, payloads);
  }

  @Override public boolean onFailedToRecycleView(RecyclerView.ViewHolder holder) {
    return failedToRecycle((RVBaseViewHolder) holder);
  }

  @Override public void onViewAttachedToWindow(RecyclerView.ViewHolder holder) {
    attachViewHolder((RVBaseViewHolder) holder);
  }

  @Override public void onViewDetachedFromWindow(RecyclerView.ViewHolder holder) {
    detachViewHolder((RVBaseViewHolder) holder);
  }

  public BaseAdapterDelegate(RVBaseAdapter<T> adapter) {
    this.adapter = adapter;
  }

  @Override public void setData(List data) {
    // The wrapped adapter's setData calls notifyDataSetChanged on itself, which reaches the
    // RecyclerView through the forwarded observers below.
    adapter.setData(data);
  }

  @Override public int getItemCount() {
    return adapter.getItemCount();
  }

  @Override public T getItem(int position) {
    return adapter.getItem(position);
  }

  @Override public RVBaseViewHolder createItemViewHolder(ViewGroup parent, int viewType) {
    return adapter.createItemViewHolder(parent, viewType);
  }

  @Override public void bindViewHolder(RVBaseViewHolder holder, int position) {
    adapter.bindViewHolder(holder, position);
  }

  @Override public void bindViewHolderWithPayloads(RVBaseViewHolder holder, int position, List payloads) {
    adapter.bindViewHolderWithPayloads(holder, position, payloads);
  }

  @Override public int getItemViewType(int position) {
    return adapter.getItemViewType(position);
  }

  @Override public long getItemId(int position) {
    return adapter.getItemId(position);
  }

  /**
   * Overridable hook that passes recycling to the wrapped adapter's onViewRecycled.
   */
  public void recycleViewHolder(RVBaseViewHolder holder) {
    adapter.onViewRecycled(holder);
  }

  public boolean failedToRecycle(RVBaseViewHolder holder) {
    return adapter.onFailedToRecycleView(holder);
  }

  public void attachViewHolder(RVBaseViewHolder holder) {
    adapter.onViewAttachedToWindow(holder);
  }

  public void detachViewHolder(RVBaseViewHolder holder) {
    adapter.onViewDetachedFromWindow(holder);
  }

  @Override
  public void registerAdapterDataObserver(RecyclerView.AdapterDataObserver observer) {
    // The RecyclerView's observer lands on the wrapped adapter's observable, so notify calls made
    // on the wrapped adapter update the list.
    adapter.registerAdapterDataObserver(observer);
  }

  @Override
  public void unregisterAdapterDataObserver(RecyclerView.AdapterDataObserver observer) {
    adapter.unregisterAdapterDataObserver(observer);
  }

  @Override public void onAttachedToRecyclerView(RecyclerView recyclerView) {
    adapter.onAttachedToRecyclerView(recyclerView);
  }

  @Override public void onDetachedFromRecyclerView(RecyclerView recyclerView) {
    adapter.onDetachedFromRecyclerView(recyclerView);
  }
}
