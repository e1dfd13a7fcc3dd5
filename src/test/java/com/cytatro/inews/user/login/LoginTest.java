/*
 * Runs the login screen against the test server. The success test reaches login from the Me
 * avatar, which starts it for a result, and hands that result back to Me by hand. It then checks
 * that the nickname, balance, token and remembered mobile all arrive. The failure test sends one
 * unknown number and one failed request, and follows each error dialog's button; dialogButton
 * finds those buttons among the screen's fragments.
 */
package com.cytatro.inews.user.login;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.support.v4.app.Fragment;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.cytatro.common.utils.SPUtils;
import com.cytatro.inews.R;
import com.cytatro.inews.Server;
import com.cytatro.inews.Ui;
import com.cytatro.inews.home.HomeActivity;
import com.cytatro.inews.user.UserCenter;
import com.cytatro.inews.user.register.RegisterActivity;
import com.cytatro.inews.user.reset.ResetPwdNextActivity;

import example.news.server.NewsServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;

@RunWith(RobolectricTestRunner.class)
public class LoginTest {

    @Test
    public void fromMeAGoodLoginShowsTheNicknameAndTheServersBalanceAndIsRemembered() throws Exception {
        // The user exists on the server with a nickname and a 2.5 balance, but is not signed in on
        // the device.
        NewsServer.User user = Server.get().addUser("13900000111", "abc123");
        user.nickname = "小明";
        user.earn(2.5, "阅读奖励");
        HomeActivity home = Ui.me();
        Ui.click(home.findViewById(R.id.civ_me_head_circle_img));

        // Tapping the avatar while logged out starts login for a result, and the test shows that
        // exact intent.
        ShadowActivity.IntentForResult request = shadowOf(home).getNextStartedActivityForResult();
        LoginActivity login = Ui.show(LoginActivity.class, request.intent);
        Ui.type(login, R.id.et_login_number, user.mobile);
        Ui.type(login, R.id.et_login_pwd, "abc123");
        Ui.click(login.findViewById(R.id.btn_login));
        Server.await(login::isFinishing);
        // Robolectric does not route the result on its own, so login's result is passed back to
        // the Me screen here.
        shadowOf(home).receiveResult(request.intent, shadowOf(login).getResultCode(), shadowOf(login).getResultIntent());
        // Bringing Me back to the front lets it refresh from the server.
        Ui.back(home);

        TextView balance = home.findViewById(R.id.tv_me_head_balance);
        Server.await(() -> "余额：2.5元".equals(balance.getText().toString()));
        assertEquals("小明", ((TextView) home.findViewById(R.id.tv_me_head_nickname)).getText().toString());
        assertEquals(user.token, UserCenter.getInstance().getToken());
        // The mobile is remembered asynchronously in preferences. A login screen opened afterwards
        // is expected to prefill it.
        Server.await(() -> user.mobile.equals(SPUtils.getValue("key_user_login_mobile", "")));
        LoginActivity again = Ui.show(LoginActivity.class, LoginActivity.createIntent(home, true));
        assertEquals(user.mobile, ((EditText) again.findViewById(R.id.et_login_number)).getText().toString());
    }

    /** The error dialog's button leads where it says: 找回密码 to the reset, 去注册 to the registration. */
    @Test
    public void aFailedLoginOffersThePasswordResetAndAnUnknownNumberTheRegistration() throws Exception {
        // Server.get() is called only for its effect before the screen starts; its result is
        // unused.
        Server.get();
        LoginActivity login = Ui.show(LoginActivity.class, LoginActivity.createIntent(RuntimeEnvironment.getApplication(), true));
        // This number has no account on the server, so the error dialog offers registration.
        Ui.type(login, R.id.et_login_number, "13900000112");
        Ui.type(login, R.id.et_login_pwd, "abc123");
        Ui.click(login.findViewById(R.id.btn_login));
        Server.await(() -> dialogButton(login, "去注册") != null);
        Ui.click(dialogButton(login, "去注册"));
        assertEquals(RegisterActivity.class.getName(), shadowOf(login).getNextStartedActivity().getComponent().getClassName());

        // With the server stopped, the same login fails, and this time the dialog offers the
        // password reset.
        Server.stop();
        Ui.click(login.findViewById(R.id.btn_login));
        Server.await(() -> dialogButton(login, "找回密码") != null);
        Ui.click(dialogButton(login, "找回密码"));
        assertEquals(ResetPwdNextActivity.class.getName(), shadowOf(login).getNextStartedActivity().getComponent().getClassName());
    }

    /**
     * Looks in each fragment's view for a view showing the text and returns the first match, or
     * null. Fragments without a view are skipped.
     */
    private static View dialogButton(LoginActivity login, String text) {
        for (Fragment dialog : login.getSupportFragmentManager().getFragments()) {
            View button = dialog.getView() == null ? null : Ui.find(dialog.getView(), text);
            if (button != null) {
                return button;
            }
        }
        return null;
    }
}
