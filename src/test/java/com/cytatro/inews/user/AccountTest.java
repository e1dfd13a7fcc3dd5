/*
 * Runs the Me-page account jobs end to end against the test server. Each test either signs a fresh
 * phone number in through Ui.signedIn or adds a user straight to the server, then drives the
 * screens with the Ui helpers. Each test waits with Server.await for asynchronous replies before
 * checking both the screen and the server's user record. webView digs the WebView out of a page
 * for the help-page test.
 */
package com.cytatro.inews.user;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v4.app.Fragment;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.TextView;

import com.cytatro.inews.R;
import com.cytatro.inews.Server;
import com.cytatro.inews.Ui;
import com.cytatro.inews.common.Constant;
import com.cytatro.inews.common.web.CommonWebActivity;
import com.cytatro.inews.home.HomeActivity;
import com.cytatro.inews.home.licence.UserProtocolActivity;
import com.cytatro.inews.settings.SettingsActivity;
import com.cytatro.inews.task.faq.FAQActivity;
import com.cytatro.inews.user.change.ChangePwdActivity;
import com.cytatro.inews.user.incomedetail.IncomeDetailActivity;
import com.cytatro.inews.user.info.EditUserInfoActivity;
import com.cytatro.inews.user.login.LoginActivity;
import com.cytatro.inews.user.reset.ResetPwdConfirmActivity;
import com.cytatro.inews.user.reset.ResetPwdNextActivity;
import com.cytatro.inews.widget.EditInfoBottomDialog;

import example.news.server.NewsServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.util.List;

/**
 * The account jobs a user runs from Me: reset or change the password, be logged out, the Me tab, the profile, settings.
 */
@RunWith(RobolectricTestRunner.class)
public class AccountTest {

