/*
 * Sends posts through NetManager to the in-process server and records through a NetCallback which
 * hooks fire. A wrong password has to reach onError with the server's code. With no active network
 * the call has to end in onNoNetwork and onFinish and deliver no data.
 */
package com.cytatro.inews.common.http;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.net.ConnectivityManager;

import com.cytatro.common.utils.RunningContext;
import com.cytatro.inews.Server;
import com.cytatro.inews.common.http.net.NetCallback;
import com.cytatro.inews.user.model.LoginUserReq;
import com.cytatro.inews.user.model.LoginUserRes;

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

    /**
     * Runs before each test so every post has a server to reach; Server.get reuses a server that
     * is already running.
     */
    @Before
    public void setUp() {
        Server.get();
    }

    private static LoginUserReq login(String mobile, String pwd) {
        LoginUserReq request = new LoginUserReq();
        request.mobile = mobile;
        request.pwd = pwd;
        return request;
    }

    @Test
    public void wrongPasswordReachesTheFailureHookWithItsCode() throws Exception {
        final Reply<LoginUserRes> reply = new Reply<>();
        NetManager.getInstance().post("/yuedu/account/api/user", login("13800000001", "wrong1"), LoginUserRes.class, "t", reply);
        // Volley delivers on the main looper, so Server.await idles that looper until onFinish has
        // run, or fails after 15 seconds.
        Server.await(() -> reply.finished);

        // The code is boxed so it can be compared with the Integer field, which stays null if
        // onError never ran.
        assertEquals(Integer.valueOf(2001), reply.errorCode);
    }

    @Test
    public void noNetworkGivesOnNoNetworkAndSendsNothing() {
        ConnectivityManager cm = (ConnectivityManager) RunningContext.getContext().getSystemService(Context.CONNECTIVITY_SERVICE);
        // With no active network info, NetManager's connectivity check fails.
        shadowOf(cm).setActiveNetworkInfo(null);
        Reply<LoginUserRes> reply = new Reply<>();
        NetManager.getInstance().post("/yuedu/account/api/user", login("13800000001", "123456"), LoginUserRes.class, "t", reply);

        // These asserts come straight after post with no wait, so onNoNetwork and onFinish must
        // both have run inside the post call.
        assertTrue(reply.noNetwork);
        assertTrue(reply.finished);
        assertEquals(null, reply.data);
    }
}
