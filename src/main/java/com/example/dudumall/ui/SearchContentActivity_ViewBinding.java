/*
 * Binds the views of a search-results screen onto a SearchContentActivity's fields, and sends
 * clicks on the clear icon and the cancel text to its onViewClicked. The constructor does every
 * lookup against the given source and keeps the two clickable views, so unbind can later detach
 * their listeners. unbind nulls each bound field and may run only once.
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
import com.jcodecraeer.xrecyclerview.XRecyclerView;

/**
 * Generic over T so a subclass of the activity can reuse this binding; target stays set from
 * construction until unbind.
 */
public class SearchContentActivity_ViewBinding<T extends SearchContentActivity> implements Unbinder {
  protected T target;

    public SearchContentActivity_ViewBinding(final T target, Finder finder, Object source) {
        this.target = target;

        target.mSearchText = finder.findRequiredViewAsType(source, R.id.search_text, "field 'mSearchText'", EditText.class);
        View view = finder.findRequiredView(source, R.id.search_cancle, "field 'mSearchCancle' and method 'onViewClicked'");
        target.mSearchCancle = finder.castView(view, R.id.search_cancle, "field 'mSearchCancle'", ImageView.class);
      searchCancleClickView = view;
        // The debouncing listener drops rapid repeat clicks; both clickable views forward to the
        // same onViewClicked, which has to tell them apart by view id.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.cancle, "field 'cancle' and method 'onViewClicked'");
        target.cancle = finder.castView(view, R.id.cancle, "field 'cancle'", TextView.class);
      cancleClickView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.xRecyclerView = finder.findRequiredViewAsType(source, R.id.xRecyclerView, "field 'xRecyclerView'", XRecyclerView.class);
        target.tv_no_goods = finder.findRequiredViewAsType(source, R.id.tv_no_goods, "field 'tv_no_goods'", TextView.class);
    }

    @Override
    public void unbind() {
        T target = this.target;
        // A second unbind fails here instead of touching fields and views that are already null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        target.mSearchText = null;
        target.mSearchCancle = null;
        target.cancle = null;
        target.xRecyclerView = null;
        target.tv_no_goods = null;

        // Listeners are removed so the views no longer reach the activity through the anonymous
        // listener classes.
        searchCancleClickView.setOnClickListener(null);
        searchCancleClickView = null;
        cancleClickView.setOnClickListener(null);
        cancleClickView = null;

        this.target = null;
    }

  private View searchCancleClickView;
  private View cancleClickView;
}
