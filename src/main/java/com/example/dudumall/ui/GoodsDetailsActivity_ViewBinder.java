/*
 * Links ButterKnife to GoodsDetailsActivity: bind returns a GoodsDetailsActivity_ViewBinding built
 * from target, finder and source as the Unbinder.
 */
package com.example.dudumall.ui;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class GoodsDetailsActivity_ViewBinder implements ViewBinder<GoodsDetailsActivity> {
  @Override
  public Unbinder bind(final Finder finder, final GoodsDetailsActivity target, Object source) {
    return new GoodsDetailsActivity_ViewBinding<>(target, finder, source);
  }
}
