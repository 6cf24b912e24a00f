/*
 * Gives ButterKnife a factory: bind returns a new MyWalletSuccessActivity_ViewBinding, which does
 * the lookups in its constructor.
 */
package com.example.dudumall.ui;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class MyWalletSuccessActivity_ViewBinder implements ViewBinder<MyWalletSuccessActivity> {
  @Override public Unbinder bind(Finder finder, MyWalletSuccessActivity target, Object source) {
    return new MyWalletSuccessActivity_ViewBinding<>(target, finder, source);
  }
}
