/*
 * Builds NewMyChooseBankCardActivity's view binding from the finder and source and returns it as
 * the Unbinder that later clears it.
 */
package com.example.dudumall.ui;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class NewMyChooseBankCardActivity_ViewBinder implements ViewBinder<NewMyChooseBankCardActivity> {
  @Override
  public Unbinder bind(Finder finder, NewMyChooseBankCardActivity target, Object source) {
    return new NewMyChooseBankCardActivity_ViewBinding<>(target, finder, source);
  }
}
