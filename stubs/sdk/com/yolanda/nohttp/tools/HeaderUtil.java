// Stand-in for NoHttp's HeaderUtil (com.yolanda.nohttp.tools): the longest cookie lifetime the client offers.
package com.yolanda.nohttp.tools;

public final class HeaderUtil {

    private HeaderUtil() {
    }

    /** About a hundred years in milliseconds; the app passes it to HttpCookie.setMaxAge. */
    public static long getMaxExpiryMillis() {
        return 100L * 365 * 24 * 60 * 60 * 1000;
    }
}
