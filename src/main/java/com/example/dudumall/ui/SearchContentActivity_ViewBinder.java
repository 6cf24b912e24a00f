/*
 * Creates a SearchContentActivity_ViewBinding from the target activity, Finder and source so
 * ButterKnife can bind its annotated views.
 */
package com.example.dudumall.ui;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class SearchContentActivity_ViewBinder implements ViewBinder<SearchContentActivity> {
  @Override
  public Unbinder bind(Finder finder, SearchContentActivity target, Object source) {
    return new SearchContentActivity_ViewBinding<>(target, finder, source);
  }
}
