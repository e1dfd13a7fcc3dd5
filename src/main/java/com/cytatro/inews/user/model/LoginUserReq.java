/*
 * Request body for login: the user's phone number and password.
 */
package com.cytatro.inews.user.model;

import com.cytatro.common.utils.INoProguard;

public final class LoginUserReq implements INoProguard {
    public String mobile; //手机号
    public String pwd;     //密码
}
