/*
 * Builds the placeholder row used for EmptyObject items. It is a full-width FrameLayout holding an
 * EmptyCell at the top and a thin divider line at the bottom. The row is built entirely in
 * createViewHolder and needs no per-item data, so binding does nothing.
 */
package com.cytatro.inews.home.list.adapter;

import android.content.Context;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.cytatro.common.utils.AndroidUtils;
import com.cytatro.inews.R;
import com.cytatro.inews.common.adapter.MultiTypeRVBaseAdapter;
import com.cytatro.inews.common.adapter.RVBaseViewHolder;
import com.cytatro.inews.home.list.model.EmptyObject;
import com.cytatro.inews.widget.EmptyCell;

import java.util.List;

/**
 * 占位区域
 * <p>
 * fl 父布局
 * 1.在父布局之上设置一个 empty cell
 * 2.在父布局之下设置一条横线用來分界 -- 0.5 view
 */
public class EmptyTypeAdapter implements MultiTypeRVBaseAdapter.TypeAdapter {

    @Override
    public RVBaseViewHolder createViewHolder(ViewGroup parent) {
        //空布局 1 + height
        int height = AndroidUtils.dpToPx(0.5f);
        Context context = parent.getContext();
        FrameLayout fl = new FrameLayout(context);
        // Row height is the cell height plus the divider height, so both children fit stacked
        // without overlapping.
        fl.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, EmptyCell.HEIGHT + height));


        EmptyCell cell = new EmptyCell(context);
        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, EmptyCell.HEIGHT);

        // The cell is pinned to the top, and its bottom margin equals the divider height, which
        // keeps the bottom strip free for the line.
        params.gravity = Gravity.TOP | Gravity.CENTER_HORIZONTAL;
        params.bottomMargin = height;

        fl.addView(cell, params);

        View view = new View(context);
        FrameLayout.LayoutParams viewParams = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, height);
        // The divider is pinned to the bottom edge, inside the extra height added to the row.
        viewParams.gravity = Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL;
        view.setLayoutParams(viewParams);
        view.setBackgroundColor(ContextCompat.getColor(context, R.color.divider2));

        fl.addView(view);

        return new VH(fl);
    }

    /**
     * Left empty because every placeholder row looks the same and shows no fields from data.
     */
    @Override
    public void bindViewHolder(RVBaseViewHolder holder, int position, Object data, List payloads) {

    }

    @Override
    public boolean isForViewType(Object data, int viewType) {
        // Matching is by data type only; the viewType argument is not checked.
        return data instanceof EmptyObject;
    }

    /**
     * Holder keeps no view references, since nothing is bound later.
     */
    static class VH extends RVBaseViewHolder {

        VH(View itemView) {
            super(itemView);
        }
    }
}
