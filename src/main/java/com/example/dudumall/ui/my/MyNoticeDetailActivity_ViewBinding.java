/*
 * Fills MyNoticeDetailActivity's back image and WebView fields with views found by id in source,
 * and sends back-view clicks to onViewClicked. unbind nulls those fields, removes the listener and
 * clears target. Any later unbind throws IllegalStateException.
 */
package com.example.dudumall.ui.my;

import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import com.example.dudumall.R;

public class MyNoticeDetailActivity_ViewBinding<T extends MyNoticeDetailActivity> implements Unbinder {
  protected T target;

  /**
   * Kept only so unbind can detach the click listener.
   */
  private View viewBack;

  public MyNoticeDetailActivity_ViewBinding(final T target, Finder finder, Object source) {
    this.target = target;

    View view;
    // Fails with this description if R.id.back is missing from the layout.
    view = finder.findRequiredView(source, R.id.back, "field 'mBack' and method 'onViewClicked'");
    target.mBack = finder.castView(view, R.id.back, "field 'mBack'", ImageView.class);
    viewBack = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
    // The activity configures this WebView right after binding, so R.id.webView must exist in the
    // layout.
    target.mWebView = finder.findRequiredViewAsType(source, R.id.webView, "field 'mWebView'", WebView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // target is null only after a previous unbind.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mBack = null;
    target.mWebView = null;

    viewBack.setOnClickListener(null);
    viewBack = null;

    this.target = null;
  }
}
