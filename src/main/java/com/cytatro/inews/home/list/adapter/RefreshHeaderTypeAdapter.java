/*
 * Builds the refresh header row of a multi-type RecyclerView adapter, whose text view shows a
 * HeaderObject message in one of two colour schemes. createHeaderView makes the 40dp full-width
 * centred text view in code, createViewHolder wraps it in VH, and bindViewHolder picks colours
 * from the object's type field and sets the message. isForItem claims every HeaderObject row.
 */
package com.cytatro.inews.home.list.adapter;

import android.content.Context;
import android.graphics.Color;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.AppCompatTextView;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;

import com.cytatro.common.utils.AndroidUtils;
import com.cytatro.common.utils.ResUtils;
import com.cytatro.inews.R;
import com.cytatro.inews.common.adapter.MultiTypeRVBaseAdapter;
import com.cytatro.inews.common.adapter.RVBaseViewHolder;
import com.cytatro.inews.home.list.model.HeaderObject;

import java.util.List;

/**
 * 刷新头布局
 */

public class RefreshHeaderTypeAdapter implements MultiTypeRVBaseAdapter.TypeAdapter {

    /**
     * Resolved once when the class loads, through ResUtils, so the colour resource must be
     * readable by then.
     */
    public static final int whiteColor = ResUtils.getColor(R.color.common_white);
    public static final int grayColor = Color.parseColor("#969FA5");


    /**
     * Public and static, so other code can build the same header view without an adapter instance.
     */
    public static final  AppCompatTextView createHeaderView(Context context) {
        AppCompatTextView textView = new AppCompatTextView(context);

        ViewGroup.LayoutParams params = new ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                AndroidUtils.dpToPx(40));

        textView.setLayoutParams(params);
        // With no unit given, this size is in scaled pixels (sp).
        textView.setTextSize(12);
        textView.setTextColor(ContextCompat.getColor(context, android.R.color.white));
        textView.setGravity(Gravity.CENTER);
        return textView;
    }

    @Override
    public RVBaseViewHolder createViewHolder(ViewGroup viewGroup) {

        AppCompatTextView head = createHeaderView(viewGroup.getContext());
        return new VH(head);
    }

    @Override
    public void bindViewHolder(RVBaseViewHolder holder, int position, Object object,
                               List payload) {
        VH vh = (VH) holder;
        HeaderObject data = (HeaderObject) object;
        // Type 0 gives a white background with dark text and type 1 gives a gray background with
        // white text; any other value sets no colours, so a recycled holder keeps whatever the
        // previous bind set.
        if (data.type == 0) {
            vh.textView.setBackgroundColor(whiteColor);
            vh.textView.setTextColor(ResUtils.getColor(R.color.textColor1));
        } else if (data.type == 1) {
            vh.textView.setBackgroundColor(grayColor);
            vh.textView.setTextColor(ResUtils.getColor(R.color.common_white));
        }
        // The message is set for every type, including those that set no colours.
        vh.textView.setText(data.message);
    }


    @Override
    public boolean isForItem(Object object, int position) {

        if (object instanceof HeaderObject) {
            return true;
        }
        return false;
    }

    public static class VH extends RVBaseViewHolder {
        AppCompatTextView textView;

        public VH(View itemView) {
            super(itemView);
            // The cast holds because createViewHolder passes the AppCompatTextView itself as the
            // item view.
            textView = (AppCompatTextView) itemView;
        }
    }
}
