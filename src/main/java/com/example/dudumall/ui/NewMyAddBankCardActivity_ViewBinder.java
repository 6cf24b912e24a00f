/*
 * Creates the NewMyAddBankCardActivity_ViewBinding for a target activity and returns it as the
 * Unbinder used to clear those bindings.
 */
package com.example.dudumall.ui;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class NewMyAddBankCardActivity_ViewBinder implements ViewBinder<NewMyAddBankCardActivity> {
  @Override
  public Unbinder bind(Finder finder, final NewMyAddBankCardActivity target, Object source) {
    return new NewMyAddBankCardActivity_ViewBinding<>(target, finder, source);
  }
}
