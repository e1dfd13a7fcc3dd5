/*
 * A TextView subclass that adds no behavior; its three constructors pass straight to TextView, so
 * it works both from XML and from code.
 */
package com.cytatro.common.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

public class InewsTextView extends TextView {

    public InewsTextView(Context context) {
        super(context);
    }

    public InewsTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public InewsTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
