/*
 * Binds a GoodsInfoActivity by creating a GoodsInfoActivity_ViewBinding over the given Finder and
 * source, returned as its Unbinder.
 */
package com.example.dudumall.ui;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class GoodsInfoActivity_ViewBinder implements ViewBinder<GoodsInfoActivity> {
  @Override public Unbinder bind(Finder finder, GoodsInfoActivity target, Object source) {
    return new GoodsInfoActivity_ViewBinding<>(target, finder, source);
  }
}
