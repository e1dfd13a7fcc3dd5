package com.cytatro.common.net.callback;

/**
 * Description: 模板回调
 */
public interface TemplateCallback<T> extends Callback<T> {

    /**
     * 针对成功但是err携带返回结果
     *
     * @param url    请求地址
     * @param err
     * @param errMsg
     */
    void onTemplateSuccess(String url, int err, String errMsg);
}
