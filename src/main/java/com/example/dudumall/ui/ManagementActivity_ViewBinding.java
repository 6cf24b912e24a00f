/*
 * Connects ManagementActivity to its layout. The constructor looks up the name, tip, unbind and
 * back views and stores them in the activity's fields. The unbind and back views have click
 * listeners that forward to onViewClicked. unbind later clears those fields and listeners, and it
 * may be called only once.
 */
package com.example.dudumall.ui;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import com.example.dudumall.R;

public class ManagementActivity_ViewBinding<T extends ManagementActivity> implements Unbinder {
  protected T target;

  /**
   * Keeps the unbind view so that unbind can remove its click listener. The next field does the
   * same for the back view.
   */
  private View view2131624226;

  private View view2131624111;

  public ManagementActivity_ViewBinding(final T target, Finder finder, Object source) {
    this.target = target;

    View view;
    target.mName = finder.findRequiredViewAsType(source, R.id.name, "field 'mName'", TextView.class);
    target.mTip = finder.findRequiredViewAsType(source, R.id.tip, "field 'mTip'", TextView.class);
    // One lookup serves both the field and the click handler. The description text names both, so
    // an error about a missing view says which binding failed.
    view = finder.findRequiredView(source, R.id.Unbindbank, "field 'mUnbind' and method 'onViewClicked'");
    target.mUnbind = finder.castView(view, R.id.Unbindbank, "field 'mUnbind'", TextView.class);
    view2131624226 = view;
    // Forwards clicks to onViewClicked, which tells the views apart by id. The debouncing listener
    // ignores a repeat click that arrives before the previous one has been handled.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.back, "field 'mBack' and method 'onViewClicked'");
    target.mBack = finder.castView(view, R.id.back, "field 'mBack'", ImageView.class);
    view2131624111 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    T target = this.target;
    // target is set to null at the end of unbind, so a second call lands here and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mName = null;
    target.mTip = null;
    target.mUnbind = null;
    target.mBack = null;

    // Listeners are removed so the views no longer hold references to the activity.
    view2131624226.setOnClickListener(null);
    view2131624226 = null;
    view2131624111.setOnClickListener(null);
    view2131624111 = null;

    this.target = null;
  }
}
