/*
 * Owns the process-wide Retrofit setup and the ApiService built from it. initRetrofit builds an
 * OkHttp client whose application interceptors first add fixed headers and then reroute by the
 * urlname header, with body logging added as a network interceptor. It stores the resulting
 * Retrofit in a static field. getApiService creates the ApiService from that Retrofit on first use
 * and caches it, so initRetrofit must run first.
 */
package com.torvivo.distribution.network;

import java.io.IOException;
import java.util.concurrent.TimeUnit;

import com.torvivo.distribution.config.AppConfig;
import com.torvivo.distribution.network.api.ApiService;
import com.torvivo.distribution.network.interceptor.UrlRouteInterceptor;
import com.torvivo.distribution.network.logging.HttpLogger;
import com.torvivo.distribution.network2.SslConfig;

import okhttp3.Interceptor;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.logging.HttpLoggingInterceptor;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

public class ApiClient {
    private volatile static ApiService apiService;
    private static ApiClient instance;
    private static Retrofit retrofit;

    public static ApiService getApiService() {
        if (apiService == null) {
            synchronized (ApiService.class) {
                // Reads the static retrofit field. Before initRetrofit has run that field is null,
                // and this line throws a NullPointerException.
                apiService = retrofit.create(ApiService.class);
            }
        }
        return apiService;
    }

    public static ApiClient getInstance() {
        if (instance == null) {
            synchronized (ApiClient.class) {
                if (instance == null) {
                    instance = new ApiClient();
                }
            }
        }
        return instance;
    }

    /**
     * Each call replaces retrofit, but an ApiService already cached by getApiService keeps using
     * the client it was created with.
     */
    public void initRetrofit() {
        HttpLoggingInterceptor loggingInterceptor = new HttpLoggingInterceptor(new HttpLogger());
        // BODY logs request and response headers and bodies, and HttpLogger gathers them into one
        // block per call.
        loggingInterceptor.setLevel(HttpLoggingInterceptor.Level.BODY);

        OkHttpClient okHttpClient = new OkHttpClient.Builder().addInterceptor(new Interceptor() {
            @Override
            public Response intercept(Chain chain) throws IOException {
                // Asks for uncompressed bodies: an Accept-Encoding set here stops OkHttp from adding
                // gzip and decoding responses itself, and it decodes no other encoding.
                Request request = chain.request().newBuilder()
                        .addHeader("Content-Type", "application/json;charset=UTF-8")
                        .addHeader("Accept-Encoding", "identity")
                        .build();
                return chain.proceed(request);
            }
        })
                .connectTimeout(30, TimeUnit.SECONDS)
                .writeTimeout(30, TimeUnit.SECONDS)
                .readTimeout(30, TimeUnit.SECONDS)
                .addInterceptor(new UrlRouteInterceptor())
                .addNetworkInterceptor(loggingInterceptor)
                .sslSocketFactory(SslConfig.getInstance().getSocketFactory(), SslConfig.getInstance().getTrustManager())
                .hostnameVerifier(SslConfig.getInstance().getHostnameVerifier())
                .build();

        // AppConfig.baseUrl is read once here, and Retrofit requires it to end in '/'.
        // UrlRouteInterceptor rereads it on every request, so later changes to its scheme, host or
        // port still take effect.
        retrofit = new Retrofit.Builder().client(okHttpClient)
                .baseUrl(AppConfig.baseUrl)
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                .addConverterFactory(GsonConverterFactory.create())
                .build();

    }
}
