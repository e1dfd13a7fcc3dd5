/*
 * Runs registration end to end. register() reaches the screen the way a user does, through the
 * login screen's right header button, with the test server set up. One test completes a
 * registration and checks the login state and the stored gender. The other checks that a number
 * the server already has is refused when the code is requested.
 */
package com.cytatro.inews.user.register;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import com.cytatro.inews.R;
import com.cytatro.inews.Server;
import com.cytatro.inews.Ui;
import com.cytatro.inews.home.HomeActivity;
import com.cytatro.inews.user.UserCenter;
import com.cytatro.inews.user.login.LoginActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class RegisterTest {

    /** Login's 注册, as a user reaches it. */
    private static RegisterActivity register() {
        // Server.get() is called before the screens are built; its result is unused.
        Server.get();
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class, LoginActivity.createIntent(RuntimeEnvironment.getApplication(), false)).setup().get();
        Ui.click(login.findViewById(R.id.chv_right));
        return Ui.next(login, RegisterActivity.class);
    }

    @Test
    public void aNewPhoneRegistersWithTheSmsCodeAndOpensHomeLoggedIn() throws Exception {
        RegisterActivity screen = register();
        Ui.type(screen, R.id.et_register_mobile, "13900000031");
        Ui.click(screen.findViewById(R.id.btn_register_get_verify_code));
        Ui.toast("验证码已发送");

        // The code comes from the server's smsCodes map, filled by the request just made.
        Ui.type(screen, R.id.et_register_verify_code, Server.get().smsCodes.get("13900000031"));
        Ui.type(screen, R.id.et_register_pwd, "abc123");
        // The radio button is clicked directly to choose female.
        screen.findViewById(R.id.rb_register_female).performClick();
        Ui.click(screen.findViewById(R.id.btn_register));
        Server.await(screen::isFinishing);

        Intent home = shadowOf(screen).getNextStartedActivity();
        assertEquals(HomeActivity.class.getName(), home.getComponent().getClassName());
        assertTrue(UserCenter.getInstance().isLogin());
        assertEquals("13900000031", UserCenter.getInstance().getMobile());
        // Choosing female stores gender 0 on the server.
        assertEquals(0, Server.get().users.get("13900000031").gender);
    }

    @Test
    public void aPhoneAlreadyRegisteredGetsTheServersMessage() throws Exception {
        RegisterActivity screen = register();
        // The server already has this number, so it refuses to send a code and its message is
        // shown as a toast.
        Ui.type(screen, R.id.et_register_mobile, "13800000001");
        Ui.click(screen.findViewById(R.id.btn_register_get_verify_code));
        Ui.toast("该手机号码已经注册");
    }
}
