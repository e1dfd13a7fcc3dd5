/*
 * Wraps a CategoryListBaseAdapter so the list gains one header row at position 0 and one footer
 * row at the end, which shifts every inner position by one. The footer shows the load state
 * (loading, failed, hidden, no more) and the header shows a refresh message. Both are drawn from
 * state fields here and refreshed with notifyItemChanged on their fixed positions. A
 * LoadMoreHelper attached as a scroll listener triggers loading more: the footer first switches to
 * loading, then the registered OnLoadListener is called. Tapping a failed footer calls onRetry.
 */
package com.cytatro.inews.home.list.adapter;

import android.support.v7.widget.AppCompatTextView;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;

import com.cytatro.common.utils.AndroidUtils;
import com.cytatro.common.utils.ResUtils;
import com.cytatro.common.utils.log.L;
import com.cytatro.inews.R;
import com.cytatro.inews.common.LogTag;
import com.cytatro.inews.common.adapter.BaseAdapterDelegate;
import com.cytatro.inews.common.adapter.LoadMoreHelper;
import com.cytatro.inews.common.adapter.RVBaseAdapter;
import com.cytatro.inews.common.adapter.RVBaseViewHolder;
import com.cytatro.inews.home.list.model.FooterObject;
import com.cytatro.inews.home.list.model.HeaderObject;

import java.util.List;

/**
 * adapter delegate
 * <p>
 * 处理下面的 footer，执行加载回调
 */
public class CategoryListAdapterDelegate extends BaseAdapterDelegate {

    private static final String TAG = LogTag.CATEGORY.getTag();
    private final RecyclerView mRecyclerView;
    private LoadMoreHelper mLoadMoreHelper;
    private OnLoadListener mLoadListener;
    /**
     * Holds the footer's message and type; mFooterType and mFooterObject.type are always assigned
     * together, so they stay equal.
     */
    private FooterObject mFooterObject;
    /**
     * Stays null until showHeader is called; bindHeader reads it whenever mHeaderType is 1.
     */
    private HeaderObject mHeaderObject;
    // footer 类型：1 加载中，2 加载失败，3 隐藏，4 没有更多
    private int mFooterType = 1;
    // header 类型：1 显示，2 隐藏
    private int mHeaderType = 2;


    public CategoryListAdapterDelegate(RecyclerView recyclerView, CategoryListBaseAdapter adapter) {
        super(adapter);
        mRecyclerView = recyclerView;

        mLoadMoreHelper = new LoadMoreHelper();
        mFooterObject = new FooterObject();

        // The delegate's own onLoadMore runs first, so the footer already reads as loading before
        // the external listener starts fetching.
        mLoadMoreHelper.setOnLoadMoreListener(new LoadMoreHelper.OnLoadMoreListener() {
            @Override
            public void onLoadMore(LoadMoreHelper helper) {
                CategoryListAdapterDelegate.this.onLoadMore();

                if (mLoadListener != null) {
                    mLoadListener.onLoadMore();
                }
            }
        });

        // Load-more is triggered only through this scroll listener. hideFooter disables the helper
        // and the show methods enable it again.
        mRecyclerView.addOnScrollListener(mLoadMoreHelper);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createItemViewHolder(parent, viewType);
    }

    public RVBaseAdapter getAdapter() {
        return adapter;
    }

    @Override
    public RVBaseViewHolder createItemViewHolder(ViewGroup viewGroup, int viewType) {

        RVBaseViewHolder viewHolder;

        // Header and footer holders are built here; every other view type goes to the wrapped
        // adapter.
        if (isFooterType(viewType)) {
            viewHolder = createFooterViewHolder(viewGroup);
        } else if (isHeaderType(viewType)) {
            viewHolder = createHeaderViewHolder(viewGroup);
        } else {
            viewHolder = adapter.createItemViewHolder(viewGroup, viewType);
        }

        return viewHolder;
    }

    @Override
    public void bindViewHolderWithPayloads(RVBaseViewHolder holder, int position, List payloads) {
        int viewType = holder.getItemViewType();
        if (isFooterType(viewType)) {
            bindFooter(holder);
        } else if (isHeaderType(viewType)) {
            bindHeader(holder);
        } else {
            // Inner positions exclude the header, so delegate position 3 becomes inner position 2.
            adapter.bindViewHolderWithPayloads(holder, position - getHeaderCount(), payloads);
        }
    }

