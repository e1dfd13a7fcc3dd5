/*
 * Moves a page's fullscreen video in and out of a subclass-supplied container. On show, the custom
 * view goes into the container, the WebView is hidden and the activity turns landscape and
 * fullscreen. onHideCustomView reverses these steps and returns to portrait. The shown view and
 * its callback are kept between the two calls, and only one custom view is shown at a time.
 */
package com.cytatro.web.ui;

import android.app.Activity;
import android.content.pm.ActivityInfo;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.webkit.WebView;

public abstract class FullVideoWebChromeClient extends QsbkWebChromeClient {
    private CustomViewCallback customViewCallback;
    private View customView;

    public abstract ViewGroup getContainer();

    public abstract Activity getActivity();

    public abstract WebView getWebView();

    @Override
    public void onShowCustomView(View view, CustomViewCallback callback) {
        showCustomView(view, callback);
    }

    @Override
    public void onShowCustomView(View view, int requestedOrientation, CustomViewCallback callback) {
        showCustomView(view, callback);
    }

    private void showCustomView(View view, CustomViewCallback callback) {
        Log.d("FullVideoWebChromeClien", "onShowCustomViewInternal->" + view + " ,callback->" + callback);
        if (this.customView != null) {
            // A custom view is already showing; dismiss the new one.
            callback.onCustomViewHidden();
            return;
        }
        customView = view;
        customViewCallback = callback;
        ViewGroup container = getContainer();
        container.addView(customView);
        container.setVisibility(View.VISIBLE);
        container.bringToFront();

        getWebView().setVisibility(View.GONE);

        getActivity().setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
        getActivity().getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
    }

    @Override
    public void onHideCustomView() {
        Log.d("FullVideoWebChromeClien", "onHideCustomView");
        // A hide without a prior show does nothing.
        if (customView == null) {
            return;
        }

        ViewGroup container = getContainer();
        container.removeView(customView);
        // Clearing the field lets the next show be accepted.
        customView = null;
        container.setVisibility(View.GONE);

        try {
            // Exceptions from the WebView callback are swallowed so the WebView and window state
            // below are still restored.
            customViewCallback.onCustomViewHidden();
        } catch (Exception e) {
        }

        getWebView().setVisibility(View.VISIBLE);

        Activity activity = getActivity();

        // Unlike the show path, a null activity is tolerated here.
        if (activity != null) {
            activity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
            WindowManager.LayoutParams attrs = activity.getWindow().getAttributes();
            // Removes only the fullscreen bit and keeps the other window flags as they were.
            attrs.flags &= ~WindowManager.LayoutParams.FLAG_FULLSCREEN;
            activity.getWindow().setAttributes(attrs);
            activity.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS);
        }
    }
}
