/*
 * Walks the new-user red packet from its first automatic showing through login to the credit on
 * the test server. The dialog helper finds the live dialog fragment. The test closes the dialog
 * and reopens it from the floating icon on the category list. It then follows the login screen
 * that the dialog starts for a result and hands that result back to Home by hand. Finally it
 * checks the shown amount, the user's balance and the first money-flow entry.
 */
package com.cytatro.inews.home.redpacket;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.view.View;
import android.widget.TextView;

import com.cytatro.inews.R;
import com.cytatro.inews.Server;
import com.cytatro.inews.Ui;
import com.cytatro.inews.home.HomeActivity;
import com.cytatro.inews.user.login.LoginActivity;

import example.news.server.NewsServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class NewUserRedPacketTest {

    private static NewUserRedPacketDialog dialog(HomeActivity home) {
        // Pending main-looper work runs first, so a just-committed dialog transaction is already
        // in the fragment list; only an added instance counts.
        shadowOf(Looper.getMainLooper()).idle();
        for (Fragment fragment : home.getSupportFragmentManager().getFragments()) {
            if (fragment instanceof NewUserRedPacketDialog && fragment.isAdded()) {
                return (NewUserRedPacketDialog) fragment;
            }
        }
        throw new AssertionError("no red packet dialog");
    }

    @Test
    public void closedItFloatsOnTheListAndOpenedAfterLoginItCreditsTheMoney() throws Exception {
        NewsServer.User user = Server.get().addUser("13900000041", "123456");
        HomeActivity home = Ui.home();
        // The test expects the dialog to be up after two seconds of main-looper time.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        Ui.click(dialog(home).getView().findViewById(R.id.iv_new_user_red_packet_unopen_close));
        View floating = home.findViewById(R.id.iv_category_red_packet);
        assertEquals(View.VISIBLE, floating.getVisibility());

        Ui.click(floating);
        NewUserRedPacketDialog dialog = dialog(home);
        Ui.click(dialog.getView().findViewById(R.id.btn_new_user_red_packet_unopen));
        Intent loginIntent = shadowOf(home).getNextStartedActivityForResult().intent;
        // The login screen is built from the very intent Home started, so its result answers that
        // request.
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class, loginIntent).setup().get();
        Ui.type(login, R.id.et_login_number, user.mobile);
        Ui.type(login, R.id.et_login_pwd, "123456");
        Ui.click(login.findViewById(R.id.btn_login));
        Server.await(login::isFinishing);
        // The two activities are built separately, so Home gets the login result only through this
        // call; the dialog then opens and credits the packet.
        shadowOf(home).receiveResult(loginIntent, shadowOf(login).getResultCode(), shadowOf(login).getResultIntent());

        TextView money = dialog.getView().findViewById(R.id.iv_new_user_red_packet_opened_money);
        Server.await(() -> money.getVisibility() == View.VISIBLE);
        assertEquals("1.01元", money.getText().toString());
        assertEquals(1.01, user.money, 0);
        assertEquals("新手红包", user.flows.get(0).get("eventInfo"));
    }
}
