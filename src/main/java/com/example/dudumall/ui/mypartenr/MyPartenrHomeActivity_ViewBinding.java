/*
 * Looks up each view of MyPartenrHomeActivity by id, stores it in the matching field, and sends
 * back_iv and invite_partner clicks to onViewClicked through debouncing listeners. The two
 * clickable views are also kept here so unbind can remove their listeners. unbind nulls every
 * field and can run only once.
 */
package com.example.dudumall.ui.mypartenr;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import com.example.dudumall.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class MyPartenrHomeActivity_ViewBinding<T extends MyPartenrHomeActivity> implements Unbinder {
  /**
   * Activity whose fields are set; null after unbind, which is how a second unbind is detected.
   */
  protected T target;

  /**
   * Kept only so unbind can clear this view's click listener.
   */
  private View viewBackIv;

  private View viewInvitePartner;

  public MyPartenrHomeActivity_ViewBinding(final T target, Finder finder, Object source) {
    this.target = target;

    View view;
    // findRequiredView fails with this description if the layout lacks the id, so the layout and
    // the fields must stay in step.
    view = finder.findRequiredView(source, R.id.back_iv, "field 'mBackIv' and method 'onViewClicked'");
    target.mBackIv = finder.castView(view, R.id.back_iv, "field 'mBackIv'", ImageView.class);
    viewBackIv = view;
    // The debouncing listener passes the clicked view on, so onViewClicked can switch on its id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.invite_partner, "field 'mInvitePartner' and method 'onViewClicked'");
    target.mInvitePartner = finder.castView(view, R.id.invite_partner, "field 'mInvitePartner'", TextView.class);
    viewInvitePartner = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Views without click handlers are found and cast in one step.
    target.mRecyclerView = finder.findRequiredViewAsType(source, R.id.recyclerView, "field 'mRecyclerView'", RecyclerView.class);
    target.mSmartRefreshLayout = finder.findRequiredViewAsType(source, R.id.smartRefreshLayout, "field 'mSmartRefreshLayout'", SmartRefreshLayout.class);
    target.etName = finder.findRequiredViewAsType(source, R.id.et_name, "field 'etName'", EditText.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // A second unbind throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mBackIv = null;
    target.mInvitePartner = null;
    target.mRecyclerView = null;
    target.mSmartRefreshLayout = null;
    target.etName = null;

    // Listeners are removed before the references are dropped, so the views no longer point back
    // to the activity.
    viewBackIv.setOnClickListener(null);
    viewBackIv = null;
    viewInvitePartner.setOnClickListener(null);
    viewInvitePartner = null;

    this.target = null;
  }
}
