/*
 * Finds the back button, the two counter texts, the list and the refresh layout in the given
 * source and stores them in the activity's fields. A back click calls the activity's onViewClicked
 * through a DebouncingOnClickListener. Each lookup is required, so a missing or wrongly typed view
 * fails during binding with a message naming the field.
 */
package com.example.dudumall.ui.practicestudy;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import com.example.dudumall.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class PracticeStudysharingFootprintActivity_ViewBinding<T extends PracticeStudysharingFootprintActivity> implements Unbinder {
  protected T target;

  /**
   * Keeps the back view so that unbind can remove its click listener.
   */
  private View view2131296395;

  public PracticeStudysharingFootprintActivity_ViewBinding(final T target, Finder finder,
      Object source) {
    this.target = target;

    View view;
    view = finder.findRequiredView(source, R.id.back, "field 'mBack' and method 'onViewClicked'");
    target.mBack = finder.castView(view, R.id.back, "field 'mBack'", ImageView.class);
    view2131296395 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
    // mHour and mDuration must exist in the layout, or binding fails before the first response
    // could set their text.
    target.mHour = finder.findRequiredViewAsType(source, R.id.hour, "field 'mHour'", TextView.class);
    target.mDuration = finder.findRequiredViewAsType(source, R.id.duration, "field 'mDuration'", TextView.class);
    target.mRecyclerView = finder.findRequiredViewAsType(source, R.id.recyclerView, "field 'mRecyclerView'", RecyclerView.class);
    target.mSmartRefreshLayout = finder.findRequiredViewAsType(source, R.id.smartRefreshLayout, "field 'mSmartRefreshLayout'", SmartRefreshLayout.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // target is set to null at the end of unbind, so a second call throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mBack = null;
    target.mHour = null;
    target.mDuration = null;
    target.mRecyclerView = null;
    target.mSmartRefreshLayout = null;

    // Removing the listener drops the anonymous listener's reference to the activity.
    view2131296395.setOnClickListener(null);
    view2131296395 = null;

    this.target = null;
  }
}
