/*
 * Supplies the parameters sent with every request and appends parameter maps to URLs.
 * getCommonParams reads the current user, device data and last known location each time it is
 * called and returns a new map, so the values reflect the state at call time. appendParams turns
 * such a map into query parameters.
 */
package com.cytatro.inews.common.http.net;

import android.content.Context;
import android.net.Uri;

import com.cytatro.common.utils.DeviceUtils;
import com.cytatro.common.utils.RunningContext;
import com.cytatro.inews.splash.LocManager;
import com.cytatro.inews.user.UserCenter;

import java.util.HashMap;
import java.util.Map;

/**
 * 每个请求都带的公共参数：登录用户的 token 和 uid、设备号、版本、渠道、位置
 */
public final class CommonParams {

    public static Map<String, String> getCommonParams() {
        Context context = RunningContext.getContext();
        UserCenter user = UserCenter.getInstance();
        // A HashMap, so the order of the parameters in the query string is not fixed.
        Map<String, String> params = new HashMap<>();
        params.put("token", user.getToken());
        params.put("uid", user.getUidText());
        params.put("device_id", DeviceUtils.getDeviceId(context));
        params.put("version", DeviceUtils.getVersionName(context));
        params.put("channel", DeviceUtils.getChannel(context));
        // Coordinates are turned into text with String.valueOf, in whatever form LocManager's
        // getters return.
        params.put("longitude", String.valueOf(LocManager.getInstance().getLongitude()));
        params.put("latitude", String.valueOf(LocManager.getInstance().getLatitude()));
        return params;
    }

    /**
     * 把参数拼到 url 上
     */
    public static String appendParams(String url, Map<String, String> params) {
        Uri.Builder builder = Uri.parse(url).buildUpon();
        for (Map.Entry<String, String> entry : params.entrySet()) {
            // Appends rather than replaces, so a key already in the URL appears twice.
            builder.appendQueryParameter(entry.getKey(), entry.getValue());
        }
        return builder.build().toString();
    }
}
