/*
 * Builds signed request parameters. An object or map is flattened to string pairs and merged over
 * the common parameters. It then gets a sign entry that is the MD5 of buildSignSource.
 * buildSignSource sorts entries by key, joins the non-blank values with hyphens and appends a
 * fixed suffix, so the same pairs give the same sign whatever the map's iteration order.
 */
package com.cytatro.inews.common.http.net;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.cytatro.common.log.LogUtil;
import com.cytatro.common.utils.Md5;
import com.cytatro.common.utils.StringUtils;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public final class SecurityUtils {

    /**
     * Round-trips the object through JSON into a HashMap of strings, so its serialized field names
     * become parameter keys; a null object yields an empty map with no sign and no common
     * parameters.
     */
    public static <T> Map<String, String> toSignedParams(T param) {
        if (param == null) {
            return new HashMap<>();
        }
        String jsonParam = new Gson().toJson(param);
        Type type = new TypeToken<HashMap<String, String>>() {
        }.getType();
        Map<String, String> map = new Gson().fromJson(jsonParam, type);

        return signParams(map, true);
    }

    public static Map<String, String> signParams(Map<String, String> params, boolean addCommonParams) {
        Map<String, String> paramsToSign = new HashMap<>();
        Map<String, String> commonParams = CommonParams.getCommonParams();

        if (addCommonParams) {
            // 添加公共参数
            paramsToSign.putAll(commonParams);
        }

        // 添加自定义的业务参数(优先级更高), 以覆盖公共参数
        if (params != null) {
            paramsToSign.putAll(params);
        }

        // The sign covers the merged map before the sign key is added, so a sign key already in
        // the input takes part in the source and is then overwritten.
        String md5Sign = Md5.md5(buildSignSource(paramsToSign));
        LogUtil.debug("inews.security", "SecutiryUtils " + "buildSignParamsWithCommonParams" + " md5 带盐参数sign：" + md5Sign);

        paramsToSign.put("sign", md5Sign);

        return paramsToSign;
    }

    public static String buildSignSource(Map<String, String> params) {
        StringBuilder value = new StringBuilder();
        if (params == null) {
            return "";
        }

        List<Map.Entry<String, String>> list = new ArrayList<>(params.entrySet());
        LogUtil.debug("inews.security", "SecutiryUtils排序前：" + entriesToString(list));
        // 排序
        Collections.sort(list, new Comparator<Map.Entry<String, String>>() {
            @Override
            public int compare(Map.Entry<String, String> entry1,
                               Map.Entry<String, String> entry2) {
                return compareEntries(entry1, entry2);
            }

            public int compareEntries(Map.Entry<String, String> entry1,
                                      Map.Entry<String, String> entry2) {
                // Plain String ordering, so uppercase keys sort before lowercase ones; keys never
                // enter the source, only the order they impose on values.
                return entry1.getKey().compareTo(entry2.getKey());
            }
        });

        LogUtil.debug("inews.security", "SecutiryUtils排序后：" + entriesToString(list));

        for (int i = 0; i < list.size(); i++) {
            Map.Entry<String, String> entry = list.get(i);
            String v = entry.getValue();
            // Blank values are skipped entirely: {b=2, a=1, c=""} sorts to a, b, c and produces
            // "1-2-" followed by the suffix.
            if (!StringUtils.isBlank(v)) {
                value.append(v).append("-");
            }
        }
        value.append("SIGN_SALT_PLACEHOLDER");

        LogUtil.debug("inews.security", "SecutiryUtils sign value ：" + value.toString());

        return value.toString();
    }

    private static String entriesToString(List<Map.Entry<String, String>> list) {
        StringBuilder builder = new StringBuilder();
        for (int i = 0; i < list.size(); i++) {
            Map.Entry<String, String> entry = list.get(i);
            String key = entry.getKey();
            String v = entry.getValue();
            builder.append(key).append(":").append(v).append(",");
        }

        return builder.toString();
    }
}
