/*
 * Checks the validation rules in ValidInfoManager and how UserCenter and SpAccountManager keep
 * login state and per-user values in SharedPreferences. The persistence tests rebuild state with
 * init() to stand for an app restart. They wait for asynchronous preference writes before they
 * read.
 */
package com.cytatro.inews.user;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.cytatro.common.utils.SPUtils;
import com.cytatro.inews.Server;
import com.cytatro.inews.user.model.UserInfo;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class UserRulesTest {

    @Test
    public void phonesArePhonesAndPasswordsAreSixToSixteenLettersOrDigits() {
        // A number starting with 2 and a ten-digit number are both rejected.
        assertTrue(ValidInfoManager.isAccountValid("13800000001"));
        assertFalse(ValidInfoManager.isAccountValid("23800000001"));
        assertFalse(ValidInfoManager.isAccountValid("1380000000"));
        // 6 and 16 characters are the accepted bounds. 5 and 17 characters, and an inner space,
        // are rejected.
        assertTrue(ValidInfoManager.isPasswordValid("abc123"));
        assertTrue(ValidInfoManager.isPasswordValid("abcdefgh12345678"));
        assertFalse(ValidInfoManager.isPasswordValid("abc12"));
        assertFalse(ValidInfoManager.isPasswordValid("abcdefgh123456789"));
        assertFalse(ValidInfoManager.isPasswordValid("abc 123"));
        assertFalse(ValidInfoManager.isPasswordNotBlank("  "));
        assertFalse(ValidInfoManager.isContentValid(null));
    }

    @Test
    public void theLoginIsKeptAcrossARestartUntilLogout() throws Exception {
        UserCenter.getInstance().setUserInfo(UserInfo.newBuilder().uid(7).mobile("13800000007").token("t7").build());
        // Saving the login to preferences happens asynchronously, so the test waits for the token
        // key before the restart.
        Server.await(() -> !"".equals(SPUtils.getValue("key_user_login_token", "")));
        // Clearing the in-memory user and calling init() reloads the login from preferences, as a
        // restart would.
        UserCenter.getInstance().setUserInfo(null);
        UserCenter.getInstance().init();
        assertEquals("t7", UserCenter.getInstance().getToken());
        assertEquals("13800000007", UserCenter.getInstance().getMobile());

        // Logout clears the stored login, so a later init() finds no one logged in.
        UserCenter.getInstance().logout();
        Server.await(() -> !UserCenter.getInstance().isLogin());
        UserCenter.getInstance().init();
        assertFalse(UserCenter.getInstance().isLogin());
    }

    @Test
    public void eachUserHasItsOwnValuesAndNoneWhileLoggedOut() {
        // While logged out the write is not kept, and the read returns the caller's default.
        SpAccountManager.put("key_enter_invite_code", false);
        assertEquals(true, SpAccountManager.get("key_enter_invite_code", true));
        UserCenter.getInstance().setUserInfo(UserInfo.newBuilder().uid(1).token("a").build());
        SpAccountManager.put("key_enter_invite_code", false);
        assertEquals(false, SpAccountManager.get("key_enter_invite_code", true));
        // User 2 does not see user 1's value and gets the default.
        UserCenter.getInstance().setUserInfo(UserInfo.newBuilder().uid(2).token("b").build());
        assertEquals(true, SpAccountManager.get("key_enter_invite_code", true));
        // Per-user values are stored under "key_user_" plus the uid, an underscore and the key.
        assertEquals(false, SPUtils.getValue("key_user_1_key_enter_invite_code", true));
    }
}
