package com.torvivo.distribution.network.logging;

import okhttp3.logging.HttpLoggingInterceptor;

public class HttpLogger implements HttpLoggingInterceptor.Logger {
    private final ThreadLocal<StringBuilder> buffers = new ThreadLocal<StringBuilder>() {
        @Override
        protected StringBuilder initialValue() {
            return new StringBuilder();
        }
    };

    /**
     * Lines gather until "<-- END HTTP" and are logged as one block, then the buffer is cleared.
     * OkHttp runs each call on one thread, so each thread gathers in a buffer of its own. A POST's
     * start also clears it.
     */
    @Override
    public void log(String message) {
        StringBuilder buffer = buffers.get();
        if (message.startsWith("--> POST")) {
            buffer.setLength(0);
        }
        if ((message.startsWith("{") && message.endsWith("}")) || (message.startsWith("[") && message.endsWith("]"))) {
            String json = JsonFormatter.unescape(message);
            message = JsonFormatter.format(json);
        }
        buffer.append(message.concat("\n"));
        if (message.startsWith("<-- END HTTP")) {
            LogUtil.logInfo(buffer.toString());
            buffer.setLength(0);
        }
    }

}
