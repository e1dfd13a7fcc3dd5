/*
 * Plain data carrier for a WeChat bind request; callers fill its public fields and none are
 * checked here.
 */
package com.cytatro.inews.wxapi.model;

import com.cytatro.common.utils.INoProguard;

/**
 * 绑定微信请求
 */
public final class WxBindRequest implements INoProguard {

    public String openid;
    public String nickname;
    public int sex;
    public String province;
    public String city;
    public String country;
    public String unionid;
    public String headimgurl;
}
