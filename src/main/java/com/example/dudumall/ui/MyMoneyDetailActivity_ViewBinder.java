/*
 * Gives ButterKnife a factory: bind returns a new MyMoneyDetailActivity_ViewBinding, whose
 * constructor does all lookups and wiring.
 */
package com.example.dudumall.ui;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class MyMoneyDetailActivity_ViewBinder implements ViewBinder<MyMoneyDetailActivity> {
  @Override public Unbinder bind(Finder finder, MyMoneyDetailActivity target, Object source) {
    return new MyMoneyDetailActivity_ViewBinding<>(target, finder, source);
  }
}
