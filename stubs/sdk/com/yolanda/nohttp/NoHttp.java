// Stand-in for NoHttp (com.yolanda.nohttp.NoHttp), an HTTP client: keeps the global settings
// (timeouts, cookie store) that the request queue uses, and makes queues and string requests.
package com.yolanda.nohttp;

import android.content.Context;

import com.yolanda.nohttp.rest.Request;
import com.yolanda.nohttp.rest.RequestQueue;
import com.yolanda.nohttp.rest.StringRequest;

import java.net.CookieManager;
import java.net.CookieStore;

public final class NoHttp {

    private static Config sConfig = new Config();

    private NoHttp() {
    }

    public static void initialize(Context context, Config config) {
        sConfig = config;
    }

    public static int getConnectTimeout() {
        return sConfig.connectTimeout;
    }

    public static int getReadTimeout() {
        return sConfig.readTimeout;
    }

    /** The store through which every request sends and keeps its cookies. */
    public static CookieStore getCookieStore() {
        return sConfig.cookieStore;
    }

    public static RequestQueue newRequestQueue() {
        return new RequestQueue();
    }

    public static Request<String> createStringRequest(String url, RequestMethod method) {
        return new StringRequest(url, method);
    }

    public static class Config {
        private int connectTimeout = 10 * 1000;
        private int readTimeout = 10 * 1000;
        // Without a configured store cookies live in memory for the process.
        private CookieStore cookieStore = new CookieManager().getCookieStore();

        public Config setConnectTimeout(int millis) {
            connectTimeout = millis;
            return this;
        }

        public Config setReadTimeout(int millis) {
            readTimeout = millis;
            return this;
        }

        public Config setCookieStore(CookieStore store) {
            cookieStore = store;
            return this;
        }
    }
}
