/*
 * Builds the view binding for NewMyBankCardActivity and returns it as the Unbinder that later
 * releases those views and listeners.
 */
package com.example.dudumall.ui;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class NewMyBankCardActivity_ViewBinder implements ViewBinder<NewMyBankCardActivity> {
  @Override
  public Unbinder bind(Finder finder, NewMyBankCardActivity target, Object source) {
    return new NewMyBankCardActivity_ViewBinding<>(target, finder, source);
  }
}
