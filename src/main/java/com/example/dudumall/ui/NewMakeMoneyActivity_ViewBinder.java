/*
 * Creates the NewMakeMoneyActivity_ViewBinding for a target activity and returns it as the
 * Unbinder used to clear those bindings.
 */
package com.example.dudumall.ui;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class NewMakeMoneyActivity_ViewBinder implements ViewBinder<NewMakeMoneyActivity> {
  @Override
  public Unbinder bind(Finder finder, final NewMakeMoneyActivity target, Object source) {
    return new NewMakeMoneyActivity_ViewBinding<>(target, finder, source);
  }
}
