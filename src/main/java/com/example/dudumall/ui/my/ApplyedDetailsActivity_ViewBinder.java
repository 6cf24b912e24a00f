/*
 * Butter Knife entry point that binds an ApplyedDetailsActivity by creating its
 * ApplyedDetailsActivity_ViewBinding, which also serves as the Unbinder.
 */
package com.example.dudumall.ui.my;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

// Generated code from Butter Knife. Do not modify!
public final class ApplyedDetailsActivity_ViewBinder implements ViewBinder<ApplyedDetailsActivity> {
  @Override public Unbinder bind(Finder finder, ApplyedDetailsActivity target, Object source) {
    return new ApplyedDetailsActivity_ViewBinding<>(target, finder, source);
  }
}
