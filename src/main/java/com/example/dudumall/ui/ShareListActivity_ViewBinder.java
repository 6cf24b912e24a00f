/*
 * ButterKnife's entry point for ShareListActivity; bind returns a new binding that performs the
 * lookups and serves as the Unbinder.
 */
package com.example.dudumall.ui;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class ShareListActivity_ViewBinder implements ViewBinder<ShareListActivity> {
    @Override
    public Unbinder bind(Finder finder, ShareListActivity target, Object source) {
        return new ShareListActivity_ViewBinding<>(target, finder, source);
    }
}
