/*
 * Fills MyMessageActivity's back button, RecyclerView and SmartRefreshLayout from the layout ids
 * back, recyclerView and smartRefreshLayout, and sends back clicks to onViewClicked. Binding
 * throws if any of the three ids is missing. unbind nulls those fields, removes the click listener
 * and throws if it runs a second time.
 */
package com.example.dudumall.ui.my;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import com.example.dudumall.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class MyMessageActivity_ViewBinding<T extends MyMessageActivity> implements Unbinder {
  protected T target;

  private View view2131296395;

  public MyMessageActivity_ViewBinding(final T target, Finder finder, Object source) {
    this.target = target;

    View view;
    view = finder.findRequiredView(source, R.id.back, "field 'mBack' and method 'onViewClicked'");
    target.mBack = finder.castView(view, R.id.back, "field 'mBack'", ImageView.class);
    view2131296395 = view;
    // The debouncing listener drops a second tap that arrives before its reset runs, so a burst of
    // taps calls finish only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
    target.mRecyclerView = finder.findRequiredViewAsType(source, R.id.recyclerView, "field 'mRecyclerView'", RecyclerView.class);
    target.mSmartRefreshLayout = finder.findRequiredViewAsType(source, R.id.smartRefreshLayout, "field 'mSmartRefreshLayout'", SmartRefreshLayout.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mBack = null;
    target.mRecyclerView = null;
    target.mSmartRefreshLayout = null;

    view2131296395.setOnClickListener(null);
    view2131296395 = null;

    this.target = null;
  }
}
