/*
 * Registration body for RegisterActivity's PUT call; gender arrives as display text or an empty
 * string.
 */
package com.cytatro.inews.user.model;

import com.cytatro.common.utils.INoProguard;

/**
 * 注册请求
 */
public final class ReqisterUserReq implements INoProguard {

    public String mobile;
    public String vcode;
    public String pwd;
    public String gender;
}
