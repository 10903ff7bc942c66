/*
 * Sends a form-encoded POST to the URL on the calling thread over mutual TLS. For an HTTPS URL
 * with an alias, doCertOAuthLogin installs an SSLContext whose only key manager is
 * AliasKeyManager, which answers the server's certificate request with the alias's chain and
 * private key from Android's KeyChain, using the activity as context. Headers are set in order:
 * content type, user agent, auth_type, the constructor's map, then the call's map, so a later
 * entry replaces an earlier one of the same name. A 2xx or 3xx status goes to onSuccess and
 * anything else, including exceptions, goes to onFailure.
 */
package com.att.halox.common.X509CertUtils;

import android.app.Activity;
import android.security.KeyChain;

import com.att.halox.common.base.HaloXCommonCore;
import com.att.halox.common.beans.CertEapErrorResponseBean;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.Socket;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.security.Principal;
import java.security.PrivateKey;
import java.security.cert.X509Certificate;
import java.util.Map;

import javax.net.ssl.HttpsURLConnection;
import javax.net.ssl.KeyManager;
import javax.net.ssl.SSLContext;
import javax.net.ssl.X509KeyManager;

/**
 * One certificate (mutual TLS) sign-in: posts the form data to the URL, presenting the client
 * certificate that the key chain holds under alias, and hands the reply to the callback.
 */
public class WebServiceTask {
    private final String url;
    private final String alias;
    private final String postData;
    private final Activity activity;
    private final WebResponseCallBack callBack;
    private final String authType;
    private final String userAgent;
    private final Map<String, String> headers;

    public WebServiceTask(String url, String alias, String postData, Activity activity, WebResponseCallBack callBack, String authType, String userAgent, Map<String, String> headers) {
        this.url = url;
        this.alias = alias;
        this.postData = postData;
        this.activity = activity;
        this.callBack = callBack;
        this.authType = authType;
        this.userAgent = userAgent;
        this.headers = headers;
    }

    /** Sends the request (on the calling thread); extra entries become request headers. */
    public void doCertOAuthLogin(Map<String, String> extraHeaders) {
        // The caller must be off the main thread, because Android refuses network on it and the
        // KeyChain lookups can block.
        try {
            HttpURLConnection conn = (HttpURLConnection) new URL(url).openConnection();
            // A plain HTTP URL, or a null alias, skips the client certificate and uses the default
            // socket factory.
            if (conn instanceof HttpsURLConnection && alias != null) {
                SSLContext ssl = SSLContext.getInstance("TLS");
                // Null trust managers and a null random source make TLS use the platform's
                // defaults; only the key side is replaced.
                ssl.init(new KeyManager[]{new AliasKeyManager()}, null, null);
                ((HttpsURLConnection) conn).setSSLSocketFactory(ssl.getSocketFactory());
            }
            // Redirects are not followed, so a 3xx reply stays here and its Location header can
            // reach the callback.
            conn.setInstanceFollowRedirects(false);
            conn.setRequestMethod("POST");
            conn.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
            if (userAgent != null) conn.setRequestProperty("User-Agent", userAgent);
            if (authType != null) conn.setRequestProperty("auth_type", authType);
            putAll(conn, headers);
            putAll(conn, extraHeaders);
            conn.setDoOutput(true);
            try (OutputStream os = conn.getOutputStream()) {
                os.write((postData == null ? "" : postData).getBytes(StandardCharsets.UTF_8));
            }
            int status = conn.getResponseCode();
            // For 4xx and 5xx, getInputStream throws, so the body is read from the error stream;
            // that stream may be null, which read turns into "".
            InputStream in = status >= 400 ? conn.getErrorStream() : conn.getInputStream();
            String body = read(in);
            // For example, 302 with Location gives onSuccess(Location), 200 without it gives
            // onSuccess(body), and 401 gives onFailure(body).
            if (status >= 200 && status < 400) {
                String location = conn.getHeaderField("Location");
                callBack.onSuccess(location != null ? location : body);
            } else {
                fail(body);
            }
        } catch (Exception e) {
            HaloXCommonCore.yeslog.h("certificate sign-in failed: " + e);
            // String.valueOf turns a null exception message into the text "null".
            fail(String.valueOf(e.getMessage()));
        }
    }

    private void fail(String result) {
        CertEapErrorResponseBean error = new CertEapErrorResponseBean();
        error.setResult(result);
        callBack.onFailure(error);
    }

    private static void putAll(HttpURLConnection conn, Map<String, String> map) {
        if (map == null) return;
        for (Map.Entry<String, String> e : map.entrySet()) {
            // Entries with a null key or value are skipped; setRequestProperty replaces an earlier
            // value under the same key.
            if (e.getKey() != null && e.getValue() != null) conn.setRequestProperty(e.getKey(), e.getValue());
        }
    }

    private static String read(InputStream in) throws java.io.IOException {
        if (in == null) return "";
        ByteArrayOutputStream bos = new ByteArrayOutputStream();
        byte[] buf = new byte[4096];
        int n;
        while ((n = in.read(buf)) > 0) bos.write(buf, 0, n);
        in.close();
        // The bytes are decoded as UTF-8 after the whole stream has been read and closed.
        return bos.toString("UTF-8");
    }

    /** Presents the key chain's certificate under alias. */
    private final class AliasKeyManager implements X509KeyManager {
        @Override
        public String chooseClientAlias(String[] keyType, Principal[] issuers, Socket socket) {
            // Returns the alias whatever key types and issuers the server asks for.
            return alias;
        }

        @Override
        public X509Certificate[] getCertificateChain(String a) {
            try {
                return KeyChain.getCertificateChain(activity, a);
            } catch (Exception e) {
                // Returning null leaves the handshake without a client certificate, for the server
                // to accept or refuse.
                return null;
            }
        }

        @Override
        public PrivateKey getPrivateKey(String a) {
            try {
                return KeyChain.getPrivateKey(activity, a);
            } catch (Exception e) {
                return null;
            }
        }

        @Override
        public String[] getClientAliases(String keyType, Principal[] issuers) {
            return new String[]{alias};
        }

        @Override
        public String[] getServerAliases(String keyType, Principal[] issuers) {
            // This key manager only acts for the client side, so it offers no server aliases.
            return null;
        }

        @Override
        public String chooseServerAlias(String keyType, Principal[] issuers, Socket socket) {
            return null;
        }
    }
}
