/*
 * Factory for CustomeNoteActivity bindings: bind constructs the matching ViewBinding, which
 * performs every lookup and listener setup and serves as the Unbinder.
 */
package com.example.dudumall.ui.my;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class CustomeNoteActivity_ViewBinder implements ViewBinder<CustomeNoteActivity> {
  @Override
  public Unbinder bind(Finder finder, CustomeNoteActivity target, Object source) {
    return new CustomeNoteActivity_ViewBinding<>(target, finder, source);
  }
}
