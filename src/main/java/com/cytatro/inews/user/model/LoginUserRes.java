/*
 * Login response model that Gson fills from the server's JSON, mapping each capitalised server key
 * onto a public field through @SerializedName; toString joins every field into one string,
 * including the nested WeChat info.
 */
package com.cytatro.inews.user.model;

import com.google.gson.annotations.SerializedName;
import com.cytatro.common.utils.INoProguard;
import com.cytatro.inews.wxapi.model.WXUserInfo;

public final  class LoginUserRes implements INoProguard {

    /**
     * Values that canSeekMaster is compared against: 0 means no, 1 means yes.
     */
    public static final int CAN_SEEK_MASTER_NOT = 0;
    public static final int CAN_SEEK_MASTER_YES = 1;

    /**
     * Keys missing from the JSON leave this and the other primitive fields at 0.
     */
    @SerializedName(value = "ID")
    public int uid;//用户id

    @SerializedName(value = "Nickname")
    public String nickName;//昵称

    /**
     * Gson writes the key Avaterurl but reads either Avaterurl or Avatarurl; if both keys appear,
     * the one parsed last wins.
     */
    @SerializedName(value = "Avaterurl", alternate = {"Avatarurl"})
    public String avatarUrl;//头像

    @SerializedName(value = "Mobile")
    public String mobile;//手机

    @SerializedName(value = "Status")
    public String status;//状态

    @SerializedName(value = "SecuToken")
    public String token;//安全令牌

    @SerializedName(value = "Created_time")
    public long createdTime;//创建时间

    @SerializedName(value = "LastLogin")
    public long lastLoginTime;//最后登录时间

    @SerializedName(value = "Invite_code")
    public String inviteCode;//邀请码

    @SerializedName( value = "Birthday")
    public long birthday;//生日

    @SerializedName( value = "Sex")
    public int gender;//性别

    @SerializedName( value = "Address")
    public String address;//地址

    @SerializedName( value = "Can_seek_master")
    public int canSeekMaster;

    @SerializedName( value = "Aliaccount")
    public String aliAccount;//支付宝账号

    @SerializedName( value = "Aliname")
    public String aliName;//支付宝用户名

    @SerializedName( value = "HasWeixin")
    public int hasWeixin;//是否有微信信息

    /**
     * Nested object read into WXUserInfo; it stays null when the Weixin key is absent.
     */
    @SerializedName( value = "Weixin")
    public WXUserInfo weixinInfo;

    @Override
    public String toString() {
        // Built by plain concatenation, so null strings print as null and weixinInfo appears
        // through WXUserInfo's own toString.
        return "登录信息 {" +
                "uid=" + uid +
                ", nickName='" + nickName + '\'' +
                ", avatarUrl='" + avatarUrl + '\'' +
                ", mobile='" + mobile + '\'' +
                ", status='" + status + '\'' +
                ", token='" + token + '\'' +
                ", createdTime=" + createdTime +
                ", lastLoginTime=" + lastLoginTime +
                ", inviteCode='" + inviteCode + '\'' +
                ", birthday=" + birthday +
                ", gender=" + gender +
                ", address='" + address + '\'' +
                ", canSeekMaster=" + canSeekMaster +
                ", aliAccount='" + aliAccount + '\'' +
                ", aliName='" + aliName + '\'' +
                ", hasWeixin=" + hasWeixin +
                ", weixinInfo=" + weixinInfo +
                '}';
    }
}
