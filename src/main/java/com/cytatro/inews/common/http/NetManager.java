/*
 * Wraps the HNet client so callers can send GET, POST, PUT and DELETE requests against baseUrl
 * with shared headers, common parameters and per-call parameters built by
 * SecurityUtils.toSignedParams. Each public request method checks connectivity, calls onStart,
 * builds the signed HParam and runs a fluent request on a NetworkCreator made from hNetConfig.
 * Results come back through TemplateCallback or Callback adapters that log and forward them to the
 * caller's NetCallback. That callback gets onFinish after each terminal outcome, including no
 * network. cancelRequest stops requests in bulk by the tag given at execute time.
 */
package com.cytatro.inews.common.http;

import com.google.gson.reflect.TypeToken;
import com.cytatro.common.log.LogUtil;
import com.cytatro.common.net.HNet;
import com.cytatro.common.net.HNetConfig;
import com.cytatro.common.net.HParam;
import com.cytatro.common.net.Header;
import com.cytatro.common.net.NetworkCreator;
import com.cytatro.common.net.callback.Callback;
import com.cytatro.common.net.callback.RequestError;
import com.cytatro.common.net.callback.TemplateCallback;
import com.cytatro.common.utils.HttpUtils;
import com.cytatro.common.utils.RunningContext;
import com.cytatro.inews.common.LogTag;
import com.cytatro.inews.common.http.net.CommonParams;
import com.cytatro.inews.common.http.net.NetCallback;
import com.cytatro.inews.common.http.net.SecurityUtils;

public class NetManager {

    /**
     * Shared by every LogUtil call in this class; taken from the NET entry of LogTag.
     */
    private static final String logTag = LogTag.NET.getTag();
    /**
     * Fixed once at class load: debuggable builds use the http test host and other builds use the
     * https host. initNet passes the value into hNetConfig.
     */
    public static final String baseUrl = RunningContext.isDebuggable() ? "http://test.news.example"
            : "https://api.news.example";
    /**
     * Built once in initNet and reused by getNetworkCreator for every request this instance sends.
     */
    private HNetConfig hNetConfig;
    private HNet hNet;

    private NetManager() {
        initNet();
    }

    /**
     * Returns a new NetManager on each call. Each call re-runs initNet, which builds a fresh
     * config and hands it to HNet.setConfig; no instance is kept.
     */
    public static NetManager getInstance() {
        return new NetManager();
    }

    /**
     * HNet.setConfig runs before HNet.getInstance, so the instance stored in hNet is fetched only
     * after this config is registered.
     */
    private void initNet() {
        Header commonHeader = new Header.Builder().
                addHeader("Charset", "UTF-8").
                addHeader("Content-Type", "application/x-javascript").
                addHeader("Content-Type", "application/json;charset=utf-8")
                .build();

        // The common parameters are built once per NetManager and carried in the config; each
        // request method builds its own signed parameters separately.
        HParam hParam = new HParam.Builder()
                .addParams(CommonParams.getCommonParams())
                .build();

        hNetConfig = new HNetConfig.Builder()
                .setContext(RunningContext.getContext())
                .setBaseUrl(baseUrl)
                .setParam(hParam)
                .setHeader(commonHeader)
                .build();
        HNet.setConfig(hNetConfig);
        hNet = HNet.getInstance();
    }

    /**
     * Makes a new NetworkCreator per request from the stored config, so requests share no builder
     * state.
     */
    private NetworkCreator getNetworkCreator() {
        return hNet.createNetworkCreator(hNetConfig);
    }

    /**
     * Posts the signed request and parses the template response into clazz. When offline, the
     * callback gets onNoNetwork and then onFinish. Otherwise it gets onStart, then one of
     * onSuccess or onError, then onFinish. A null callback is allowed and the request is still
     * sent.
     */
    public <T, V> void post(String url, V request, Class<T> clazz, String requestTag, final NetCallback<T> callback) {
        // The offline check runs before onStart, so a caller never gets onStart for a request that
        // was not sent.
        if (!HttpUtils.isNetworkAvailable(RunningContext.getContext())) {
            if (callback != null) {
                callback.onNoNetwork();
                callback.onFinish();
            }
            return;
        }

        if (callback != null) {
            callback.onStart();
        }

        // The per-call parameters come only from request, via SecurityUtils.toSignedParams; the
        // common ones stay in hNetConfig.
        HParam parameters = new HParam.Builder()
                .addParams(SecurityUtils.toSignedParams(request))
                .build();
        getNetworkCreator()
                .post(parameters)
                .url(url)
                .asTemplate()
                .responseClass(clazz)
                .execute(requestTag, new TemplateCallback<T>() {
                    @Override
                    public void onSuccess(String url, T response, String dataInfo) {
                        // Only the url is logged on success, not the response.
                        LogUtil.debug(NetManager.logTag, "onResponseSuccess , url:" + url);
                        if (callback != null) {
                            callback.onSuccess(url, response, dataInfo);
                            callback.onFinish();
                        }
                    }

                    @Override
                    public void onError(String url, RequestError requestError) {
                        // A transport or parse failure keeps its RequestError code and message
                        // when passed to the caller.
                        LogUtil.error(NetManager.logTag, "onResponseError , url:" + url + " , errorMsg: " + requestError.getMessage());
                        if (callback != null) {
                            callback.onError(url, requestError.getCode(), requestError.getMessage());
                            callback.onFinish();
                        }
                    }

                    // Logged at error level and passed to the caller's onError with the code and
                    // desc it receives, the same callback a RequestError reaches. The caller
                    // cannot tell the two apart except by those values.
                    @Override
                    public void onTemplateSuccess(String url, int code, String desc) {
                        LogUtil.error(NetManager.logTag, "onResponseFailed , url:" + url + ", code:" + code + ", desc:"
                                + desc);
                        if (callback != null) {
                            callback.onError(url, code, desc);
                            callback.onFinish();
                        }
                    }
                });
    }

