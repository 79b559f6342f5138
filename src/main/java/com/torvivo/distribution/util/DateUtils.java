/*
 * Reads the current year and month from a fresh default Calendar.
 */
package com.torvivo.distribution.util;

import java.util.Calendar;

public class DateUtils {

    /**
     * 获得年份
     */
    public static int getCurrentYear() {
        return Calendar.getInstance().get(Calendar.YEAR);
    }

    /**
     * 获得月份
     */
    public static int getCurrentMonth() {
        // MONTH is zero-based, so January yields 1.
        return Calendar.getInstance().get(Calendar.MONTH) + 1;
    }
}
