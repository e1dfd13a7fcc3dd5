/*
 * Stand-in for NewbieGuide 1.1.1 (com.app.hubert.library), which no registry here serves.
 */
package com.app.hubert.library;

import android.app.Activity;
import android.support.v4.app.Fragment;

public final class NewbieGuide {

    public static Builder with(Activity activity) {
        return new Builder(activity);
    }

    public static Builder with(Fragment fragment) {
        return new Builder(fragment.getActivity());
    }
}
