/*
 * Looks up string, dimension, drawable and color resources by id. Strings and dimensions come from
 * a Resources object captured once when the class loads, while drawables and colors go through
 * CompatUtil.
 */
package com.cytatro.common.utils;

import android.content.res.Resources;
import android.graphics.drawable.Drawable;

public class ResUtils {

    private static Resources resources;

    static {
        resources = RunningContext.getContext().getResources();
    }

    public static Drawable getDrawable(int id) {
        return CompatUtil.getDrawable(id);
    }

    public static int getColor(int id) {
       return CompatUtil.getColor(id);
    }

    public static String getString(int id) {
        return resources.getString(id);
    }

    public static int getDimensionSize(int id) {
        return resources.getDimensionPixelSize(id);
    }
}
