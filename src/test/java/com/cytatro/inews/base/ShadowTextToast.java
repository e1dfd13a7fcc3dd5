package com.cytatro.inews.base;

import android.content.Context;
import android.content.res.Resources;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowToast;

/**
 * Host setup: a text toast gets the platform's own view, as Android gives it to apps that target below 30
 * (ToastUtil styles that view). Robolectric's ShadowToast gives none.
 */
@Implements(Toast.class)
public class ShadowTextToast extends ShadowToast {

    @Implementation
    protected static Toast makeText(Context context, CharSequence text, int duration) {
        // Built through the shadow first, so showedToast and getLatestToast still see this toast.
        Toast toast = ShadowToast.makeText(context, text, duration);
        // The layout is looked up by name in the android package, because an app's R class does
        // not reach it.
        View view = LayoutInflater.from(context).inflate(
                Resources.getSystem().getIdentifier("transient_notification", "layout", "android"), null);
        ((TextView) view.findViewById(android.R.id.message)).setText(text);
        toast.setView(view);
        return toast;
    }
}
