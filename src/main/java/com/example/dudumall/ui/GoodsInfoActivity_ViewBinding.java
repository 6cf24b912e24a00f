/*
 * Binds the views of a GoodsInfoActivity screen into the target's fields and sends clicks from
 * seven of those views to target.onViewClicked. The constructor finds each view by id through the
 * Finder, casts it to its field's type and stores it on the target. Each clickable view is also
 * kept in one of this class's private fields so that unbind can remove its listener later. unbind
 * reverses the constructor: it nulls the target's fields, clears the listeners and drops the
 * target, so the constructor must run first and unbind may run only once.
 */
package com.example.dudumall.ui;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import com.example.dudumall.R;
import com.example.dudumall.utils.VerticalSlide;

public class GoodsInfoActivity_ViewBinding<T extends GoodsInfoActivity> implements Unbinder {
  /**
   * Set by the constructor and nulled as the last step of unbind; a null here is how a second
   * unbind call is detected.
   */
  protected T target;

  /**
   * view2131296663 and the six fields after it each keep one clickable view, so unbind can clear
   * that view's listener after the target's own fields are already null.
   */
  private View view2131296663;

  private View view2131296694;

  private View view2131296692;

  private View view2131296745;

  private View view2131297548;

  private View view2131297561;

  private View view2131296746;

  public GoodsInfoActivity_ViewBinding(final T target, Finder finder, Object source) {
    this.target = target;

    View view;
    // findRequiredView fails with an error naming this description if the layout has no such id,
    // so a missing view surfaces at bind time rather than as a later null.
    view = finder.findRequiredView(source, R.id.iv_back, "field 'ivBack' and method 'onViewClicked'");
    target.ivBack = finder.castView(view, R.id.iv_back, "field 'ivBack'", ImageView.class);
    view2131296663 = view;
    // The debouncing listener ignores repeated taps that arrive before it resets. All seven
    // listeners call the same onViewClicked, which has to tell the views apart by the id of p0.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.iv_shop_car, "field 'ivShopCar' and method 'onViewClicked'");
    target.ivShopCar = finder.castView(view, R.id.iv_shop_car, "field 'ivShopCar'", ImageView.class);
    view2131296694 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.iv_share, "field 'ivShare' and method 'onViewClicked'");
    target.ivShare = finder.castView(view, R.id.iv_share, "field 'ivShare'", ImageView.class);
    view2131296692 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Views without click handling are found and cast in one findRequiredViewAsType call and are
    // not kept in private fields, because there is no listener to clear.
    target.first = finder.findRequiredViewAsType(source, R.id.first, "field 'first'", FrameLayout.class);
    target.second = finder.findRequiredViewAsType(source, R.id.second, "field 'second'", FrameLayout.class);
    target.verticalSlide = finder.findRequiredViewAsType(source, R.id.dragLayout, "field 'verticalSlide'", VerticalSlide.class);
    target.ivIsCollect = finder.findRequiredViewAsType(source, R.id.iv_is_collect, "field 'ivIsCollect'", ImageView.class);
    view = finder.findRequiredView(source, R.id.ll_is_collect, "field 'llIsCollect' and method 'onViewClicked'");
    target.llIsCollect = finder.castView(view, R.id.ll_is_collect, "field 'llIsCollect'", LinearLayout.class);
    view2131296745 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_add_shop_car, "field 'tvAddShopCar' and method 'onViewClicked'");
    target.tvAddShopCar = finder.castView(view, R.id.tv_add_shop_car, "field 'tvAddShopCar'", TextView.class);
    view2131297548 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_buy, "field 'tvBuy' and method 'onViewClicked'");
    target.tvBuy = finder.castView(view, R.id.tv_buy, "field 'tvBuy'", TextView.class);
    view2131297561 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // vIsHavaGoods is kept as a plain View, so no cast is done.
    target.vIsHavaGoods = finder.findRequiredView(source, R.id.v_is_hava_goods, "field 'vIsHavaGoods'");
    view = finder.findRequiredView(source, R.id.ll_kefu, "field 'llKeFu' and method 'onViewClicked'");
    target.llKeFu = finder.castView(view, R.id.ll_kefu, "field 'llKeFu'", LinearLayout.class);
    view2131296746 = view;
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
    // Catches a repeated unbind, because the target field is nulled on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.ivBack = null;
    target.ivShopCar = null;
    target.ivShare = null;
    target.first = null;
    target.second = null;
    target.verticalSlide = null;
    target.ivIsCollect = null;
    target.llIsCollect = null;
    target.tvAddShopCar = null;
    target.tvBuy = null;
    target.vIsHavaGoods = null;
    target.llKeFu = null;

    // Clearing the listeners removes the inner listener objects that hold a reference to target,
    // which lets the activity be released once it is unbound.
    view2131296663.setOnClickListener(null);
    view2131296663 = null;
    view2131296694.setOnClickListener(null);
    view2131296694 = null;
    view2131296692.setOnClickListener(null);
    view2131296692 = null;
    view2131296745.setOnClickListener(null);
    view2131296745 = null;
    view2131297548.setOnClickListener(null);
    view2131297548 = null;
    view2131297561.setOnClickListener(null);
    view2131297561 = null;
    view2131296746.setOnClickListener(null);
    view2131296746 = null;

    // Done last, so the null check above makes any later unbind throw instead of touching views
    // that are already cleared.
    this.target = null;
  }
}
