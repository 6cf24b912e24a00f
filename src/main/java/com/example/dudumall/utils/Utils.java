package com.example.dudumall.utils;

import android.app.Application;
import android.content.Context;

/**
 * Holds the application context for the other helpers in this package (SPUtils, ToastUtil,
 * MapUtil). App.onCreate calls init first.
 */
public class Utils {
    private static Application sApp;

    private Utils() {
    }

    public static void init(Application app) {
        sApp = app;
    }

    public static Context getContext() {
        return sApp;
    }
}
