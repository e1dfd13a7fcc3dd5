/*
 * Password change body that ResetPwdConfirmActivity completes with mobile and vcode after
 * createPwdReq builds it.
 */
package com.cytatro.inews.user.model;

import com.cytatro.common.utils.INoProguard;

/**
 * 改密码：找回密码时带手机号和验证码，修改密码时带旧密码
 */
public final class ChangePwdReq implements INoProguard {

    public String mobile;
    public String vcode;
    public String oldpwd;
    public String pwd;
}
