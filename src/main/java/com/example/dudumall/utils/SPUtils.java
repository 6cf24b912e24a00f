/*
 * A lazily created singleton around one private SharedPreferences file. Writes go through apply,
 * so later reads in this process see the new value at once while the disk write happens in the
 * background.
 */
package com.example.dudumall.utils;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * Key/value store in one SharedPreferences file ("dudumall_sp") of the application context set by
 * Utils.init.
 */
public class SPUtils {
    private static final String SP_NAME = "dudumall_sp";
    private static SPUtils sInstance;
    private final SharedPreferences sp;

    private SPUtils(Context context) {
        sp = context.getSharedPreferences(SP_NAME, Context.MODE_PRIVATE);
    }

    /**
     * Utils.init must have run before the first call here, because the context comes from
     * Utils.getContext.
     */
    public static synchronized SPUtils getInstance() {
        if (sInstance == null) {
            sInstance = new SPUtils(Utils.getContext());
        }
        return sInstance;
    }

    /**
     * 读取字符串，未保存过时返回 ""
     */
    public String getString(String key) {
        return sp.getString(key, "");
    }

    public void put(String key, String value) {
        sp.edit().putString(key, value).apply();
    }

    public void put(String key, boolean value) {
        sp.edit().putBoolean(key, value).apply();
    }
}
