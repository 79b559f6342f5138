/*
 * Rewrites a request's target according to its urlname header. The header is removed, and for the
 * name java the scheme, host and port come from AppConfig.baseUrl while the path and query are
 * kept. Requests without the header, or with an unknown name, go out unchanged.
 */
package com.torvivo.distribution.network.interceptor;

import java.io.IOException;
import java.util.List;

import com.torvivo.distribution.config.AppConfig;

import okhttp3.HttpUrl;
import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

/**
 * Redirects requests carrying an "urlname" header to the base url registered for that name.
 */
public class UrlRouteInterceptor implements Interceptor {
    @Override
    public Response intercept(Chain chain) throws IOException {
        Request originRequest = chain.request();
        HttpUrl originUrl = originRequest.url();
        Request.Builder builder = originRequest.newBuilder();
        List<String> urlName;
        String paramName = "urlname";

        // OkHttp returns an empty list, not null, when the header is absent.
        urlName = originRequest.headers(paramName);
        if (urlName != null && urlName.size() > 0) {
            builder.removeHeader(paramName);
        } else {
            return chain.proceed(originRequest);
        }

        String name = urlName.get(0);
        HttpUrl newBaseUrl = null;
        if ("java".equals(name)) {
            newBaseUrl = HttpUrl.parse(AppConfig.baseUrl);
        }

        if (newBaseUrl == null) {
            return chain.proceed(originRequest);
        }

        String path = originUrl.encodedPath();

        HttpUrl newUrl = originUrl.newBuilder()
                .scheme(newBaseUrl.scheme())
                .host(newBaseUrl.host())
                .port(newBaseUrl.port())
                .encodedPath(path)
                .build();
        return chain.proceed(builder.url(newUrl).build());
    }
}
