package com.cytatro.inews.common.http;

import com.cytatro.inews.common.LogTag;
import com.cytatro.inews.common.model.CommonHeader;

import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;

public class OkHttpClientManager {
    private static final String logTag = LogTag.UPDATE.getTag();

    private static final OkHttpClient httpClient = new OkHttpClient.Builder()
            .b(true)
            .a(true)
            .c(true)
            .a(15L, TimeUnit.SECONDS)
            .b(30L, TimeUnit.SECONDS)
            .c(30L, TimeUnit.SECONDS)
            .build();

    private static CommonHeader commonHeader;

    public static void setCommonHeader(CommonHeader commonHeader) {
        OkHttpClientManager.commonHeader = commonHeader;
    }

}
