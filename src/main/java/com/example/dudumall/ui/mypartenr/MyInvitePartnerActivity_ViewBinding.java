/*
 * Fills MyInvitePartnerActivity's back image, code image, code text and invitation text fields
 * with views found by id in source. It attaches debouncing click listeners to the back and
 * invitation views. Both listeners call the same onViewClicked with the clicked view, so the
 * activity tells them apart by id. unbind nulls the fields, detaches both listeners and clears
 * target. A second call throws IllegalStateException.
 */
package com.example.dudumall.ui.mypartenr;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import com.example.dudumall.R;

public class MyInvitePartnerActivity_ViewBinding<T extends MyInvitePartnerActivity> implements Unbinder {
  protected T target;

  /**
   * Kept so unbind can detach the back listener.
   */
  private View viewBackIv;

  /**
   * Kept so unbind can detach the invitation listener.
   */
  private View viewInvitation;

  public MyInvitePartnerActivity_ViewBinding(final T target, Finder finder, Object source) {
    this.target = target;

    View view;
    view = finder.findRequiredView(source, R.id.back_iv, "field 'mBackIv' and method 'onViewClicked'");
    target.mBackIv = finder.castView(view, R.id.back_iv, "field 'mBackIv'", ImageView.class);
    viewBackIv = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Passes the clicked view on, so onViewClicked sees R.id.back_iv here.
        target.onViewClicked(p0);
      }
    });
    target.mCode = finder.findRequiredViewAsType(source, R.id.code, "field 'mCode'", ImageView.class);
    target.mCodenumber = finder.findRequiredViewAsType(source, R.id.codenumber, "field 'mCodenumber'", TextView.class);
    // The same view variable is reused, so viewBackIv must already hold the first view before this
    // assignment.
    view = finder.findRequiredView(source, R.id.invitation, "field 'mInvitation' and method 'onViewClicked'");
    target.mInvitation = finder.castView(view, R.id.invitation, "field 'mInvitation'", TextView.class);
    viewInvitation = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Here onViewClicked receives R.id.invitation as the view id.
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mBackIv = null;
    target.mCode = null;
    target.mCodenumber = null;
    target.mInvitation = null;

    // Removing both listeners drops their references to the activity before target is cleared.
    viewBackIv.setOnClickListener(null);
    viewBackIv = null;
    viewInvitation.setOnClickListener(null);
    viewInvitation = null;

    this.target = null;
  }
}
