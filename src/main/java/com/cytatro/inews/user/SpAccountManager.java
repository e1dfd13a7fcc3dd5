/*
 * Stores and reads shared-preference values scoped to the logged-in user by prefixing each key
 * with the user's uid. Without a login or with a blank key, put drops the value and get returns
 * the default.
 */
package com.cytatro.inews.user;

import com.cytatro.common.log.LogUtil;
import com.cytatro.common.utils.SPUtils;
import com.cytatro.common.utils.StringUtils;
import com.cytatro.inews.common.LogTag;

public final class SpAccountManager {

    private static final String TAG = LogTag.USER.getTag();

    public static void put(String key, Object value) {
        // This check keeps writes from landing under a key built while no user is logged in.
        if (!UserCenter.getInstance().isLogin()) {
            LogUtil.warn(TAG, "SpAccountManager put 没有登录");
            return;
        }
        if (StringUtils.isBlank(key)) {
            LogUtil.warn(TAG, "SpAccountManager put key is blank");
            return;
        }
        String spKey = buildKey(key);
        SPUtils.putValue(spKey, value);
        LogUtil.debug(TAG, "SpAccountManager save sp key：" + spKey + "，value:" + value);
    }

    public static Object get(String key, Object defaultValue) {
        if (!UserCenter.getInstance().isLogin()) {
            LogUtil.warn(TAG, "SpAccountManager get 没有登录");
            return defaultValue;
        }
        if (StringUtils.isBlank(key)) {
            LogUtil.warn(TAG, "SpAccountManager get key is blank");
            return defaultValue;
        }
        String spKey = buildKey(key);
        // Uses the same key scheme as put, so a value is found only while the same uid is logged
        // in.
        Object value = SPUtils.getValue(spKey, defaultValue);
        LogUtil.debug(TAG, "SpAccountManager get sp key：" + spKey + "，value:" + value +
                "，defaultValue:" + defaultValue);
        return value;
    }

    // 按当前用户 uid 区分的 sp key
    private static String buildKey(String key) {
        // For uid 42 and key "task" this yields "key_user_42_task".
        return StringUtils.format("key_user_%1$s_%2$s", UserCenter.getInstance().getUidText(), key);
    }


}
