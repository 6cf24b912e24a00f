/*
 * Factory that ButterKnife.bind uses for OANewPracticeStudyDetailActivity; it returns a new
 * ViewBinding whose unbind undoes the binding.
 */
package com.example.dudumall.ui.practicestudy;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class OANewPracticeStudyDetailActivity_ViewBinder implements ViewBinder<OANewPracticeStudyDetailActivity> {
  @Override public Unbinder bind(Finder finder, OANewPracticeStudyDetailActivity target, Object source) {
    return new OANewPracticeStudyDetailActivity_ViewBinding<>(target, finder, source);
  }
}
