/*
 * A ViewPager subclass that adds nothing; its only constructor takes attributes, so it is created
 * from XML.
 */
package com.cytatro.inews.widget;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;

/**
 * 我的页面的 banner
 */
public class CustomViewPager extends ViewPager {

    public CustomViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