    /**
     * Same flow as the Class overload, but the response is parsed using a TypeToken, so a generic
     * type such as a list can be the result type T.
     */
    public <T, V> void post(String url, V request, TypeToken<T> type, String requestTag, final NetCallback<T> callback) {
        if (!HttpUtils.isNetworkAvailable(RunningContext.getContext())) {
            if (callback != null) {
                callback.onNoNetwork();
                callback.onFinish();
            }
            return;
        }

        if (callback != null) {
            callback.onStart();
        }

        HParam parameters = new HParam.Builder()
                .addParams(SecurityUtils.toSignedParams(request))
                .build();
        getNetworkCreator()
                .post(parameters)
                .url(url)
                .asTemplate()
                .responseType(type)
                .execute(requestTag, new TemplateCallback<T>() {
                    @Override
                    public void onSuccess(String url, T response, String dataInfo) {
                        LogUtil.debug(NetManager.logTag, "onResponseSuccess , url:" + url);
                        if (callback != null) {
                            callback.onSuccess(url, response, dataInfo);
                            callback.onFinish();
                        }
                    }

                    @Override
                    public void onError(String url, RequestError requestError) {
                        LogUtil.error(NetManager.logTag, "onResponseError , url:" + url + " , errorMsg: " + requestError.getMessage());
                        if (callback != null) {
                            callback.onError(url, requestError.getCode(), requestError.getMessage());
                            callback.onFinish();
                        }
                    }

                    @Override
                    public void onTemplateSuccess(String url, int code, String desc) {
                        LogUtil.error(NetManager.logTag, "onResponseFailed , url:" + url + ", code:" + code + ", desc:"
                                + desc);
                        if (callback != null) {
                            callback.onError(url, code, desc);
                            callback.onFinish();
                        }
                    }
                });
    }

    /**
     * PUT form of the Class-based post. The offline check, onStart/onFinish pairing and
     * null-callback handling are the same.
     */
    public <T, V> void put(String url, V request, Class<T> clazz, String requestTag, final NetCallback<T> callback) {
        if (!HttpUtils.isNetworkAvailable(RunningContext.getContext())) {
            if (callback != null) {
                callback.onNoNetwork();
                callback.onFinish();
            }
            return;
        }

        if (callback != null) {
            callback.onStart();
        }
        HParam parameters = new HParam.Builder()
                .addParams(SecurityUtils.toSignedParams(request))
                .build();
        getNetworkCreator()
                .put(parameters)
                .url(url)
                .asTemplate()
                .responseClass(clazz)
                .execute(requestTag, new TemplateCallback<T>() {
                    @Override
                    public void onSuccess(String url, T response, String dataInfo) {
                        LogUtil.debug(NetManager.logTag, "onResponseSuccess , url:" + url);
                        if (callback != null) {
                            callback.onSuccess(url, response, dataInfo);
                            callback.onFinish();
                        }
                    }

                    @Override
                    public void onError(String url, RequestError requestError) {
                        LogUtil.error(NetManager.logTag, "onResponseError , url:" + url + " , errorMsg: " + requestError.getMessage());
                        if (callback != null) {
                            callback.onError(url, requestError.getCode(), requestError.getMessage());
                            callback.onFinish();
                        }
                    }

                    @Override
                    public void onTemplateSuccess(String url, int code, String desc) {
                        LogUtil.error(NetManager.logTag, "onResponseFailed , url:" + url + ", code:" + code + ", desc:"
                                + desc);
                        if (callback != null) {
                            callback.onError(url, code, desc);
                            callback.onFinish();
                        }
                    }
                });
    }

