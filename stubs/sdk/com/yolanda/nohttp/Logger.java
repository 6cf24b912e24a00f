// Stand-in for NoHttp's Logger (com.yolanda.nohttp): switches the HTTP client's log on and names its tag.
package com.yolanda.nohttp;

import android.util.Log;

public final class Logger {

    private static boolean sDebug;
    private static String sTag = "NoHttp";

    private Logger() {
    }

    public static void setDebug(boolean debug) {
        sDebug = debug;
    }

    public static void setTag(String tag) {
        sTag = tag;
    }

    /** Writes a debug line under the tag when debugging is on. */
    public static void d(String message) {
        if (sDebug) {
            Log.d(sTag, message);
        }
    }
}
