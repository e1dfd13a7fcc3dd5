/*
 * Sends a native result back to the page. It wraps an error code, message and content string in a
 * JSON object, then calls the page's Interface.onNativeResp through a javascript: URL on the held
 * WebView, with the callback id given at construction.
 */
package com.cytatro.web.plugin;

import android.webkit.WebView;

import org.json.JSONException;
import org.json.JSONObject;

public class Callback
{
    private WebView webView;
    private String callbackId;

    public Callback(WebView webView, String callbackId) {
        this.webView = webView;
        this.callbackId = callbackId;
    }

    public void sendResponse(int err, String errMsg, String content) {
        // If building the JSON fails, this empty string is what gets quoted and delivered.
        String jsonResponse = "";
        try {
            JSONObject jsonObject = new JSONObject();
            jsonObject.put("err", err);
            jsonObject.put("err_msg", errMsg);
            jsonObject.put("content", content);
            jsonResponse = jsonObject.toString();
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // quote both arguments as JS string literals so their content cannot break out of the call
        String javascript = "javascript:Interface.onNativeResp(" + JSONObject.quote(callbackId) + "," + JSONObject.quote(jsonResponse) + ")";
        webView.loadUrl(javascript);
    }
}
