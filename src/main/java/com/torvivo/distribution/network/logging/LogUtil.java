package com.torvivo.distribution.network.logging;

import c.b.a.d_2;
import c.b.a.e_2;
import c.b.a.h_2;

public class LogUtil {
    /**
     * 初始化 Logger
     */
    public static void setLogEnabled(boolean enabled) {
        // The flag only chooses between FULL and NONE; every other setting is the same either way.
        h_2 logger = e_2.a("LogHttpInfo");
        logger.e();
        logger.a(enabled ? d_2.FULL : d_2.NONE);
        logger.a(2);
    }

    /**
     * logger 接口输出日志
     *
     * @param string 日志
     */
    public static void logInfo(String string) {
        e_2.a((Object) string);
    }

    public static void logError(String errorMessage, Throwable throwable) {
        e_2.a(throwable, errorMessage);
    }
}
