/*
 * Builds NewMyBillingStatementActivity's view binding and returns it as the Unbinder that later
 * releases the bound views and the back listener.
 */
package com.example.dudumall.ui;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class NewMyBillingStatementActivity_ViewBinder implements ViewBinder<NewMyBillingStatementActivity> {
  @Override
  public Unbinder bind(Finder finder, NewMyBillingStatementActivity target, Object source) {
    return new NewMyBillingStatementActivity_ViewBinding<>(target, finder, source);
  }
}
