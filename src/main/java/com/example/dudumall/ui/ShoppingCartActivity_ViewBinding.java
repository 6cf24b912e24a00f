/*
 * Binds ShoppingCartActivity's view fields to views found in source, and routes clicks on the
 * back, edit, select-all and buy buttons to its single onViewClicked handler. The constructor does
 * all lookups at once and fails if a required view is missing or of the wrong type. unbind undoes
 * this work: it nulls the activity's fields, detaches the four click listeners and clears its own
 * target, so it may run only once.
 */
package com.example.dudumall.ui;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import com.example.dudumall.R;

public class ShoppingCartActivity_ViewBinding<T extends ShoppingCartActivity> implements Unbinder {
  protected T target;

  /**
   * The four clickable views are kept so that unbind can remove their listeners; the other views
   * need no such record.
   */
  private View view2131296663;

  private View view2131297559;

  private View view2131296449;

  private View view2131297562;

  public ShoppingCartActivity_ViewBinding(final T target, Finder finder, Object source) {
    this.target = target;

    View view;
    target.rlvShoppingCart = finder.findRequiredViewAsType(source, R.id.rlv_shopping_cart, "field 'rlvShoppingCart'", RecyclerView.class);
    view = finder.findRequiredView(source, R.id.iv_back, "field 'ivBack' and method 'onViewClicked'");
    target.ivBack = finder.castView(view, R.id.iv_back, "field 'ivBack'", ImageView.class);
    view2131296663 = view;
    // ButterKnife's DebouncingOnClickListener drops further clicks until the current one has been
    // handled, so a quick double tap reaches onViewClicked only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_bianji, "field 'tvBianji' and method 'onViewClicked'");
    target.tvBianji = finder.castView(view, R.id.tv_bianji, "field 'tvBianji'", TextView.class);
    view2131297559 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.cb_all_select, "field 'cbAllSelect' and method 'onViewClicked'");
    target.cbAllSelect = finder.castView(view, R.id.cb_all_select, "field 'cbAllSelect'", CheckBox.class);
    view2131296449 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // These views only get fields and have no click handling.
    target.tvAllSelect = finder.findRequiredViewAsType(source, R.id.tv_all_select, "field 'tvAllSelect'", TextView.class);
    target.tvTotalMoney = finder.findRequiredViewAsType(source, R.id.tv_total_money, "field 'tvTotalMoney'", TextView.class);
    target.llHeji = finder.findRequiredViewAsType(source, R.id.ll_heji, "field 'llHeji'", LinearLayout.class);
    view = finder.findRequiredView(source, R.id.tv_buy_now, "field 'tvBuyNow' and method 'onViewClicked'");
    target.tvBuyNow = finder.castView(view, R.id.tv_buy_now, "field 'tvBuyNow'", TextView.class);
    view2131297562 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.llNullShoppingCart = finder.findRequiredViewAsType(source, R.id.ll_null_shopping_cart, "field 'llNullShoppingCart'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // A second call finds target already null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.rlvShoppingCart = null;
    target.ivBack = null;
    target.tvBianji = null;
    target.cbAllSelect = null;
    target.tvAllSelect = null;
    target.tvTotalMoney = null;
    target.llHeji = null;
    target.tvBuyNow = null;
    target.llNullShoppingCart = null;

    // Removing the listeners stops the views from holding the activity through the anonymous
    // listeners.
    view2131296663.setOnClickListener(null);
    view2131296663 = null;
    view2131297559.setOnClickListener(null);
    view2131297559 = null;
    view2131296449.setOnClickListener(null);
    view2131296449 = null;
    view2131297562.setOnClickListener(null);
    view2131297562 = null;

    this.target = null;
  }
}
