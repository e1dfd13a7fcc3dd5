/*
 * Base for native plugins. execute parses the page's raw JSON text and passes it, with the action
 * and Callback, to the subclass's dispatch; setWebInterface injects the WebInterface.
 */
package com.cytatro.web.plugin;

import android.text.TextUtils;

import com.cytatro.web.ui.WebInterface;

import org.json.JSONObject;

public abstract class Plugin {
    protected WebInterface webInterface;

    public void execute(String action, String rawDataJson, Callback callback) {
        // Empty or unparsable input reaches dispatch as null, so implementations must handle null
        // rawData.
        JSONObject rawData = null;
        if (!TextUtils.isEmpty(rawDataJson)) {
            try {
                rawData = new JSONObject(rawDataJson);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        dispatch(action, rawData, callback);
    }

    public abstract void dispatch(String action, JSONObject rawData, Callback callback);

    public abstract void onDestroy();

    public WebInterface getWebInterface() {
        return webInterface;
    }

    public void setWebInterface(WebInterface webInterface) {
        this.webInterface = webInterface;
    }
}
