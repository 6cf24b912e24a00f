/*
 * Wires NewAddAddressActivity's view fields to the layout. Each required view is looked up in the
 * source, cast and stored on the activity. The back, save and region-row views get listeners that
 * forward taps to onViewClicked. Those three clickable views are also kept here, so unbind can
 * detach their listeners after clearing the activity's fields.
 */
package com.example.dudumall.ui;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import com.example.dudumall.R;

public class NewAddAddressActivity_ViewBinding<T extends NewAddAddressActivity> implements Unbinder {
  protected T target;

  /**
   * References to the clickable views, kept only so unbind can remove their listeners.
   */
  private View view2131296663;

  private View view2131297670;

  private View view2131297134;

  public NewAddAddressActivity_ViewBinding(final T target, Finder finder, Object source) {
    this.target = target;

    View view;
    view = finder.findRequiredView(source, R.id.iv_back, "field 'ivBack' and method 'onViewClicked'");
    target.ivBack = finder.castView(view, R.id.iv_back, "field 'ivBack'", ImageView.class);
    view2131296663 = view;
    // ButterKnife's debouncing listener drops taps that arrive in quick succession before calling
    // doClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_save, "field 'tvSave' and method 'onViewClicked'");
    target.tvSave = finder.castView(view, R.id.tv_save, "field 'tvSave'", TextView.class);
    view2131297670 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // findRequiredViewAsType throws if the id is missing from the layout or the view has another
    // type, so layout changes fail at bind time rather than later.
    target.etName = finder.findRequiredViewAsType(source, R.id.et_name, "field 'etName'", EditText.class);
    target.etPhoneNum = finder.findRequiredViewAsType(source, R.id.et_phone_num, "field 'etPhoneNum'", EditText.class);
    target.tvAddress = finder.findRequiredViewAsType(source, R.id.tv_address, "field 'tvAddress'", TextView.class);
    target.etAddress = finder.findRequiredViewAsType(source, R.id.et_address, "field 'etAddress'", TextView.class);
    view = finder.findRequiredView(source, R.id.rl_select_address, "field 'rlSelectAddress' and method 'onViewClicked'");
    target.rlSelectAddress = finder.castView(view, R.id.rl_select_address, "field 'rlSelectAddress'", RelativeLayout.class);
    view2131297134 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.etAddressDetail = finder.findRequiredViewAsType(source, R.id.et_address_detail, "field 'etAddressDetail'", EditText.class);
    target.tvTitle = finder.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // target doubles as the bound flag: a second unbind finds it null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.ivBack = null;
    target.tvSave = null;
    target.etName = null;
    target.etPhoneNum = null;
    target.tvAddress = null;
    target.etAddress = null;
    target.rlSelectAddress = null;
    target.etAddressDetail = null;
    target.tvTitle = null;

    // Listeners are removed because each one captures target, which would otherwise stay reachable
    // from the views.
    view2131296663.setOnClickListener(null);
    view2131296663 = null;
    view2131297670.setOnClickListener(null);
    view2131297670 = null;
    view2131297134.setOnClickListener(null);
    view2131297134 = null;

    this.target = null;
  }
}
