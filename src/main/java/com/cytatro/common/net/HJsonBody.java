/*
 * Wraps one value and turns it into a JSON string with a new Gson instance on each toJson call,
 * logging the result at info level under HNetConfig.tag.
 */
package com.cytatro.common.net;

import com.google.gson.Gson;
import com.cytatro.common.log.LogUtil;

public class HJsonBody<T> {

    private T data;

    public HJsonBody(T data) {
        this.data = data;
    }

    public String toJson() {
        return serialize(data);
    }

    private <T> String serialize(T src) {
        String json = new Gson().toJson(src);
        LogUtil.info(HNetConfig.tag, "post generateBodyRequest :" + json);
        return json;
    }

}
