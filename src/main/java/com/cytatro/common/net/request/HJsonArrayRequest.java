/*
 * Wraps Volley's JsonArrayRequest, whose request body and response are both JSON arrays, so it can
 * be set up through a chained Builder. Headers given to the Builder replace the default header
 * map, and each parsed response array is logged under the shared network tag before it is
 * delivered.
 */
package com.cytatro.common.net.request;

import com.android.volley.AuthFailureError;
import com.android.volley.NetworkResponse;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.toolbox.JsonArrayRequest;
import com.cytatro.common.log.LogUtil;
import com.cytatro.common.net.HNetConfig;

import java.util.Map;

import org.json.JSONArray;

/**
 * Description: 继承自JsonArrayRequest完善各属性
 */
public class HJsonArrayRequest extends JsonArrayRequest {

    /**
     * Kept after construction because getHeaders reads the Builder's header map each time Volley
     * asks for headers, so the map is looked up at send time.
     */
    private Builder builder;

    public HJsonArrayRequest(Builder builder) {
        super(builder.method, builder.url, builder.body, builder.listener, builder.errorListener);
        this.builder = builder;
    }

    @Override
    public Map<String, String> getHeaders() throws AuthFailureError {
        // The stored map is returned as is, so later changes the caller makes to it still affect
        // this request; with no headers set, the superclass default is used.
        if (null != builder && null != builder.headers) {
            return builder.headers;
        } else {
            return super.getHeaders();
        }
    }

    @Override
    protected Response<JSONArray> parseNetworkResponse(NetworkResponse response) {
        // JsonArrayRequest still does the parsing; when that parse fails, the Response carries an
        // error and a null result, so the log line shows null.
        Response<JSONArray> parsedResponse = super.parseNetworkResponse(response);
        JSONArray jsonArray = parsedResponse.result;
        LogUtil.debug(HNetConfig.tag, "<<<<<< from JsonArray response: " + jsonArray + ">>>>>>");
        return parsedResponse;
    }

    /**
     * 链式生成
     */
    public static final class Builder {
        /**
         * GET unless setMethod is called; url, body, headers and both listeners stay null until
         * set.
         */
        private int method = Request.Method.GET;
        private String url;
        private Map<String, String> headers;
        private JSONArray body;
        private Response.Listener<JSONArray> listener;
        private Response.ErrorListener errorListener;

        public Builder setMethod(int method) {
            this.method = method;
            return this;
        }

        public Builder setUrl(String url) {
            this.url = url;
            return this;
        }

        public Builder setBody(JSONArray body) {
            this.body = body;
            return this;
        }

        public Builder setListener(Response.Listener<JSONArray> listener) {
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

        public HJsonArrayRequest build() {
            return new HJsonArrayRequest(this);
        }
    }
}
