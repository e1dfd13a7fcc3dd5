/*
 * A vertical two-row item built in code. The title row holds the title and a badge, and the
 * description row holds an icon and the description text. The title and description are first read
 * from XML attributes. The badge and the icon start GONE and become visible only when a caller
 * sets them. Setters then adjust the text, color and size of the individual parts after
 * construction.
 */
package com.cytatro.common.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.cytatro.common.R;

/**
 * 任务中心的一项任务：标题、角标、说明和说明前的图标
 */
public class TaskItemView extends LinearLayout {

    private final TextView titleView;
    private final TextView badgeView;
    private final ImageView descIconView;
    private final TextView descView;

    public TaskItemView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.TaskItemView);
        String title = a.getString(R.styleable.TaskItemView_taskTitle);
        String desc = a.getString(R.styleable.TaskItemView_taskDesc);
        a.recycle();

        LinearLayout titleRow = new LinearLayout(context);
        titleView = new TextView(context);
        titleView.setText(title);
        titleRow.addView(titleView);
        badgeView = new TextView(context);
        // Stays hidden until setTitleBadge, which shows it whatever text it is given, even an
        // empty one.
        badgeView.setVisibility(GONE);
        titleRow.addView(badgeView);
        addView(titleRow);

        LinearLayout descRow = new LinearLayout(context);
        descIconView = new ImageView(context);
        // Hidden until setDescIcon or setDescIconVisible(true) is called.
        descIconView.setVisibility(GONE);
        descRow.addView(descIconView);
        descView = new TextView(context);
        descView.setText(desc);
        descRow.addView(descView);
        addView(descRow);
    }

    public void setTitleBadge(String badge) {
        badgeView.setText(badge);
        badgeView.setVisibility(View.VISIBLE);
    }

    public void setTitleColor(int color) {
        titleView.setTextColor(color);
    }

    public void setDesc(String desc) {
        descView.setText(desc);
    }

    /**
     * The size is taken as raw pixels, so callers must convert from sp or dp first.
     */
    public void setDescTextSize(int px) {
        descView.setTextSize(TypedValue.COMPLEX_UNIT_PX, px);
    }

    public void setDescColor(int color) {
        descView.setTextColor(color);
    }

    public void setDescIcon(int drawableRes) {
        descIconView.setImageResource(drawableRes);
        descIconView.setVisibility(View.VISIBLE);
    }

    /**
     * Only toggles visibility and leaves the image alone, so an icon set earlier reappears when it
     * is shown again.
     */
    public void setDescIconVisible(boolean visible) {
        descIconView.setVisibility(visible ? View.VISIBLE : View.GONE);
    }
}