    private void onLoadMore() {
        mLoadMoreHelper.setEnabled(true);

        // Skips the refresh when the footer already shows loading, which avoids notifying the last
        // row again.
        if (mFooterType != 1) {
            mFooterType = mFooterObject.type = 1;
            mFooterObject.message = "加载中...";
            adapter.notifyItemChanged(getItemCount() - 1);
        }
    }

    /**
     * Unlike the other footer setters, this always rewrites the footer and notifies, even when it
     * already shows loading.
     */
    public void showLoading() {
        mLoadMoreHelper.setEnabled(true);
        mLoadMoreHelper.finishLoading();

        mFooterType = mFooterObject.type = 1;
        mFooterObject.message = "加载中...";
        adapter.notifyItemChanged(getItemCount() - 1);
    }

    public void showLoadFailed() {
        mLoadMoreHelper.setEnabled(true);
        mLoadMoreHelper.resetLoading();
        // The guard means repeated failures refresh the footer only once, while the helper is
        // still enabled and reset on every call.
        if (mFooterType != 2) {
            mFooterType = mFooterObject.type = 2;
            mFooterObject.message = "加载失败，点我重试...";
            adapter.notifyItemChanged(getItemCount() - 1);
        }
    }

    public void showNoMore() {
        mLoadMoreHelper.setEnabled(true);
        mLoadMoreHelper.finishLoading();
        if (mFooterType != 4) {
            mFooterType = mFooterObject.type = 4;
            mFooterObject.message = "我是有底线的人，到别处看看...";
            adapter.notifyItemChanged(getItemCount() - 1);
        }
    }

    /**
     * Disabling the helper stops scroll-triggered loads while the footer is collapsed.
     */
    public void hideFooter() {
        mLoadMoreHelper.setEnabled(false);
        if (mFooterType != 3) {
            mFooterType = mFooterObject.type = 3;
            mFooterObject.message = "";
            adapter.notifyItemChanged(getItemCount() - 1);
        }
    }

    /**
     * Always notifies because the message or colour type may change while the header is already
     * shown. headerObject must be non-null, since bindHeader reads its fields.
     */
    public void showHeader(HeaderObject headerObject) {
        mHeaderObject = headerObject;
        mHeaderType = 1;
        adapter.notifyItemChanged(0);
    }

    public void hideHeader() {
        if (mHeaderType != 2) {
            mHeaderType = 2;
            adapter.notifyItemChanged(0);
        }
    }

    public void setOnLoadListener(OnLoadListener listener) {
        mLoadListener = listener;
    }

    /**
     * Inner view types must never equal Integer.MAX_VALUE - 1 or Integer.MAX_VALUE - 2, or their
     * rows would be treated as the footer or the header.
     */
    public boolean isFooterType(int viewType) {
        return viewType == Integer.MAX_VALUE - 1;
    }

    public boolean isHeaderType(int viewType) {
        return viewType == Integer.MAX_VALUE - 2;
    }

    private void bindFooter(RVBaseViewHolder holder) {
        FooterVH footerVH = (FooterVH) holder;
        L.debug(TAG, "mCurrentFooterType -> " + mFooterType);
        // A hidden footer collapses to one pixel. Every other state restores the size, and only
        // the loading state shows the progress bar.
        if (mFooterType == 3) {
            footerVH.collapse();
        } else {
            footerVH.expand();
            if (mFooterType == 1) {
                footerVH.progressBar.setVisibility(View.VISIBLE);
            } else {
                footerVH.progressBar.setVisibility(View.GONE);
            }

            footerVH.textView.setText(mFooterObject.message);
        }
    }

    private void bindHeader(RVBaseViewHolder holder) {
        HeaderVH headerVH = (HeaderVH) holder;
        L.debug(TAG, "mCurrentHeaderType -> " + mHeaderType);
        if (mHeaderType == 2) {
            headerVH.collapse();
        } else {
            headerVH.expand();
            HeaderObject headerData = mHeaderObject;
            // Type 0 gets a white background with dark text and type 1 gets gray with white text.
            // Any other type keeps whatever colours the recycled view last had.
            if (headerData.type == 0) {
                headerVH.textView.setBackgroundColor(RefreshHeaderTypeAdapter.whiteColor);
                headerVH.textView.setTextColor(ResUtils.getColor(R.color.textColor1));
            } else if (headerData.type == 1) {
                headerVH.textView.setBackgroundColor(RefreshHeaderTypeAdapter.grayColor);
                headerVH.textView.setTextColor(ResUtils.getColor(R.color.common_white));
            }
            headerVH.textView.setText(headerData.message);
        }
    }

