/*
 * Binds the bank-card chooser screen's views into its activity and sends their clicks back to it.
 * The constructor finds each required view in source and assigns it to a target field. The two
 * clickable views also get debouncing listeners that call onViewClicked, and they are kept in
 * fields so unbind can detach them later.
 */
package com.example.dudumall.ui;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import com.example.dudumall.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class NewMyChooseBankCardActivity_ViewBinding<T extends NewMyChooseBankCardActivity> implements Unbinder {
  protected T target;

  private View view2131296395;

  private View view2131296382;

  public NewMyChooseBankCardActivity_ViewBinding(final T target, Finder finder, Object source) {
    this.target = target;

    View view;
    // The description string is what the finder reports if the id is missing from the layout or
    // has the wrong type.
    view = finder.findRequiredView(source, R.id.back, "field 'mBack' and method 'onViewClicked'");
    target.mBack = finder.castView(view, R.id.back, "field 'mBack'", ImageView.class);
    view2131296395 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.add_bank_card, "field 'mAddBankCard' and method 'onViewClicked'");
    target.mAddBankCard = finder.castView(view, R.id.add_bank_card, "field 'mAddBankCard'", ImageView.class);
    view2131296382 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The list and refresh layout are only stored; the activity attaches its own behaviour to
    // them.
    target.mBandCardRecyclerView = finder.findRequiredViewAsType(source, R.id.band_card_RecyclerView, "field 'mBandCardRecyclerView'", RecyclerView.class);
    target.mRefreshLayout = finder.findRequiredViewAsType(source, R.id.refreshLayout, "field 'mRefreshLayout'", SmartRefreshLayout.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // A second call finds target already null and throws here, before it reaches the nulled view
    // fields.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target.mBack = null;
    target.mAddBankCard = null;
    target.mBandCardRecyclerView = null;
    target.mRefreshLayout = null;

    // Removing the listeners drops the anonymous classes that capture target, so these views no
    // longer reference the activity.
    view2131296395.setOnClickListener(null);
    view2131296395 = null;
    view2131296382.setOnClickListener(null);
    view2131296382 = null;

    this.target = null;
  }
}
