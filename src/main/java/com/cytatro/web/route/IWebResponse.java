/*
 * Receives the parsed JSON reply matched to one pending request.
 */
package com.cytatro.web.route;

import org.json.JSONObject;

public interface IWebResponse {
    public void onResponse(JSONObject retObj);
}
