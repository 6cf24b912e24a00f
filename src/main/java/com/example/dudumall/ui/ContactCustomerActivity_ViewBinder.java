/*
 * Supplies the binding for ContactCustomerActivity: each bind call returns a new
 * ContactCustomerActivity_ViewBinding built from the given finder and source.
 */
package com.example.dudumall.ui;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class ContactCustomerActivity_ViewBinder implements ViewBinder<ContactCustomerActivity> {
  @Override
  public Unbinder bind(Finder finder, ContactCustomerActivity target, Object source) {
    return new ContactCustomerActivity_ViewBinding<>(target, finder, source);
  }
}
