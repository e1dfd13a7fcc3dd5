/*
 * Turns the settings gathered in a Builder into one Volley request and routes the outcome to a
 * Callback. Builder collects the context, base URL, path, method, headers, params and an optional
 * JSON body. responseClass or responseType then fixes the result type and returns the
 * NetworkManager. Its execute builds either a template request that unwraps a BaseResponse
 * envelope or a plain string request parsed with Gson. Both kinds share one error listener and are
 * queued on VolleyManager under the caller's tag. The Builder is held by reference, so changes
 * made to it later still affect execute.
 */
package com.cytatro.common.net;

import android.content.Context;

import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.cytatro.common.log.LogUtil;
import com.cytatro.common.net.callback.Callback;
import com.cytatro.common.net.callback.RequestError;
import com.cytatro.common.net.callback.ServerParseError;
import com.cytatro.common.net.callback.TemplateCallback;
import com.cytatro.common.net.request.BaseResponse;
import com.cytatro.common.net.request.HStringRequest;
import com.cytatro.common.net.request.HTemplateRequest;
import com.cytatro.common.net.util.HUtils;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.Collection;
import java.util.Map;

/**
 * 一次请求：由 NetworkCreator 配好地址、方法、请求头和参数，执行后回调 Callback
 * GET、DELETE 的参数拼在 url 上，POST、PUT 的参数放在表单 body 里
 */
public class NetworkManager<T> {

    private final Builder builder;
    private final TypeToken<T> typeToken;

    private NetworkManager(Builder builder, TypeToken<T> typeToken) {
        this.builder = builder;
        this.typeToken = typeToken;
    }

