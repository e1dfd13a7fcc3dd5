package com.cytatro.inews.user;

import com.cytatro.common.utils.StringUtils;
import com.cytatro.common.utils.ValidRegexUtils;

/**
 * 帐号，手机等信息，合法性校验
 */

public final class ValidInfoManager {

    public static boolean isNameValid(String name) {
        return !StringUtils.isBlank(name);
    }

    public static boolean isAccountValid(String account) {
        return ValidRegexUtils.isPhoneNumber(account);
    }

    public static boolean isAddressValid(String address) {
        return !StringUtils.isBlank(address);
    }

    public static boolean isNicknameValid(String nickname) {
        return !StringUtils.isBlank(nickname);
    }

    public static boolean isMobileValid(String mobile) {
        return ValidRegexUtils.isPassword(mobile);
    }

    public static boolean isContentValid(String content) {
        return !StringUtils.isBlank(content);
    }
}
