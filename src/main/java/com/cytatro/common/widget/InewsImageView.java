/*
 * An ImageView subclass that adds no behavior; its three constructors pass straight to ImageView,
 * so it works both from XML and from code.
 */
package com.cytatro.common.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;

public class InewsImageView extends ImageView {

    public InewsImageView(Context context) {
        super(context);
    }

    public InewsImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public InewsImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
