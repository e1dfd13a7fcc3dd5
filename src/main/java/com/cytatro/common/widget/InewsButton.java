/*
 * A Button subclass that adds no behavior; its three constructors pass straight to Button, so it
 * can be inflated from XML or created in code.
 */
package com.cytatro.common.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.Button;

public class InewsButton extends Button {

    public InewsButton(Context context) {
        super(context);
    }

    public InewsButton(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public InewsButton(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
