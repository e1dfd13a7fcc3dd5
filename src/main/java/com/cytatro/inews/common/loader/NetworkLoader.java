/*
 * Performs a blocking GET through the shared OkHttp manager and parses a successful body with the
 * app-wide Gson into the requested BaseResponse subtype; every failure path ends in null, so
 * callers need only a null check.
 */
package com.cytatro.inews.common.loader;

import com.cytatro.common.log.LogUtil;
import com.cytatro.inews.base.App;
import com.cytatro.inews.common.http.OkHttpClientManager;
import com.cytatro.inews.common.model.BaseResponse;

import java.io.IOException;
import java.util.Map;

import okhttp3.Response;

public class NetworkLoader {

    /**
     * Synchronously requests the url and parses the body into the given type; null on failure.
     */
    public static final <T extends BaseResponse> T fetchResponse(String url, Class<T> tClass
            , Map<String, String> headers) {
        try {
            Response response = OkHttpClientManager.get(url, headers);
            // A non-2xx status skips parsing, closes the response and falls through to the final
            // null.
            if (response.isSuccessful()) {
                return App.gson.fromJson(response.body().string(), tClass);
            }
            response.close();
        } catch (IOException e) {
            e.printStackTrace();
            LogUtil.error(e.getMessage());
        } catch (RuntimeException exception) {
            exception.printStackTrace();
            LogUtil.error(exception.getMessage());
        }
        return null;
    }
}
