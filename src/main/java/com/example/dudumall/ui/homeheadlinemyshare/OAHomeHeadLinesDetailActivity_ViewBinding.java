/*
 * Attaches the detail activity's layout views to its fields. It finds the back, title, share and
 * web views by id, casts them to the expected types and stores them on the target. Back and share
 * clicks are routed to onViewClicked(View). unbind reverses all of this once, and a second call
 * throws.
 */
package com.example.dudumall.ui.homeheadlinemyshare;

import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import com.example.dudumall.R;

public class OAHomeHeadLinesDetailActivity_ViewBinding<T extends OAHomeHeadLinesDetailActivity> implements Unbinder {
  protected T target;

  private View backView;

  private View shareView;

  public OAHomeHeadLinesDetailActivity_ViewBinding(final T target, Finder finder, Object source) {
    this.target = target;

    View view;
    // findRequiredView fails if the id is absent from the layout. The text names the field and
    // method for that error message.
    view = finder.findRequiredView(source, R.id.back, "field 'mBack' and method 'onViewClicked'");
    target.mBack = finder.castView(view, R.id.back, "field 'mBack'", ImageView.class);
    // The view is kept so unbind can remove its listener after the target's fields have been
    // nulled.
    backView = view;
    // ButterKnife's debouncing listener drops a click that arrives before the previous one has
    // been handled, so a double tap does not open two dialogs.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mTitle = finder.findRequiredViewAsType(source, R.id.title, "field 'mTitle'", TextView.class);
    view = finder.findRequiredView(source, R.id.share, "field 'mShare' and method 'onViewClicked'");
    target.mShare = finder.castView(view, R.id.share, "field 'mShare'", ImageView.class);
    shareView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mWebView = finder.findRequiredViewAsType(source, R.id.webView, "field 'mWebView'", WebView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // A null target marks bindings already cleared, so calling unbind twice throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mBack = null;
    target.mTitle = null;
    target.mShare = null;
    target.mWebView = null;

    // Clearing the listeners drops the anonymous listeners' references to the target activity.
    backView.setOnClickListener(null);
    backView = null;
    shareView.setOnClickListener(null);
    shareView = null;

    this.target = null;
  }
}
