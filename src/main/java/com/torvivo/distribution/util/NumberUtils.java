package com.torvivo.distribution.util;

import java.math.BigDecimal;
import java.text.DecimalFormat;

public class NumberUtils {
    public static String add2(double a, double b, int newScale) {
        // Going through Double.toString keeps decimal digits exact: add2(0.1, 0.2, 2) gives "0.3",
        // not 0.30000000000000004.
        BigDecimal bd1 = new BigDecimal(Double.toString(a));
        BigDecimal bd2 = new BigDecimal(Double.toString(b));
        double aDouble = bd1.add(bd2).setScale(newScale, BigDecimal.ROUND_HALF_UP).doubleValue();
        // The "0.##" pattern keeps at most two decimals whatever newScale, and a leading zero.
        DecimalFormat decimalFormat = new DecimalFormat("0.##");
        String string = decimalFormat.format(aDouble);
        return trimTrailingZeros(string);
    }

    public static String divide2(double a, double b, int newScale) {
        // Zero is allowed; b equal to zero makes divide throw ArithmeticException.
        if (newScale < 0) {
            throw new IllegalArgumentException(
                    "The scale must be a positive integer or zero");
        }
        BigDecimal bd1 = new BigDecimal(Double.toString(a));
        BigDecimal bd2 = new BigDecimal(Double.toString(b));
        double aDouble = bd1.divide(bd2, newScale, BigDecimal.ROUND_HALF_UP).doubleValue();
        DecimalFormat decimalFormat = new DecimalFormat("0.##");
        String string = decimalFormat.format(aDouble);
        return trimTrailingZeros(string);
    }

    public static int compare(String a, String b) {
        // Non-numeric strings throw NumberFormatException; scale is ignored, so "1.0" and "1"
        // compare as 0.
        BigDecimal decimalA = new BigDecimal(a);
        BigDecimal decimalB = new BigDecimal(b);
        return decimalA.compareTo(decimalB);
    }

    public static String trimTrailingZeros(String inputData) {
        // Only strings with a dot after the first character are trimmed: "100" stays, "1.500"
        // becomes "1.5", "2.0" becomes "2".
        if (null != inputData && inputData.indexOf(".") > 0) {
            inputData = inputData.replaceAll("0+?$", "");
            inputData = inputData.replaceAll("[.]$", "");
        }
        return inputData;
    }
}
