/*
 * Creates the binding for NewMyMessageActivity's four clickable views and returns the Unbinder
 * that releases them when unbind is called.
 */
package com.example.dudumall.ui;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class NewMyMessageActivity_ViewBinder implements ViewBinder<NewMyMessageActivity> {
  @Override
  public Unbinder bind(Finder finder, NewMyMessageActivity target, Object source) {
    return new NewMyMessageActivity_ViewBinding<>(target, finder, source);
  }
}
