/*
 * Stand-in for NewbieGuide 1.1.1 (com.app.hubert.library), which no registry here serves:
 * collects what the guide shows (the highlighted views are not cut out of the cover); show() lays its layout over the page, once per label unless alwaysShow.
 */
package com.app.hubert.library;

import android.app.Activity;
import android.view.View;

public class Builder {

    final Activity activity;
    String label;
    int backgroundColor;
    int layoutResId;
    int[] dismissViewIds;
    boolean alwaysShow;
    boolean fullScreen;
    boolean everyWhereCancelable = true;

    Builder(Activity activity) {
        this.activity = activity;
    }

    public Builder setLabel(String label) {
        this.label = label;
        return this;
    }

    public Builder setBackgroundColor(int color) {
        this.backgroundColor = color;
        return this;
    }

    public Builder addHighLight(View view) {
        return this;
    }

    public Builder addHighLight(View view, HighLight.Type type) {
        return this;
    }

    public Builder setLayoutRes(int resId, int... id) {
        this.layoutResId = resId;
        this.dismissViewIds = id;
        return this;
    }

    public Builder alwaysShow(boolean b) {
        this.alwaysShow = b;
        return this;
    }

    public Builder fullScreem(boolean b) {
        this.fullScreen = b;
        return this;
    }

    public Builder setEveryWhereCancelable(boolean b) {
        this.everyWhereCancelable = b;
        return this;
    }

    public Controller show() {
        Controller controller = new Controller(this);
        controller.show();
        return controller;
    }
}
