/*
 * Volley error marking a failure to parse server data, optionally wrapping the cause.
 */
package com.cytatro.common.net.callback;

import com.android.volley.VolleyError;

/**
 * Description: 解析服务器数据出错
 */
public class ServerParseError extends VolleyError {

    public ServerParseError() {
    }

    public ServerParseError(Throwable cause) {
        super(cause);
    }
}
