// Stand-in for versionchecklib (not served here): HTTP method of the version request.
package com.allenliu.versionchecklib.core.http;

public enum HttpRequestMethod { GET, POST }
