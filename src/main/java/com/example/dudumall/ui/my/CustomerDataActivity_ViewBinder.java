/*
 * Implements ButterKnife's ViewBinder for CustomerDataActivity by returning a
 * CustomerDataActivity_ViewBinding, whose unbind later releases the views and click listeners it
 * set.
 */
package com.example.dudumall.ui.my;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class CustomerDataActivity_ViewBinder implements ViewBinder<CustomerDataActivity> {
  @Override
  public Unbinder bind(Finder finder, CustomerDataActivity target, Object source) {
    return new CustomerDataActivity_ViewBinding<>(target, finder, source);
  }
}
