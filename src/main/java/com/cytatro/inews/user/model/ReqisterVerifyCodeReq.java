/*
 * Sign-up verification code request: the constructor sets only mobile, and cate stays "register".
 */
package com.cytatro.inews.user.model;

import com.cytatro.common.utils.INoProguard;

/**
 * 注册验证码请求
 */
public final class ReqisterVerifyCodeReq implements INoProguard {

    public String mobile;
    public String cate = "register";

    public ReqisterVerifyCodeReq(String mobile) {
        this.mobile = mobile;
    }
}
