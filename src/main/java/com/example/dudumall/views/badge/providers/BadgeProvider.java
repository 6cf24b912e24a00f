package com.example.dudumall.views.badge.providers;

import android.content.Context;

/**
 * Base of the launcher badge providers: each one shows or removes the unread count on the app
 * icon for one kind of launcher.
 */
public abstract class BadgeProvider {
    protected final Context mContext;

    public BadgeProvider(Context context) {
        mContext = context;
    }

    /**
     * Shows num on the app icon.
     */
    public abstract void setBadge(int num) throws UnsupportedOperationException;

    /**
     * Removes the badge from the app icon.
     */
    public abstract void removeBadge() throws UnsupportedOperationException;
}