    /**
     * Both counts are fixed at 1, so getItemCount is the inner count plus 2. With 5 inner items
     * there are 7 rows: the header at 0 and the footer at 6.
     */
    public final int getHeaderCount() {
        return 1;
    }

    public final int getFooterCount() {
        return 1;
    }

    @Override
    public int getItemCount() {
        return adapter.getItemCount() + getHeaderCount() + getFooterCount();
    }

    @Override
    public int getItemViewType(int position) {
        // The position checks must come before delegation. Position 0 is always the header and the
        // last position is always the footer, even when the inner adapter is empty and the count
        // is 2.
        if (position == 0) {
            return Integer.MAX_VALUE - 2;
        } else if (position == getItemCount() - 1) {
            return Integer.MAX_VALUE - 1;
        } else {
            return super.getItemViewType(position - getHeaderCount());
        }
    }

    /**
     * onLoadMore fires on a scroll trigger after the footer has switched to loading; onRetry fires
     * when the user taps the footer in its failed state.
     */
    public interface OnLoadListener {
        void onLoadMore();

        void onRetry();
    }

    private RVBaseViewHolder createFooterViewHolder(ViewGroup viewGroup) {
        FooterVH footerVH = new FooterVH(LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.item_footer, viewGroup, false));
        footerVH.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Taps on the footer in any state other than failed are ignored.
                if (mFooterType == 2 && mLoadListener != null) {
                    mLoadListener.onRetry();
                }
            }
        });
        return footerVH;
    }

    private RVBaseViewHolder createHeaderViewHolder(ViewGroup viewGroup) {
        // The header view comes from RefreshHeaderTypeAdapter, and HeaderVH uses that view itself
        // as its text view.
        AppCompatTextView appCompatTextView = RefreshHeaderTypeAdapter.createHeaderView(viewGroup.getContext());
        return new HeaderVH(appCompatTextView);
    }

    private static class HeaderVH extends RVBaseViewHolder {

        AppCompatTextView textView;
        OnePixelHelper pixelHelper;

        public HeaderVH(View view) {
            super(view);
            textView = (AppCompatTextView) view;
            pixelHelper = new OnePixelHelper(view);
        }

        void collapse() {
            pixelHelper.collapse();
        }

        void expand() {
            pixelHelper.restore();
        }
    }

    /**
     * foot holder 包含内容
     * 1.加载图
     * 2.加载的内容
     *
     * 调整程度
     * 1.OnePixel
     *  包含width和height
     */
    private static class FooterVH extends RVBaseViewHolder {
        ProgressBar progressBar;
        AppCompatTextView textView;
        OnePixelHelper pixelHelper;

        public FooterVH(View view) {
            super(view);

            progressBar = (ProgressBar) getView(R.id.progressBar);
            textView = (AppCompatTextView) getView(R.id.content);
            pixelHelper = new OnePixelHelper(view);
        }

        void collapse() {
            pixelHelper.collapse();
        }

        void expand() {
            pixelHelper.restore();
        }
    }

    /**
     * 保留了
     * width     宽
     * height    高
     * <p>
     * collapse  缩小
     * restore   恢复
     */
    private final static class OnePixelHelper {
        final int width;
        final int height;
        final View view;

        /**
         * The size is read when the holder is created. A measured value of 0, as for a view not
         * yet laid out, falls back to a 40 dp height and a MATCH_PARENT width, and restore later
         * applies these values.
         */
        OnePixelHelper(View view) {
            this.view = view;

            //保留高度和宽度
            int viewHeight = view.getMeasuredHeight();
            int viewWidth = view.getMeasuredWidth();

            this.height = viewHeight == 0 ? AndroidUtils.dpToPx(40f) : viewHeight;
            this.width = viewWidth == 0 ? ViewGroup.LayoutParams.MATCH_PARENT : viewWidth;
        }

        /**
         * Shrinks the row to 1 by 1 pixels instead of removing it, so the item count and positions
         * stay the same when the header or the footer is hidden.
         */
        void collapse() {
            //将其设置为 1:1
            ViewGroup.LayoutParams params = view.getLayoutParams();
            params.height = 1;
            params.width = 1;
            view.setLayoutParams(params);
        }

        //恢复width  height
        void restore() {
            ViewGroup.LayoutParams params = view.getLayoutParams();
            params.height = this.height;
            params.width = this.width;
            view.setLayoutParams(params);
        }
    }
}
