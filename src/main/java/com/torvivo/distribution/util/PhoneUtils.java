/*
 * Masks and checks 11-digit phone numbers held as strings.
 */
package com.torvivo.distribution.util;

import android.text.TextUtils;

public class PhoneUtils {
    /**
     * 手机号码去除中间四位
     */
    public static String maskPhone(String phone) {
        // Only 11-character input is masked, so '13812345678' becomes '138****5678'; other lengths
        // come back unchanged, and null throws.
        if (phone.length() == 11) {
            return phone.substring(0, 3) + "****" + phone.substring(7, 11);
        }
        return phone;
    }

    /**
     * 手机号验证
     * 共11位数字，第一位为1，第二位为1-9，其他位置的可以为0-9
     */
    public static boolean isValidPhone(String phone) {
        if (TextUtils.isEmpty(phone)) {
            return false;
        }
        // matches requires the whole string to fit, so any extra character fails the check.
        String regex = "[1][123456879]\\d{9}";
        if (phone.matches(regex)) {
            return true;
        } else {
            return false;
        }
    }
}
