/*
 * Fills MyGenerateInvitationActivity's username text, code image and frame layout fields with
 * views found by id in source. No click listeners are bound here, so unbind only nulls the three
 * fields and clears target. A repeat call throws IllegalStateException.
 */
package com.example.dudumall.ui.mypartenr;

import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.example.dudumall.R;

public class MyGenerateInvitationActivity_ViewBinding<T extends MyGenerateInvitationActivity> implements Unbinder {
  protected T target;

  public MyGenerateInvitationActivity_ViewBinding(T target, Finder finder, Object source) {
    this.target = target;

    // Each lookup fails with its description string if the id is missing or the view has the wrong
    // type.
    target.mUsername = finder.findRequiredViewAsType(source, R.id.username, "field 'mUsername'", TextView.class);
    target.mImagecode = finder.findRequiredViewAsType(source, R.id.imagecode, "field 'mImagecode'", ImageView.class);
    target.mFrameLayout = finder.findRequiredViewAsType(source, R.id.frameLayout, "field 'mFrameLayout'", FrameLayout.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // target becomes null after the first unbind, so this check turns a second call into an error.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mUsername = null;
    target.mImagecode = null;
    target.mFrameLayout = null;

    this.target = null;
  }
}
