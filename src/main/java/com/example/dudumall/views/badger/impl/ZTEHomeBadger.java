/*
 * Sets a launcher badge by sending one broadcast with the target component's package name, class
 * name and count as extras. Nothing here checks first whether any receiver handles that action.
 */
package com.example.dudumall.views.badger.impl;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;

import com.example.dudumall.views.badger.Badger;
import com.example.dudumall.views.badger.ShortcutBadgeException;

import java.util.Arrays;
import java.util.List;

/**
 * 中兴手机支持的角标实现
 */

public class ZTEHomeBadger implements Badger {
    private static final String INTENT_ACTION = "com.zte.mifavor.launcher";
    /**
     * Extra keys are matched by exact spelling on the receiving side, so this string must be kept
     * exactly as written.
     */
    private static final String INTENT_EXTRA_PACKAGENAME = "pakeageName";
    private static final String INTENT_EXTRA_BADGE_COUNT = "number";

    @Override
    public void executeBadge(Context context, ComponentName componentName, int badgeCount) throws ShortcutBadgeException {
        Intent intent = new Intent(INTENT_ACTION);
        intent.putExtra(INTENT_EXTRA_PACKAGENAME,componentName.getPackageName());
        // The class name and count go under literal keys written inline here.
        intent.putExtra("className",componentName.getClassName());
        intent.putExtra("count",badgeCount);
        context.sendBroadcast(intent);
    }

    @Override
    public List<String> getSupportLaunchers() {
        // The supported launcher package is the same string used as the broadcast action.
        return Arrays.asList("com.zte.mifavor.launcher");
    }
}
