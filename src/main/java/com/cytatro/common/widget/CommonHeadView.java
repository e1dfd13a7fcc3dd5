/*
 * Builds a title bar in code from two XML attributes. It holds a back icon at the left, a centered
 * title, and a right-aligned text that is shown only when headRightText is non-empty. Each child
 * gets a fixed id so callers can find it with findViewById and attach click handlers.
 */
package com.cytatro.common.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.cytatro.common.R;

/**
 * 标题栏：返回按钮、标题、右侧按钮（有文字时显示）
 */
public class CommonHeadView extends RelativeLayout {

    public CommonHeadView(Context context, AttributeSet attrs) {
        super(context, attrs);
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.CommonHeadView);
        String title = a.getString(R.styleable.CommonHeadView_headTitle);
        String rightText = a.getString(R.styleable.CommonHeadView_headRightText);
        // recycle runs after both strings are read; the TypedArray must not be used once it is
        // recycled.
        a.recycle();

        ImageView back = new ImageView(context);
        back.setId(R.id.chv_back);
        back.setImageResource(R.drawable.ic_back);
        addView(back, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT));

        TextView titleView = new TextView(context);
        titleView.setId(R.id.chv_title);
        titleView.setText(title);
        titleView.setGravity(Gravity.CENTER);
        LayoutParams titleParams = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT);
        // CENTER_IN_PARENT centers the title on the whole bar, regardless of how wide the back and
        // right views are.
        titleParams.addRule(CENTER_IN_PARENT);
        addView(titleView, titleParams);

        TextView right = new TextView(context);
        right.setId(R.id.chv_right);
        right.setText(rightText);
        right.setGravity(Gravity.CENTER);
        // GONE rather than INVISIBLE, so an empty right text takes up no space.
        right.setVisibility(TextUtils.isEmpty(rightText) ? View.GONE : View.VISIBLE);
        LayoutParams rightParams = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT);
        rightParams.addRule(ALIGN_PARENT_RIGHT);
        addView(right, rightParams);
    }
}
