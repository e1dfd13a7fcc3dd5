/*
 * Returns a device identifier that stays the same for the process: the system ANDROID_ID if it is
 * set, otherwise an ID saved in private preferences, otherwise a new random one that is then
 * saved. The first result is kept in a static field, and the synchronized getter stops concurrent
 * first calls from racing.
 */
package com.cytatro.common.utils;

import android.content.Context;
import android.provider.Settings;
import android.text.TextUtils;

import java.util.UUID;

/**
 * 设备标识：ANDROID_ID，取不到时生成一个 UUID 并保存
 */
public final class DeviceId {

    private static final String KEY = "device_id";
    /**
     * Empty until the first getId call; after that, later calls return it without reading settings
     * or preferences again.
     */
    private static String cached;

    public static synchronized String getId(Context context) {
        if (TextUtils.isEmpty(cached)) {
            String id = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
            if (TextUtils.isEmpty(id)) {
                id = context.getSharedPreferences(KEY, Context.MODE_PRIVATE).getString(KEY, null);
                if (TextUtils.isEmpty(id)) {
                    // A UUID with its hyphens removed is 32 hex characters; apply() writes the
                    // preference asynchronously.
                    id = UUID.randomUUID().toString().replace("-", "");
                    context.getSharedPreferences(KEY, Context.MODE_PRIVATE).edit().putString(KEY, id).apply();
                }
            }
            cached = id;
        }
        return cached;
    }
}
