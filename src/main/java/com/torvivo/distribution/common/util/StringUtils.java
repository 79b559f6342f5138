/*
 * Strips every non-digit character from a string, so text with no digits becomes empty and a null
 * argument throws.
 */
package com.torvivo.distribution.common.util;

public class StringUtils {
    /**
     * The digits of a picker label, e.g. "2024年" gives "2024" and "5月" gives "5".
     */
    public static String extractNumber(String text) {
        return text.replaceAll("[^0-9]", "");
    }
}
