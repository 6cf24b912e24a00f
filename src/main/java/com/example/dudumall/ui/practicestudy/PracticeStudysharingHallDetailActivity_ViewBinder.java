/*
 * Creates the view binding for the article detail activity; callers keep the returned Unbinder to
 * release the bound views and click listeners.
 */
package com.example.dudumall.ui.practicestudy;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class PracticeStudysharingHallDetailActivity_ViewBinder implements ViewBinder<PracticeStudysharingHallDetailActivity> {
  @Override
  public Unbinder bind(Finder finder, PracticeStudysharingHallDetailActivity target, Object source) {
    return new PracticeStudysharingHallDetailActivity_ViewBinding<>(target, finder, source);
  }
}
