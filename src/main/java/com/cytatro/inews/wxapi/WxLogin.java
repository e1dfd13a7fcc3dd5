/*
 * Signs a user in with WeChat and binds that WeChat profile to the app's account. login sends an
 * authorization request, and the code that WeChat returns is later passed to requestAccessToken.
 * Each step then starts the next from inside its network callback: exchange the code for a token
 * and open id, fetch the profile, send it to the app server, and update UserCenter. Failed
 * requests, error bodies and server errors end in onLoginFailure, so setCallback must be called
 * before requestAccessToken if the caller is to hear the result.
 */
package com.cytatro.inews.wxapi;

import android.content.Context;

import com.google.gson.Gson;
import com.cytatro.common.log.LogUtil;
import com.cytatro.common.utils.ResUtils;
import com.cytatro.common.utils.StringUtils;
import com.cytatro.common.utils.ToastUtil;
import com.cytatro.inews.R;
import com.cytatro.inews.common.http.EmptyResponse;
import com.cytatro.inews.common.http.NetManager;
import com.cytatro.inews.common.http.net.DefaultNetCallback;
import com.cytatro.inews.user.UserCenter;
import com.cytatro.inews.wxapi.model.WXAccessTokenInfo;
import com.cytatro.inews.wxapi.model.WXUserInfo;
import com.cytatro.inews.wxapi.model.WxBindRequest;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import java.io.IOException;

public class WxLogin {

    public static WxLogin create(Context context) {
        return new WxLogin(context);
    }

    private final Context context;
    private final IWXAPI api;
    /**
     * May stay null; every use below checks it first.
     */
    private Callback callback;

    private WxLogin(Context context) {
        this.context = context;
        this.api = WXAPIFactory.createWXAPI(context, "YOUR_WX_APP_ID", false);
    }

    public void login() {
        // When WeChat is not installed, the method only shows a toast and returns, and no callback
        // fires.
        if (!api.isWXAppInstalled()) {
            ToastUtil.showLongIfNotBlank(ResUtils.getString(R.string.login_wx_not_installed));
            return;
        }
        final SendAuth.Req req = new SendAuth.Req();
        req.scope = "snsapi_userinfo";
        // The millisecond timestamp suffix gives each request its own state value.
        req.state = "app_wechat_login_" + System.currentTimeMillis();
        api.sendReq(req);
    }

    /**
     * 获取AccessToken（微信授权码）
     */
    public void requestAccessToken(final String code) {
        // Exchanges the one-time authorization code for an access token and open id, which the
        // success path parses as WXAccessTokenInfo.
        final String url = "https://api.weixin.qq.com/sns/oauth2/access_token?appid="
                + "YOUR_WX_APP_ID"
                + "&secret="
                + "YOUR_WX_APP_SECRET"
                + "&code="
                + code
                + "&grant_type=authorization_code";
        // A new SimpleHttp for each request keeps its callback field from being shared with other
        // requests, and results arrive on the thread that calls this method.
        new SimpleHttp().get(url, new SimpleHttp.ApiCallback<String>() {
            @Override public void onSuccess(String response) {
                LogUtil.debug("wx", "微信登录获取access_token成功");
                onAccessTokenResponse(response);
            }

            @Override public void onFailure(IOException e) {
                if (callback != null) {
                    callback.onLoginFailure();
                }
                LogUtil.error("wx", "微信登录获取access_token失败onFailure：" + e.getMessage());
            }
        });
    }

    /**
     * 处理AccessToken响应结果
     */
    private void onAccessTokenResponse(String response) {

        // Only a body that isErrorResponse rejects is treated as a failure; any other body is
        // parsed with Gson.
        if (!isErrorResponse(response)) {
            final WXAccessTokenInfo tokenInfo = new Gson().fromJson(response, WXAccessTokenInfo.class);
            // The token and open id are passed straight on to the next request and are not stored
            // in this object.
            requestUserInfo(tokenInfo.accessToken, tokenInfo.openid);
        } else {
            if (callback != null) {
                callback.onLoginFailure();
            }
            LogUtil.error("wx", "授权口令获取失败，解析返回错误信息：" + response);
        }
    }

