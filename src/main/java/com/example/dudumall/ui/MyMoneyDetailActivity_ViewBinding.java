/*
 * Connects MyMoneyDetailActivity's layout to its fields. The constructor finds the back image and
 * four text views by id, stores them in the activity's package-visible fields, and routes back
 * clicks to onViewClicked. unbind reverses this, clearing the fields and the listener.
 */
package com.example.dudumall.ui;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import com.example.dudumall.R;

public class MyMoneyDetailActivity_ViewBinding<T extends MyMoneyDetailActivity> implements Unbinder {
  protected T target;

  /**
   * Keeps the back view so unbind can detach its listener after the target field is cleared.
   */
  private View view2131296395;

  public MyMoneyDetailActivity_ViewBinding(final T target, Finder finder, Object source) {
    this.target = target;

    View view;
    // A required lookup fails with this description if the layout lacks the id, so a renamed id
    // breaks binding as soon as the screen opens.
    view = finder.findRequiredView(source, R.id.back, "field 'mBack' and method 'onViewClicked'");
    target.mBack = finder.castView(view, R.id.back, "field 'mBack'", ImageView.class);
    view2131296395 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
    target.mType = finder.findRequiredViewAsType(source, R.id.type, "field 'mType'", TextView.class);
    target.mGomoney = finder.findRequiredViewAsType(source, R.id.gomoney, "field 'mGomoney'", TextView.class);
    target.mTime = finder.findRequiredViewAsType(source, R.id.time, "field 'mTime'", TextView.class);
    target.mNowmoney = finder.findRequiredViewAsType(source, R.id.nowmoney, "field 'mNowmoney'", TextView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // A second call throws, because the first one ends by setting target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mBack = null;
    target.mType = null;
    target.mGomoney = null;
    target.mTime = null;
    target.mNowmoney = null;

    view2131296395.setOnClickListener(null);
    view2131296395 = null;

    this.target = null;
  }
}
