/*
 * Builds the binding object that fills GoodsInfoBottomFragment's tab and pager fields from a
 * source view.
 */
package com.example.dudumall.fragment;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class GoodsInfoBottomFragment_ViewBinder implements ViewBinder<GoodsInfoBottomFragment> {
  @Override
  public Unbinder bind(Finder finder, GoodsInfoBottomFragment target, Object source) {
    return new GoodsInfoBottomFragment_ViewBinding<>(target, finder, source);
  }
}
