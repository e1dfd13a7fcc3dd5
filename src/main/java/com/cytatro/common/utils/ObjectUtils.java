/*
 * Null-safe equality test where two nulls count as equal.
 */
package com.cytatro.common.utils;

public class ObjectUtils {

    public static boolean isEqual(Object a, Object b) {
        return a == b || (a == null ? b == null : a.equals(b));
    }
}
