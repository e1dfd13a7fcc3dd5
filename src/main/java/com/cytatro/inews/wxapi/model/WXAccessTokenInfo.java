/*
 * Holds the token reply that Gson fills from JSON: annotated fields take snake_case keys, while
 * openid, scope and unionid match keys of the same spelling.
 */
package com.cytatro.inews.wxapi.model;

import com.google.gson.annotations.SerializedName;

public class WXAccessTokenInfo {

    @SerializedName("access_token") public String accessToken;
    /**
     * A long count of seconds, as the toString label reads.
     */
    @SerializedName("expires_in") public long expiresIn;
    @SerializedName("refresh_token") public String refreshToken;
    public String openid;
    public String scope;
    public String unionid;

    @Override public String toString() {
        return "WXAccessTokenInfo{" +
                "accessToken='" + accessToken + '\'' +
                ", expiresInSeconds=" + expiresIn +
                ", refreshToken='" + refreshToken + '\'' +
                ", openid='" + openid + '\'' +
                ", scope='" + scope + '\'' +
                ", unionid='" + unionid + '\'' +
                '}';
    }
}
