/*
 * Hooks ButterKnife up to ShoppingCartActivity by returning a ShoppingCartActivity_ViewBinding
 * that does the view lookups and click wiring.
 */
package com.example.dudumall.ui;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class ShoppingCartActivity_ViewBinder
        implements ViewBinder<ShoppingCartActivity> {
    @Override public Unbinder bind(Finder finder, ShoppingCartActivity target, Object source) {
        return new ShoppingCartActivity_ViewBinding<>(target, finder, source);
    }
}
