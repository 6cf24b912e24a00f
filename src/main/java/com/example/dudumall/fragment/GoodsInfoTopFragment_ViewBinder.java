/*
 * Builds the binding object that fills GoodsInfoTopFragment's view fields and click listeners from
 * a source view.
 */
package com.example.dudumall.fragment;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class GoodsInfoTopFragment_ViewBinder implements ViewBinder<GoodsInfoTopFragment> {
  @Override
  public Unbinder bind(Finder finder, GoodsInfoTopFragment target, Object source) {
    return new GoodsInfoTopFragment_ViewBinding<>(target, finder, source);
  }
}
