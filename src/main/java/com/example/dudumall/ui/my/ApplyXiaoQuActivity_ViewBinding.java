/*
 * Looks up the three views of ApplyXiaoQuActivity's layout, stores them in the activity's fields
 * and wires the back icon to onViewClicked; unbind reverses all of this.
 */
package com.example.dudumall.ui.my;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import com.example.dudumall.R;
import com.jcodecraeer.xrecyclerview.XRecyclerView;

// Generated code from Butter Knife. Do not modify!
public class ApplyXiaoQuActivity_ViewBinding<T extends ApplyXiaoQuActivity> implements Unbinder {
  protected T target;

  private View ivBackView;

  public ApplyXiaoQuActivity_ViewBinding(final T target, Finder finder, Object source) {
    this.target = target;

    View view;
    // The required lookup fails with an error naming the field if the layout lacks this id; the
    // view is kept here so unbind can remove its listener.
    view = finder.findRequiredView(source, R.id.iv_back, "field 'ivBack' and method 'onViewClicked'");
    target.ivBack = finder.castView(view, R.id.iv_back, "field 'ivBack'", ImageView.class);
    ivBackView = view;
    // Debounced so that rapid repeated taps on the back icon reach onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
    target.etApplyXiaoqu = finder.findRequiredViewAsType(source, R.id.et_apply_xiaoqu, "field 'etApplyXiaoqu'", EditText.class);
    target.xlvApplyXiaoqu = finder.findRequiredViewAsType(source, R.id.xlv_apply_xiaoqu, "field 'xlvApplyXiaoqu'", XRecyclerView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // target is cleared at the end of the first unbind, so a second call throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.ivBack = null;
    target.etApplyXiaoqu = null;
    target.xlvApplyXiaoqu = null;

    ivBackView.setOnClickListener(null);
    ivBackView = null;

    this.target = null;
  }
}
