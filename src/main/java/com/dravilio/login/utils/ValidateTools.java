/*
 * Checks the format of user input with precompiled patterns.
 */
package com.dravilio.login.utils;

import java.util.regex.Pattern;

/**
 * 输入校验
 */
public class ValidateTools {

    // 大陆手机号: 1 开头的 11 位数字
    private static final Pattern PHONE = Pattern.compile("^1\\d{10}$");

    /**
     * true only for an 11-digit number starting with 1; null and "" give false.
     */
    public static boolean isPhoneNumber(String phone) {
        // Example: "12345678901" matches, while ten digits or any space fails, which is why the
        // caller trims first.
        return phone != null && PHONE.matcher(phone).matches();
    }
}
