/*
 * A FrescoImageView subclass that adds no behavior; its two constructors only forward the context
 * and the XML attributes.
 */
package com.cytatro.common.widget;

import android.content.Context;
import android.util.AttributeSet;

import lib.lhh.fiv.library.FrescoImageView;

public class InewsSimpleDraweeView extends FrescoImageView {

    public InewsSimpleDraweeView(Context context) {
        super(context);
    }

    public InewsSimpleDraweeView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
