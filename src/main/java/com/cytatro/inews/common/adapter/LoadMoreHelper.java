/*
 * Scroll listener that asks for the next page when a vertical list nears its end. Each scroll
 * event passes through guards: enabled, not already loading, a listener set, a
 * LinearLayoutManager, able to scroll further down and a visible last item. Only then is the
 * remaining count compared with threshold. Once triggered, loading stays true and blocks new
 * requests until finishLoading or resetLoading is called.
 */
package com.cytatro.inews.common.adapter;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

import com.cytatro.common.utils.log.L;

/*
 * 加载更多辅助滑动监听。
 * 监听RecyclerView的滑动，当达到滑动条件时提示加载更多。
 */
public class LoadMoreHelper extends RecyclerView.OnScrollListener {

  /** 剩余item数目阈值，当剩余个数小于等于这个值时，触发加载更多 */
  private int threshold = 4;
  private boolean loading = false;
  private boolean enabled = true;
  private OnLoadMoreListener loadMoreListener;

  @Override public void onScrolled(RecyclerView rv, int dx, int dy) {
    super.onScrolled(rv, dx, dy);
    if (!enabled || loading || loadMoreListener == null) {
      L.debug("LoadMoreHelper", String.format("isEnable %s, isLoading %s", enabled, loading));
      return;
    }
    final RecyclerView.LayoutManager lm = rv.getLayoutManager();
    // GridLayoutManager extends LinearLayoutManager, so grids pass this check as well.
    if (!(lm instanceof LinearLayoutManager)) {
      L.warn("LoadMoreHelper", "Support LinearLayoutManager only currently.");
      return;
    }
    // Is list can not scroll vertically?
    if (!rv.canScrollVertically(1)) {
      // When the list cannot scroll further down, the method returns here without triggering a
      // load.
      L.debug("LoadMoreHelper", "canScrollVertically  false. ");
      return;
    }

    final LinearLayoutManager llm = (LinearLayoutManager) lm;
    final int totalItemCount = llm.getItemCount();
    final int lastVisibleItemIndex = llm.findLastVisibleItemPosition();
    if (lastVisibleItemIndex == -1) {
      L.warn("LoadMoreHelper",
          "findLastVisibleItemPosition return -1.");
      return;
    }
    // With threshold 4 and 20 items, a last visible index of 16 gives 4 and triggers a load; an
    // index of 15 gives 5 and does not.
    if (totalItemCount - lastVisibleItemIndex <= threshold) {
      // The flag is set before the callback so scroll events during the load return early at the
      // first guard.
      loading = true;
      loadMoreListener.onLoadMore(this);
    }
  }

  /**
   * 使能控制
   */
  public void setEnabled(boolean enabled) {
    this.enabled = enabled;
  }

  /**
   * 加载完成时的回调函数。
   * 在数据加载完毕后，需要调用本函数
   */
  public void finishLoading() {
    loading = false;
  }

  /**
   * 重置加载更多辅助器的加载状态。
   */
  public void resetLoading() {
    loading = false;
  }

  /**
   * 监听加载更多.
   */
  public void setOnLoadMoreListener(OnLoadMoreListener listener) {
    loadMoreListener = listener;
  }

  /**
   * 加载更多回调.
   */
  public interface OnLoadMoreListener {
    void onLoadMore(LoadMoreHelper loadMoreHelper);
  }
}
