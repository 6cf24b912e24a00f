/*
 * Binds the exchange screen's views into NewMyIntegrationNextActivity. The back, clear and
 * Confirmation_exchange views also get debouncing click listeners that forward to onViewClicked,
 * and those listeners are stored in fields. The points text, input field and tip are only
 * assigned. unbind nulls each bound field, detaches the three listeners and then clears target, so
 * it can run only once.
 */
package com.example.dudumall.ui;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import com.example.dudumall.R;

public class NewMyIntegrationNextActivity_ViewBinding<T extends NewMyIntegrationNextActivity> implements Unbinder {
  protected T target;

  private View view2131296395;

  private View view2131296465;

  private View view2131296292;

  public NewMyIntegrationNextActivity_ViewBinding(final T target, Finder finder, Object source) {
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
    target.mConvertiblePoints = finder.findRequiredViewAsType(source, R.id.Convertible_points, "field 'mConvertiblePoints'", TextView.class);
    // The input field gets no listener here; the activity adds its own text watcher after binding.
    target.mPointsMoney = finder.findRequiredViewAsType(source, R.id.points_money, "field 'mPointsMoney'", EditText.class);
    view = finder.findRequiredView(source, R.id.clear, "field 'mClear' and method 'onViewClicked'");
    target.mClear = finder.castView(view, R.id.clear, "field 'mClear'", ImageView.class);
    view2131296465 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // onViewClicked's switch matches on this same capitalised id to reach the submit branch.
    view = finder.findRequiredView(source, R.id.Confirmation_exchange, "field 'mConfirmationExchange' and method 'onViewClicked'");
    target.mConfirmationExchange = finder.castView(view, R.id.Confirmation_exchange, "field 'mConfirmationExchange'", TextView.class);
    view2131296292 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mTip = finder.findRequiredViewAsType(source, R.id.tip, "field 'mTip'", TextView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // A repeat call throws here because the first call cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target.mBack = null;
    target.mConvertiblePoints = null;
    target.mPointsMoney = null;
    target.mClear = null;
    target.mConfirmationExchange = null;
    target.mTip = null;

    // Detaching releases each listener, and each one captures target.
    view2131296395.setOnClickListener(null);
    view2131296395 = null;
    view2131296465.setOnClickListener(null);
    view2131296465 = null;
    view2131296292.setOnClickListener(null);
    view2131296292 = null;

    this.target = null;
  }
}
