/*
 * Stand-in for Baidu Mobile Stat (com.baidu.mobstat), an analytics service no registry here serves.
 * It takes the calls the app makes and records nothing.
 */
package com.baidu.mobstat;

import android.content.Context;

import java.util.Map;

public final class StatService {

    public static void onPageStart(Context context, String pageName) {
    }

    public static void onPageEnd(Context context, String pageName) {
    }

    public static void onEvent(Context context, String eventId, String label, int acc) {
    }

    public static void onEvent(Context context, String eventId, String label, int acc, Map<String, String> attributes) {
    }
}
