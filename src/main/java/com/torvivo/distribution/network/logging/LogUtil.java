/*
 * Thin wrapper over the orhanobut Logger. setLogEnabled configures it under the tag LogHttpInfo,
 * and the two log methods print at debug and error level.
 */
package com.torvivo.distribution.network.logging;

import com.orhanobut.logger.LogLevel;
import com.orhanobut.logger.Logger;
import com.orhanobut.logger.Settings;

public class LogUtil {
    /**
     * 初始化 Logger
     */
    public static void setLogEnabled(boolean enabled) {
        Settings settings = Logger.init("LogHttpInfo");
        settings.hideThreadInfo();
        // LogLevel.NONE silences every call here, including HttpLogger's blocks.
        settings.logLevel(enabled ? LogLevel.FULL : LogLevel.NONE);
        settings.methodOffset(2);
    }

    /**
     * logger 接口输出日志
     *
     * @param string 日志
     */
    public static void logInfo(String string) {
        Logger.d(string);
    }

    public static void logError(String errorMessage, Throwable throwable) {
        Logger.e(throwable, errorMessage);
    }
}
