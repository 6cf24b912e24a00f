/*
 * Gives ButterKnife an AddressManagementActivity_ViewBinding for the activity, where the Finder
 * resolves views from the given source.
 */
package com.example.dudumall.ui;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class AddressManagementActivity_ViewBinder implements ViewBinder<AddressManagementActivity> {
  @Override
  public Unbinder bind(Finder finder, AddressManagementActivity target, Object source) {
    return new AddressManagementActivity_ViewBinding<>(target, finder, source);
  }
}
