/*
 * Describes the logged-in user, filled in field by field through the nested Builder. The Builder
 * writes into one UserInfo it owns, and build returns that same object. Use each Builder once,
 * because setter calls after build still change the returned info.
 */
package com.cytatro.inews.user.model;

import com.cytatro.common.utils.INoProguard;
import com.cytatro.inews.wxapi.model.WXUserInfo;

/**
 * 当前登录用户的信息，以 json 缓存在本地
 */
public final class UserInfo implements INoProguard {

    public int uid;
    public String mobile;
    public String nickname;
    public String token;
    public String status;
    public long createdTime;
    public long lastLoginTime;
    public String inviteCode;
    public long birthday;
    public int gender;
    public String address;
    public int canSeekMaster;
    public String aliAccount;
    public String aliName;
    public String avatarUrl;
    /**
     * Stored as a boolean but set from an int flag through hasWeixin.
     */
    public boolean isHasWeixin;
    public WXUserInfo mWXUserInfo;

    public static Builder newBuilder() {
        return new Builder();
    }

    public static final class Builder {
        /**
         * The one instance this Builder fills and hands out from build.
         */
        private final UserInfo info = new UserInfo();

        /**
         * Each setter assigns one field and returns this for chaining, and fields never set keep
         * Java defaults (0, false, null).
         */
        public Builder uid(int uid) {
            info.uid = uid;
            return this;
        }

        public Builder mobile(String mobile) {
            info.mobile = mobile;
            return this;
        }

        public Builder nickName(String nickName) {
            info.nickname = nickName;
            return this;
        }

        public Builder token(String token) {
            info.token = token;
            return this;
        }

        public Builder status(String status) {
            info.status = status;
            return this;
        }

        public Builder createdTime(long createdTime) {
            info.createdTime = createdTime;
            return this;
        }

        public Builder lastLoginTime(long lastLoginTime) {
            info.lastLoginTime = lastLoginTime;
            return this;
        }

        public Builder inviteCode(String inviteCode) {
            info.inviteCode = inviteCode;
            return this;
        }

        public Builder birthday(long birthday) {
            info.birthday = birthday;
            return this;
        }

        public Builder gender(int gender) {
            info.gender = gender;
            return this;
        }

        public Builder address(String address) {
            info.address = address;
            return this;
        }

        public Builder canSeekMaster(int canSeekMaster) {
            info.canSeekMaster = canSeekMaster;
            return this;
        }

        public Builder aliAccount(String aliAccount) {
            info.aliAccount = aliAccount;
            return this;
        }

        public Builder aliName(String aliName) {
            info.aliName = aliName;
            return this;
        }

        public Builder avatarUrl(String avatarUrl) {
            info.avatarUrl = avatarUrl;
            return this;
        }

        /**
         * Only 1 gives true; 0, 2 or any other value gives false.
         */
        public Builder hasWeixin(int hasWeixin) {
            info.isHasWeixin = hasWeixin == 1;
            return this;
        }

        public Builder weixinInfo(WXUserInfo weixinInfo) {
            info.mWXUserInfo = weixinInfo;
            return this;
        }

        /**
         * Returns the live instance, not a copy, so calling build twice gives the same object.
         */
        public UserInfo build() {
            return info;
        }
    }
}
