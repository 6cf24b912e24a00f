/*
 * Wires the search-history screen's views into a SearchGoodsActivity: the edit text, the clear and
 * delete icons, the cancel text and the tag flow layout. Three of these get debounced click
 * listeners that all call the activity's single onViewClicked, which switches on view id. The
 * constructor must run before the activity touches these fields. unbind clears the fields and the
 * listeners and works only once.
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
import com.zhy.view.flowlayout.TagFlowLayout;

public class SearchGoodsActivity_ViewBinding<T extends SearchGoodsActivity> implements Unbinder {
  protected T target;

    public SearchGoodsActivity_ViewBinding(final T target, Finder finder, Object source) {
        this.target = target;

        target.mSearchText = finder.findRequiredViewAsType(source, R.id.search_text, "field 'mSearchText'", EditText.class);
        // The description names both the field and the method, so the error for a missing view
        // points at both.
        View view = finder.findRequiredView(source, R.id.search_cancle, "field 'searchCancle' and method 'onViewClicked'");
        target.searchCancle = finder.castView(view, R.id.search_cancle, "field 'searchCancle'", ImageView.class);
      searchCancleClickView = view;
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
        // The delete icon is bound like the others; its click leads the activity to clear and
        // reload the history.
        view = finder.findRequiredView(source, R.id.delete_history, "field 'deleteHistory' and method 'onViewClicked'");
        target.deleteHistory = finder.castView(view, R.id.delete_history, "field 'deleteHistory'", ImageView.class);
      deleteHistoryClickView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.mFlowlayout = finder.findRequiredViewAsType(source, R.id.flowlayout, "field 'mFlowlayout'", TagFlowLayout.class);
    }

    @Override
    public void unbind() {
        T target = this.target;
        // Guards against a repeated unbind, when target and the stored views are already null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        target.mSearchText = null;
        target.searchCancle = null;
        target.cancle = null;
        target.deleteHistory = null;
        target.mFlowlayout = null;

        // Each stored view has its listener detached so it no longer holds a reference to the
        // activity.
        searchCancleClickView.setOnClickListener(null);
        searchCancleClickView = null;
        cancleClickView.setOnClickListener(null);
        cancleClickView = null;
        deleteHistoryClickView.setOnClickListener(null);
        deleteHistoryClickView = null;

        this.target = null;
    }

  private View searchCancleClickView;
  private View cancleClickView;
  private View deleteHistoryClickView;
}
