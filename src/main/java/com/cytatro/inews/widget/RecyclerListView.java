/*
 * Adds item-click callbacks to a RecyclerView. Each attached child without a click listener gets
 * one that reports the view and its adapter position to the single registered OnItemClickListener.
 */
package com.cytatro.inews.widget;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.View;

/**
 * 支持点击条目的 RecyclerView
 */
public class RecyclerListView extends RecyclerView {

    public interface OnItemClickListener {
        void onItemClick(View view, int position);
    }

    private OnItemClickListener onItemClickListener;

    public RecyclerListView(Context context, AttributeSet attrs) {
        super(context, attrs);
        addOnChildAttachStateChangeListener(new OnChildAttachStateChangeListener() {
            @Override
            public void onChildViewAttachedToWindow(final View view) {
                if (view.hasOnClickListeners()) {
                    // 条目自己处理点击（如 footer 的重试）
                    return;
                }
                // After its first attach a view already has this listener, so recycled views are
                // skipped at the check above. The field is read at click time, so a listener set
                // later still takes effect.
                view.setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (onItemClickListener != null) {
                            // getChildAdapterPosition can return RecyclerView.NO_POSITION (-1),
                            // for example while an item is being removed, so listeners may receive
                            // -1.
                            onItemClickListener.onItemClick(v, getChildAdapterPosition(v));
                        }
                    }
                });
            }

            @Override
            public void onChildViewDetachedFromWindow(View view) {
            }
        });
    }

    /**
     * Passing null mutes item callbacks, but the views keep their listeners, so clicks are still
     * consumed.
     */
    public void setOnItemClickListener(OnItemClickListener listener) {
        this.onItemClickListener = listener;
    }
}
