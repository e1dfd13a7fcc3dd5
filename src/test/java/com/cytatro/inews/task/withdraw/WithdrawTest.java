/*
 * Checks the withdrawal flow on Robolectric against the test server. The two screen tests reach
 * the withdraw screen from the Me tab through withdraw(), and they read the history through
 * history(). The other two tests call the amount selector state and the account and name
 * validators directly. The end-to-end test keeps a fixed order: choose an amount, fill in the
 * account, submit, dismiss the hint dialog, then fake WeChat's reply to the share. Its relaunch
 * intent is delivered back to the same WithdrawActivity, and the balance and history are checked
 * only after that.
 */
package com.cytatro.inews.task.withdraw;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.support.v4.app.Fragment;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.cytatro.inews.R;
import com.cytatro.inews.Server;
import com.cytatro.inews.Ui;
import com.cytatro.inews.home.HomeActivity;
import com.cytatro.inews.task.withdraw.model.SelectMoneyState;
import com.cytatro.inews.wxapi.WXEntryActivity;
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;

import example.news.server.NewsServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class WithdrawTest {

    /**
     * Opens the Me tab, taps its withdraw entry and returns the WithdrawActivity that the click
     * started.
     */
    private static WithdrawActivity withdraw() {
        HomeActivity home = Ui.me();
        Ui.click(home.findViewById(R.id.si_me_withdraw));
        return Ui.next(home, WithdrawActivity.class);
    }

    /**
     * The history pages are filled in asynchronously, so this waits until the ViewPager has an
     * adapter. It then lays out the window's decor view before callers read the pager's texts.
     */
    private static WithDrawHistoryActivity history(WithDrawHistoryActivity screen) throws Exception {
        Server.await(() -> ((android.support.v4.view.ViewPager) screen.findViewById(R.id.vp_withdraw_content)).getAdapter() != null);
        Ui.layout(screen.getWindow().getDecorView());
        return screen;
    }

    @Test
    public void theChosenAmountIsWithdrawnAfterTheShareAndShownInTheHistory() throws Exception {
        // The user earns 40, so 50 is more than the balance and 30 leaves 10.
        NewsServer.User user = Ui.signedIn("13900000241");
        user.earn(40, "阅读奖励");
        WithdrawActivity withdraw = withdraw();
        TextView current = withdraw.findViewById(R.id.tv_current_money);
        // The balance label is set only after the server replies, so the test waits for that text
        // before it picks an amount.
        Server.await(() -> "当前可提现：40.0元".equals(current.getText().toString()));
        // Choosing 50 with only 40 available turns the commit button's label into the
        // insufficient-balance text.
        Ui.click(withdraw.findViewById(R.id.tv_fifty_yuan));
        assertEquals("余额不足", ((TextView) withdraw.findViewById(R.id.btn_with_draw_sure_commit)).getText().toString());
        Ui.click(withdraw.findViewById(R.id.tv_thirty_yuan));
        ((EditText) withdraw.findViewById(R.id.et_with_draw_account)).setText("zhang@example.com");
        ((EditText) withdraw.findViewById(R.id.et_with_draw_username)).setText("张三");
        // On submit the server records the Alipay account, which is checked once the hint dialog
        // has appeared.
        Ui.click(withdraw.findViewById(R.id.btn_with_draw_sure_commit));
        // The hint dialog is added as a fragment after the server answers, so the test waits until
        // one exists.
        Server.await(() -> !withdraw.getSupportFragmentManager().getFragments().isEmpty());
        assertEquals("zhang@example.com", user.aliAccount);
        Fragment hint = withdraw.getSupportFragmentManager().getFragments().get(0);
        assertTrue(Ui.texts(hint.getView()).contains("提现申请"));
        Ui.click(hint.getView().findViewById(R.id.tv_btn_ok));

        // WeChat answers the share; its callback screen opens the withdrawal again, which the system hands to the
        // screen the amount was chosen in, as its launch mode says
        WXEntryActivity entry = Robolectric.buildActivity(WXEntryActivity.class).setup().get();
        // errCode 0 marks a successful share, and the transaction is the tag WithdrawManager
        // defines for the withdrawal share.
        SendMessageToWX.Resp resp = new SendMessageToWX.Resp();
        resp.errCode = 0;
        resp.transaction = WithdrawManager.WITHDRAW_SHARE_TRANSACTION;
        entry.onResp(resp);
        // This is the intent that the WeChat callback screen started after handling the reply.
        Intent again = shadowOf(entry).getNextStartedActivity();
        ActivityInfo info = RuntimeEnvironment.getApplication().getPackageManager().getActivityInfo(again.getComponent(), 0);
        // Because the target is singleTask, delivering the intent to the existing withdraw
        // instance matches what the system does, rather than building a new screen.
        assertEquals(ActivityInfo.LAUNCH_SINGLE_TASK, info.launchMode);
        Ui.deliver(withdraw, again);

        // The withdrawal completes only after the share reply, which ends by finishing the
        // withdraw screen.
        Server.await(withdraw::isFinishing);
        Ui.toast("提现申请已提交");
        // 40 earned minus the 30 withdrawn leaves 10.
        assertEquals(10.0, user.money, 0);
        // The finished withdraw screen starts the history, and the new record appears on its first
        // page.
        WithDrawHistoryActivity history = history(Ui.next(withdraw, WithDrawHistoryActivity.class));
        assertTrue(Ui.texts(history.findViewById(R.id.vp_withdraw_content)).contains("提现30.0元"));
    }

    @Test
    public void theHistoryShowsItsThreeTabs() throws Exception {
        Ui.signedIn("13900000242");
        WithdrawActivity withdraw = withdraw();
        Ui.click(withdraw.findViewById(R.id.chv_right));
        WithDrawHistoryActivity history = history(Ui.next(withdraw, WithDrawHistoryActivity.class));
        // The tab titles are checked in order: pending, completed, rejected.
        assertEquals("[审核中, 已完成, 已驳回]", Ui.texts(history.findViewById(R.id.tl_withdraw_tablyout)).toString());
        // A new user has no withdrawals, so the first page shows the empty-state text.
        assertTrue(Ui.texts(history.findViewById(R.id.vp_withdraw_content)).contains("暂无记录"));
    }

    @Test
    public void oneAmountIsChosenAtATime() {
        // Each toggle selects one amount and clears the others: flag1 gives 5, and flag3 then
        // gives 50 with flag1 cleared. Toggling flag3 again clears it and gives 0, and flag4 gives
        // 100.
        SelectMoneyState state = SelectMoneyState.create();
        state.toggleFlag1();
        assertEquals(5, state.getAmount(), 0);
        state.toggleFlag3();
        assertEquals(50, state.getAmount(), 0);
        assertFalse(state.isFlag1());
        state.toggleFlag3();
        assertEquals(0, state.getAmount(), 0);
        state.toggleFlag4();
        assertEquals(100, state.getAmount(), 0);
    }

    @Test
    public void theAccountIsAPhoneOrAnEmailAndTheNameIsNotBlank() {
        // A phone number or an email address is accepted, while a bare name or a blank string is
        // not. The name only has to be non-blank.
        assertTrue(WithdrawManager.isValidAlipayAccount("13800000001"));
        assertTrue(WithdrawManager.isValidAlipayAccount("a.b@example.com"));
        assertFalse(WithdrawManager.isValidAlipayAccount("zhangsan"));
        assertFalse(WithdrawManager.isValidAlipayAccount(" "));
        assertTrue(WithdrawManager.isValidAlipayName("张三"));
        assertFalse(WithdrawManager.isValidAlipayName(" "));
    }
}
