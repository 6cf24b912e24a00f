/*
 * Binds the billing screen's back icon, list and refresh layout onto the activity's fields, and
 * wires back clicks to the no-argument onViewClicked. Unbind nulls the fields, removes the
 * listener, and throws if called a second time.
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

public class NewMyBillingStatementActivity_ViewBinding<T extends NewMyBillingStatementActivity> implements Unbinder {
  protected T target;

  private View backView;

  @UiThread
  public NewMyBillingStatementActivity_ViewBinding(final T target, Finder finder, Object source) {
    this.target = target;

    View view;
    view = finder.findRequiredView(source, R.id.back, "field 'mBack' and method 'onViewClicked'");
    target.mBack = finder.castView(view, R.id.back, "field 'mBack'", ImageView.class);
    backView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // The clicked view is dropped because the target's handler takes no parameter and has only
        // the back action.
        target.onViewClicked();
      }
    });
    // These two are only found and cast, with no listener, so no separate reference is kept for
    // them.
    target.mRecyclerView = finder.findRequiredViewAsType(source, R.id.recyclerView, "field 'mRecyclerView'", RecyclerView.class);
    target.mRefreshLayout = finder.findRequiredViewAsType(source, R.id.refreshLayout, "field 'mRefreshLayout'", SmartRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mBack = null;
    target.mRecyclerView = null;
    target.mRefreshLayout = null;

    // The listener is removed through the saved backView because target.mBack was nulled above.
    backView.setOnClickListener(null);
    backView = null;

    this.target = null;
  }
}
