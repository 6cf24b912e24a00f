/*
 * Connects ContactCustomerActivity's views to its fields and click handlers. The constructor looks
 * up each required view through the Finder, casts it into the activity's field, and gives the four
 * clickable views listeners that call back into the activity. Those four views are also kept here
 * so unbind can detach their listeners. Unbind then clears every view field on the activity and
 * drops its own target, so the binding works once, from construction until the first unbind.
 */
package com.example.dudumall.ui;

import android.support.annotation.CallSuper;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import com.example.dudumall.R;

public class ContactCustomerActivity_ViewBinding<T extends ContactCustomerActivity> implements Unbinder {
  /**
   * Holds the activity until unbind; null means the bindings are already cleared.
   */
  protected T target;

  /**
   * Kept only so unbind can take this view's click listener off again; the other three view fields
   * below serve the same purpose.
   */
  private View view2131296663;

  private View view2131297564;

  private View view2131296690;

  private View view2131297670;

  public ContactCustomerActivity_ViewBinding(final T target, Finder finder, Object source) {
    this.target = target;

    View view;
    // The description string names the field and method that needed this id, so a layout without
    // iv_back fails with a message pointing at them.
    view = finder.findRequiredView(source, R.id.iv_back, "field 'ivBack' and method 'onViewClicked'");
    target.ivBack = finder.castView(view, R.id.iv_back, "field 'ivBack'", ImageView.class);
    view2131296663 = view;
    // Butter Knife's debouncing listener ignores a click that arrives while an earlier debounced
    // click is still being dispatched, so a fast double tap calls onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvTitle = finder.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    view = finder.findRequiredView(source, R.id.tv_call_phone, "field 'tvCallPhone' and method 'onViewClicked'");
    target.tvCallPhone = finder.castView(view, R.id.tv_call_phone, "field 'tvCallPhone'", TextView.class);
    view2131297564 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.etPhone = finder.findRequiredViewAsType(source, R.id.et_phone, "field 'etPhone'", EditText.class);
    target.etAdvice = finder.findRequiredViewAsType(source, R.id.et_advice, "field 'etAdvice'", EditText.class);
    target.tvType = finder.findRequiredViewAsType(source, R.id.tv_type, "field 'tvType'", TextView.class);
    target.tvProblem = finder.findRequiredViewAsType(source, R.id.tv_problem, "field 'tvProblem'", TextView.class);
    view = finder.findRequiredView(source, R.id.iv_select_problem, "field 'ivSelectProblem' and method 'onViewClicked'");
    target.ivSelectProblem = finder.castView(view, R.id.iv_select_problem, "field 'ivSelectProblem'", ImageView.class);
    view2131296690 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_save, "field 'tvSave', method 'onViewClicked', and method 'onViewClicked'");
    target.tvSave = finder.castView(view, R.id.tv_save, "field 'tvSave'", TextView.class);
    view2131297670 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
        target.onViewClicked();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind, or one after the activity's fields were cleared, fails here instead of
    // dereferencing null views below.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.ivBack = null;
    target.tvTitle = null;
    target.tvCallPhone = null;
    target.etPhone = null;
    target.etAdvice = null;
    target.tvType = null;
    target.tvProblem = null;
    target.ivSelectProblem = null;
    target.tvSave = null;

    // Detaching the listeners breaks the link from each view back to the target through the
    // anonymous listener classes.
    view2131296663.setOnClickListener(null);
    view2131296663 = null;
    view2131297564.setOnClickListener(null);
    view2131297564 = null;
    view2131296690.setOnClickListener(null);
    view2131296690 = null;
    view2131297670.setOnClickListener(null);
    view2131297670 = null;

    this.target = null;
  }
}
