/*
 * A ViewPager whose touch interception swallows IllegalArgumentException.
 */
package com.cytatro.inews.home.image.detail;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.MotionEvent;

/**
 * 图集的 ViewPager：缩放中的大图可能让多点触控抛出 IllegalArgumentException，忽略它
 */
public class ImageDetailGalleryViewPager extends ViewPager {

    public ImageDetailGalleryViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        // On that exception it reports no interception, so the child page keeps the gesture
        // instead of the app crashing.
        try {
            return super.onInterceptTouchEvent(ev);
        } catch (IllegalArgumentException e) {
            return false;
        }
    }
}
