package com.example.dudumall.utils;

import android.widget.Toast;

/**
 * Single toast on the application context (Utils.init); a new message replaces the one showing.
 * Call it on the main thread.
 */
public class ToastUtil {
    private static ToastUtil sInstance;
    private Toast toast;

    private ToastUtil() {
    }

    public static synchronized ToastUtil getInstance() {
        if (sInstance == null) {
            sInstance = new ToastUtil();
        }
        return sInstance;
    }

    public void showToast(String msg) {
        if (toast != null) {
            toast.cancel();
        }
        toast = Toast.makeText(Utils.getContext(), msg, Toast.LENGTH_SHORT);
        toast.show();
    }
}
