/*
 * Builds one shared TLS setup for HTTPS clients: a socket factory whose context has the platform's
 * default X509 trust manager as its only trust manager, plus the default HttpsURLConnection
 * hostname verifier. The constructor does all the work. createSocketFactory stores the trust
 * manager in a field as a side effect, so all three getters return values once construction
 * finishes. getInstance creates the single instance lazily on its first call, and any setup
 * failure surfaces there as a RuntimeException.
 */
package com.torvivo.distribution.network2;

import java.security.KeyStore;
import java.security.SecureRandom;

import javax.net.ssl.HostnameVerifier;
import javax.net.ssl.HttpsURLConnection;
import javax.net.ssl.SSLContext;
import javax.net.ssl.SSLSocketFactory;
import javax.net.ssl.TrustManager;
import javax.net.ssl.TrustManagerFactory;
import javax.net.ssl.X509TrustManager;

public class SslConfig {

    X509TrustManager trustManager;
    SSLSocketFactory socketFactory;
    HostnameVerifier hostnameVerifier;

    public SslConfig() {
        init();
    }

    private void init() {
        socketFactory = createSocketFactory();
        hostnameVerifier = createHostnameVerifier();
    }

    private HostnameVerifier createHostnameVerifier() {
        // checks the host name against the server certificate
        return HttpsURLConnection.getDefaultHostnameVerifier();
    }

    private static SslConfig instance;
    public static SslConfig getInstance(){
        if (instance==null){
            synchronized (SslConfig.class){
                if (instance==null){
                    instance=new SslConfig();
                }
            }
        }
        return instance;
    }

    private SSLSocketFactory createSocketFactory() {
        SSLContext sc = null;
        try {
            sc = SSLContext.getInstance("SSL");

            trustManager = createTrustManager();

            // Null key managers mean no client certificate is offered, and the only trust manager
            // is the same object that getTrustManager returns.
            sc.init(null, new TrustManager[]{trustManager}, new SecureRandom());
            return sc.getSocketFactory();
        } catch (Exception e) {
            throw new RuntimeException(e);
        }

    }

    private X509TrustManager createTrustManager() throws Exception {
        // trust manager backed by the system trust store
        TrustManagerFactory factory = TrustManagerFactory.getInstance(TrustManagerFactory.getDefaultAlgorithm());
        factory.init((KeyStore) null);
        // The first X509TrustManager found is used; if there is none, createSocketFactory wraps
        // the IllegalStateException below in a RuntimeException.
        for (TrustManager manager : factory.getTrustManagers()) {
            if (manager instanceof X509TrustManager) {
                return (X509TrustManager) manager;
            }
        }
        throw new IllegalStateException("No X509TrustManager available");
    }

    public HostnameVerifier getHostnameVerifier() {
        return hostnameVerifier;
    }

    public SSLSocketFactory getSocketFactory() {
        return socketFactory;
    }

    public X509TrustManager getTrustManager() {
        return trustManager;
    }
}
