/*
 * Builds per-request NetworkManager builders from one HNetConfig: the constructor captures the
 * context, base URL and global header and param sets, and each get, delete, post or put call
 * returns a builder with its method, an optional JSON body, and freshly merged headers and params.
 * Global values are copied into new maps on every call, so per-request additions never leak into
 * later requests; the caller finishes configuring and running the returned builder.
 */
package com.cytatro.common.net;

import android.content.Context;

import com.android.volley.Request;

import java.util.HashMap;

public class NetworkCreator {
    /**
     * 上下文
     */
    private final Context context;
    /**
     * 域名
     */
    private final String baseUrl;
    /**
     * 请求头
     */
    private Header header;
    /**
     * 请求参数
     */
    private HParam param;

    NetworkCreator( HNetConfig config) {
        context = config.getContext();
        baseUrl = config.getBaseUrl();
        header = config.getHeader();
        param = config.getParam();

        // Falling back to a builder-made Header and HParam keeps this.header and this.param
        // non-null, which mergeHeaders and mergeParams rely on when they copy the global maps.
        if (header == null) {
            header = new Header.Builder().build();
        }

        if (param == null) {
            param = new HParam.Builder().build();
        }
    }


    /**
     * GET请求
     *
     * @param param 请求参数
     * @return NetworkManagerBuilder
     */
    public NetworkManager.INetworkManagerBuilder get(HParam param) {
        // A null header makes mergeHeaders return only the global headers.
        return get(null, param);
    }

    /**
     * 特定请求头的GET请求
     *
     * @param header 请求头
     * @param param  请求参数
     * @return NetworkManagerBuilder
     */
    public NetworkManager.INetworkManagerBuilder get(Header header,  HParam param) {
        return new NetworkManager.Builder()
                .setBaseUrl(baseUrl)
                .setContext(context)
                .setMethod(Request.Method.GET)
                .setHeaders(mergeHeaders(header))
                .setParams(mergeParams(param));
    }


    /**
     * DELETE请求，参数同GET拼在url上
     *
     * @param param 请求参数
     * @return NetworkManagerBuilder
     */
    public NetworkManager.INetworkManagerBuilder delete(HParam param) {
        // Reuses the GET builder, including its merged params, and only swaps the method; the cast
        // holds because get always returns a NetworkManager.Builder.
        return ((NetworkManager.Builder) get(param)).setMethod(Request.Method.DELETE);
    }

    /**
     * POST请求，不带BODY数据
     *
     * @param param 请求参数
     * @return NetworkManagerBuilder
     */
    public <T> NetworkManager.INetworkManagerBuilder post(HParam param) {
        return post(null, null, param);
    }

    /**
     * 特定请求头的POST请求
     *
     * @param header 请求头
     * @param body   BODY数据
     * @param param  请求参数
     */
    public <T> NetworkManager.INetworkManagerBuilder post(Header header, HJsonBody<T> body, HParam param) {
        // Without a body, null is passed to setBody; otherwise the body is serialized to JSON once
        // here, which also logs it.
        String jsonData=null;
        if (body != null) {
            jsonData=body.toJson();
        }

        return new NetworkManager.Builder()
                .setBaseUrl(baseUrl)
                .setContext(context)
                .setMethod(Request.Method.POST)
                .setBody(jsonData)
                .setHeaders(mergeHeaders(header))
                .setParams(mergeParams(param));
    }

    /**
     * PUT请求，不带BODY数据
     *
     * @param param 请求参数
     * @return NetworkManagerBuilder
     */
    public <T> NetworkManager.INetworkManagerBuilder put(HParam param) {
        return put(null, null, param);
    }

    /**
     * 特定请求头的PUT请求
     *
     * @param header 请求头
     * @param body   BODY数据
     * @param param  请求参数
     * @return NetworkManagerBuilder
     */
    public <T> NetworkManager.INetworkManagerBuilder put(Header header, HJsonBody<T> body, HParam param) {
        String jsonData=null;
        if (body != null) {
            jsonData=body.toJson();
        }
        return new NetworkManager.Builder()
                .setBaseUrl(baseUrl)
                .setContext(context)
                .setMethod(Request.Method.PUT)
                .setBody(jsonData)
                .setHeaders(mergeHeaders(header))
                .setParams(mergeParams(param));
    }

    /**
     * 全局请求头加上本次请求的请求头，每个请求一份
     */
    private HashMap<String, String> mergeHeaders(Header header) {
        // Copying into a new map leaves the global headers untouched; putAll runs after the copy
        // so a per-request value wins on a shared key, e.g. global {a=1} plus request {a=2, b=3}
        // gives {a=2, b=3}.
        HashMap<String, String> headers = new HashMap<>(this.header.getHeaders());
        if (header != null) {
            headers.putAll(header.getHeaders());
        }
        return headers;
    }

    /**
     * 全局参数加上本次请求的参数，每个请求一份
     */
    private HashMap<String, String> mergeParams(HParam param) {
        // Same copy-then-override order as mergeHeaders, applied to the global and per-request
        // params.
        HashMap<String, String> params = new HashMap<>(this.param.getParams());
        if (param != null) {
            params.putAll(param.getParams());
        }
        return params;
    }
}
