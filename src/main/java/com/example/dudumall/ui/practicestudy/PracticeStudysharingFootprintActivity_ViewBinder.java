/*
 * Factory that ButterKnife.bind uses for PracticeStudysharingFootprintActivity; it returns a new
 * ViewBinding whose unbind undoes the binding.
 */
package com.example.dudumall.ui.practicestudy;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class PracticeStudysharingFootprintActivity_ViewBinder implements ViewBinder<PracticeStudysharingFootprintActivity> {
  @Override public Unbinder bind(Finder finder, PracticeStudysharingFootprintActivity target,
      Object source) {
    return new PracticeStudysharingFootprintActivity_ViewBinding<>(target, finder, source);
  }
}
