/*
 * Profile update body, where sex is an int code, unlike the text gender sent at sign-up.
 */
package com.cytatro.inews.user.model;

import com.cytatro.common.utils.INoProguard;

/**
 * 修改个人资料：性别 1 男 0 女，生日为秒
 */
public final class UpdateProfileReq implements INoProguard {

    public String nickname;
    public int sex;
    public long birthday;
    public String address;
}
