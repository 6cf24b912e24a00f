/*
 * Binds the bank-card list screen to its activity. The back and add icons become ImageView fields,
 * and their clicks are forwarded to onViewClicked. The RecyclerView and the refresh layout are
 * only found and cast onto the activity's fields. Unbind clears all four fields and detaches both
 * listeners, and a second call throws.
 */
package com.example.dudumall.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import com.example.dudumall.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class NewMyBankCardActivity_ViewBinding<T extends NewMyBankCardActivity> implements Unbinder {
  protected T target;

  /**
   * Held only so unbind can remove the listeners after the target fields have been nulled.
   */
  private View backView;

  private View addBankCardView;

  @UiThread
  public NewMyBankCardActivity_ViewBinding(final T target, Finder finder, Object source) {
    this.target = target;

    View view;
    view = finder.findRequiredView(source, R.id.back, "field 'mBack' and method 'onViewClicked'");
    target.mBack = finder.castView(view, R.id.back, "field 'mBack'", ImageView.class);
    backView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The view variable is reused here, which is why the back view was saved into backView before
    // this reassignment.
    view = finder.findRequiredView(source, R.id.add_bank_card, "field 'mAddBankCard' and method 'onViewClicked'");
    target.mAddBankCard = finder.castView(view, R.id.add_bank_card, "field 'mAddBankCard'", ImageView.class);
    addBankCardView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // These lookups fail if the layout lacks band_card_RecyclerView or refreshLayout, so the
    // layout must keep both ids.
    target.mBandCardRecyclerView = finder.findRequiredViewAsType(source, R.id.band_card_RecyclerView, "field 'mBandCardRecyclerView'", RecyclerView.class);
    target.mRefreshLayout = finder.findRequiredViewAsType(source, R.id.refreshLayout, "field 'mRefreshLayout'", SmartRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mBack = null;
    target.mAddBankCard = null;
    target.mBandCardRecyclerView = null;
    target.mRefreshLayout = null;

    // Listeners are cleared through the saved views because target.mBack and target.mAddBankCard
    // are already null at this point.
    backView.setOnClickListener(null);
    backView = null;
    addBankCardView.setOnClickListener(null);
    addBankCardView = null;

    this.target = null;
  }
}
