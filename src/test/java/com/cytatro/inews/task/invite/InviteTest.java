/*
 * Covers invitations against the test server. Entering a master's code from the task center links
 * the two users and pays each of them, and the code field enables sending only for a well-formed
 * code. The invite page must show and copy the user's own code, and the disciple list must show
 * disciples or an empty notice. Users are created on the server or signed in by number, and
 * screens are reached by taps from Home or opened directly.
 */
package com.cytatro.inews.task.invite;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.cytatro.inews.R;
import com.cytatro.inews.Server;
import com.cytatro.inews.Ui;
import com.cytatro.inews.home.HomeActivity;
import com.cytatro.inews.task.TaskCenterActivity;
import com.cytatro.inews.task.disciple.DiscipleAwardActivity;
import com.cytatro.inews.task.disciple.DiscipleManagerActivity;

import example.news.server.NewsServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class InviteTest {

    private static EnterInviteActivity enterInvite() {
        // Opens the code screen straight from an intent, skipping the task center.
        return Ui.show(EnterInviteActivity.class, new Intent(RuntimeEnvironment.getApplication(), EnterInviteActivity.class));
    }

    @Test
    public void aMastersCodeLinksTheMasterCreditsBothAndHidesTheTask() throws Exception {
        NewsServer.User master = Server.get().addUser("13900000211", "123456");
        NewsServer.User disciple = Ui.signedIn("13900000212");
        HomeActivity home = Ui.me();
        Ui.click(home.findViewById(R.id.si_me_task_center));
        TaskCenterActivity center = Ui.next(home, TaskCenterActivity.class);
        Ui.click(center.findViewById(R.id.tiv_task_item_enter_invitation_code));
        Ui.click(center.findViewById(R.id.btn_task_item_enter_invitation_code));
        EnterInviteActivity enter = Ui.next(center, EnterInviteActivity.class);
        ((EditText) enter.findViewById(R.id.et_enter_invite_code)).setText(master.inviteCode.toLowerCase());
        Ui.click(enter.findViewById(R.id.btn_enter_invite_code_open_red_packet));

        // The result dialog is a fragment, and the first one in the list is taken as that dialog.
        Server.await(() -> !enter.getSupportFragmentManager().getFragments().isEmpty());
        Fragment dialog = enter.getSupportFragmentManager().getFragments().get(0);
        assertEquals("0.1元", ((TextView) dialog.getView().findViewById(R.id.iv_enter_invite_code_red_packet_money)).getText().toString());
        // masterId is compared as an object, so the id is boxed to match.
        assertEquals(Integer.valueOf(master.id), disciple.masterId);
        // Both users get 0.1, the amount the dialog shows.
        assertEquals(0.1, master.money, 0);
        assertEquals(0.1, disciple.money, 0);
        Ui.click(dialog.getView().findViewById(R.id.btn_master_red_packet_opened_sure));
        assertTrue(enter.isFinishing());
        // Back on the task center, the enter-code task must now be hidden.
        Ui.back(center);
        assertEquals(View.GONE, center.findViewById(R.id.tiv_task_item_enter_invitation_code).getVisibility());
    }

    @Test
    public void onlyACodeOfTenCharactersStartingWithBxCanBeSent() {
        Ui.signedIn("13900000213");
        EnterInviteActivity enter = enterInvite();
        EditText code = enter.findViewById(R.id.et_enter_invite_code);
        View open = enter.findViewById(R.id.btn_enter_invite_code_open_red_packet);
        // Nine characters, a wrong prefix and an empty field each keep the button disabled.
        for (String text : new String[]{"BX0000001", "AB00000001", ""}) {
            code.setText(text);
            assertFalse(text, open.isEnabled());
        }
        // Ten characters starting with BX in either case enable it, and this is checked right
        // after setText with no looper run.
        for (String text : new String[]{"BX00000001", "bx00000001"}) {
            code.setText(text);
            assertTrue(text, open.isEnabled());
        }
    }

    @Test
    public void theInvitePageShowsAndCopiesMyCode() throws Exception {
        NewsServer.User user = Ui.signedIn("13900000214");
        HomeActivity home = Ui.me();
        Ui.click(home.findViewById(R.id.ll_invite_dispicle));
        DiscipleAwardActivity award = Ui.next(home, DiscipleAwardActivity.class);
        assertEquals(user.inviteCode, ((TextView) award.findViewById(R.id.tv_disciple_invite_code)).getText().toString());
        Ui.click(award.findViewById(R.id.btn_disciple_copy_code));
        Ui.toast("邀请码已复制");
        ClipboardManager clipboard = (ClipboardManager) award.getSystemService(Context.CLIPBOARD_SERVICE);
        // The copied text is the first item of the primary clip.
        assertEquals(user.inviteCode, clipboard.getPrimaryClip().getItemAt(0).getText().toString());
        // The share button is expected to show the not-installed toast here.
        Ui.click(award.findViewById(R.id.btn_disciple_share_wx));
        Ui.toast("您还没有安装微信");
    }

    @Test
    public void myDisciplesAreListedAndWithoutAnyTheListSaysSo() throws Exception {
        NewsServer.User master = Ui.signedIn("13900000215");
        // A second user whose masterId points at the signed-in user becomes that user's one
        // disciple.
        NewsServer.User disciple = Server.get().addUser("13900000216", "123456");
        disciple.nickname = "小徒弟";
        disciple.masterId = master.id;
        HomeActivity home = Ui.me();
        Ui.click(home.findViewById(R.id.si_me_my_trainee));
        DiscipleManagerActivity disciples = Ui.next(home, DiscipleManagerActivity.class);
        ListView list = disciples.findViewById(R.id.lv_disciples);
        Server.await(() -> list.getAdapter() != null);
        // Each row is the nickname, two spaces and the reward, 0.10元 here.
        assertEquals("小徒弟  +0.10元", list.getAdapter().getItem(0));

        // Signing in a user with no disciples and opening the list directly must show the empty
        // notice.
        Ui.signedIn("13900000217");
        DiscipleManagerActivity none = Ui.show(DiscipleManagerActivity.class, new Intent(RuntimeEnvironment.getApplication(), DiscipleManagerActivity.class));
        ListView empty = none.findViewById(R.id.lv_disciples);
        Server.await(() -> empty.getAdapter() != null);
        assertEquals(View.VISIBLE, none.findViewById(R.id.tv_disciples_empty).getVisibility());
    }
}
