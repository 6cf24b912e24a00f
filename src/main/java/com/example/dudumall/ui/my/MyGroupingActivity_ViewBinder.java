/*
 * Returns a MyGroupingActivity_ViewBinding for the target, which ButterKnife uses to bind the
 * views now and release them later.
 */
package com.example.dudumall.ui.my;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class MyGroupingActivity_ViewBinder implements ViewBinder<MyGroupingActivity> {
  @Override
  public Unbinder bind(Finder finder, MyGroupingActivity target, Object source) {
    return new MyGroupingActivity_ViewBinding<>(target, finder, source);
  }
}
