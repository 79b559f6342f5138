package com.torvivo.distribution.config;

public class AppConfig {
    public static String longitude = "";
    public static String latitude = "";

    /**
     * Where the backend and the version check are reached; a run against another server (the
     * replacement in stubs/) points these at it.
     */
    public static String baseUrl = "https://api.example/";
    public static String updateUrl = "https://api.update-host.example/app_api/delivery/smallClothStore";

    /**
     * Ends with a slash so file names can be appended directly.
     */
    public static String picturesDir = "sdcard/torvivo-distribution/pictures/";
}
