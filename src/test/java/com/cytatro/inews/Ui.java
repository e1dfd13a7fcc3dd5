package com.cytatro.inews;

import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TabHost;
import android.widget.TextView;

import com.cytatro.inews.home.HomeActivity;
import com.cytatro.inews.home.home.HomeTabView;
import com.cytatro.inews.splash.SplashActivity;
import com.cytatro.inews.user.UserCenter;
import com.cytatro.inews.user.model.UserInfo;

import example.news.server.NewsServer;

import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.WeakHashMap;

/**
 * What a user does on a screen: start the app, tap, read what shows, wait for a toast.
 */
public final class Ui {

    /**
     * Controllers by the activity they built, so deliver, close and back can drive the lifecycle
     * of a screen the test holds only as an Activity.
     */
    private static final Map<Activity, ActivityController<?>> shown = new WeakHashMap<>();

    /** Shows the activity the intent starts. */
    public static <T extends Activity> T show(Class<T> type, Intent intent) {
        // visible attaches the window, so its views can be found, laid out and tapped.
        ActivityController<T> controller = Robolectric.buildActivity(type, intent).setup().visible();
        shown.put(controller.get(), controller);
        return controller.get();
    }

    /** The app as a user starts it: Splash, then Home. */
    public static HomeActivity home() {
        // Splash is built only to take the intent it starts. It is not kept in shown, so deliver,
        // close and back cannot act on it.
        Server.get();
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        return show(HomeActivity.class, shadowOf(splash).getNextStartedActivity());
    }

    /** The app started, on its Me tab. */
    public static HomeActivity me() {
        HomeActivity home = home();
        tab(home, "me");
        return home;
    }

    /** Starts the activity the given one started last. */
    public static <T extends Activity> T next(Activity from, Class<T> type) {
        // The shadow removes the intent from its queue, so a second call sees the next started
        // one.
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertNotNull("nothing started", intent);
        return show(type, intent);
    }

    /** The system hands a new intent to a screen already running (shown by show, home or next). */
    public static void deliver(Activity to, Intent intent) {
        // Only screens shown through show have a controller here; for any other activity get
        // returns null.
        shown.get(to).newIntent(intent);
        // Runs what the screen posted to the main looper while handling the intent, before the
        // test reads it.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The screen (shown by show, home or next) is left and destroyed. */
    public static void close(Activity screen) {
        shown.get(screen).pause().stop().destroy();
    }

    /** The user comes back to a screen (shown by show, home or next) from the one it opened. */
    public static void back(Activity to) {
        // The order a covered activity goes through when the user returns: pause and stop, then
        // restart, start and resume.
        shown.get(to).pause().stop().restart().start().resume();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Taps the view, then runs what the tap posted to the main looper.
     */
    public static void click(View view) {
        view.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Types the text into the screen's field. */
    public static void type(Activity screen, int id, String text) {
        ((EditText) screen.findViewById(id)).setText(text);
    }

    /** The shown view that reads this text. */
    public static View find(View root, String text) {
        // A view that is invisible or gone is skipped together with everything under it.
        if (root.getVisibility() != View.VISIBLE) {
            return null;
        }
        // The whole text must match exactly. The search is depth first, and the first match in
        // child order wins.
        if (root instanceof TextView && text.equals(((TextView) root).getText().toString())) {
            return root;
        }
        for (int i = 0; root instanceof ViewGroup && i < ((ViewGroup) root).getChildCount(); i++) {
            View found = find(((ViewGroup) root).getChildAt(i), text);
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    /**
     * A tap on a bottom tab of Home. The host keeps the tab views out of the TabWidget, so Home cannot set itself as
     * their listener: the tap is handed to Home as the tab view would hand it.
     */
    public static void tab(HomeActivity home, String tag) {
        TabHost tabHost = home.findViewById(R.id.tab_host);
        HomeTabView view = (HomeTabView) shadowOf(shadowOf(tabHost).getSpecByTag(tag)).getIndicatorAsView();
        home.onHomeViewClick(view, view.getTabIndex(), view.getTag());
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Measures and lays out the view as on a phone screen. */
    public static void layout(View view) {
        // Exact 720 by 1280, so a list gets a size and lays out rows that getChildAt can reach.
        view.measure(View.MeasureSpec.makeMeasureSpec(720, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1280, View.MeasureSpec.EXACTLY));
        view.layout(0, 0, 720, 1280);
    }

    /** The texts a user sees in the view. */
    public static List<String> texts(View view) {
        List<String> out = new ArrayList<>();
        collect(view, out);
        return out;
    }

    private static void collect(View view, List<String> out) {
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        // Empty TextViews are left out, so list indexes count only texts that show.
        if (view instanceof TextView && ((TextView) view).length() > 0) {
            out.add(((TextView) view).getText().toString());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collect(((ViewGroup) view).getChildAt(i), out);
            }
        }
    }

    /** An account of the replacement server, signed in as the login screen leaves it (the job starts logged in). */
    public static NewsServer.User signedIn(String mobile) {
        NewsServer server = Server.get();
        // An existing account for this mobile is reused, otherwise one is added with password
        // 123456, so two calls give the same user.
        NewsServer.User user = server.users.containsKey(mobile) ? server.users.get(mobile) : server.addUser(mobile, "123456");
        // canSeekMaster is 1 only while the user has no master.
        UserCenter.getInstance().setUserInfo(UserInfo.newBuilder().uid(user.id).mobile(mobile).inviteCode(user.inviteCode)
                .canSeekMaster(user.masterId == null ? 1 : 0).token(server.login(user)).build());
        return user;
    }

    /** Waits for a toast with this text. */
    public static void toast(final String text) throws Exception {
        // Polls until Robolectric has recorded a toast with exactly this text.
        Server.await(() -> ShadowToast.showedToast(text));
    }
}
