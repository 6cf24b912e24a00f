/*
 * Connects MyWalletSuccessActivity's layout to its fields. The constructor finds the back image,
 * two text views and the submit text view by id. It gives back and submit listeners that both call
 * the same onViewClicked(View), which tells them apart by view id. unbind clears the fields and
 * both listeners.
 */
package com.example.dudumall.ui;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import com.example.dudumall.R;

public class MyWalletSuccessActivity_ViewBinding<T extends MyWalletSuccessActivity> implements Unbinder {
  protected T target;

  /**
   * Holds the back view so unbind can detach its listener once the target field is cleared.
   */
  private View view2131296395;

  /**
   * Holds the submit view for the same reason.
   */
  private View view2131297500;

  public MyWalletSuccessActivity_ViewBinding(final T target, Finder finder, Object source) {
    this.target = target;

    View view;
    view = finder.findRequiredView(source, R.id.back, "field 'mBack' and method 'onViewClicked'");
    target.mBack = finder.castView(view, R.id.back, "field 'mBack'", ImageView.class);
    view2131296395 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // The clicked view is passed on so that onViewClicked can switch on its id.
        target.onViewClicked(p0);
      }
    });
    target.mShowMoney = finder.findRequiredViewAsType(source, R.id.show_money, "field 'mShowMoney'", TextView.class);
    target.mBandInfo = finder.findRequiredViewAsType(source, R.id.band_info, "field 'mBandInfo'", TextView.class);
    // Submit is a TextView acting as a button. The same onViewClicked handles it, and its id
    // selects the posting branch.
    view = finder.findRequiredView(source, R.id.submit, "field 'mSubmit' and method 'onViewClicked'");
    target.mSubmit = finder.castView(view, R.id.submit, "field 'mSubmit'", TextView.class);
    view2131297500 = view;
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
    // A repeated unbind throws, because target is null after the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mBack = null;
    target.mShowMoney = null;
    target.mBandInfo = null;
    target.mSubmit = null;

    view2131296395.setOnClickListener(null);
    view2131296395 = null;
    view2131297500.setOnClickListener(null);
    view2131297500 = null;

    this.target = null;
  }
}
