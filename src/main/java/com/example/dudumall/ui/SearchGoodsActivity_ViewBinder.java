/*
 * The entry point ButterKnife uses for SearchGoodsActivity: bind only builds the binding, which
 * does the view lookups and serves as the Unbinder.
 */
package com.example.dudumall.ui;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class SearchGoodsActivity_ViewBinder implements ViewBinder<SearchGoodsActivity> {
    @Override
    public Unbinder bind(Finder finder, SearchGoodsActivity target, Object source) {
        return new SearchGoodsActivity_ViewBinding<>(target, finder, source);
    }
}
