/*
 * Common response body mapped by Gson: a numeric err code and the message from the "err_msg" key.
 */
package com.cytatro.inews.common.model;

import com.google.gson.annotations.SerializedName;
import com.cytatro.common.utils.INoProguard;

/**
 * 接口返回的 {err, err_msg}
 */
public class BaseResponse implements INoProguard {

    public int err;

    @SerializedName("err_msg")
    public String errMsg;
}
