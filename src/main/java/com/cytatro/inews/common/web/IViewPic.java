/*
 * Contract for showing pictures described by a JSON object, with results reported through a web
 * plugin Callback.
 */
package com.cytatro.inews.common.web;

import com.cytatro.web.plugin.Callback;

import org.json.JSONObject;

/**
 * 查看图片
 */

public interface IViewPic {
    void viewPic(JSONObject object, Callback callback);
}
