/*
 * Provides one Volley request queue for the whole process, created lazily by getInstance using
 * double-checked locking. Only the first call's context is used, to find the cache directory. The
 * queue sends requests through an OkHttpStack-backed BasicNetwork and caches to disk under
 * cacheDir/volley. It is started as soon as it is created. addRequest gives each request a tag and
 * a 15-second policy with no retries before queueing it. cancelAll cancels by tag and maps null to
 * the same default string, so untagged requests can be cancelled together.
 */
package com.cytatro.common.net;

import android.content.Context;

import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.toolbox.BasicNetwork;
import com.android.volley.toolbox.DiskBasedCache;
import com.cytatro.common.log.LogUtil;
import com.cytatro.common.net.external.OkHttpStack;

import java.io.File;

class  VolleyManager {

    /**
     * 请求队列
     */
    private RequestQueue requestQueue;
    /**
     * 日志TAG
     */
    private static final String tag = HNetConfig.tag;

    /**
     * 初始化请求队列
     */
    private void initQueue(Context context) {
        if (requestQueue == null) {
            BasicNetwork basicNetwork = new BasicNetwork(new OkHttpStack());
            //添加缓存
            File file = new File(context.getCacheDir(), "volley");
            // The last argument is the number of network dispatcher threads, so at most four
            // requests run at once.
            requestQueue = new RequestQueue(new DiskBasedCache(file), basicNetwork, 4);
            // Starting here means requests added later begin dispatching immediately, with no
            // further setup call.
            requestQueue.start();
        }

    }

    /**
     * 添加请求
     *
     * @param request 请求
     * @param tag     标记
     * @param <T>     泛型
     */
    public <T> void addRequest(Request<T> request, String tag) {

        // A null tag becomes the same default string that cancelAll uses for null, so the two
        // calls match.
        request.setTag(tag == null ? "volley_default_request_tag" : tag);
        // Every request gets a new policy: a 15000 ms timeout and 0 retries, so a timeout fails
        // once and the backoff multiplier never applies.
        request.setRetryPolicy(createRetryPolicy());

        requestQueue.add(request);
    }
    /**
     * RetryPolicy重试策略
     */
    private DefaultRetryPolicy createRetryPolicy() {

        // 默认超时时间，最大重试次数，默认超时倍率
        return new DefaultRetryPolicy(15 * 1000,
                0,
                DefaultRetryPolicy.DEFAULT_BACKOFF_MULT);

    }


    /**
     * 取消Tag标记的所有请求
     *
     * @param tag 请求标记
     */
    public void cancelAll(Object tag) {
        if (tag == null) {
            // Mirrors addRequest's default, so cancelAll(null) cancels every request that was
            // added with a null tag.
            tag = "volley_default_request_tag";
        }
        requestQueue.cancelAll(tag);
        LogUtil.warn(VolleyManager.tag, "volley cancelAll request by tag:" + tag);

    }
    /**
     * volatile makes the fully built instance visible to threads that skip the synchronized block
     * in getInstance.
     */
    private static volatile VolleyManager instance;

    private VolleyManager(Context context) {
        initQueue(context);
    }

    public static VolleyManager getInstance(Context context) {
        if (instance == null) {
            // The second null check inside the lock stops two threads that both saw null from
            // creating two queues.
            synchronized (VolleyManager.class) {
                if (instance == null) {
                    instance = new VolleyManager(context);
                }
            }
        }
        return instance;
    }

}
