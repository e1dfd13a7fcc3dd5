/*
 * Password-reset verification code request, shaped like the sign-up one but with cate set to
 * "reset".
 */
package com.cytatro.inews.user.model;

import com.cytatro.common.utils.INoProguard;

/**
 * 找回密码验证码请求
 */
public final class ResetPwdVerifyCodeReq implements INoProguard {

    public String mobile;
    public String cate = "reset";

    public ResetPwdVerifyCodeReq(String mobile) {
        this.mobile = mobile;
    }
}
