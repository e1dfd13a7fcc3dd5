/*
 * Runs asynchronous HTTP GET requests on one shared OkHttp client and hands either the body text
 * or an IOException back on the thread that created the instance. get stores the callback and
 * enqueues the request. OkHttp's callback runs off that thread, so it wraps each outcome in a
 * Message for the handler, which then calls onSuccess or onFailure. Network errors, non-2xx
 * statuses and body read errors all arrive through the same onFailure path.
 */
package com.cytatro.inews.wxapi;

import android.os.Handler;
import android.os.Message;

import com.cytatro.common.log.LogUtil;
import com.cytatro.inews.common.share.WXShare;

import java.io.IOException;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

public final class SimpleHttp {
    /**
     * Static, so every instance reuses the same connection pool and dispatcher.
     */
    private static OkHttpClient client = new OkHttpClient.Builder().build();
    /**
     * Set on each get call, so a second get on the same instance redirects the earlier request's
     * result to the newer callback.
     */
    private ApiCallback<String> callback;

    // Delivers results on the thread that created this instance: 1 = success, 2 = failure
    private Handler handler = new Handler() {
        @Override public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case 1:
                    // A message with a null obj calls neither method.
                    if (callback != null && msg.obj != null) {
                        callback.onSuccess((String) msg.obj);
                    }
                    break;
                case 2:
                    if (callback != null && msg.obj != null) {
                        callback.onFailure((IOException) msg.obj);
                    }
                    break;
            }
        }
    };

    public void get(String url, ApiCallback<String> callback) {
        // A null url throws here, before any request is built.
        LogUtil.debug(WXShare.logTag, "url: %s" + url.split("\\?")[0]);
        this.callback = callback;
        final Request request = new Request.Builder()
                .url(url)
                .get()
                .build();

        client.newCall(request)
                .enqueue(new Callback() {
                    @Override
                    public void onFailure(Call call, IOException e) {
                        Message msg = Message.obtain();
                        msg.what = 2;
                        msg.obj = e;
                        handler.sendMessage(msg);
                    }

                    @Override
                    public void onResponse(Call call, Response response) {
                        // isSuccessful is true only for codes 200 to 299, so a 404 reaches the
                        // caller as IOException("HTTP 404"); the response is closed because its
                        // body is never read.
                        if (!response.isSuccessful()) {
                            Message msg = Message.obtain();
                            msg.what = 2;
                            msg.obj = new IOException("HTTP " + response.code());
                            response.close();
                            handler.sendMessage(msg);
                        } else {

                            try {
                                // string() reads the whole body into memory; if that read fails,
                                // the catch below reports it as a failure instead of a success.
                                String stringResponse = response.body().string();
                                Message msg = Message.obtain();
                                msg.what = 1;
                                msg.obj = stringResponse;
                                handler.sendMessage(msg);
                            } catch (IOException e) {
                                Message msg = Message.obtain();
                                msg.what = 2;
                                msg.obj = e;
                                handler.sendMessage(msg);
                            }
                        }
                    }

                });
    }

    /**
     * The generic type lets callers name the result type, but get only ever delivers a String.
     */
    public interface ApiCallback<T> {
        void onSuccess(T response);

        void onFailure(IOException e);
    }
}
