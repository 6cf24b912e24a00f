/*
 * A static-only helper that shows a short toast on the caller's context and cannot be
 * instantiated.
 */
package com.example.dudumall.utils;

import android.content.Context;
import android.widget.Toast;

public class ToastUtils {
    private ToastUtils() {
    }

    /**
     * 短时间显示一条提示
     */
    public static void show(Context context, String msg) {
        Toast.makeText(context, msg, Toast.LENGTH_SHORT).show();
    }
}
