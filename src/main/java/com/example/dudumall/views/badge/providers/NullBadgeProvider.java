/*
 * A badge provider with no backing object; both setBadge and removeBadge always throw
 * UnsupportedOperationException.
 */
package com.example.dudumall.views.badge.providers;

/**
 * 一些无需实现的供应商
 */

class NullBadgeProvider extends BadgeProvider {

    public NullBadgeProvider() {
        super(null);
    }

    @Override
    public void setBadge(int num) throws UnsupportedOperationException {
        throw new UnsupportedOperationException();
    }

    @Override
    public void removeBadge() throws UnsupportedOperationException {
        throw new UnsupportedOperationException();
    }
}
