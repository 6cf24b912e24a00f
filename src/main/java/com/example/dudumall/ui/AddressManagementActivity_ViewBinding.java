/*
 * Assigns the activity's three view fields from the source, failing if a required view is missing.
 * It attaches debounced click listeners to the back and add views that forward to onViewClicked.
 * unbind reverses all of this and can run only once.
 */
package com.example.dudumall.ui;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import com.example.dudumall.R;

public class AddressManagementActivity_ViewBinding<T extends AddressManagementActivity> implements Unbinder {
  protected T target;

  /**
   * The clickable views are kept so that unbind can remove their listeners.
   */
  private View view2131296663;

  private View view2131297116;

  public AddressManagementActivity_ViewBinding(final T target, Finder finder, Object source) {
    this.target = target;

    View view;
    // findRequiredView fails when the id is absent. The text describes what the view is needed
    // for.
    view = finder.findRequiredView(source, R.id.iv_back, "field 'ivBack' and method 'onViewClicked'");
    target.ivBack = finder.castView(view, R.id.iv_back, "field 'ivBack'", ImageView.class);
    view2131296663 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.rlvAddressManagement = finder.findRequiredViewAsType(source, R.id.rlv_address_management, "field 'rlvAddressManagement'", RecyclerView.class);
    view = finder.findRequiredView(source, R.id.rl_add_address, "field 'rlAddAddress' and method 'onViewClicked'");
    target.rlAddAddress = finder.castView(view, R.id.rl_add_address, "field 'rlAddAddress'", RelativeLayout.class);
    view2131297116 = view;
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
    // A second unbind throws, because the first one sets target to null at its end.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.ivBack = null;
    target.rlvAddressManagement = null;
    target.rlAddAddress = null;

    // Removing the listeners drops their references to the activity, so the views no longer keep
    // it reachable.
    view2131296663.setOnClickListener(null);
    view2131296663 = null;
    view2131297116.setOnClickListener(null);
    view2131297116 = null;

    this.target = null;
  }
}
