// Stand-in for versionchecklib (not served here): URL and method of the version request.
package com.allenliu.versionchecklib.v2.builder;

import com.allenliu.versionchecklib.core.http.HttpRequestMethod;
import com.allenliu.versionchecklib.v2.callback.RequestVersionListener;

public class RequestVersionBuilder {
    String requestUrl;
    HttpRequestMethod requestMethod = HttpRequestMethod.GET;

    public RequestVersionBuilder setRequestUrl(String url) { requestUrl = url; return this; }
    public RequestVersionBuilder setRequestMethod(HttpRequestMethod method) { requestMethod = method; return this; }
    public DownloadBuilder request(RequestVersionListener listener) { return new DownloadBuilder(this, listener); }
}
