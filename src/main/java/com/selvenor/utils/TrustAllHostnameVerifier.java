/*
 * Hostname check that defers entirely to HttpsURLConnection's default verifier, writes an info log
 * line for each approved host, and returns the default's result unchanged.
 */
package com.selvenor.utils;

import android.util.Log;

import javax.net.ssl.HostnameVerifier;
import javax.net.ssl.HttpsURLConnection;
import javax.net.ssl.SSLSession;

public class TrustAllHostnameVerifier implements HostnameVerifier {
    @Override
    public boolean verify(String hostname, SSLSession session) {
        // 交由系统默认的主机名校验
        boolean verified = HttpsURLConnection.getDefaultHostnameVerifier().verify(hostname, session);
        if (verified) {
            Log.i("RestUtilImpl", "Approving certificate for " + hostname);
        }
        return verified;

    }
}
