/*
 * Decimal arithmetic helpers that compute sums and quotients in BigDecimal, round half-up to a
 * requested scale and return the result as text without trailing zeros.
 */
package com.torvivo.distribution.util;

import java.math.BigDecimal;
import java.text.DecimalFormat;

public class NumberUtils {
    public static String add(double a, double b, int newScale) {
        // Going through Double.toString keeps decimal digits exact: add(0.1, 0.2, 2) gives "0.3",
        // not 0.30000000000000004.
        BigDecimal decimalA = new BigDecimal(Double.toString(a));
        BigDecimal decimalB = new BigDecimal(Double.toString(b));
        double sum = decimalA.add(decimalB).setScale(newScale, BigDecimal.ROUND_HALF_UP).doubleValue();
        // The "0.##" pattern keeps at most two decimals whatever newScale, and a leading zero.
        DecimalFormat decimalFormat = new DecimalFormat("0.##");
        return trimTrailingZeros(decimalFormat.format(sum));
    }

    public static String divide(double a, double b, int newScale) {
        if (newScale < 0) {
            throw new IllegalArgumentException(
                    "The scale must be a positive integer or zero");
        }
        BigDecimal decimalA = new BigDecimal(Double.toString(a));
        BigDecimal decimalB = new BigDecimal(Double.toString(b));
        // divide(10, 3, 4) gives 3.3333 before formatting and '3.33' after; a zero divisor throws
        // ArithmeticException.
        double quotient = decimalA.divide(decimalB, newScale, BigDecimal.ROUND_HALF_UP).doubleValue();
        DecimalFormat decimalFormat = new DecimalFormat("0.##");
        return trimTrailingZeros(decimalFormat.format(quotient));
    }

    public static int compare(String a, String b) {
        // compareTo ignores scale, so '1.0' and '1.00' compare as 0; a non-numeric string throws
        // NumberFormatException.
        BigDecimal decimalA = new BigDecimal(a);
        BigDecimal decimalB = new BigDecimal(b);
        return decimalA.compareTo(decimalB);
    }

    public static String trimTrailingZeros(String inputData) {
        // Only strings with a dot after the first character are changed: '2.50' becomes '2.5',
        // '3.0' becomes '3', and '100' stays as it is.
        if (null != inputData && inputData.indexOf(".") > 0) {
            inputData = inputData.replaceAll("0+?$", "");
            inputData = inputData.replaceAll("[.]$", "");
        }
        return inputData;
    }
}
