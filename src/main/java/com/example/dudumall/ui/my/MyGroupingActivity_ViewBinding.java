/*
 * Looks up MyGroupingActivity's back button and XRecyclerView, and sends back-button clicks to the
 * no-argument onViewClicked, which finishes the activity. unbind clears both fields and the
 * listener, and throws if called again. The back view is kept only so its listener can be removed.
 */
package com.example.dudumall.ui.my;

import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import com.example.dudumall.R;
import com.jcodecraeer.xrecyclerview.XRecyclerView;

public class MyGroupingActivity_ViewBinding<T extends MyGroupingActivity> implements Unbinder {
  protected T target;

  private View view2131296663;

  public MyGroupingActivity_ViewBinding(final T target, Finder finder, Object source) {
    this.target = target;

    View view;
    // The lookup throws if iv_back is absent, so the layout must contain that id.
    view = finder.findRequiredView(source, R.id.iv_back, "field 'ivBack' and method 'onViewClicked'");
    target.ivBack = finder.castView(view, R.id.iv_back, "field 'ivBack'", ImageView.class);
    view2131296663 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
    target.xrlMyGrouping = finder.findRequiredViewAsType(source, R.id.xrl_my_grouping, "field 'xrlMyGrouping'", XRecyclerView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.ivBack = null;
    target.xrlMyGrouping = null;

    view2131296663.setOnClickListener(null);
    view2131296663 = null;

    this.target = null;
  }
}