    /**
     * 获取微信个人信息
     */
    private void requestUserInfo(final String accessToken, final String openId) {
        final String url = "https://api.weixin.qq.com/sns/userinfo?access_token=" + accessToken + "&openid=" + openId;
        new SimpleHttp().get(url, new SimpleHttp.ApiCallback<String>() {
            @Override public void onSuccess(String response) {
                LogUtil.debug("wx", "通过accessToken和openId获取用户信息成功，" + response);
                onUserInfoResponse(response);
            }

            @Override public void onFailure(IOException e) {
                if (callback != null) {
                    callback.onLoginFailure();
                }
                LogUtil.error("wx", "通过accessToken和openId获取用户信息失败onFailure：" + e.getMessage());
            }
        });
    }

    private void onUserInfoResponse(String response) {
        // A blank body, or one that Gson parses to null, ends the chain here without calling
        // onLoginSuccess or onLoginFailure.
        if (StringUtils.isBlank(response)) {
            return;
        }
        final WXUserInfo userInfo = new Gson().fromJson(response, WXUserInfo.class);
        if (userInfo == null) {
            return;
        }
        // Copies the profile field by field into the body that is sent to the server.
        final WxBindRequest request = new WxBindRequest();
        request.openid = userInfo.openid;
        request.nickname = userInfo.nickname;
        request.sex = userInfo.sex;
        request.province = userInfo.province;
        request.city = userInfo.city;
        request.country = userInfo.country;
        request.unionid = userInfo.unionid;
        request.headimgurl = userInfo.headimgurl;
        // The profile goes to the account endpoint through NetManager's delete call; only on
        // success is UserCenter updated and onLoginSuccess called.
        NetManager.getInstance().delete("/yuedu/account/api/weixin", request, EmptyResponse.class,
                null, new DefaultNetCallback<EmptyResponse>() {
                    @Override
                    public void onSuccess(String url, EmptyResponse response, String msg) {
                        LogUtil.debug("wx", "wx绑定成功。");
                        UserCenter.getInstance().updateWeixinInfo(userInfo, true);
                        if (callback != null) {
                            callback.onLoginSuccess();
                        }
                    }

                    @Override
                    public void onError(String url, int errorCode, String errorMessage) {
                        // The base handling runs first. Then only error code 1006 shows its own
                        // toast, and every error code ends in onLoginFailure.
                        super.onError(url, errorCode, errorMessage);
                        switch (errorCode) {
                            case 1006:
                                ToastUtil.showShort(R.string.with_draw_wx_bind_to_anothor_account_toast_text);
                                break;
                            default:
                                // do nothing
                        }
                        if (callback != null) {
                            callback.onLoginFailure();
                        }
                        LogUtil.error("wx", "wx绑定失败，code:" + errorCode + "，desc：" + errorMessage);
                    }
                });
    }

    /**
     * Traced: {"errcode":40029,"errmsg":"invalid code"} has errmsg but no "ok", so it is an error.
     * {"errcode":0,"errmsg":"ok"} fails both tests, so it is not. A body with errcode and no
     * errmsg is an error, and a body with neither key, such as a normal token reply, is not.
     */
    private boolean isErrorResponse(String response) {
        return (response.contains("errmsg") && !response.contains("\"ok\""))
                || (response.contains("errcode") && !response.contains("errmsg"));
    }

    /**
     * Must be set before requestAccessToken for the caller to be told of the outcome, because each
     * step reads this field only when its result arrives.
     */
    public void setCallback(Callback callback) {
        this.callback = callback;
    }

    public interface Callback {
        void onLoginSuccess();

        void onLoginFailure();
    }
}
