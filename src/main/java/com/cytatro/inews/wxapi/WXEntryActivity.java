/*
 * Receives the results that WeChat returns to the app and decides where the user goes next.
 * initData builds the API object and hands the launching intent to handleIntent, which calls back
 * into onReq or onResp. onResp first looks for a withdraw marker in the transaction and opens the
 * withdraw screen with 1001 on success or 1002 otherwise. Without the marker, a successful
 * authorization runs the WxLogin token exchange and opens the task center with 1003 or 1004 when
 * that ends. A successful share or any failed response simply closes the activity.
 */
package com.cytatro.inews.wxapi;

import android.text.TextUtils;

import com.cytatro.common.log.LogUtil;
import com.cytatro.inews.base.BaseActivity;
import com.cytatro.inews.task.TaskCenterActivity;
import com.cytatro.inews.task.withdraw.WithdrawActivity;
import com.tencent.mm.opensdk.constants.ConstantsAPI;
import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

public class WXEntryActivity extends BaseActivity implements IWXAPIEventHandler {
    private IWXAPI api;

    @Override protected int getLayoutId() {
        return 0;
    }

    @Override public void onReq(BaseReq req) {
        LogUtil.debug("wx", "微信发送请求到应用内：" + req);
    }

    @Override public void onResp(BaseResp resp) {
        final int errCode = resp.errCode;
        final int type = resp.getType();
        final String transaction = resp.transaction;
        LogUtil.debug("wx", "发送到微信请求的响应结果将回调到应用内，openId："
                + resp.openId + "，type：" + type + "，transaction：" + transaction + ",errorCode:" + errCode);

        // Matching is by substring, so a transaction such as "pay$withdraw$7" takes this branch
        // for any response type, while a null or empty transaction falls to the else branch.
        if (!TextUtils.isEmpty(transaction) && transaction.contains("$withdraw$")) {
            // finish only marks the activity to close; this is still used as the context for the
            // launch just below.
            finish();
            switch (errCode) {
                case BaseResp.ErrCode.ERR_OK:
                    WithdrawActivity.launchFrom(this, 1001);
                    break;
                default:
                    WithdrawActivity.launchFrom(this, 1002);
                    break;
            }
        } else {
            switch (errCode) {
                case BaseResp.ErrCode.ERR_OK:
                    // Only the auth and send-message types are handled; any other successful type
                    // matches no case, so finish is not called here.
                    switch (type) {
                        case ConstantsAPI.COMMAND_SENDAUTH:
                            // 微信用户授权成功，请求获取access_token
                            String code = ((SendAuth.Resp) resp).code;
                            LogUtil.debug("wx", "微信登录用户授权成功");
                            // The activity stays open until the login chain reports back, and each
                            // callback finishes it before starting the task center.
                            WxLogin login = WxLogin.create(this);
                            login.setCallback(new WxLogin.Callback() {
                                @Override public void onLoginSuccess() {
                                    finish();
                                    TaskCenterActivity.start(WXEntryActivity.this, 1003);
                                }

                                @Override public void onLoginFailure() {
                                    finish();
                                    TaskCenterActivity.start(WXEntryActivity.this, 1004);
                                }
                            });
                            // The code was read through a cast to SendAuth.Resp, which relies on
                            // the COMMAND_SENDAUTH type check above.
                            login.requestAccessToken(code);
                            break;
                        case ConstantsAPI.COMMAND_SENDMESSAGE_TO_WX:
                            // 微信分享成功，不需要处理
                            finish();
                            break;
                    }
                    break;
                default:
                    finish();
                    break;
            }
        }
    }

    @Override
    protected void initData() {
        super.initData();
        api = WXAPIFactory.createWXAPI(this, "YOUR_WX_APP_ID", false);
        // Passing this as the handler is what routes the intent's payload to onReq or onResp.
        api.handleIntent(getIntent(), this);
    }
}
