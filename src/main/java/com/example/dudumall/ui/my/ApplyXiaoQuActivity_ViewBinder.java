/*
 * Butter Knife entry point that binds an ApplyXiaoQuActivity by creating its
 * ApplyXiaoQuActivity_ViewBinding, which also serves as the Unbinder.
 */
package com.example.dudumall.ui.my;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

// Generated code from Butter Knife. Do not modify!
public final class ApplyXiaoQuActivity_ViewBinder implements ViewBinder<ApplyXiaoQuActivity> {
  @Override public Unbinder bind(Finder finder, ApplyXiaoQuActivity target, Object source) {
    return new ApplyXiaoQuActivity_ViewBinding<>(target, finder, source);
  }
}
