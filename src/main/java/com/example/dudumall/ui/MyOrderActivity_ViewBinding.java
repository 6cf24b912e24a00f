/*
 * Connects MyOrderActivity's layout to its fields. The constructor finds the back image, the order
 * list and the empty-state layout, stores them in the activity, and routes back clicks to
 * onViewClicked. unbind clears them and detaches the listener.
 */
package com.example.dudumall.ui;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import com.example.dudumall.R;
import com.jcodecraeer.xrecyclerview.XRecyclerView;

public class MyOrderActivity_ViewBinding<T extends MyOrderActivity> implements Unbinder {
  protected T target;

  /**
   * Kept so unbind can remove the click listener after the target's field is set to null.
   */
  private View view2131296663;

  public MyOrderActivity_ViewBinding(final T target, Finder finder, Object source) {
    this.target = target;

    View view;
    // If the layout lacks this id, the required lookup fails at bind time with this description.
    view = finder.findRequiredView(source, R.id.iv_back, "field 'ivBack' and method 'onViewClicked'");
    target.ivBack = finder.castView(view, R.id.iv_back, "field 'ivBack'", ImageView.class);
    view2131296663 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
    target.rlvMyOrder = finder.findRequiredViewAsType(source, R.id.rlv_my_order, "field 'rlvMyOrder'", XRecyclerView.class);
    target.llNullRecord = finder.findRequiredViewAsType(source, R.id.ll_null_record, "field 'llNullRecord'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // Calling unbind again throws, because the first call cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.ivBack = null;
    target.rlvMyOrder = null;
    target.llNullRecord = null;

    view2131296663.setOnClickListener(null);
    view2131296663 = null;

    this.target = null;
  }
}
