/*
 * Butter Knife entry point that binds a NewMySettingActivity by creating its
 * NewMySettingActivity_ViewBinding, which is returned as the Unbinder.
 */
package com.example.dudumall.ui;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

// Generated code from Butter Knife. Do not modify!
public final class NewMySettingActivity_ViewBinder implements ViewBinder<NewMySettingActivity> {
  @Override
  public Unbinder bind(Finder finder, NewMySettingActivity target, Object source) {
    return new NewMySettingActivity_ViewBinding<>(target, finder, source);
  }
}
