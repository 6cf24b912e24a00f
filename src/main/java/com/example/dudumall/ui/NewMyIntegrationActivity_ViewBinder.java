/*
 * Creates the binding that attaches NewMyIntegrationActivity's views and click handlers and
 * returns the Unbinder that releases them.
 */
package com.example.dudumall.ui;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class NewMyIntegrationActivity_ViewBinder implements ViewBinder<NewMyIntegrationActivity> {
  @Override
  public Unbinder bind(Finder finder, NewMyIntegrationActivity target, Object source) {
    return new NewMyIntegrationActivity_ViewBinding<>(target, finder, source);
  }
}
