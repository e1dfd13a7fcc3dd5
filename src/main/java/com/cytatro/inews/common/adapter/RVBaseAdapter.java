/*
 * Base RecyclerView adapter that keeps its items in a List<T> and leaves holder creation and
 * binding to subclasses through createItemViewHolder and bindViewHolder. The framework callbacks
 * cast holders to RVBaseViewHolder and delegate to those methods.
 */
package com.cytatro.inews.common.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.List;

public abstract class RVBaseAdapter<T> extends RecyclerView.Adapter {
  protected List<T> data;

  @Override public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
    return createItemViewHolder(parent, viewType);
  }

  @Override public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
    bindViewHolder((RVBaseViewHolder) holder, position);
  }

  @Override public void onBindViewHolder(RecyclerView.ViewHolder holder, int position, List payloads) {
    bindViewHolderWithPayloads((RVBaseViewHolder) holder, position, payloads);
  }

  public RVBaseAdapter() {
    data = new ArrayList();
  }

  public void setData(List<T> data) {
    // Clearing the same list that is passed in would drop the new data.
    if (this.data != null && this.data != data) {
      // The old list is the object a caller passed before, so a caller who still holds it sees it
      // emptied.
      this.data.clear();
    }
    this.data = data;
    notifyDataSetChanged();
  }

  @Override public int getItemCount() {
    // A null list counts as zero items.
    return data == null ? 0 : data.size();
  }

  @Override public long getItemId(int position) {
    // Ids equal positions, so an item's id changes when it moves.
    return position;
  }

  public T getItem(int position) {
    // Negative or out-of-range positions return null instead of throwing.
    return data == null || position >= data.size() || position < 0 ? null
        : data.get(position);
  }

  public RVBaseViewHolder createItemViewHolder(ViewGroup parent, int viewType) {
    // Returns null by default, so subclasses must override it to supply real holders.
    return null;
  }

  public void bindViewHolder(RVBaseViewHolder holder, int position) {
  }

  public void bindViewHolderWithPayloads(RVBaseViewHolder holder, int position, List<Object> payloads) {
    // RecyclerView.Adapter's default goes on to onBindViewHolder(holder, position), so payload
    // binds end in a full bindViewHolder unless overridden.
    super.onBindViewHolder(holder, position, payloads);
  }
}
