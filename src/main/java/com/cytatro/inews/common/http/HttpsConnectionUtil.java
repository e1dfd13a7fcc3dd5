/*
 * Sets process-wide HttpsURLConnection defaults from one TLS SSLContext initialised with the
 * platform's key and trust managers. install() applies the hostname verifier first and then the
 * socket factory. On API 19 and below, getSslSocketFactory wraps the context's factory in
 * TLSSocketFactory.
 */
package com.cytatro.inews.common.http;

import android.os.Build;

import java.security.GeneralSecurityException;

import javax.net.ssl.HostnameVerifier;
import javax.net.ssl.HttpsURLConnection;
import javax.net.ssl.SSLContext;
import javax.net.ssl.SSLSocketFactory;

public final class HttpsConnectionUtil {
    private static HostnameVerifier hostnameVerifier = HttpsURLConnection.getDefaultHostnameVerifier();
    private static SSLContext sslContext;

    static {
        try {
            sslContext = SSLContext.getInstance("TLS");
            // Default key and trust managers: server certificates are verified by the platform.
            sslContext.init(null, null, null);
        } catch (GeneralSecurityException e) {
            e.printStackTrace();
        }
    }

    public static void install() {
        applyHostnameVerifier();
        applySslSocketFactory();
    }

    public static SSLSocketFactory getSslSocketFactory() {
        SSLSocketFactory sslSocketFactory;
        // KITKAT is API level 19, so levels 19 and below get the wrapper; level 20 and up get the
        // context's own factory.
        if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.KITKAT) {
            sslSocketFactory = new TLSSocketFactory(sslContext.getSocketFactory());
        } else {
            sslSocketFactory = sslContext.getSocketFactory();
        }
        return sslSocketFactory;
    }

    private static void applyHostnameVerifier() {
        HttpsURLConnection.setDefaultHostnameVerifier(hostnameVerifier);
    }

    private static void applySslSocketFactory() {
        // sslContext stays null when getInstance or init threw in the static block, so no default
        // factory is set then.
        if (sslContext != null) {
            HttpsURLConnection.setDefaultSSLSocketFactory(getSslSocketFactory());
        }
    }
}
