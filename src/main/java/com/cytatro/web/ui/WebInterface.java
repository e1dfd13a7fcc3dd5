/*
 * Exposes an Activity; Plugin holds one to reach it.
 */
package com.cytatro.web.ui;

import android.app.Activity;

public interface WebInterface {
    Activity getActivity();
}
