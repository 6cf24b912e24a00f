/*
 * Connects MyCollectionActivity to its layout. The constructor finds the back view, the select-all
 * box, the RecyclerView and the empty-state layout and stores them in the activity's fields. The
 * back view, the select-all box and the delete view get click listeners that all forward to
 * onViewClicked. unbind clears the fields, removes those listeners and drops the target, and it
 * may be called only once.
 */
package com.example.dudumall.ui;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import com.example.dudumall.R;

public class MyCollectionActivity_ViewBinding<T extends MyCollectionActivity> implements Unbinder {
  protected T target;

  /**
   * These three fields keep the clickable views (back, select-all and delete) so that unbind can
   * detach their listeners.
   */
  private View view2131624111;

  private View view2131624191;

  private View view2131624269;

  public MyCollectionActivity_ViewBinding(final T target, Finder finder, Object source) {
    this.target = target;

    View view;
    view = finder.findRequiredView(source, R.id.iv_back, "field 'ivBack' and method 'onViewClicked'");
    target.ivBack = finder.castView(view, R.id.iv_back, "field 'ivBack'", ImageView.class);
    view2131624111 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // ivSelectAll is a CheckBox, but its clicks still go to onViewClicked, which also sets its
    // background image.
    view = finder.findRequiredView(source, R.id.iv_select_all, "field 'ivSelectAll' and method 'onViewClicked'");
    target.ivSelectAll = finder.castView(view, R.id.iv_select_all, "field 'ivSelectAll'", CheckBox.class);
    view2131624191 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // These two views are fields only, with no click handling.
    target.rlvMyCollection = finder.findRequiredViewAsType(source, R.id.rlv_my_collection, "field 'rlvMyCollection'", RecyclerView.class);
    target.llNullRecord = finder.findRequiredViewAsType(source, R.id.ll_null_record, "field 'llNullRecord'", LinearLayout.class);
    // The delete view has no field. Only its listener is bound, so this reference exists solely
    // for unbind.
    view = finder.findRequiredView(source, R.id.tv_delete, "method 'onViewClicked'");
    view2131624269 = view;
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
    // target becomes null at the end, so calling unbind twice throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.ivBack = null;
    target.ivSelectAll = null;
    target.rlvMyCollection = null;
    target.llNullRecord = null;

    // Detaching the listeners stops the views from calling back into the activity after unbind.
    view2131624111.setOnClickListener(null);
    view2131624111 = null;
    view2131624191.setOnClickListener(null);
    view2131624191 = null;
    view2131624269.setOnClickListener(null);
    view2131624269 = null;

    this.target = null;
  }
}
