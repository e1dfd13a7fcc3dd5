package com.cytatro.inews.common.http;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.net.ConnectivityManager;

import com.cytatro.common.utils.RunningContext;
import com.cytatro.inews.Server;
import com.cytatro.inews.common.http.net.NetCallback;
import com.cytatro.inews.user.UserCenter;
import com.cytatro.inews.user.model.LoginUserReq;
import com.cytatro.inews.user.model.LoginUserRes;
import com.cytatro.inews.user.model.UserInfo;
import com.cytatro.inews.wxapi.model.WxBindRequest;

import example.news.server.NewsServer;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class NetManagerTest {

    /** What reached the callback. */
    static final class Reply<T> implements NetCallback<T> {
        T data;
        Integer errorCode;
        boolean noNetwork;
        boolean finished;

        @Override public void onStart() {
        }

        @Override public void onNoNetwork() {
            noNetwork = true;
        }

        @Override public void onError(String requestTag, int errorCode, String errorMessage) {
            this.errorCode = errorCode;
        }

        @Override public void onCancel() {
        }

        @Override public void onSuccess(String requestTag, T data, String msg) {
            this.data = data;
        }

        @Override public void onFinish() {
            finished = true;
        }
    }

    private NewsServer server;

    @Before
    public void setUp() {
        server = Server.get();
    }

    private static LoginUserReq login(String mobile, String pwd) {
        LoginUserReq request = new LoginUserReq();
        request.mobile = mobile;
        request.pwd = pwd;
        return request;
    }

    @Test
    public void loginPostReturnsTheUser() throws Exception {
        final Reply<LoginUserRes> reply = new Reply<>();
        NetManager.getInstance().post("/yuedu/account/api/user", login("13800000001", "123456"), LoginUserRes.class, "t", reply);
        Server.await(() -> reply.finished);

        assertEquals(1, reply.data.uid);
        assertEquals("13800000001", reply.data.mobile);
        assertEquals(server.users.get("13800000001").token, reply.data.token);
    }

    @Test
    public void wrongPasswordReachesTheFailureHookWithItsCode() throws Exception {
        final Reply<LoginUserRes> reply = new Reply<>();
        NetManager.getInstance().post("/yuedu/account/api/user", login("13800000001", "wrong1"), LoginUserRes.class, "t", reply);
        Server.await(() -> reply.finished);

        assertEquals(Integer.valueOf(2001), reply.errorCode);
    }

    @Test
    public void deleteCarriesItsParams() throws Exception {
        NewsServer.User user = server.users.get("13800000002");
        UserCenter.getInstance().setUserInfo(UserInfo.newBuilder().uid(user.id).token(server.login(user)).build());
        WxBindRequest request = new WxBindRequest();
        request.openid = "o-42";
        request.nickname = "微信昵称";
        final Reply<EmptyResponse> reply = new Reply<>();
        NetManager.getInstance().delete("/yuedu/account/api/weixin", request, EmptyResponse.class, "t", reply);
        Server.await(() -> reply.finished);

        assertEquals(null, reply.errorCode);
        assertEquals("o-42", user.weixin.get("Openid"));
        assertEquals("微信昵称", user.nickname);
    }

    @Test
    public void aTokenTheServerDoesNotKnowGets1003() throws Exception {
        UserCenter.getInstance().setUserInfo(UserInfo.newBuilder().uid(2).token("stale-token").build());
        final Reply<EmptyResponse> reply = new Reply<>();
        NetManager.getInstance().delete("/yuedu/account/api/weixin", new WxBindRequest(), EmptyResponse.class, "t", reply);
        Server.await(() -> reply.finished);

        assertEquals(Integer.valueOf(1003), reply.errorCode);
    }

    @Test
    public void noNetworkGivesOnNoNetworkAndSendsNothing() {
        ConnectivityManager cm = (ConnectivityManager) RunningContext.getContext().getSystemService(Context.CONNECTIVITY_SERVICE);
        shadowOf(cm).setActiveNetworkInfo(null);
        Reply<LoginUserRes> reply = new Reply<>();
        NetManager.getInstance().post("/yuedu/account/api/user", login("13800000001", "123456"), LoginUserRes.class, "t", reply);

        assertTrue(reply.noNetwork);
        assertTrue(reply.finished);
        assertEquals(null, reply.data);
    }
}
