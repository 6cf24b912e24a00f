/*
 * Builds the view binding for the sharing hall activity; the returned Unbinder is what later
 * clears those views and listeners.
 */
package com.example.dudumall.ui.practicestudy;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class PracticeStudysharingHallActivity_ViewBinder implements ViewBinder<PracticeStudysharingHallActivity> {
  @Override
  public Unbinder bind(Finder finder, PracticeStudysharingHallActivity target, Object source) {
    return new PracticeStudysharingHallActivity_ViewBinding<>(target, finder, source);
  }
}
