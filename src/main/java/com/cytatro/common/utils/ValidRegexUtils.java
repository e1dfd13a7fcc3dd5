/*
 * Checks whole strings against precompiled patterns for phone numbers, email addresses and
 * passwords; null input never matches.
 */
package com.cytatro.common.utils;

import java.util.regex.Pattern;

public final class ValidRegexUtils {

    /**
     * A leading 1 followed by exactly ten digits, 11 digits in total.
     */
    private static final Pattern PHONE = Pattern.compile("^1\\d{10}$");
    private static final Pattern EMAIL = Pattern.compile("^[\\w.+-]+@[\\w-]+(\\.[\\w-]+)+$");
    /** 6-16位的字母或数字 */
    private static final Pattern PWD = Pattern.compile("^[A-Za-z0-9]{6,16}$");

    private static boolean matches(Pattern pattern, String text) {
        return text != null && pattern.matcher(text).matches();
    }

    public static boolean isPhoneNumber(String text) {
        return matches(PHONE, text);
    }

    public static boolean isEmail(String text) {
        return matches(EMAIL, text);
    }

    public static boolean isPassword(String text) {
        return matches(PWD, text);
    }
}