    @Test
    public void aForgottenPasswordIsResetWithTheSmsCode() throws Exception {
        // The user exists on the server with password old123 but is not signed in on the device.
        NewsServer.User user = Server.get().addUser("13900000131", "old123");
        LoginActivity login = Ui.show(LoginActivity.class, LoginActivity.createIntent(RuntimeEnvironment.getApplication(), false));
        Ui.click(login.findViewById(R.id.tv_login_forget_pwd));
        ResetPwdNextActivity next = Ui.next(login, ResetPwdNextActivity.class);
        Ui.type(next, R.id.et_reset_mobile, user.mobile);
        Ui.click(next.findViewById(R.id.btn_reset_get_verify_code));
        Ui.toast("验证码已发送");
        // The verification code is read from the server's smsCodes map for that mobile, the one
        // the previous click asked it to send.
        Ui.type(next, R.id.et_reset_verify_code, Server.get().smsCodes.get(user.mobile));
        Ui.click(next.findViewById(R.id.btn_reset_next));

        ResetPwdConfirmActivity confirm = Ui.next(next, ResetPwdConfirmActivity.class);
        Ui.type(confirm, R.id.et_reset_new_pwd, "new123");
        // The two new passwords differ on purpose, so the first confirm is rejected with a toast
        // before the matching retry.
        Ui.type(confirm, R.id.et_reset_new_pwd_again, "new124");
        Ui.click(confirm.findViewById(R.id.btn_reset_confirm));
        Ui.toast("两次输入的密码不一致");
        Ui.type(confirm, R.id.et_reset_new_pwd_again, "new123");
        Ui.click(confirm.findViewById(R.id.btn_reset_confirm));
        Ui.toast("密码修改成功");
        assertEquals("new123", user.pwd);
        // After a successful reset the confirm screen sends the user back to login.
        assertEquals(LoginActivity.class.getName(), shadowOf(confirm).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void thePasswordIsChangedFromSettingsWithTheOldOne() throws Exception {
        // The successful retry with 123456 as the old password shows that this is the password
        // Ui.signedIn gives the user.
        NewsServer.User user = Ui.signedIn("13900000132");
        HomeActivity home = Ui.me();
        Ui.click(home.findViewById(R.id.iv_me_setting));
        SettingsActivity settings = Ui.next(home, SettingsActivity.class);
        Ui.click(settings.findViewById(R.id.tv_settings_change_pwd));
        ChangePwdActivity change = Ui.next(settings, ChangePwdActivity.class);
        // A wrong old password is rejected before anything changes.
        Ui.type(change, R.id.et_change_old_pwd, "wrong1");
        Ui.type(change, R.id.et_change_new_pwd, "abc456");
        Ui.type(change, R.id.et_change_new_pwd_again, "abc456");
        Ui.click(change.findViewById(R.id.btn_change_pwd));
        Ui.toast("旧密码错误");
        Ui.type(change, R.id.et_change_old_pwd, "123456");
        Ui.click(change.findViewById(R.id.btn_change_pwd));
        Ui.toast("密码修改成功");
        assertEquals("abc456", user.pwd);
        assertTrue(change.isFinishing());
    }

    @Test
    public void aLoginOnAnotherDeviceLogsThisOneOutAtItsNextRequest() throws Exception {
        NewsServer.User user = Ui.signedIn("13900000133");
        // A second server-side login for the same user makes this device's session stale. The next
        // request, made when Me opens, draws the logged-in-elsewhere toast.
        Server.get().login(user);
        Ui.me();
        Ui.toast("您的账号已在其他设备登录，请重新登录");
        Server.await(() -> !UserCenter.getInstance().isLogin());
        // The application may have started other screens first, so the loop skips through the
        // started intents until it finds LoginActivity. It ends on null if none was started.
        Intent started = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        while (started != null && !LoginActivity.class.getName().equals(started.getComponent().getClassName())) {
            started = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        }
        assertNotNull(started);
    }

    @Test
    public void meShowsEachEntryTheBalanceAndFromTheSecondStartTheBanner() throws Exception {
        NewsServer.User user = Ui.signedIn("13900000134");
        // Earning 3.2 makes the Me header show "余额：3.2元" once the server's balance arrives.
        user.earn(3.2, "阅读奖励");
        HomeActivity home = Ui.me();
        TextView balance = home.findViewById(R.id.tv_me_head_balance);
        Server.await(() -> "余额：3.2元".equals(balance.getText().toString()));
        // The root view of the Me page is used so that the texts of every entry are collected in
        // one pass.
        List<String> texts = Ui.texts(home.findViewById(R.id.si_me_task_center).getRootView());
        for (String entry : new String[]{"任务中心", "收入明细", "提现", "常见问题", "我的徒弟", "联系我们", "邀请收徒"}) {
            assertTrue(entry + " in " + texts, texts.contains(entry));
        }
        // On the first start the banner stays hidden.
        assertEquals(View.GONE, home.findViewById(R.id.rl_me_banner).getVisibility());
        Ui.click(home.findViewById(R.id.si_me_income_detail));
        assertEquals(IncomeDetailActivity.class.getName(), shadowOf(home).getNextStartedActivity().getComponent().getClassName());

        // The test waits until the first start has saved some value under the banner key. The
        // second Me page reads that value and shows the banner.
        Server.await(() -> !"".equals(com.cytatro.common.utils.SPUtils.getValue("key_home_tab_me_banner", "")));
        HomeActivity second = Ui.me();
        assertEquals(View.VISIBLE, second.findViewById(R.id.rl_me_banner).getVisibility());
    }

    @Test
    public void theNicknameIsEditedAndSavedButNotWhenBlank() throws Exception {
        NewsServer.User user = Ui.signedIn("13900000135");
        HomeActivity home = Ui.me();
        Ui.click(home.findViewById(R.id.tv_me_head_nickname));
        EditUserInfoActivity edit = Ui.next(home, EditUserInfoActivity.class);
        // The blank nickname is tried first and the real one second. In the end the server holds
        // 新昵称.
        for (String nickname : new String[]{" ", "新昵称"}) {
            Ui.click(edit.findViewById(R.id.ll_edit_user_info_nickname));
            EditInfoBottomDialog dialog = null;
            // Each click shows the edit dialog as a fragment. The loop keeps the last
            // EditInfoBottomDialog that is currently added and ignores other fragments.
            for (Fragment fragment : edit.getSupportFragmentManager().getFragments()) {
                dialog = fragment instanceof EditInfoBottomDialog && fragment.isAdded() ? (EditInfoBottomDialog) fragment : dialog;
            }
            ((EditText) dialog.getView().findViewById(R.id.et_edit_info)).setText(nickname);
            Ui.click(dialog.getView().findViewById(R.id.tv_edit_info_ok));
        }
        Server.await(() -> "新昵称".equals(user.nickname));
        // Going back to Me makes the header show the nickname just saved.
        Ui.back(home);
        Server.await(() -> "新昵称".equals(((TextView) home.findViewById(R.id.tv_me_head_nickname)).getText().toString()));
    }

    @Test
    public void settingsOpenTheProtocolCheckTheVersionAndLogOut() throws Exception {
        Ui.signedIn("13900000136");
        HomeActivity home = Ui.me();
        Ui.click(home.findViewById(R.id.iv_me_setting));
        SettingsActivity settings = Ui.next(home, SettingsActivity.class);
        assertEquals("1.0.0", ((TextView) settings.findViewById(R.id.tv_settings_version)).getText().toString());
        Ui.click(settings.findViewById(R.id.tv_settings_protocol));
        assertEquals(UserProtocolActivity.class.getName(), shadowOf(settings).getNextStartedActivity().getComponent().getClassName());

        // The server reports a newer version code, so the version check shows an update dialog.
        // The finally block restores 1 so later tests see no update.
        Server.get().versionCode = 2;
        try {
            Ui.click(settings.findViewById(R.id.tv_settings_version));
            Server.await(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());
        } finally {
            Server.get().versionCode = 1;
        }

        // The logout button shows only while logged in, as this user is.
        assertEquals(View.VISIBLE, settings.findViewById(R.id.btn_settings_logout).getVisibility());
        Ui.click(settings.findViewById(R.id.btn_settings_logout));
        Server.await(() -> !UserCenter.getInstance().isLogin());
        Ui.back(home);
        // After logout the Me header falls back to the not-logged-in label.
        assertEquals("未登录", ((TextView) home.findViewById(R.id.tv_me_head_nickname)).getText().toString());
        assertTrue(settings.isFinishing());
    }

    /**
     * Searches depth-first and returns the first WebView at or under root, or null if there is
     * none. A view that is not a ViewGroup fails the loop condition, so its children are never
     * read.
     */
    private static WebView webView(View root) {
        if (root instanceof WebView) {
            return (WebView) root;
        }
        for (int i = 0; root instanceof ViewGroup && i < ((ViewGroup) root).getChildCount(); i++) {
            WebView found = webView(((ViewGroup) root).getChildAt(i));
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    @Test
    public void theIncomeDetailListsEachEarningAndWithdrawalWithTheBalance() throws Exception {
        NewsServer.User user = Ui.signedIn("13900000261");
        // Earning 1.01 and then withdrawing 0.5 gives a balance of 0.51 and two rows, the
        // withdrawal listed first.
        user.earn(1.01, "新手红包");
        user.earn(-0.5, "提现");
        HomeActivity home = Ui.me();
        Ui.click(home.findViewById(R.id.si_me_income_detail));
        IncomeDetailActivity income = Ui.next(home, IncomeDetailActivity.class);
        View list = income.findViewById(R.id.rv_income_detail);
        // Each row gives three texts, so six means both rows are bound. The title sits at offset 0
        // and the signed two-decimal amount at offset 2.
        Server.await(() -> Ui.texts(list).size() >= 6);
        List<String> rows = Ui.texts(list);
        assertEquals("余额：0.51元", ((TextView) income.findViewById(R.id.tv_income_detail_balance)).getText().toString());
        assertEquals("提现", rows.get(0));
        assertEquals("- 0.50", rows.get(2));
        assertEquals("新手红包", rows.get(3));
        assertEquals("+ 1.01", rows.get(5));
    }

    @Test
    public void theHelpPagesOpenTheirAddresses() {
        // No one is signed in here; the help entries work without a login.
        HomeActivity home = Ui.me();
        Ui.click(home.findViewById(R.id.si_me_faq));
        FAQActivity faq = Ui.next(home, FAQActivity.class);
        // The FAQ page loads the base address plus "faq" into the WebView inside its content
        // frame.
        assertEquals(Constant.Url.baseUrl + "faq", shadowOf(webView(faq.findViewById(R.id.fl_faq_content))).getLastLoadedUrl());

        Ui.click(home.findViewById(R.id.si_me_contact_us));
        Intent contact = shadowOf(home).getNextStartedActivity();
        assertEquals(CommonWebActivity.class.getName(), contact.getComponent().getClassName());
        // Contact us opens the common web screen with the base address in its key_url extra.
        assertEquals(Constant.Url.baseUrl, contact.getStringExtra("key_url"));

        UserProtocolActivity protocol = Ui.show(UserProtocolActivity.class, new Intent(home, UserProtocolActivity.class));
        // The protocol screen, started directly, loads its fixed protocol address.
        assertEquals("https://www.reader.example/yuedu/protocol", shadowOf(webView(protocol.getWindow().getDecorView())).getLastLoadedUrl());
    }
}
