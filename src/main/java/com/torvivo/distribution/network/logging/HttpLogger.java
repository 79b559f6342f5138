package com.torvivo.distribution.network.logging;

import okhttp3.logging.HttpLoggingInterceptor;

public class HttpLogger implements HttpLoggingInterceptor.Logger {
    private StringBuilder buffer = new StringBuilder();

    /**
     * Lines gather until "<-- END HTTP" and are logged as one block. The buffer is cleared only
     * when a POST starts.
     */
    @Override
    public void log(String s) {
        if (s.startsWith("--> POST")) {
            buffer.setLength(0);
        }
        if ((s.startsWith("{") && s.endsWith("}")) || (s.startsWith("[") && s.endsWith("]"))) {
            String json = JsonFormatter.unescape(s);
            s = JsonFormatter.format(json);
        }
        buffer.append(s.concat("\n"));
        if (s.startsWith("<-- END HTTP")) {
            LogUtil.logInfo(buffer.toString());
        }
    }

}
