/*
 * Events a network request reports to its caller; onSuccess carries the data typed as T.
 */
package com.cytatro.inews.common.http.net;

public interface NetCallback<T> {
    void onStart();

    void onNoNetwork();

    void onError(String url, int errorCode, String errorMessage);

    void onCancel();

    void onSuccess(String url, T data, String msg);

    void onFinish();
}
