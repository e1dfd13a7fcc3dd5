/*
 * Holds one shared OkHttp client, built once when the class loads, with redirect following and
 * connection retries turned on. It offers a blocking GET that copies caller headers onto the
 * request, and a setter that stores a common header in a static field.
 */
package com.cytatro.inews.common.http;

import com.cytatro.inews.common.LogTag;
import com.cytatro.inews.common.model.CommonHeader;

import java.io.IOException;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

public class OkHttpClientManager {
    private static final String logTag = LogTag.UPDATE.getTag();

    /**
     * Timeouts are 15 seconds to connect and 30 seconds each for reads and writes, and are shared
     * by every caller of getClient and get.
     */
    private static final OkHttpClient httpClient = new OkHttpClient.Builder()
            .followRedirects(true)
            .followSslRedirects(true)
            .retryOnConnectionFailure(true)
            .connectTimeout(15L, TimeUnit.SECONDS)
            .readTimeout(30L, TimeUnit.SECONDS)
            .writeTimeout(30L, TimeUnit.SECONDS)
            .build();

    private static CommonHeader commonHeader;

    public static OkHttpClient getClient() {
        return httpClient;
    }

    /**
     * 同步 GET 请求
     */
    public static Response get(String url, Map<String, String> headers) throws IOException {
        Request.Builder builder = new Request.Builder().url(url).get();
        if (headers != null) {
            for (Map.Entry<String, String> header : headers.entrySet()) {
                // header replaces any earlier value with the same name, so each map key yields one
                // header.
                builder.header(header.getKey(), header.getValue());
            }
        }
        // execute blocks the calling thread, the caller must close the returned Response, and
        // network failures surface as IOException.
        return httpClient.newCall(builder.build()).execute();
    }

    public static void setCommonHeader(CommonHeader commonHeader) {
        OkHttpClientManager.commonHeader = commonHeader;
    }

}
