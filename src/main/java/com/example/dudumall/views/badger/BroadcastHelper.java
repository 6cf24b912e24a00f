/*
 * Checks whether any installed broadcast receiver matches a given intent, so a caller can tell
 * before sending whether a badge broadcast has a receiver.
 */
package com.example.dudumall.views.badger;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;

import java.util.List;

/**
 * 用于判断发送广播后能否执行角标
 */

public class BroadcastHelper {
    public static boolean canResolveBroadcast(Context context, Intent widgetRefreshIntent) {
        PackageManager packageManager = context.getPackageManager();
        List<ResolveInfo> receivers = packageManager.queryBroadcastReceivers(widgetRefreshIntent, 0);
        // A null list and an empty list both give false.
        return receivers != null && receivers.size() > 0;
    }
}
