/*
 * Fakes WeChat's reply to a sign-in request and checks that the entry screen signs in and binds by
 * itself. The account, the nickname and the local state all end up bound. Replaying the same reply
 * takes the failure path, which is logged and leads to a different where_from value.
 */
package com.cytatro.inews.wxapi;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import com.cytatro.inews.Server;
import com.cytatro.inews.Ui;
import com.cytatro.inews.task.TaskCenterActivity;
import com.cytatro.inews.user.UserCenter;
import com.tencent.mm.opensdk.modelmsg.SendAuth;

import example.news.server.NewsServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

@RunWith(RobolectricTestRunner.class)
public class WeixinBindTest {

    /** WeChat hands the app its answer to the sign-in request; from there the app signs in and binds on its own. */
    @Test
    public void anAuthorisedSignInBindsTheWeixinAccount() throws Exception {
        NewsServer.User user = Ui.signedIn("13900000201");
        WXEntryActivity entry = Robolectric.buildActivity(WXEntryActivity.class).setup().get();
        SendAuth.Resp resp = new SendAuth.Resp();
        // A successful reply with code C201. The server derives the openid as "o" plus the code
        // and the nickname as 微信 plus the code, as asserted below.
        resp.errCode = 0;
        resp.code = "C201";
        entry.onResp(resp);

        Server.await(entry::isFinishing);
        Intent next = shadowOf(entry).getNextStartedActivity();
        assertEquals(TaskCenterActivity.class.getName(), next.getComponent().getClassName());
        // where_from 1003 marks a successful bind.
        assertEquals(1003, next.getIntExtra("where_from", 0));
        assertEquals("oC201", user.weixin.get("Openid"));
        assertEquals("微信C201", user.nickname);
        assertTrue(UserCenter.getInstance().isHasWeixin());
        assertEquals("微信C201", UserCenter.getInstance().getWeixinNickname());

        // Replaying the same code on a new entry screen fails at the token request. The failure is
        // logged, and the next intent carries where_from 1004.
        WXEntryActivity again = Robolectric.buildActivity(WXEntryActivity.class).setup().get();
        again.onResp(resp);
        Server.await(again::isFinishing);
        assertEquals(1004, shadowOf(again).getNextStartedActivity().getIntExtra("where_from", 0));
        assertTrue(ShadowLog.getLogs().stream().anyMatch(log -> log.msg.startsWith("授权口令获取失败")));
    }
}
