/*
 * Caches child views of itemView by id in a SparseArray, so ViewUtils.findView runs only on the
 * first getView for an id. Later calls return the cached view.
 */
package com.cytatro.inews.common.adapter;

import android.support.v7.widget.RecyclerView;
import android.util.SparseArray;
import android.view.View;

import com.cytatro.common.utils.ViewUtils;

public class RVBaseViewHolder extends RecyclerView.ViewHolder {

  private SparseArray<View> views;

  public RVBaseViewHolder(View itemView) {
    super(itemView);
    views = new SparseArray<>();
  }

  protected <V extends View> V getView(int viewId) {
    View v = views.get(viewId);
    if (v == null) {
      v = ViewUtils.findView(itemView, viewId);
      views.put(viewId, v);
    }
    return (V) v;
  }
}
