package com.cytatro.inews.common.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.ViewGroup;

import java.util.List;

public class BaseAdapterDelegate<T> extends RVBaseAdapter {
  protected final RVBaseAdapter<T> adapter;

  @Override public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
    return createItemViewHolder(parent, viewType);
  }

  @Override public void a(RecyclerView.ViewHolder holder) {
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

  @Override public void c(RecyclerView.ViewHolder holder) {
    attachViewHolder((RVBaseViewHolder) holder);
  }

  @Override public void d(RecyclerView.ViewHolder holder) {
    detachViewHolder((RVBaseViewHolder) holder);
  }

  public BaseAdapterDelegate(RVBaseAdapter<T> adapter) {
    this.adapter = adapter;
  }

  @Override public void setData(List data) {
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

  public void recycleViewHolder(RVBaseViewHolder holder) {
    adapter.a(holder);
  }

  public boolean failedToRecycle(RVBaseViewHolder holder) {
    return adapter.onFailedToRecycleView(holder);
  }

  public void attachViewHolder(RVBaseViewHolder holder) {
    adapter.c(holder);
  }

  public void detachViewHolder(RVBaseViewHolder holder) {
    adapter.d(holder);
  }

  @Override
  public void a(RecyclerView.AdapterDataObserver observer) {
    adapter.a(observer);
  }

  @Override
  public void b(RecyclerView.AdapterDataObserver observer) {
    adapter.b(observer);
  }

  @Override public void a(RecyclerView recyclerView) {
    adapter.a(recyclerView);
  }

  @Override public void b(RecyclerView recyclerView) {
    adapter.b(recyclerView);
  }
}
