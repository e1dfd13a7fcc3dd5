/*
 * Null-tolerant string helpers: blank and empty checks, length, equality and formatting.
 * formatResource fetches a string resource through ResUtils and then formats it.
 */
package com.cytatro.common.utils;

public class StringUtils {

    public static String formatResource(int resId, Object... args) {
        return format(ResUtils.getString(resId), args);
    }

    public static String format(String format, Object... args) {
        // With no args the pattern is returned unformatted, so format("100%") returns the text as
        // is instead of throwing on the lone %.
        return args == null || args.length == 0 ? format : String.format(format, args);
    }

    public static boolean isBlank(String s){
        // Whitespace-only text counts as blank, so "  " is blank but not empty.
        return s == null || s.trim().length() == 0;
    }

    public static boolean isNotBlank(final String str) {
        return !isBlank(str);
    }

    public static boolean isEmpty(final CharSequence cs) {
        return cs == null || cs.length() == 0;
    }

    public static boolean isEqualString(String str1, String str2) {
        return ObjectUtils.isEqual(str1, str2);
    }

    public static int lengthOf(final CharSequence cs) {
        return cs == null ? 0 : cs.length();
    }
}
