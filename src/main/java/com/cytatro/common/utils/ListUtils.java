/*
 * Null-tolerant list helpers: a null list counts as size 0 and therefore empty.
 */
package com.cytatro.common.utils;

import java.util.List;

public final class ListUtils {

    public static int size(List<?> list) {
        return list == null ? 0 : list.size();
    }

    public static boolean isEmpty(List<?> list) {
        return size(list) == 0;
    }
}
