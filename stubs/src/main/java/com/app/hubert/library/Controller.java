/*
 * Stand-in for NewbieGuide 1.1.1 (com.app.hubert.library), which no registry here serves:
 * lays the guide layout over the activity's content, on the given colour, and takes it off when it is tapped
 * (anywhere, or on one of the given views). A label once shown is kept in SharedPreferences.
 */
package com.app.hubert.library;

import android.content.Context;
import android.content.SharedPreferences;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

public class Controller {

    private static final String SP_NAME = "NewbieGuide";

    private final Builder builder;
    private FrameLayout guideLayout;

    Controller(Builder builder) {
        this.builder = builder;
    }

    void show() {
        SharedPreferences sp = builder.activity.getSharedPreferences(SP_NAME, Context.MODE_PRIVATE);
        if (!builder.alwaysShow && sp.getBoolean(builder.label, false)) {
            return;
        }
        sp.edit().putBoolean(builder.label, true).apply();
        ViewGroup parent = builder.fullScreen ? (ViewGroup) builder.activity.getWindow().getDecorView()
                : (ViewGroup) builder.activity.findViewById(android.R.id.content);
        guideLayout = new FrameLayout(builder.activity);
        guideLayout.setBackgroundColor(builder.backgroundColor);
        if (builder.layoutResId != 0) {
            LayoutInflater.from(builder.activity).inflate(builder.layoutResId, guideLayout, true);
        }
        View.OnClickListener remove = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                remove();
            }
        };
        if (builder.everyWhereCancelable) {
            guideLayout.setOnClickListener(remove);
        } else {
            guideLayout.setClickable(true);
        }
        if (builder.dismissViewIds != null) {
            for (int id : builder.dismissViewIds) {
                View view = guideLayout.findViewById(id);
                if (view != null) {
                    view.setOnClickListener(remove);
                }
            }
        }
        parent.addView(guideLayout, new ViewGroup.LayoutParams(-1, -1));
    }

    public void remove() {
        if (guideLayout != null && guideLayout.getParent() != null) {
            ((ViewGroup) guideLayout.getParent()).removeView(guideLayout);
        }
    }
}
