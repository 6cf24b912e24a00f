/*
 * Finds each MyPartnerTradeActivity view by id, assigns it to the matching field, and wires its
 * clicks through debouncing listeners. back_iv goes to the no-argument onViewClicked, while
 * tv_kehu and tv_dingdan go to onViewClicked(View). The three clickable views are kept in private
 * fields so unbind can remove their listeners after nulling the activity's fields. unbind works
 * once and throws if called again.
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

import com.allen.library.SuperTextView;
import com.example.dudumall.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class MyPartnerTradeActivity_ViewBinding<T extends MyPartnerTradeActivity> implements Unbinder {
  /**
   * Set in the constructor and cleared at the end of unbind; a null value marks the binding as
   * already released.
   */
  protected T target;

  /**
   * Clickable views are held here only so unbind can remove their listeners.
   */
  private View viewBackIv;

  private View viewTvKehu;

  private View viewTvDingdan;

  public MyPartnerTradeActivity_ViewBinding(final T target, Finder finder, Object source) {
    this.target = target;

    View view;
    // This description goes into the error raised when the id is missing from the layout.
    view = finder.findRequiredView(source, R.id.back_iv, "field 'mBackIv' and method 'onViewClicked'");
    target.mBackIv = finder.castView(view, R.id.back_iv, "field 'mBackIv'", ImageView.class);
    viewBackIv = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Calls the no-argument overload, so the clicked view is not passed on.
        target.onViewClicked();
      }
    });
    // Views without click handlers are looked up and cast together.
    target.mSuperTextView = finder.findRequiredViewAsType(source, R.id.superTextView, "field 'mSuperTextView'", SuperTextView.class);
    target.mRecyclerView = finder.findRequiredViewAsType(source, R.id.recyclerView, "field 'mRecyclerView'", RecyclerView.class);
    target.mSmartRefreshLayout = finder.findRequiredViewAsType(source, R.id.smartRefreshLayout, "field 'mSmartRefreshLayout'", SmartRefreshLayout.class);
    target.etNameOrTradeNumber = finder.findRequiredViewAsType(source, R.id.et_name_or_tradeNumber, "field 'etNameOrTradeNumber'", EditText.class);
    view = finder.findRequiredView(source, R.id.tv_kehu, "field 'tvKehu' and method 'onViewClicked'");
    target.tvKehu = finder.castView(view, R.id.tv_kehu, "field 'tvKehu'", TextView.class);
    viewTvKehu = view;
    // tv_kehu and tv_dingdan share one handler, which switches on the view id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_dingdan, "field 'tvDingdan' and method 'onViewClicked'");
    target.tvDingdan = finder.castView(view, R.id.tv_dingdan, "field 'tvDingdan'", TextView.class);
    viewTvDingdan = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.recyclerViewKehu = finder.findRequiredViewAsType(source, R.id.recyclerView_kehu, "field 'recyclerViewKehu'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // Guards against unbinding twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mBackIv = null;
    target.mSuperTextView = null;
    target.mRecyclerView = null;
    target.mSmartRefreshLayout = null;
    target.etNameOrTradeNumber = null;
    target.tvKehu = null;
    target.tvDingdan = null;
    target.recyclerViewKehu = null;

    // Listeners come off before the references are dropped.
    viewBackIv.setOnClickListener(null);
    viewBackIv = null;
    viewTvKehu.setOnClickListener(null);
    viewTvKehu = null;
    viewTvDingdan.setOnClickListener(null);
    viewTvDingdan = null;

    // This runs last, so the guard above fires on any later call.
    this.target = null;
  }
}
