/*
 * ButterKnife entry point for the my-share activity: bind creates the binding that attaches its
 * views and returns it as the Unbinder.
 */
package com.example.dudumall.ui.homeheadlinemyshare;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class OAHomeHeadLinesMyShareActivity_ViewBinder implements ViewBinder<OAHomeHeadLinesMyShareActivity> {
  @Override
  public Unbinder bind(Finder finder, OAHomeHeadLinesMyShareActivity target, Object source) {
    return new OAHomeHeadLinesMyShareActivity_ViewBinding<>(target, finder, source);
  }
}