    /**
     * DELETE form of the Class-based post. The signed parameters are handed to delete() and the
     * callback order is unchanged.
     */
    public <T, V> void delete(String url, V request, Class<T> clazz, String requestTag, final NetCallback<T> callback) {
        if (!HttpUtils.isNetworkAvailable(RunningContext.getContext())) {
            if (callback != null) {
                callback.onNoNetwork();
                callback.onFinish();
            }
            return;
        }

        if (callback != null) {
            callback.onStart();
        }
        HParam parameters = new HParam.Builder()
                .addParams(SecurityUtils.toSignedParams(request))
                .build();
        getNetworkCreator()
                .delete(parameters)
                .url(url)
                .asTemplate()
                .responseClass(clazz)
                .execute(requestTag, new TemplateCallback<T>() {
                    @Override
                    public void onSuccess(String url, T response, String dataInfo) {
                        LogUtil.debug(NetManager.logTag, "onResponseSuccess , url:" + url);
                        if (callback != null) {
                            callback.onSuccess(url, response, dataInfo);
                            callback.onFinish();
                        }
                    }

                    @Override
                    public void onError(String url, RequestError requestError) {
                        LogUtil.error(NetManager.logTag, "onResponseError , url:" + url + " , errorMsg: " + requestError.getMessage());
                        if (callback != null) {
                            callback.onError(url, requestError.getCode(), requestError.getMessage());
                            callback.onFinish();
                        }
                    }

                    @Override
                    public void onTemplateSuccess(String url, int code, String desc) {
                        LogUtil.error(NetManager.logTag, "onResponseFailed , url:" + url + ", code:" + code + ", desc:"
                                + desc);
                        if (callback != null) {
                            callback.onError(url, code, desc);
                            callback.onFinish();
                        }
                    }
                });
    }

    /**
     * Posts with asPlain and a plain Callback instead of the template adapter. There is no
     * onTemplateSuccess branch and no log line on either outcome. The offline check and
     * onStart/onFinish pairing match the other methods.
     */
    public <T, V> void postPlain(String url, V request, Class<T> clazz, String requestTag, final NetCallback<T> callback) {
        if (!HttpUtils.isNetworkAvailable(RunningContext.getContext())) {
            if (callback != null) {
                callback.onNoNetwork();
                callback.onFinish();
            }
            return;
        }

        if (callback != null) {
            callback.onStart();
        }

        HParam parameters = new HParam.Builder()
                .addParams(SecurityUtils.toSignedParams(request))
                .build();
        getNetworkCreator()
                .post(parameters)
                .url(url)
                .asPlain()
                .responseClass(clazz)
                .execute(requestTag, new Callback<T>() {
                    // Success and failure both end in onFinish, so every onStart is matched even
                    // without logging.
                    @Override
                    public void onSuccess(String url, T response, String dataInfo) {
                        if (callback != null) {
                            callback.onSuccess(url, response, dataInfo);
                            callback.onFinish();
                        }
                    }

                    @Override
                    public void onError(String url, RequestError requestError) {
                        if (callback != null) {
                            callback.onError(url, requestError.getCode(), requestError.getMessage());
                            callback.onFinish();
                        }
                    }
                });
    }

    /**
     * GET请求，参数拼在url上
     */
    public <T, V> void request(String url, V request, Class<T> clazz, String requestTag, final NetCallback<T> callback) {
        // Same connectivity gate as the other methods, and it runs before the signed parameters
        // are built.
        if (!HttpUtils.isNetworkAvailable(RunningContext.getContext())) {
            if (callback != null) {
                callback.onNoNetwork();
                callback.onFinish();
            }
            return;
        }

        if (callback != null) {
            callback.onStart();
        }
        HParam parameters = new HParam.Builder()
                .addParams(SecurityUtils.toSignedParams(request))
                .build();
        getNetworkCreator()
                .get(parameters)
                .url(url)
                .asTemplate()
                .responseClass(clazz)
                .execute(requestTag, new TemplateCallback<T>() {
                    // Unlike post, put and delete, no success line is logged here.
                    @Override
                    public void onSuccess(String url, T response, String dataInfo) {
                        if (callback != null) {
                            callback.onSuccess(url, response, dataInfo);
                            callback.onFinish();
                        }
                    }

                    // Routes a RequestError through onTemplateSuccess, so both failure kinds share
                    // one log line and one onError call, and onFinish runs once per request.
                    @Override
                    public void onError(String url, RequestError requestError) {
                        onTemplateSuccess(url, requestError.getCode(), requestError.getMessage());
                    }

                    @Override
                    public void onTemplateSuccess(String url, int code, String desc) {
                        // Logs every failure of this GET path, whether it came from a RequestError
                        // or from onTemplateSuccess.
                        LogUtil.error(NetManager.logTag, "onResponseFailed , url:" + url + ", code:" + code + ", desc:" + desc);
                        if (callback != null) {
                            callback.onError(url, code, desc);
                            callback.onFinish();
                        }
                    }
                });
    }

    /**
     * 取消tag标记的所有请求
     */
    public static void cancelRequest(String tag) {
        // Static, so no NetManager is needed; it calls cancel on HNet's shared instance directly,
        // not on a field of this class.
        HNet.getInstance().cancel(tag);
    }

    public static void init(Object object) {
        // Forwards object unchanged to HNet.init; no NetManager state is read or changed.
        HNet.init(object);
    }

}
