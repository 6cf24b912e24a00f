/*
 * Looks up the add-bank-card screen's views in the source and stores them on the target activity's
 * fields. Clicks on the back arrow and on the submit view are routed to the activity's
 * onViewClicked. The constructor does all of the binding in one pass, and unbind reverses it.
 * Unbind can succeed only once, because it nulls target at the end and throws if it finds target
 * already null.
 */
package com.example.dudumall.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import com.example.dudumall.R;

public class NewMyAddBankCardActivity_ViewBinding<T extends NewMyAddBankCardActivity> implements Unbinder {
  protected T target;

  /**
   * Kept so unbind can detach the listener, since the target's own reference to this view is
   * nulled first.
   */
  private View backView;

  private View addSubmintView;

  @UiThread
  public NewMyAddBankCardActivity_ViewBinding(final T target, Finder finder, Object source) {
    this.target = target;

    View view;
    // findRequiredView fails when the id is absent from the source, so the layout must contain
    // each id bound here, and the description string is used in that failure message.
    view = finder.findRequiredView(source, R.id.back, "field 'mBack' and method 'onViewClicked'");
    target.mBack = finder.castView(view, R.id.back, "field 'mBack'", ImageView.class);
    backView = view;
    // Both listeners pass the clicked view on, so the single onViewClicked can tell back from
    // submit by its id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // These views get no listener, so they are found and cast in one call and no separate
    // reference is kept for unbind.
    target.mBankCardNumber = finder.findRequiredViewAsType(source, R.id.bank_card_number, "field 'mBankCardNumber'", EditText.class);
    target.mName = finder.findRequiredViewAsType(source, R.id.name, "field 'mName'", EditText.class);
    target.mBankCardName = finder.findRequiredViewAsType(source, R.id.bank_card_name, "field 'mBankCardName'", TextView.class);
    target.mChooseBankCardLayout = finder.findRequiredViewAsType(source, R.id.choose_bank_card_Layout, "field 'mChooseBankCardLayout'", RelativeLayout.class);
    view = finder.findRequiredView(source, R.id.add_submint, "field 'mAddSubmint' and method 'onViewClicked'");
    target.mAddSubmint = finder.castView(view, R.id.add_submint, "field 'mAddSubmint'", TextView.class);
    addSubmintView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind finds target already null and throws instead of passing silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mBack = null;
    target.mBankCardNumber = null;
    target.mName = null;
    target.mBankCardName = null;
    target.mChooseBankCardLayout = null;
    target.mAddSubmint = null;

    // The listeners are removed through the saved views because the target fields were nulled just
    // above.
    backView.setOnClickListener(null);
    backView = null;
    addSubmintView.setOnClickListener(null);
    addSubmintView = null;

    this.target = null;
  }
}
