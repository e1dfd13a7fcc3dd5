/*
 * Wraps a Volley failure in a small value object, copying the error's message, cause and any
 * response headers; a null error keeps the defaults.
 */
package com.cytatro.common.net.callback;

import com.android.volley.NetworkResponse;
import com.android.volley.VolleyError;

import java.util.Map;

public final class RequestError {
    /**
     * Never reassigned here, so getCode always returns 1.
     */
    private int code = 1;
    private String message = "";
    private VolleyError error;
    private Map<String, String> headers;
    private Throwable cause;

    public RequestError(VolleyError error) {
        if (null != error) {
            this.error = error;
            NetworkResponse response = error.networkResponse;
            if (null != response) {
                headers = response.headers;
            }
            message = error.getMessage();
            cause = error.getCause();
        }
    }

    public int getCode() {
        return code;
    }

    public String getMessage() {
        return message;
    }
}
