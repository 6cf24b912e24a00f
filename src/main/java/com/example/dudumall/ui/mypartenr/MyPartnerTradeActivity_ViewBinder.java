/*
 * Creates a MyPartnerTradeActivity_ViewBinding for the given activity, finder and source, and
 * returns it as the Unbinder that later clears those bindings.
 */
package com.example.dudumall.ui.mypartenr;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class MyPartnerTradeActivity_ViewBinder implements ViewBinder<MyPartnerTradeActivity> {
  @Override
  public Unbinder bind(Finder finder, MyPartnerTradeActivity target, Object source) {
    return new MyPartnerTradeActivity_ViewBinding<>(target, finder, source);
  }
}
