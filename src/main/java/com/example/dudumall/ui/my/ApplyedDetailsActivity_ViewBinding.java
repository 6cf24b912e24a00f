/*
 * Binds ApplyedDetailsActivity's views. Four fields are looked up, and the back icon, the more
 * icon and two text views each get a debouncing click listener. That listener calls onViewClicked
 * with the tapped view, whose id selects the action. Each clicked view is also kept here so unbind
 * can detach its listener.
 */
package com.example.dudumall.ui.my;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import com.example.dudumall.R;
import com.jcodecraeer.xrecyclerview.XRecyclerView;

// Generated code from Butter Knife. Do not modify!
public class ApplyedDetailsActivity_ViewBinding<T extends ApplyedDetailsActivity> implements Unbinder {
  protected T target;

  private View ivBackView;

  private View tvXiaoqujianjieView;

  private View tvBaizhuhuashuView;

  private View ivMoreView;

  public ApplyedDetailsActivity_ViewBinding(final T target, Finder finder, Object source) {
    this.target = target;

    View view;
    // Required lookups fail with an error naming the field when the id is absent from the layout.
    view = finder.findRequiredView(source, R.id.iv_back, "field 'ivBack' and method 'onViewClicked'");
    target.ivBack = finder.castView(view, R.id.iv_back, "field 'ivBack'", ImageView.class);
    ivBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvTitle = finder.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    // The recycler view is found under the xlv_shaixuan id, not one named after the field.
    target.xlvApplyedDetails = finder.findRequiredViewAsType(source, R.id.xlv_shaixuan, "field 'xlvApplyedDetails'", XRecyclerView.class);
    view = finder.findRequiredView(source, R.id.iv_more, "field 'ivMore' and method 'onViewClicked'");
    target.ivMore = finder.castView(view, R.id.iv_more, "field 'ivMore'", ImageView.class);
    ivMoreView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // These two views have no field on the activity; they are held only here so unbind can reach
    // them.
    view = finder.findRequiredView(source, R.id.tv_xiaoqujianjie, "method 'onViewClicked'");
    tvXiaoqujianjieView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_baizhuhuashu, "method 'onViewClicked'");
    tvBaizhuhuashuView = view;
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
    // target is cleared at the end of the first unbind, so a second call throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.ivBack = null;
    target.tvTitle = null;
    target.xlvApplyedDetails = null;
    target.ivMore = null;

    // Listeners are removed so the views no longer call into the activity after unbinding.
    ivBackView.setOnClickListener(null);
    ivBackView = null;
    ivMoreView.setOnClickListener(null);
    ivMoreView = null;
    tvXiaoqujianjieView.setOnClickListener(null);
    tvXiaoqujianjieView = null;
    tvBaizhuhuashuView.setOnClickListener(null);
    tvBaizhuhuashuView = null;

    this.target = null;
  }
}
