/*
 * Creates a NewAddAddressActivity_ViewBinding for the target, which binds its views at once and is
 * returned as the Unbinder that clears them.
 */
package com.example.dudumall.ui;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class NewAddAddressActivity_ViewBinder implements ViewBinder<NewAddAddressActivity> {
  @Override
  public Unbinder bind(Finder finder, final NewAddAddressActivity target, Object source) {
    return new NewAddAddressActivity_ViewBinding<>(target, finder, source);
  }
}
