// Stand-in for the com.mycomm YesHttp library (not served by any registry): sends a request over
// HttpURLConnection on a background thread and hands the answer to the request's listeners on the
// main thread (where there is one), as the library's callers expect. A redirect that is not
// followed (the request's followRedirects() says no, or to another scheme) goes to the error
// listener with its status and its Location as the message, where the platform reads the code.
package com.mycomm.YesHttp.core;

import android.os.Handler;
import android.os.Looper;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class RequestExecutor {
    private static final ExecutorService NETWORK = Executors.newCachedThreadPool();

    public void execute(final HttpRequest request) {
        NETWORK.execute(() -> {
            int status = 0;
            String body;
            try {
                body = null;
                HttpURLConnection conn = (HttpURLConnection) new URL(request.url).openConnection();
                conn.setConnectTimeout(15000);
                conn.setReadTimeout(15000);
                conn.setRequestMethod(request.method.name());
                conn.setInstanceFollowRedirects(request.followRedirects());
                for (Map.Entry<String, String> h : request.getHeaders().entrySet()) {
                    if (h.getKey() != null && h.getValue() != null) conn.setRequestProperty(h.getKey(), h.getValue());
                }
                byte[] out = request.method == HttpMethod.GET ? null : request.getBody();
                if (out != null) {
                    conn.setDoOutput(true);
                    if (conn.getRequestProperty("Content-Type") == null) {
                        conn.setRequestProperty("Content-Type", request.getBodyContentType());
                    }
                    try (OutputStream os = conn.getOutputStream()) {
                        os.write(out);
                    }
                }
                status = conn.getResponseCode();
                InputStream in = status >= 400 ? conn.getErrorStream() : conn.getInputStream();
                body = in == null ? "" : read(in);
                if (status >= 300 && status < 400) body = conn.getHeaderField("Location");
                conn.disconnect();
            } catch (Exception e) {
                body = String.valueOf(e.getMessage());
                if (request.logger != null) request.logger.h("request failed: " + e);
            }
            final int code = status;
            final String text = body;
            deliver(() -> {
                try {
                    if (code >= 200 && code < 300) {
                        if (request.responseListener != null) request.responseListener.responseMe(text);
                    } else if (request.errorListener != null) {
                        request.errorListener.errorMe(new YesHttpError(code, text));
                    }
                } finally {
                    request.cleanup();
                }
            });
        });
    }

    private static void deliver(Runnable r) {
        Looper main = Looper.getMainLooper();
        if (main != null) {
            new Handler(main).post(r);
        } else {
            r.run();
        }
    }

    private static String read(InputStream in) throws java.io.IOException {
        ByteArrayOutputStream bos = new ByteArrayOutputStream();
        byte[] buf = new byte[4096];
        int n;
        while ((n = in.read(buf)) > 0) bos.write(buf, 0, n);
        in.close();
        return bos.toString("UTF-8");
    }
}
