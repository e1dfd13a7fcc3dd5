/*
 * A blank View used as a list gap; HEIGHT is 8dp in pixels, computed once at class load.
 */
package com.cytatro.inews.widget;

import android.content.Context;
import android.view.View;

import com.cytatro.common.utils.AndroidUtils;

/**
 * 列表里的空白占位
 */
public class EmptyCell extends View {

    public static final int HEIGHT = AndroidUtils.dpToPx(8);

    public EmptyCell(Context context) {
        super(context);
    }
}
