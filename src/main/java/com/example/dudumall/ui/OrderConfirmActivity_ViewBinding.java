/*
 * Binds OrderConfirmActivity's views. Each annotated id is looked up in source through Finder and
 * stored in the matching activity field. The five click ids also get a DebouncingOnClickListener
 * that forwards to onViewClicked. Those five views are kept in private fields so unbind can detach
 * their listeners. unbind nulls every activity field, removes the listeners and clears target, so
 * a second call throws IllegalStateException.
 */
package com.example.dudumall.ui;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import com.example.dudumall.R;

public class OrderConfirmActivity_ViewBinding<T extends OrderConfirmActivity> implements Unbinder {
  /**
   * Set by the constructor and set to null by unbind, which is how a repeated unbind is detected.
   */
  protected T target;

  /**
   * Each of these five fields holds one clickable view so unbind can remove its listener.
   */
  private View view2131296663;

  private View view2131296659;

  private View view2131297123;

  private View view2131296680;

  private View view2131297562;

  public OrderConfirmActivity_ViewBinding(final T target, Finder finder, Object source) {
    this.target = target;

    View view;
    // findRequiredView fails when the id is missing from the layout, and the description string
    // names the field and method in that error.
    view = finder.findRequiredView(source, R.id.iv_back, "field 'ivBack' and method 'onViewClicked'");
    target.ivBack = finder.castView(view, R.id.iv_back, "field 'ivBack'", ImageView.class);
    view2131296663 = view;
    // Rapid repeat taps are dropped before reaching onViewClicked.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.iv_add_address, "field 'ivAddAddress' and method 'onViewClicked'");
    target.ivAddAddress = finder.castView(view, R.id.iv_add_address, "field 'ivAddAddress'", ImageView.class);
    view2131296659 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Views without a click handler are looked up and cast in a single call.
    target.rlAddAddress = finder.findRequiredViewAsType(source, R.id.rl_add_address, "field 'rlAddAddress'", RelativeLayout.class);
    target.ivAddress = finder.findRequiredViewAsType(source, R.id.iv_address, "field 'ivAddress'", ImageView.class);
    view = finder.findRequiredView(source, R.id.rl_hava_address, "field 'rlHavaAddress' and method 'onViewClicked'");
    target.rlHavaAddress = finder.castView(view, R.id.rl_hava_address, "field 'rlHavaAddress'", RelativeLayout.class);
    view2131297123 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.rlvShoppingCart = finder.findRequiredViewAsType(source, R.id.rlv_shopping_cart, "field 'rlvShoppingCart'", RecyclerView.class);
    target.etLiuyan = finder.findRequiredViewAsType(source, R.id.et_liuyan, "field 'etLiuyan'", EditText.class);
    target.tvGoodsNum = finder.findRequiredViewAsType(source, R.id.tv_goods_num, "field 'tvGoodsNum'", TextView.class);
    target.tvXiaoji = finder.findRequiredViewAsType(source, R.id.tv_xiaoji, "field 'tvXiaoji'", TextView.class);
    target.tvPrice = finder.findRequiredViewAsType(source, R.id.tv_price, "field 'tvPrice'", TextView.class);
    target.tvJifen = finder.findRequiredViewAsType(source, R.id.tv_jifen, "field 'tvJifen'", TextView.class);
    target.tvJifenMoney = finder.findRequiredViewAsType(source, R.id.tv_jifen_money, "field 'tvJifenMoney'", TextView.class);
    // getShoppingData later replaces this listener with its own points toggle.
    view = finder.findRequiredView(source, R.id.iv_is_use_jifen, "field 'ivIsUseJifen' and method 'onViewClicked'");
    target.ivIsUseJifen = finder.castView(view, R.id.iv_is_use_jifen, "field 'ivIsUseJifen'", ImageView.class);
    view2131296680 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvPay = finder.findRequiredViewAsType(source, R.id.tv_pay, "field 'tvPay'", TextView.class);
    target.tvTotalMoney = finder.findRequiredViewAsType(source, R.id.tv_total_money, "field 'tvTotalMoney'", TextView.class);
    view = finder.findRequiredView(source, R.id.tv_buy_now, "field 'tvBuyNow' and method 'onViewClicked'");
    target.tvBuyNow = finder.castView(view, R.id.tv_buy_now, "field 'tvBuyNow'", TextView.class);
    view2131297562 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvName = finder.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
    target.tvAddress = finder.findRequiredViewAsType(source, R.id.tv_address, "field 'tvAddress'", TextView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // Guards against unbinding twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.ivBack = null;
    target.ivAddAddress = null;
    target.rlAddAddress = null;
    target.ivAddress = null;
    target.rlHavaAddress = null;
    target.rlvShoppingCart = null;
    target.etLiuyan = null;
    target.tvGoodsNum = null;
    target.tvXiaoji = null;
    target.tvPrice = null;
    target.tvJifen = null;
    target.tvJifenMoney = null;
    target.ivIsUseJifen = null;
    target.tvPay = null;
    target.tvTotalMoney = null;
    target.tvBuyNow = null;
    target.tvName = null;
    target.tvAddress = null;

    // Removing the listeners means the views no longer call back into the activity.
    view2131296663.setOnClickListener(null);
    view2131296663 = null;
    view2131296659.setOnClickListener(null);
    view2131296659 = null;
    view2131297123.setOnClickListener(null);
    view2131297123 = null;
    view2131296680.setOnClickListener(null);
    view2131296680 = null;
    view2131297562.setOnClickListener(null);
    view2131297562 = null;

    // Clearing target last makes the guard at the top reject any later call.
    this.target = null;
  }
}
