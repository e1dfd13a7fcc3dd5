/*
 * A horizontal row built in code: a title that fills the remaining width, a value text and a ">"
 * arrow, with all three texts read from XML attributes. The row is its own click listener. It
 * passes the itemKey attribute and the value text currently shown to an optional
 * OnViewClickListener.
 */
package com.cytatro.common.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.cytatro.common.R;

/**
 * 列表项：标题、右侧的内容和箭头，点击时回调 key 和内容
 */
public class CommonItemView extends LinearLayout implements View.OnClickListener {

    public interface OnViewClickListener {
        void onViewClick(CommonItemView itemView, String key, String data);
    }

    /**
     * itemKey is never displayed; it only identifies the row to the listener, and it is null when
     * the attribute is absent.
     */
    private final String key;
    private final TextView dataView;
    private OnViewClickListener onViewClickListener;

    public CommonItemView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER_VERTICAL);
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.CommonItemView);
        String title = a.getString(R.styleable.CommonItemView_itemTitle);
        key = a.getString(R.styleable.CommonItemView_itemKey);
        String data = a.getString(R.styleable.CommonItemView_itemData);
        a.recycle();

        TextView titleView = new TextView(context);
        titleView.setText(title);
        // Width 0 with weight 1 lets the title take whatever space is left after the value and the
        // arrow get their natural widths.
        addView(titleView, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
        dataView = new TextView(context);
        dataView.setText(data);
        addView(dataView);
        TextView arrow = new TextView(context);
        arrow.setText(">");
        addView(arrow);
        setOnClickListener(this);
    }

    public void setOnViewClickListener(OnViewClickListener listener) {
        this.onViewClickListener = listener;
    }

    @Override
    public void onClick(View v) {
        // With no listener set, a click is ignored.
        if (onViewClickListener != null) {
            onViewClickListener.onViewClick(this, key, dataView.getText().toString());
        }
    }
}
