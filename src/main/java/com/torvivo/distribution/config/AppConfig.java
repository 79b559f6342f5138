package com.torvivo.distribution.config;

public class AppConfig {
    public static String token = "";
    public static String userName = "";

    /**
     * Ends with a slash so file names can be appended directly.
     */
    public static String picturesDir = "sdcard/torvivo-distribution/pictures/";
}
