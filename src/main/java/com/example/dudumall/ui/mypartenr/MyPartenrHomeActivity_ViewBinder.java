/*
 * Creates a MyPartenrHomeActivity_ViewBinding for the given activity, finder and source, and
 * returns it as the Unbinder that later clears those bindings.
 */
package com.example.dudumall.ui.mypartenr;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class MyPartenrHomeActivity_ViewBinder implements ViewBinder<MyPartenrHomeActivity> {
  @Override
  public Unbinder bind(Finder finder, MyPartenrHomeActivity target, Object source) {
    return new MyPartenrHomeActivity_ViewBinding<>(target, finder, source);
  }
}
