/*
 * Binds the settings screen's views into fields of a NewMySettingActivity and sends clicks on
 * seven of them to the one target.onViewClicked(View) handler, which tells them apart by the
 * clicked view. The constructor looks up each view in source, casts it into the matching target
 * field, keeps the view in a private field and attaches a debounced click listener. unbind undoes
 * all of this in one pass and nulls target, so it may run only once per binding.
 */
package com.example.dudumall.ui;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import com.example.dudumall.R;

public class NewMySettingActivity_ViewBinding<T extends NewMySettingActivity> implements Unbinder {
  /**
   * Set by the constructor and nulled at the end of unbind, so a null value means the bindings are
   * already cleared.
   */
  protected T target;

  /**
   * Each private View field keeps one clickable view so unbind can detach its listener after the
   * target's own field has been nulled.
   */
  private View view2131296338;

  private View view2131296314;

  private View view2131297117;

  private View view2131297144;

  private View view2131296291;

  private View view2131296297;

  private View view2131296395;

  public NewMySettingActivity_ViewBinding(final T target, Finder finder, Object source) {
    this.target = target;

    View view;
    // findRequiredView fails when the id is absent from source, and the description string names
    // the field and method in that error; castView likewise fails when the view is not a
    // RelativeLayout.
    view = finder.findRequiredView(source, R.id.Trading_Password_Layout, "field 'mTradingPasswordLayout' and method 'onViewClicked'");
    target.mTradingPasswordLayout = finder.castView(view, R.id.Trading_Password_Layout, "field 'mTradingPasswordLayout'", RelativeLayout.class);
    view2131296338 = view;
    // Butter Knife's DebouncingOnClickListener drops a click that arrives while an earlier one is
    // still pending, so a double tap reaches onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.Modify_Login_Password_Layout, "field 'mModifyLoginPasswordLayout' and method 'onViewClicked'");
    target.mModifyLoginPasswordLayout = finder.castView(view, R.id.Modify_Login_Password_Layout, "field 'mModifyLoginPasswordLayout'", RelativeLayout.class);
    view2131296314 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.rl_address, "field 'rlAddress' and method 'onViewClicked'");
    target.rlAddress = finder.castView(view, R.id.rl_address, "field 'rlAddress'", RelativeLayout.class);
    view2131297117 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.rl_yinsi, "field 'rlYinsi' and method 'onViewClicked'");
    target.rlYinsi = finder.castView(view, R.id.rl_yinsi, "field 'rlYinsi'", RelativeLayout.class);
    view2131297144 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.Clear_Cache_Layout, "field 'mClearCacheLayout' and method 'onViewClicked'");
    target.mClearCacheLayout = finder.castView(view, R.id.Clear_Cache_Layout, "field 'mClearCacheLayout'", RelativeLayout.class);
    view2131296291 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.Exit_login, "field 'mExitLogin' and method 'onViewClicked'");
    target.mExitLogin = finder.castView(view, R.id.Exit_login, "field 'mExitLogin'", TextView.class);
    view2131296297 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.back, "field 'mBack' and method 'onViewClicked'");
    target.mBack = finder.castView(view, R.id.back, "field 'mBack'", ImageView.class);
    view2131296395 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // mShowCache is only bound as a field and gets no listener, so no private View field keeps it
    // and unbind has only the target field to clear.
    target.mShowCache = finder.findRequiredViewAsType(source, R.id.show_cache, "field 'mShowCache'", TextView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // A second unbind call fails here, because the first call ended by nulling this.target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mTradingPasswordLayout = null;
    target.mModifyLoginPasswordLayout = null;
    target.rlAddress = null;
    target.rlYinsi = null;
    target.mClearCacheLayout = null;
    target.mExitLogin = null;
    target.mBack = null;
    target.mShowCache = null;

    // Removing each listener drops the anonymous classes that captured target, so the detached
    // views no longer keep the activity alive.
    view2131296338.setOnClickListener(null);
    view2131296338 = null;
    view2131296314.setOnClickListener(null);
    view2131296314 = null;
    view2131297117.setOnClickListener(null);
    view2131297117 = null;
    view2131297144.setOnClickListener(null);
    view2131297144 = null;
    view2131296291.setOnClickListener(null);
    view2131296291 = null;
    view2131296297.setOnClickListener(null);
    view2131296297 = null;
    view2131296395.setOnClickListener(null);
    view2131296395 = null;

    this.target = null;
  }
}
