/*
 * A FragmentTabHost subclass that adds nothing; its only constructor takes attributes, so it is
 * created from XML.
 */
package com.cytatro.inews.widget;

import android.content.Context;
import android.support.v4.app.FragmentTabHost;
import android.util.AttributeSet;

/**
 * 首页底部的 tab
 */
public class HomeFragmentTabHost extends FragmentTabHost {

    public HomeFragmentTabHost(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
