/*
 * Looks up a view by id in either a view or an activity, and casts it to whatever View subtype the
 * caller assigns it to.
 */
package com.cytatro.common.utils;

import android.app.Activity;
import android.view.View;

public class ViewUtils {

    /**
     * The cast is unchecked, so a wrong type fails with ClassCastException at the caller's
     * assignment.
     */
    @SuppressWarnings("unchecked")
    public static <V extends View> V findView(View container, int id) {
        return (V)container.findViewById(id);
    }

    @SuppressWarnings("unchecked")
    public static <T extends View> T findView(Activity container, int id) {
        return (T)container.findViewById(id);
    }
}
