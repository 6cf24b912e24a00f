/*
 * Saves and reads one token string under the key "TOKEN_JM" in a private SharedPreferences file
 * named by address; reading returns "" when nothing was saved.
 */
package com.example.dudumall.utils;

import android.content.Context;
import android.content.SharedPreferences;

public class SharedStorage {
    /**
     * SharedPreferences 保存值
     */
    public static void sharedSave(String token, Context context, String address) {
        SharedPreferences read =context.getSharedPreferences(address, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = read.edit();
        editor.putString("TOKEN_JM", token);
        // commit writes the value synchronously before returning.
        editor.commit();
    }

    /**
     * SharedPreferences 读取值
     */
    public static String sharedRead(Context context, String address) {
        SharedPreferences read = context.getSharedPreferences(address, Context.MODE_PRIVATE);
        return read.getString("TOKEN_JM", "");
    }
}
