/*
 * ButterKnife entry point for the detail activity: bind creates the binding that attaches its
 * views and returns it as the Unbinder.
 */
package com.example.dudumall.ui.homeheadlinemyshare;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class OAHomeHeadLinesDetailActivity_ViewBinder implements ViewBinder<OAHomeHeadLinesDetailActivity> {
  @Override
  public Unbinder bind(Finder finder, OAHomeHeadLinesDetailActivity target, Object source) {
    return new OAHomeHeadLinesDetailActivity_ViewBinding<>(target, finder, source);
  }
}
