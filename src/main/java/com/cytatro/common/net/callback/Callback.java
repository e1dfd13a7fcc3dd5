package com.cytatro.common.net.callback;

/**
 * T is the type the success payload arrives as in onSuccess.
 */
public interface Callback<T> {

    /**
     * 网络请求出错
     *
     * @param url   请求地址
     * @param error 错误信息
     */
    void onError(String url, RequestError error);

    /**
     * @param url     请求地址
     * @param data    正确的对象
     * @param dataInfo 返回的 data_info
     */
    void onSuccess(String url, T data, String dataInfo);
}