    /**
     * 执行请求
     *
     * @param tag      请求标记，可用来取消
     * @param callback 回调，模板请求 err 不为 0 时回调 TemplateCallback.onTemplateSuccess
     */
    public void execute(String tag, final Callback<T> callback) {
        // Only GET and DELETE put params in the query string; for every other method the map is
        // handed to the request builder instead.
        boolean paramsInUrl = builder.method == Request.Method.GET || builder.method == Request.Method.DELETE;
        // A null or empty map gives an empty query, so no separator is appended.
        String query = builder.params == null || builder.params.isEmpty() ? "" : HUtils.toQueryString(builder.params);
        // Example: url "/list?a=1" with query "b=2" gives baseUrl + "/list?a=1&b=2", while url
        // "/list" gives baseUrl + "/list?b=2".
        final String url = builder.baseUrl + builder.url
                + (paramsInUrl && !query.isEmpty() ? (builder.url.contains("?") ? "&" : "?") + query : "");
        // Params already placed in the URL are not passed to the request builder a second time.
        Map<String, String> params = paramsInUrl ? null : builder.params;
        // Shared by both request kinds; it logs the full URL, including the query, and wraps the
        // Volley error in a RequestError.
        Response.ErrorListener errorListener = new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                LogUtil.warn(HNetConfig.tag, "request error, url:" + url + ", " + error);
                callback.onError(url, new RequestError(error));
            }
        };
        Request<?> request;
        // Template mode is the Builder default; asPlain switches to the raw-string path below.
        if (builder.template) {
            Class<?> raw = typeToken.getRawType();
            // dataType is 1 when the target raw type is an array or a Collection, such as
            // TypeToken<List<Foo>>, and 0 otherwise; it travels with the token to
            // HTemplateRequest.
            int dataType = raw.isArray() || Collection.class.isAssignableFrom(raw) ? 1 : 0;
            // jsonBody runs while the request is being built, so a body that is not a JSON object
            // throws IllegalArgumentException out of execute, and nothing is queued or called
            // back.
            request = new HTemplateRequest.Builder<T>()
                    .setMethod(builder.method)
                    .setUrl(url)
                    .setHeaders(builder.headers)
                    .setParams(params)
                    .setBody(jsonBody())
                    .setTypeToken(typeToken, dataType)
                    .setErrorListener(errorListener)
                    .setListener(new Response.Listener<BaseResponse<T>>() {
                        @Override
                        public void onResponse(BaseResponse<T> response) {
                            // err 0 counts as success, and the data goes to onSuccess together
                            // with the envelope's dataInfo string.
                            if (response.getErr() == 0) {
                                callback.onSuccess(url, response.getData(), response.getDataInfo());
                            } else if (callback instanceof TemplateCallback) {
                                ((TemplateCallback<T>) callback).onTemplateSuccess(url, response.getErr(), response.getErrMsg());
                            } else {
                                // A plain Callback sees a non-zero err as an error whose
                                // VolleyError message is errMsg; the numeric err is not passed on.
                                callback.onError(url, new RequestError(new VolleyError(response.getErrMsg())));
                            }
                        }
                    })
                    .build();
        } else {
            // Plain mode: the response string is parsed here, and onSuccess receives null as its
            // third argument.
            request = new HStringRequest.Builder()
                    .setMethod(builder.method)
                    .setUrl(url)
                    .setHeaders(builder.headers)
                    .setParams(params)
                    .setBody(jsonBody())
                    .setListener(new Response.Listener<String>() {
                        @Override
                        public void onResponse(String response) {
                            T data;
                            try {
                                // Parses against the token's full generic type, so element types
                                // of a List are kept.
                                data = new Gson().fromJson(response, typeToken.getType());
                            } catch (RuntimeException e) {
                                // A parse failure is reported as a ServerParseError inside a
                                // RequestError, and the return stops onSuccess from also running.
                                callback.onError(url, new RequestError(new ServerParseError(e)));
                                return;
                            }
                            callback.onSuccess(url, data, null);
                        }
                    })
                    .setErrorListener(errorListener)
                    .build();
        }
        // The Builder's context selects the queue through VolleyManager; the tag lets HNet.cancel
        // drop this request later.
        VolleyManager.getInstance(builder.context).addRequest(request, tag);
    }

    /**
     * Returns null when no body was set; otherwise the string must parse as a JSON object, so a
     * body like "[1,2]" is rejected.
     */
    private JSONObject jsonBody() {
        try {
            return builder.body == null ? null : new JSONObject(builder.body);
        } catch (JSONException e) {
            throw new IllegalArgumentException("body is not a json object: " + builder.body, e);
        }
    }

    /**
     * Fluent steps for callers: url and the two mode switches return the builder, and the two
     * response methods end the chain by fixing T.
     */
    public interface INetworkManagerBuilder {
        INetworkManagerBuilder url(String url);

        INetworkManagerBuilder asTemplate();

        INetworkManagerBuilder asPlain();

        <T> NetworkManager<T> responseClass(Class<T> clazz);

        <T> NetworkManager<T> responseType(TypeToken<T> typeToken);
    }

    /**
     * Mutable settings collected before responseClass or responseType. The defaults are GET, an
     * empty base URL and path, no body, headers or params, and template mode.
     */
    public static class Builder implements INetworkManagerBuilder {
        private Context context;
        /**
         * Empty-string defaults keep the concatenation in execute from inserting the text "null".
         */
        private String baseUrl = "";
        private String url = "";
        private int method = Request.Method.GET;
        private String body;
        private Map<String, String> headers;
        private Map<String, String> params;
        private boolean template = true;

        public Builder() {
        }

        public Builder setBaseUrl(String baseUrl) {
            this.baseUrl = baseUrl;
            return this;
        }

        public Builder setContext(Context context) {
            this.context = context;
            return this;
        }

        public Builder setMethod(int method) {
            this.method = method;
            return this;
        }

        public Builder setBody(String body) {
            this.body = body;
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

        @Override
        public Builder url(String url) {
            this.url = url;
            return this;
        }

        @Override
        public Builder asTemplate() {
            this.template = true;
            return this;
        }

        @Override
        public Builder asPlain() {
            this.template = false;
            return this;
        }

        @Override
        public <T> NetworkManager<T> responseClass(Class<T> clazz) {
            // TypeToken.get on a Class carries no type arguments, so generic targets such as
            // List<Foo> need responseType instead.
            return new NetworkManager<>(this, TypeToken.get(clazz));
        }

        @Override
        public <T> NetworkManager<T> responseType(TypeToken<T> typeToken) {
            return new NetworkManager<>(this, typeToken);
        }
    }
}
