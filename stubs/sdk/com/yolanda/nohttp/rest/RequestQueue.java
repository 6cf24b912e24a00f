// Stand-in for NoHttp's RequestQueue (com.yolanda.nohttp.rest): runs requests on a small pool of
// worker threads over HttpURLConnection and answers on the main thread.
package com.yolanda.nohttp.rest;

import android.os.Handler;
import android.os.Looper;

import com.yolanda.nohttp.Logger;
import com.yolanda.nohttp.NoHttp;
import com.yolanda.nohttp.RequestMethod;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.CookieManager;
import java.net.CookiePolicy;
import java.net.HttpURLConnection;
import java.net.URI;
import java.net.URISyntaxException;
import java.net.URL;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class RequestQueue {

    // One pool for all queues: the app makes a new queue for many single requests.
    private static final ExecutorService WORKERS = Executors.newFixedThreadPool(3, r -> {
        Thread thread = new Thread(r, "NoHttp-worker");
        thread.setDaemon(true);
        return thread;
    });

    /**
     * Calls onStart, then onSucceed (HTTP 2xx and the body parsed) or onFailed, then onFinish, each on
     * the main thread; the HTTP call itself runs on a worker thread.
     */
    public <T> void add(final int what, final Request<T> request, final OnResponseListener<T> listener) {
        final Handler main = new Handler(Looper.getMainLooper());
        main.post(() -> listener.onStart(what));
        WORKERS.execute(() -> {
            final Response<T> response = execute(request);
            main.post(() -> {
                if (response.isSucceed()) {
                    listener.onSucceed(what, response);
                } else {
                    listener.onFailed(what, response);
                }
                listener.onFinish(what);
            });
        });
    }

    /**
     * One blocking HTTP call. GET and POST both go to the URL as given, query string included;
     * a POST sends an empty application/x-www-form-urlencoded body. Cookies are sent from and kept in
     * NoHttp's cookie store.
     */
    static <T> Response<T> execute(Request<T> request) {
        int code = -1;
        HttpURLConnection connection = null;
        try {
            URI uri = toUri(request.url());
            CookieManager cookies = new CookieManager(NoHttp.getCookieStore(), CookiePolicy.ACCEPT_ALL);
            Logger.d(request.getRequestMethod() + " " + uri);

            connection = (HttpURLConnection) new URL(uri.toASCIIString()).openConnection();
            connection.setConnectTimeout(NoHttp.getConnectTimeout());
            connection.setReadTimeout(NoHttp.getReadTimeout());
            connection.setRequestMethod(request.getRequestMethod().name());
            for (Map.Entry<String, List<String>> header
                    : cookies.get(uri, new HashMap<String, List<String>>()).entrySet()) {
                for (String value : header.getValue()) {
                    connection.addRequestProperty(header.getKey(), value);
                }
            }
            if (request.getRequestMethod() == RequestMethod.POST) {
                connection.setDoOutput(true);
                connection.setFixedLengthStreamingMode(0);
                connection.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
                connection.getOutputStream().close();
            }

            code = connection.getResponseCode();
            cookies.put(uri, connection.getHeaderFields());
            Logger.d("HTTP " + code + " " + uri);
            if (code < 200 || code >= 300) {
                throw new IOException("HTTP " + code + " for " + uri);
            }
            byte[] body;
            try (InputStream in = connection.getInputStream()) {
                body = readAll(in);
            }
            return new Response<>(request, code, request.parseResponse(body), null);
        } catch (Exception e) {
            Logger.d("failed: " + request.url() + " " + e);
            return new Response<>(request, code, null, e);
        } finally {
            if (connection != null) {
                connection.disconnect();
            }
        }
    }

    /** Takes the URL as written; one with characters a URI may not hold gets them escaped. */
    private static URI toUri(String url) throws IOException, URISyntaxException {
        try {
            return new URI(url);
        } catch (URISyntaxException e) {
            URL parts = new URL(url);
            return new URI(parts.getProtocol(), parts.getUserInfo(), parts.getHost(), parts.getPort(),
                    parts.getPath(), parts.getQuery(), parts.getRef());
        }
    }

    private static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buffer = new byte[8192];
        int n;
        while ((n = in.read(buffer)) != -1) {
            out.write(buffer, 0, n);
        }
        return out.toByteArray();
    }
}
