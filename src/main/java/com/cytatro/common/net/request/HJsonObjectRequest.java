/*
 * Volley JSON-object request assembled from a chained Builder: build() passes the builder to the
 * constructor, which forwards method, URL, body and listeners to JsonObjectRequest and keeps the
 * builder for later header lookup. Headers set on the builder replace the parent's headers
 * entirely, and each parsed response is logged under the network tag before being returned
 * unchanged.
 */
package com.cytatro.common.net.request;

import com.android.volley.AuthFailureError;
import com.android.volley.NetworkResponse;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.toolbox.JsonObjectRequest;
import com.cytatro.common.log.LogUtil;
import com.cytatro.common.net.HNetConfig;

import java.util.Map;

import org.json.JSONObject;

/**
 * Description: 继承自JsonObjectRequest完善各属性
 */
public class HJsonObjectRequest extends JsonObjectRequest {

    /**
     * Kept after construction so getHeaders can read the caller's header map on every call.
     */
    private Builder builder;

    public HJsonObjectRequest(Builder builder) {
        super(builder.method, builder.url, builder.body, builder.listener, builder.errorListener);
        this.builder = builder;
    }

    @Override
    public Map<String, String> getHeaders() throws AuthFailureError {
        // A null header map falls back to the parent's headers instead of replacing them.
        if (null != builder && null != builder.headers) {
            return builder.headers;
        } else {
            return super.getHeaders();
        }
    }

    @Override
    protected Response<JSONObject> parseNetworkResponse(NetworkResponse response) {
        // A parse failure comes back as an error Response with a null result, so the log line then
        // shows null.
        Response<JSONObject> parsedResponse = super.parseNetworkResponse(response);
        JSONObject json = parsedResponse.result;
        LogUtil.debug(HNetConfig.tag, "<<<<<< from JsonObject response: " + json + ">>>>>>");
        return parsedResponse;
    }

    /**
     * 链式生成
     */
    public static final class Builder {
        /**
         * Defaults to GET; with a null body the parent request sends no request body.
         */
        private int method = Request.Method.GET;
        private String url;
        private Map<String, String> headers;
        private JSONObject body;
        private Response.Listener<JSONObject> listener;
        private Response.ErrorListener errorListener;

        public Builder setMethod(int method) {
            this.method = method;
            return this;
        }

        public Builder setUrl(String url) {
            this.url = url;
            return this;
        }

        public Builder setBody(JSONObject body) {
            this.body = body;
            return this;
        }

        public Builder setListener(Response.Listener<JSONObject> listener) {
            this.listener = listener;
            return this;
        }

        public Builder setErrorListener(Response.ErrorListener errorListener) {
            this.errorListener = errorListener;
            return this;
        }

        public Builder setHeaders(Map<String, String> headers) {
            this.headers = headers;
            return this;
        }

        public HJsonObjectRequest build() {
            return new HJsonObjectRequest(this);
        }
    }
}
