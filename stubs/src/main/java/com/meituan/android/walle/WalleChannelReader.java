/*
 * Stand-in for Walle (com.meituan.android.walle), which no registry here serves.
 * The real reader finds the channel in the APK's signing block; an app run without an APK has none, so it answers null.
 */
package com.meituan.android.walle;

import android.content.Context;

public final class WalleChannelReader {

    public static String getChannel(Context context) {
        return null;
    }
}
