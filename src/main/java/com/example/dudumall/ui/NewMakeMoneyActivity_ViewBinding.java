package com.example.dudumall.ui;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.example.dudumall.R;
import com.tencent.smtt.sdk.WebView;

/**
 * Binds NewMakeMoneyActivity's X5 web view. There are no click handlers, so unbind() only clears
 * the field.
 */
public class NewMakeMoneyActivity_ViewBinding<T extends NewMakeMoneyActivity> implements Unbinder {
  protected T target;

  public NewMakeMoneyActivity_ViewBinding(T target, Finder finder, Object source) {
    this.target = target;

    // Throws if web_view is missing from the layout or is not an X5 WebView.
    target.mWebView = finder.findRequiredViewAsType(source, R.id.web_view, "field 'mWebView'", WebView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // Calling unbind twice throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mWebView = null;

    this.target = null;
  }
}
