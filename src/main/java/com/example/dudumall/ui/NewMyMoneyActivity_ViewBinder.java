/*
 * Butter Knife entry point that binds a NewMyMoneyActivity by creating its
 * NewMyMoneyActivity_ViewBinding, which is returned as the Unbinder.
 */
package com.example.dudumall.ui;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

// Generated code from Butter Knife. Do not modify!
public final class NewMyMoneyActivity_ViewBinder implements ViewBinder<NewMyMoneyActivity> {
  @Override
  public Unbinder bind(Finder finder, NewMyMoneyActivity target, Object source) {
    return new NewMyMoneyActivity_ViewBinding<>(target, finder, source);
  }
}
