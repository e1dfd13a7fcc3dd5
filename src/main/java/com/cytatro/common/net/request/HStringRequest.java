/*
 * Extends Volley's StringRequest so a request can carry either a JSON object body or form-style
 * parameters, plus custom headers, all set through a chained Builder. At send time getBody uses
 * the JSON body first and falls back to parameters encoded by HUtils; getBodyContentType makes the
 * same choice, so the declared type matches the bytes sent. Responses are always decoded as UTF-8
 * and logged under the shared network tag before being delivered as a String.
 */
package com.cytatro.common.net.request;

import android.text.TextUtils;

import com.android.volley.AuthFailureError;
import com.android.volley.NetworkResponse;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.toolbox.HttpHeaderParser;
import com.android.volley.toolbox.StringRequest;
import com.cytatro.common.log.LogUtil;
import com.cytatro.common.net.HNetConfig;
import com.cytatro.common.net.util.HUtils;

import java.io.UnsupportedEncodingException;
import java.util.Map;

import org.json.JSONObject;

/**
 * Description: 继承自StringRequest完善各属性
 */
public class HStringRequest extends StringRequest {

    /**
     * Retained so that getHeaders and getParams read the Builder's maps when Volley asks for them,
     * not when the request is built.
     */
    private Builder builder;
    /**
     * Taken from the Builder once; when it is non-null, it takes precedence over params in both
     * getBody and getBodyContentType.
     */
    private JSONObject body;

    public HStringRequest(Builder builder) {
        super(builder.method, builder.url, builder.listener, builder.errorListener);
        this.builder = builder;
        this.body = builder.body;
    }

    @Override
    public Map<String, String> getHeaders() throws AuthFailureError {
        if (null != builder && null != builder.headers) {
            return builder.headers;
        } else {
            return super.getHeaders();
        }
    }

    @Override
    protected Map<String, String> getParams() throws AuthFailureError {
        // With no params set, Volley's default returns null, which leads getBody to send no body
        // at all.
        if (null != builder && null != builder.params) {
            return builder.params;
        } else {
            return super.getParams();
        }
    }

    @Override
    public byte[] getBody() throws AuthFailureError {
        // Stays null when there is neither a JSON body nor any parameter (an empty params map
        // counts as none), and null means no request body.
        byte[] data = null;
        try {
            // With a body set, params are ignored here even when present; for example, body
            // {"id":1} with params {page=2} sends only the JSON text.
            if (null != body) {
                data = body.toString().getBytes("UTF-8");
            } else {
                Map<String, String> params = getParams();
                if (null != params && params.size() > 0) {
                    data = HUtils.toQueryBytes(params, getParamsEncoding());
                }
            }
        } catch (UnsupportedEncodingException e) {
            //do nothing
        }
        return data;
    }

    @Override
    public String getBodyContentType() {
        // Must agree with getBody: a JSON body gets the JSON type, and otherwise the superclass
        // form-encoded type describes the encoded params.
        return null != body ? "application/json; charset=utf-8" : super.getBodyContentType();
    }

    @Override
    protected Response<String> parseNetworkResponse(NetworkResponse response) {
        String parsed;
        try {
            // The response's Content-Type charset is not consulted; bytes are always read as
            // UTF-8, and the platform default charset is used only if UTF-8 is reported
            // unsupported.
            parsed = new String(response.data, "UTF-8");
            LogUtil.debug(HNetConfig.tag, "<<<<<< from string response: " + (TextUtils.isEmpty(parsed) ? "" : parsed) + ">>>>>>");
        } catch (UnsupportedEncodingException e) {
            parsed = new String(response.data);
        }
        // Cache metadata comes from the response headers through HttpHeaderParser, so caching
        // follows what the server sent.
        return Response.success(parsed, HttpHeaderParser.parseCacheHeaders(response));
    }

    /**
     * 链式生成
     */
    public static final class Builder {
        private int method = Request.Method.GET;
        private String url;
        private Map<String, String> headers;
        private Map<String, String> params;
        /**
         * TODO: 如果body不为空时，此时参数应该再url里面拼接好
         */
        private JSONObject body;
        private Response.Listener<String> listener;
        private Response.ErrorListener errorListener;

        public Builder setMethod(int method) {
            this.method = method;
            return this;
        }

        public Builder setUrl(String url) {
            this.url = url;
            return this;
        }

        public Builder setListener(Response.Listener<String> listener) {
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

        public Builder setParams(Map<String, String> params) {
            this.params = params;
            return this;
        }

        public Builder setBody(JSONObject body) {
            this.body = body;
            return this;
        }

        public HStringRequest build() {
            return new HStringRequest(this);
        }
    }

}
