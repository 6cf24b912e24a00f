package com.example.dudumall.application;

import android.app.Activity;

import java.util.LinkedHashSet;
import java.util.Set;

/**
 * Keeps the open screens: each adds itself when created and leaves when destroyed.
 */
public class ActivityMgr {
    private static final ActivityMgr INSTANCE = new ActivityMgr();
    private final Set<Activity> activities = new LinkedHashSet<>();

    private ActivityMgr() {
    }

    public static ActivityMgr getActivityMgr() {
        return INSTANCE;
    }

    /**
     * Adds the screen once; adding it again does nothing.
     */
    public void addActivity(Activity activity) {
        activities.add(activity);
    }

    public void removeActivity(Activity activity) {
        activities.remove(activity);
    }
}
