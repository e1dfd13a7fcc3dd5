/*
 * A lazily created singleton owns one reusable styled system toast and a main-looper handler. The
 * string and resource-id methods reach postToast, which starts a background task that posts back
 * to the main thread to cancel, retext and show that shared toast. Other static methods bypass the
 * singleton: some build a fresh plain toast on the calling thread, and the signed-success methods
 * inflate a centred custom layout with an icon and two lines of text. Every path takes its context
 * from RunningContext.
 */
package com.cytatro.common.utils;

import android.content.Context;
import android.graphics.Color;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import bolts.Task;

import com.cytatro.common.R;
import com.cytatro.common.widget.InewsImageView;
import com.cytatro.common.widget.InewsTextView;

import java.util.concurrent.Callable;

public class ToastUtil {

    /**
     * Created on first use by getInstance under the class lock.
     */
    private static ToastUtil instance;

    private Handler handler = null;

    private Toast toast = null;
    private Toast customToast = null;

    private int paddingLeft;
    private int paddingRight;
    private int paddingTop;
    private int paddingBottom;

    /**
     * Zero-length array used only as the monitor for updating the shared toast.
     */
    private byte[] lock = new byte[0];

    private ToastUtil() {
        // Padding is 12dp on the sides and top and 15dp at the bottom; at density 2.0 that is 24,
        // 24, 24 and 30 pixels.
        paddingLeft = dpToPx(12);
        paddingRight = paddingLeft;
        paddingTop = dpToPx(12);
        paddingBottom = dpToPx(15);
        // Built once with empty text; later calls only change the text and duration of this same
        // toast.
        toast = Toast.makeText(RunningContext.getContext(), "", Toast.LENGTH_SHORT);
        toast.getView().setBackgroundResource(R.drawable.toast_bg);
        toast.getView().setPadding(paddingLeft, paddingTop, paddingRight, paddingBottom);
        // android.R.id.message is the platform text view inside the default toast layout,
        // recoloured white to sit on the custom background.
        TextView message = (TextView) toast.getView().findViewById(android.R.id.message);
        message.setTextColor(Color.WHITE);

        customToast = new Toast(RunningContext.getContext());
        // Bound to the main looper so toast updates run on the UI thread whichever thread calls
        // postToast.
        handler = new Handler(Looper.getMainLooper());
    }

    /**
     * Locking on the class keeps two threads calling for the first time from each creating an
     * instance.
     */
    private synchronized static ToastUtil getInstance() {
        if (instance == null) {
            instance = new ToastUtil();
        }
        return instance;
    }

    public static void showLong(final String message) {
        showWithDuration(message, Toast.LENGTH_LONG);
    }

    public static void showLong(final int id) {
        showWithDuration(id, Toast.LENGTH_LONG);
    }

    public static void showShort(final String message) {
        showWithDuration(message, Toast.LENGTH_SHORT);
    }

    public static void showWithDuration(final int id, int duration) {
        // The resource id is resolved to text on the calling thread before anything is posted.
        getInstance().showWithContext(RunningContext.getContext(), RunningContext.getContext().getString(id), duration);
    }

    public static void showWithDuration(final String message, int duration) {
        getInstance().showWithContext(RunningContext.getContext(), message, duration);
    }

    private int dpToPx(float dp) {
        float scale = RunningContext.getContext().getResources().getDisplayMetrics().density;
        // Adding 0.5 before truncating rounds to the nearest pixel: 12dp at density 1.5 gives
        // 18.5, cast to 18.
        return (int) (dp * scale + 0.5f);
    }

    public void showWithContext(final Context context, final String message, final int duration) {
        postToast(message, duration);
    }

    public void postToast(final String text, final int duration) {
        // The work hops to a background task and then back to the main thread, so the toast
        // appears asynchronously even when called from the main thread.
        Task.callInBackground(new Callable<Void>() {
            @Override
            public Void call() {
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        // Cancelling and resetting text and duration happen under the lock; show
                        // is called after it is released.
                        synchronized (lock) {
                            cancelToast(customToast);
                            cancelToast(toast);
                            toast.setText(text);
                            toast.setDuration(duration);
                        }
                        toast.show();
                    }
                });
                return null;
            }
        });
    }

    private void cancelToast(Toast toast) {
        if (toast != null) {
            // cancel is called only below API 14; on 14 and later the toast is just updated and
            // shown again.
            if (!isSdkAtLeast14()) {
                toast.cancel();
            }
        }
    }

    /**
     * level 14 及以上不调用 cancel
     */
    private boolean isSdkAtLeast14() {
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.ICE_CREAM_SANDWICH;
    }

    /**
     * Builds a new unstyled toast on every call and shows it directly on the calling thread, which
     * therefore needs a looper.
     */
    public static final void showShort(int resId) {
        Toast.makeText(RunningContext.getContext(), resId, Toast.LENGTH_SHORT).show();
    }

    public static final void showShortNow(String text) {
        Toast.makeText(RunningContext.getContext(), text, Toast.LENGTH_SHORT).show();
    }

    public static final void showLongIfNotBlank(String text) {
        // Shows nothing when StringUtils.isBlank reports the text blank.
        if (!StringUtils.isBlank(text)) {
            showLong(text);

        }
    }

    public static final void showLongNow(int resId) {
        // Goes through showLong(int), so it takes the same posted path as the other singleton
        // calls.
        showLong(resId);
    }

    public static void showSignedSuccess(String main, String sub) {
        // Uses the gold award drawable as the default icon.
        showSignedSuccess(R.drawable.ic_red_packet_award_gold, main, sub);
    }

    public static void showSignedSuccess(int id, String main, String sub) {

        LayoutInflater inflater = (LayoutInflater) RunningContext.getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // Inflated with a null parent because the toast, not a view group, will host the layout.
        View layout = inflater.inflate(R.layout.toast_signed_success, null);

        InewsImageView ivToastIcon = (InewsImageView) layout.findViewById(R.id.iv_toast_icon);
        InewsTextView tvMainToastText = (InewsTextView) layout.findViewById(R.id.tv_main_toast_text);
        InewsTextView tvSubToastText = (InewsTextView) layout.findViewById(R.id.tv_sub_toast_text);

        ivToastIcon.setImageResource(id);
        tvMainToastText.setText(main);
        tvSubToastText.setText(sub);

        // A separate toast per call, centred with no offset and independent of the shared toast,
        // so postToast neither cancels nor replaces it.
        Toast toast = new Toast(RunningContext.getContext());
        toast.setGravity(Gravity.CENTER, 0, 0);
        toast.setDuration(Toast.LENGTH_SHORT);
        toast.setView(layout);
        toast.show();
    }
}
