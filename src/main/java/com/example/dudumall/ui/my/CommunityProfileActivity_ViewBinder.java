/*
 * Factory for CommunityProfileActivity bindings: bind only constructs the matching ViewBinding,
 * which does all lookups and wiring, and returns it as the Unbinder.
 */
package com.example.dudumall.ui.my;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class CommunityProfileActivity_ViewBinder implements ViewBinder<CommunityProfileActivity> {
  @Override
  public Unbinder bind(Finder finder, CommunityProfileActivity target, Object source) {
    return new CommunityProfileActivity_ViewBinding<>(target, finder, source);
  }
}
