/*
 * Checks typed phone numbers against the mobile pattern.
 */
package com.example.dudumall.utils;

import java.util.regex.Pattern;

public class PhoneUtils {
    /**
     * 手机号：1 开头的 11 位数字
     */
    private static final Pattern MOBILE = Pattern.compile("^1\\d{10}$");

    private PhoneUtils() {
    }

    public static boolean isMobileNO(String mobile) {
        // The input is trimmed first, so surrounding spaces are allowed; mobile must not be null.
        return MOBILE.matcher(mobile.trim()).matches();
    }
}
