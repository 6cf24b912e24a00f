/*
 * The constructor finds each required view in source, casts it and stores it in the activity's
 * fields. For the four clickable views it also installs a click listener that forwards to
 * onViewClicked, and keeps a reference to each so unbind can detach it. unbind nulls every field,
 * removes those listeners and nulls target, so a second call throws.
 */
package com.example.dudumall.ui.my;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import com.example.dudumall.R;

public class CommunityProfileActivity_ViewBinding<T extends CommunityProfileActivity> implements Unbinder {
  /**
   * target is non-null from construction until unbind, and null marks the bindings as cleared.
   */
  protected T target;

  /**
   * These four fields keep the back, address, copy and navigation views only so that unbind can
   * remove their listeners.
   */
  private View view2131296663;

  private View view2131297549;

  private View view2131297576;

  private View view2131297578;

  public CommunityProfileActivity_ViewBinding(final T target, Finder finder, Object source) {
    this.target = target;

    View view;
    // The description string names the field and method for the error that is raised when the view
    // is absent from the layout.
    view = finder.findRequiredView(source, R.id.iv_back, "field 'ivBack' and method 'onViewClicked'");
    target.ivBack = finder.castView(view, R.id.iv_back, "field 'ivBack'", ImageView.class);
    view2131296663 = view;
    // DebouncingOnClickListener ignores further clicks until its reset is posted to the main
    // thread, so a quick double tap calls onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Views without click handling use findRequiredViewAsType, which finds and casts in one call
    // and keeps no extra reference here.
    target.tvTitle = finder.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.tvName = finder.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
    target.tvTime = finder.findRequiredViewAsType(source, R.id.tv_time, "field 'tvTime'", TextView.class);
    target.tvPrice = finder.findRequiredViewAsType(source, R.id.tv_price, "field 'tvPrice'", TextView.class);
    target.tvJianzhuType = finder.findRequiredViewAsType(source, R.id.tv_jianzhu_type, "field 'tvJianzhuType'", TextView.class);
    target.tvChanquanType = finder.findRequiredViewAsType(source, R.id.tv_chanquan_type, "field 'tvChanquanType'", TextView.class);
    view = finder.findRequiredView(source, R.id.tv_address, "field 'tvAddress' and method 'onViewClicked'");
    target.tvAddress = finder.castView(view, R.id.tv_address, "field 'tvAddress'", TextView.class);
    view2131297549 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_copy, "field 'tvCopy' and method 'onViewClicked'");
    target.tvCopy = finder.castView(view, R.id.tv_copy, "field 'tvCopy'", TextView.class);
    view2131297576 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvNote = finder.findRequiredViewAsType(source, R.id.tv_note, "field 'tvNote'", TextView.class);
    view = finder.findRequiredView(source, R.id.tv_daohang, "field 'tvDaoHang' and method 'onViewClicked'");
    target.tvDaoHang = finder.castView(view, R.id.tv_daohang, "field 'tvDaoHang'", TextView.class);
    view2131297578 = view;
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
    // Calling unbind a second time fails here, because target is nulled at the end of the first
    // call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.ivBack = null;
    target.tvTitle = null;
    target.tvName = null;
    target.tvTime = null;
    target.tvPrice = null;
    target.tvJianzhuType = null;
    target.tvChanquanType = null;
    target.tvAddress = null;
    target.tvCopy = null;
    target.tvNote = null;
    target.tvDaoHang = null;

    // Each listener is removed before its reference is dropped, so the views no longer call back
    // into the activity.
    view2131296663.setOnClickListener(null);
    view2131296663 = null;
    view2131297549.setOnClickListener(null);
    view2131297549 = null;
    view2131297576.setOnClickListener(null);
    view2131297576 = null;
    view2131297578.setOnClickListener(null);
    view2131297578 = null;

    this.target = null;
  }
}
