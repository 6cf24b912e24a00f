/*
 * Binds CustomerDataActivity's view fields from its layout and sends clicks on iv_back,
 * rlv_shaixuan and tv_title_apply_immediately to onViewClicked, which tells them apart by view id.
 * The constructor does all lookups at once, and unbind reverses them and may run only once. The
 * three clickable views are kept in private fields so that unbind can remove their listeners.
 */
package com.example.dudumall.ui.my;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import com.example.dudumall.R;
import com.jcodecraeer.xrecyclerview.XRecyclerView;

public class CustomerDataActivity_ViewBinding<T extends CustomerDataActivity> implements Unbinder {
  protected T target;

  private View view2131296663;

  private View view2131297152;

  private View view2131297687;

  public CustomerDataActivity_ViewBinding(final T target, Finder finder, Object source) {
    this.target = target;

    View view;
    // findRequiredView throws an exception naming the field and method when the id is missing from
    // the layout, so a layout change that drops one of these views fails at bind time.
    view = finder.findRequiredView(source, R.id.iv_back, "field 'ivBack' and method 'onViewClicked'");
    target.ivBack = finder.castView(view, R.id.iv_back, "field 'ivBack'", ImageView.class);
    view2131296663 = view;
    // The debouncing listener ignores a tap that follows another before its reset runs, so a quick
    // double tap does not finish the activity twice or open two dialogs.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.ivShaixuan = finder.findRequiredViewAsType(source, R.id.iv_shaixuan, "field 'ivShaixuan'", ImageView.class);
    view = finder.findRequiredView(source, R.id.rlv_shaixuan, "field 'rlvShaixuan' and method 'onViewClicked'");
    target.rlvShaixuan = finder.castView(view, R.id.rlv_shaixuan, "field 'rlvShaixuan'", RelativeLayout.class);
    view2131297152 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_title_apply_immediately, "field 'tv_title_apply_immediately' and method 'onViewClicked'");
    target.tv_title_apply_immediately = finder.castView(view, R.id.tv_title_apply_immediately, "field 'tv_title_apply_immediately'", TextView.class);
    view2131297687 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.xlvShaixuan = finder.findRequiredViewAsType(source, R.id.xlv_shaixuan, "field 'xlvShaixuan'", XRecyclerView.class);
    target.llHavaData = finder.findRequiredViewAsType(source, R.id.ll_hava_data, "field 'llHavaData'", RelativeLayout.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // A second unbind throws because target is set to null at the end of the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.ivBack = null;
    target.ivShaixuan = null;
    target.rlvShaixuan = null;
    target.tv_title_apply_immediately = null;
    target.xlvShaixuan = null;
    target.llHavaData = null;

    view2131296663.setOnClickListener(null);
    view2131296663 = null;
    view2131297152.setOnClickListener(null);
    view2131297152 = null;
    view2131297687.setOnClickListener(null);
    view2131297687 = null;

    this.target = null;
  }
}
