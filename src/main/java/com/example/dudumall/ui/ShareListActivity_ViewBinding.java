/*
 * Binds the back icon, title and list of a ShareListActivity, and makes a debounced tap on the
 * back icon call its parameterless onViewClicked, which closes the screen. unbind nulls the three
 * fields and the listener, and throws if it is called a second time.
 */
package com.example.dudumall.ui;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import com.example.dudumall.R;
import com.jcodecraeer.xrecyclerview.XRecyclerView;

public class ShareListActivity_ViewBinding<T extends ShareListActivity> implements Unbinder {
  protected T target;

    public ShareListActivity_ViewBinding(final T target, Finder finder, Object source) {
        this.target = target;

        View view = finder.findRequiredView(source, R.id.iv_back, "field 'ivBack' and method 'onViewClicked'");
        target.ivBack = finder.castView(view, R.id.iv_back, "field 'ivBack'", ImageView.class);
      // The clickable view is kept apart from the field, so unbind can still detach its listener
      // after the field has been nulled.
      ivBackClickView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked();
            }
        });
        target.tvTitle = finder.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
        target.xrlMyShare = finder.findRequiredViewAsType(source, R.id.xrl_my_share, "field 'xrlMyShare'", XRecyclerView.class);
    }

    @Override
    public void unbind() {
        T target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        target.ivBack = null;
        target.tvTitle = null;
        target.xrlMyShare = null;

        // Removing the listener drops the anonymous class's reference to the activity.
        ivBackClickView.setOnClickListener(null);
        ivBackClickView = null;

        this.target = null;
    }

  private View ivBackClickView;
}
