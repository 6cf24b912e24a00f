package com.example.dudumall.utils;

import android.content.Intent;
import android.net.Uri;

public class IntentUtils {
    private IntentUtils() {
    }

    /**
     * 直接拨打电话的 Intent，需要 CALL_PHONE 权限；带 NEW_TASK，可由非 Activity 的 Context 启动
     */
    public static Intent getCallIntent(String phoneNumber) {
        Intent intent = new Intent(Intent.ACTION_CALL, Uri.parse("tel:" + phoneNumber));
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        return intent;
    }
}
