/*
 * Static boolean checks for user-entered strings: some only test that a value is not blank via
 * StringUtils, while the account and password checks test format via ValidRegexUtils.
 */
package com.cytatro.inews.user;

import com.cytatro.common.utils.StringUtils;
import com.cytatro.common.utils.ValidRegexUtils;

/**
 * 帐号，手机等信息，合法性校验
 */

public final class ValidInfoManager {

    public static boolean isMobileNotBlank(String mobile) {
        return !StringUtils.isBlank(mobile);
    }

    /**
     * An account is accepted only if it matches the phone-number pattern, so being non-blank is
     * not enough.
     */
    public static boolean isAccountValid(String account) {
        return ValidRegexUtils.isPhoneNumber(account);
    }

    public static boolean isVerifyCodeNotBlank(String verifyCode) {
        return !StringUtils.isBlank(verifyCode);
    }

    public static boolean isPasswordNotBlank(String password) {
        return !StringUtils.isBlank(password);
    }

    /**
     * Checks password format, unlike isPasswordNotBlank, which only tests presence.
     */
    public static boolean isPasswordValid(String password) {
        return ValidRegexUtils.isPassword(password);
    }

    public static boolean isContentValid(String content) {
        return !StringUtils.isBlank(content);
    }
}
