/*
 * Parses a page reply as JSON and hands it to the responder registered under its request id,
 * looked up in a Route that each proxy creates for itself.
 */
package com.cytatro.web.route;

import android.webkit.WebView;

import org.json.JSONException;
import org.json.JSONObject;

public class RouteProxy {
    private Route route;
    private WebView webView;

    public RouteProxy(WebView webView) {
        this.webView = webView;
        route = new Route();
    }

    public void handleResponse(String requestId, String data) {
        try {
            // Parsing happens before the lookup, so malformed data only prints a stack trace and
            // leaves the responder registered.
            JSONObject retObj = new JSONObject(data);
            IWebResponse response = route.takeResponse(requestId);
            if (response != null) {
                response.onResponse(retObj);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
}
