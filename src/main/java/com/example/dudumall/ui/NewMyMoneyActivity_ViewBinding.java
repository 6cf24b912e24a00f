/*
 * Butter Knife binding for NewMyMoneyActivity. The constructor looks up each annotated view in
 * source, casts it into the activity's field, and gives each of the six clickable views a listener
 * that forwards to onViewClicked. It keeps those six views so that unbind can detach their
 * listeners. unbind then nulls the activity's view fields and its own target, which makes a second
 * unbind throw.
 */
package com.example.dudumall.ui;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import com.example.dudumall.R;

// Generated code from Butter Knife. Do not modify!
public class NewMyMoneyActivity_ViewBinding<T extends NewMyMoneyActivity> implements Unbinder {
  /**
   * The activity being bound; unbind sets it to null, and that is how a repeated unbind is
   * detected.
   */
  protected T target;

  /**
   * Each click view is kept only so that unbind can remove its listener.
   */
  private View mBackClickView;

  private View mBillingStatementClickView;

  private View mBandCardLayoutClickView;

  private View mAmountMoneyClickView;

  private View mConfirmationMoneyClickView;

  private View mClearClickView;

  public NewMyMoneyActivity_ViewBinding(final T target, Finder finder, Object source) {
    this.target = target;

    View view;
    // findRequiredView fails with the given description when the id is absent from the layout, so
    // every annotated view must exist in it.
    view = finder.findRequiredView(source, R.id.back, "field 'mBack' and method 'onViewClicked'");
    target.mBack = finder.castView(view, R.id.back, "field 'mBack'", ImageView.class);
    mBackClickView = view;
    // DebouncingOnClickListener passes the click to onViewClicked but ignores repeat clicks that
    // arrive in quick succession.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.Billing_statement, "field 'mBillingStatement' and method 'onViewClicked'");
    target.mBillingStatement = finder.castView(view, R.id.Billing_statement, "field 'mBillingStatement'", TextView.class);
    mBillingStatementClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.band_card_Layout, "field 'mBandCardLayout' and method 'onViewClicked'");
    target.mBandCardLayout = finder.castView(view, R.id.band_card_Layout, "field 'mBandCardLayout'", RelativeLayout.class);
    mBandCardLayoutClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The amount field gets a click listener too, because onViewClicked lists its id, even though
    // that method has no case for it.
    view = finder.findRequiredView(source, R.id.amount_money, "field 'mAmountMoney' and method 'onViewClicked'");
    target.mAmountMoney = finder.castView(view, R.id.amount_money, "field 'mAmountMoney'", EditText.class);
    mAmountMoneyClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.Confirmation_money, "field 'mConfirmationMoney' and method 'onViewClicked'");
    target.mConfirmationMoney = finder.castView(view, R.id.Confirmation_money, "field 'mConfirmationMoney'", TextView.class);
    mConfirmationMoneyClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.clear, "field 'mClear' and method 'onViewClicked'");
    target.mClear = finder.castView(view, R.id.clear, "field 'mClear'", ImageView.class);
    mClearClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The remaining four views are only assigned, with a type check by findRequiredViewAsType, and
    // get no listener.
    target.mBankCardName = finder.findRequiredViewAsType(source, R.id.bank_card_name, "field 'mBankCardName'", TextView.class);
    target.mBankCardTailnum = finder.findRequiredViewAsType(source, R.id.bank_card_tailnum, "field 'mBankCardTailnum'", TextView.class);
    target.mTip = finder.findRequiredViewAsType(source, R.id.tip, "field 'mTip'", TextView.class);
    target.mLayoutContent = finder.findRequiredViewAsType(source, R.id.layoutContent, "field 'mLayoutContent'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // A second call finds target null and throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mBack = null;
    target.mBillingStatement = null;
    target.mBandCardLayout = null;
    target.mAmountMoney = null;
    target.mConfirmationMoney = null;
    target.mClear = null;
    target.mBankCardName = null;
    target.mBankCardTailnum = null;
    target.mTip = null;
    target.mLayoutContent = null;

    // Listeners are removed before the references are dropped, so the views stop calling into the
    // activity.
    mBackClickView.setOnClickListener(null);
    mBackClickView = null;
    mBillingStatementClickView.setOnClickListener(null);
    mBillingStatementClickView = null;
    mBandCardLayoutClickView.setOnClickListener(null);
    mBandCardLayoutClickView = null;
    mAmountMoneyClickView.setOnClickListener(null);
    mAmountMoneyClickView = null;
    mConfirmationMoneyClickView.setOnClickListener(null);
    mConfirmationMoneyClickView = null;
    mClearClickView.setOnClickListener(null);
    mClearClickView = null;

    this.target = null;
  }
}
