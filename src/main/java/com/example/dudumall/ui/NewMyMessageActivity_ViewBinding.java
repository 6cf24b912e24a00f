/*
 * Binds four views of NewMyMessageActivity and gives each a debouncing click listener that calls
 * the activity's onViewClicked, so that one handler must tell them apart by view id. Each view is
 * also kept in a field so unbind can detach its listener. unbind clears the target's fields,
 * removes the four listeners and drops target; a second call throws.
 */
package com.example.dudumall.ui;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import com.example.dudumall.R;

public class NewMyMessageActivity_ViewBinding<T extends NewMyMessageActivity> implements Unbinder {
  protected T target;

  private View view2131296395;

  private View view2131297567;

  private View view2131296658;

  private View view2131297155;

  public NewMyMessageActivity_ViewBinding(final T target, Finder finder, Object source) {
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
    // This text view is clickable as well as bound, so taps on it reach onViewClicked with the
    // tv_ceshi id.
    view = finder.findRequiredView(source, R.id.tv_ceshi, "field 'mTvCeshi' and method 'onViewClicked'");
    target.mTvCeshi = finder.castView(view, R.id.tv_ceshi, "field 'mTvCeshi'", TextView.class);
    view2131297567 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.iv_add, "field 'mIvAdd' and method 'onViewClicked'");
    target.mIvAdd = finder.castView(view, R.id.iv_add, "field 'mIvAdd'", ImageView.class);
    view2131296658 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The FrameLayout container is made clickable too, so taps on it reach onViewClicked with the
    // rong_content id.
    view = finder.findRequiredView(source, R.id.rong_content, "field 'mRongContent' and method 'onViewClicked'");
    target.mRongContent = finder.castView(view, R.id.rong_content, "field 'mRongContent'", FrameLayout.class);
    view2131297155 = view;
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
    // Checking for a cleared target stops a second call before it reaches the view fields the
    // first call set to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target.mBack = null;
    target.mTvCeshi = null;
    target.mIvAdd = null;
    target.mRongContent = null;

    // Removing each listener releases its captured reference to target.
    view2131296395.setOnClickListener(null);
    view2131296395 = null;
    view2131297567.setOnClickListener(null);
    view2131297567 = null;
    view2131296658.setOnClickListener(null);
    view2131296658 = null;
    view2131297155.setOnClickListener(null);
    view2131297155 = null;

    this.target = null;
  }
}
