/*
 * Handles calls from page JavaScript. dispatch sends toggleFullScreen and viewPic on to the host
 * Activity when it implements IFullScreen or IViewPic, and ignores every other method name.
 * onDestroy releases nothing.
 */
package com.cytatro.inews.common.web;

import android.app.Activity;
import android.text.TextUtils;

import com.cytatro.web.plugin.Callback;
import com.cytatro.web.plugin.Plugin;

import org.json.JSONObject;

/**
 * js 桥接
 */

public class YueduPlugin extends Plugin {
    @Override
    public void dispatch(String method, JSONObject args, Callback reply) {
        if (TextUtils.equals(method, "toggleFullScreen")) {
            handleToggleFullScreen(args, reply);
        } else if (TextUtils.equals(method, "viewPic")) {
            viewPic(args, reply);
        }
    }

    @Override
    public void onDestroy() {

    }

    /**
     * Null args does nothing; tag 1 turns full screen on, and any other value, including a missing
     * tag that optInt reads as 0, turns it off.
     */
    private void handleToggleFullScreen(JSONObject args, Callback reply) {
        if (args != null) {
            final int tag = args.optInt("tag");
            if (tag == 1) {
                setFullScreen(true, reply);
            } else {
                setFullScreen(false, reply);
            }
        }
    }

    /**
     * The reply callback is never used here, and the call is dropped if the Activity does not
     * implement IFullScreen.
     */
    protected void setFullScreen(boolean fullScreen, Callback reply) {
        final Activity act = getWebInterface().getActivity();
        if (act instanceof IFullScreen) {
            ((IFullScreen) act).setFullScreen(fullScreen);
        }
    }

    /**
     * args and reply are passed on unchanged, so the Activity's viewPic decides how to answer the
     * page.
     */
    protected void viewPic(JSONObject args, Callback reply) {
        final Activity act = getWebInterface().getActivity();
        if (act instanceof IViewPic) {
            ((IViewPic) act).viewPic(args, reply);
        }
    }
}
