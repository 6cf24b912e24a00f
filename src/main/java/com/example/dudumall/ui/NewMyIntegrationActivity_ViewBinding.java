/*
 * Binds the points screen's views into NewMyIntegrationActivity and sends their clicks to it. The
 * constructor finds each required view in source and assigns it to the matching target field. The
 * back and go_integration_money views also get debouncing listeners that call onViewClicked, and
 * they are kept in fields for unbind. unbind clears every bound field and listener and can run
 * only once.
 */
package com.example.dudumall.ui;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import com.example.dudumall.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class NewMyIntegrationActivity_ViewBinding<T extends NewMyIntegrationActivity> implements Unbinder {
  protected T target;

  private View view2131296395;

  private View view2131296577;

  public NewMyIntegrationActivity_ViewBinding(final T target, Finder finder, Object source) {
    this.target = target;

    View view;
    view = finder.findRequiredView(source, R.id.back, "field 'mBack' and method 'onViewClicked'");
    target.mBack = finder.castView(view, R.id.back, "field 'mBack'", ImageView.class);
    view2131296395 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // These text views, the list and the refresh layout are stored without listeners; the activity
    // fills and drives them.
    target.mCurrentIntegration = finder.findRequiredViewAsType(source, R.id.current_integration, "field 'mCurrentIntegration'", TextView.class);
    target.mSumIntegration = finder.findRequiredViewAsType(source, R.id.sum_integration, "field 'mSumIntegration'", TextView.class);
    target.mIntegrationRecyclerView = finder.findRequiredViewAsType(source, R.id.integration_RecyclerView, "field 'mIntegrationRecyclerView'", RecyclerView.class);
    // This view is bound as mGoIntegrationMoney, whose visibility the activity switches from the
    // response flag, and is also wired to the click handler.
    view = finder.findRequiredView(source, R.id.go_integration_money, "field 'mGoIntegrationMoney' and method 'onViewClicked'");
    target.mGoIntegrationMoney = finder.castView(view, R.id.go_integration_money, "field 'mGoIntegrationMoney'", TextView.class);
    view2131296577 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mRefreshLayout = finder.findRequiredViewAsType(source, R.id.refreshLayout, "field 'mRefreshLayout'", SmartRefreshLayout.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // Throws on a repeat call because the first call nulled target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target.mBack = null;
    target.mCurrentIntegration = null;
    target.mSumIntegration = null;
    target.mIntegrationRecyclerView = null;
    target.mGoIntegrationMoney = null;
    target.mRefreshLayout = null;

    // Removing the listeners releases the anonymous classes that hold target.
    view2131296395.setOnClickListener(null);
    view2131296395 = null;
    view2131296577.setOnClickListener(null);
    view2131296577 = null;

    this.target = null;
  }
}
