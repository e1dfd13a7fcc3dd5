/*
 * Checks the phone number, verification code, password and gender entered on the registration
 * screens, and turns valid input into request objects. It also posts a verification-code request.
 * Each create method checks fields in a fixed order and stops at the first failure. On a failure
 * it logs the reason, shows a toast and returns null, so callers must null-check the result before
 * sending it. The checks themselves come from ValidInfoManager; this class sets their order and
 * picks the message for each one. sendVerifyCode hands a prepared request to NetManager and
 * reports the outcome with a toast.
 */
package com.cytatro.inews.user.register;

import com.cytatro.common.log.LogUtil;
import com.cytatro.common.utils.ToastUtil;
import com.cytatro.inews.R;
import com.cytatro.inews.common.LogTag;
import com.cytatro.inews.common.http.EmptyResponse;
import com.cytatro.inews.common.http.NetManager;
import com.cytatro.inews.common.http.net.DefaultNetCallback;
import com.cytatro.inews.user.ValidInfoManager;
import com.cytatro.inews.user.model.ReqisterUserReq;
import com.cytatro.inews.user.model.ReqisterVerifyCodeReq;
import com.cytatro.inews.user.model.ResetPwdVerifyCodeReq;

public final class RegisterManager {

    private static final String TAG = LogTag.USER.getTag();

    /**
     * Returns null when mobileText is blank or fails the account format check. The blank check
     * runs first, so an empty field gets the empty-mobile toast rather than the format toast.
     */
    public static ReqisterVerifyCodeReq createRegisterVerifyCodeReq(String mobileText){
        ReqisterVerifyCodeReq req = null;

        if (! ValidInfoManager.isMobileNotBlank(mobileText)) {
            LogUtil.error(TAG,"注册字段，手机号码不能为空");
            ToastUtil.showShort(R.string.login_empty_mobile_toast_text);
        } else if (! ValidInfoManager.isAccountValid(mobileText)) {
            LogUtil.error(TAG,"注册字段，手机号码格式错误：" + mobileText);
            ToastUtil.showShort(R.string.login_error_mobile_toast_text);
        } else {
            req = new ReqisterVerifyCodeReq(mobileText);
        }
        return req;
    }


    /**
     * Runs the same checks with the same toasts as createRegisterVerifyCodeReq; only the type of
     * request returned differs.
     */
    public static ResetPwdVerifyCodeReq createResetPwdVerifyCodeReq(String mobileText){
        ResetPwdVerifyCodeReq req = null;

        if (! ValidInfoManager.isMobileNotBlank(mobileText)) {
            LogUtil.error(TAG,"注册字段，手机号码不能为空");
            ToastUtil.showShort(R.string.login_empty_mobile_toast_text);
        } else if (! ValidInfoManager.isAccountValid(mobileText)) {
            LogUtil.error(TAG,"注册字段，手机号码格式错误：" + mobileText);
            ToastUtil.showShort(R.string.login_error_mobile_toast_text);
        } else {
            req = new ResetPwdVerifyCodeReq(mobileText);
        }
        return req;
    }

    public static ReqisterUserReq createRegisterUserReq(String mobileText,String verifyCodeText,String pwdText,String genderText){
        // res stays null until every check passes, while req is filled one field at a time. A
        // failure part-way leaves a partly filled req that is simply discarded. Example: a valid
        // mobile with an empty code sets req.mobile, shows the enter-code toast and returns null.
        ReqisterUserReq res = null;

        ReqisterUserReq req = new ReqisterUserReq();
        if (! ValidInfoManager.isMobileNotBlank(mobileText)) {
            LogUtil.error(TAG,"注册字段，手机号码不能为空");
            ToastUtil.showShort(R.string.login_empty_mobile_toast_text);
        } else if (! ValidInfoManager.isAccountValid(mobileText)) {
            LogUtil.error(TAG,"注册字段，手机号码格式错误：" + mobileText);
            ToastUtil.showShort(R.string.login_error_mobile_toast_text);
        } else {
            req.mobile = mobileText;
            if (! ValidInfoManager.isVerifyCodeNotBlank(verifyCodeText)) {
                LogUtil.error(TAG,"注册字段，验证码不能为空");
                ToastUtil.showShort(R.string.register_enter_verifycode_toast_text);
            } else {
                req.vcode = verifyCodeText;
                // Password is checked twice: first for blank, then against the format rule, so
                // each case gets its own toast.
                if (! ValidInfoManager.isPasswordNotBlank(pwdText)) {
                    LogUtil.error(TAG,"注册字段，密码不能为空");
                    ToastUtil.showShort(R.string.register_enter_pwd_toast_text);
                } else if (! ValidInfoManager.isPasswordValid(pwdText)) {
                    LogUtil.error(TAG,"注册字段，密码应为6-16位的字母或数字");
                    ToastUtil.showShort(R.string.register_enter_pwd_not_match_regex_toast_text);
                } else {
                    req.pwd = pwdText;
                    // Gender is the last check, and only when it passes does res receive the
                    // filled req.
                    if (! ValidInfoManager.isContentValid(genderText)) {
                        LogUtil.error(TAG,"注册字段，性别不能为空");
                        ToastUtil.showShort(R.string.register_check_gender_toast_text);
                    } else {
                        req.gender = genderText;
                        res = req;
                    }
                }
            }
        }
        return res;
    }

    /**
     * 发送短信验证码（注册、找回密码共用）
     */
    public static void sendVerifyCode(Object req, String requestTag) {
        // req is typed Object so either ReqisterVerifyCodeReq or ResetPwdVerifyCodeReq can be
        // posted to the same endpoint. requestTag is passed through to NetManager with the call.
        NetManager.getInstance().post("/yuedu/account/api/vcode", req, EmptyResponse.class, requestTag,
                new DefaultNetCallback<EmptyResponse>() {
                    @Override
                    public void onSuccess(String url, EmptyResponse data, String msg) {
                        ToastUtil.showShort(R.string.register_verify_code_sent_toast_text);
                    }

                    @Override
                    public void onError(String url, int errorCode, String errorMessage) {
                        // The default error handling runs first, then the server's error message
                        // is shown as a toast.
                        super.onError(url, errorCode, errorMessage);
                        ToastUtil.showShort(errorMessage);
                    }
                });
    }
}
