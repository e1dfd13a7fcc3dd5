/*
 * Holds a WeChat user profile for Gson: each field reads a capitalized key or its lowercase
 * alternate, and serializing writes the capitalized name.
 */
package com.cytatro.inews.wxapi.model;

import com.google.gson.annotations.SerializedName;

/**
 * 微信个人信息
 */
public final class WXUserInfo {
    /**
     * When both spellings appear in one object, Gson keeps the value read last.
     */
    @SerializedName(value = "Openid", alternate = "openid") public String openid;
    @SerializedName(value = "Nickname", alternate = "nickname") public String nickname;
    /**
     * A plain int, so an absent key leaves 0.
     */
    @SerializedName(value = "Sex", alternate = "sex") public int sex;
    @SerializedName(value = "Province", alternate = "province") public String province;
    @SerializedName(value = "City", alternate = "city") public String city;
    @SerializedName(value = "Country", alternate = "country") public String country;
    @SerializedName(value = "Headimgurl", alternate = "headimgurl") public String headimgurl;
    @SerializedName(value = "Unionid", alternate = "unionid") public String unionid;
}
