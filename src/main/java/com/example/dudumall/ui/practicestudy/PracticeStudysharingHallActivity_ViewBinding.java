/*
 * Finds the activity's views by id, writes them into its fields, and routes clicks on the back
 * icon and the post button to onViewClicked. Only the two clickable views are also kept here,
 * because unbind needs them to remove their listeners; the tab strip and pager are just assigned.
 */
package com.example.dudumall.ui.practicestudy;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import com.example.dudumall.R;
import com.flyco.tablayout.SlidingTabLayout;

public class PracticeStudysharingHallActivity_ViewBinding<T extends PracticeStudysharingHallActivity>
        implements Unbinder {
    protected T target;

    private View view2131296395;

    private View view2131296851;

    @UiThread
    public PracticeStudysharingHallActivity_ViewBinding(final T target, Finder finder, Object source) {
        this.target = target;

        View view;
        // findRequiredView throws if the id is not in the layout, and the description string names
        // the field and method in that error.
        view = finder.findRequiredView(source, R.id.back, "field 'mBack' and method 'onViewClicked'");
        target.mBack = finder.castView(view, R.id.back, "field 'mBack'", ImageView.class);
        view2131296395 = view;
        // The debouncing listener suppresses a rapid second click, so a quick double tap triggers
        // finish or the post screen only once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.mMagicIndicator = finder.findRequiredViewAsType(source, R.id.magicIndicator, "field 'mMagicIndicator'", SlidingTabLayout.class);
        target.mViewPager = finder.findRequiredViewAsType(source, R.id.viewPager, "field 'mViewPager'", ViewPager.class);
        // This view is only looked up for its click listener; the activity has no field for it.
        view = finder.findRequiredView(source, R.id.practicestudy_send_Layout, "method 'onViewClicked'");
        view2131296851 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
    }

    @CallSuper
    @Override
    public void unbind() {
        T target = this.target;
        // A second unbind call fails here because target was set to null at the end of the first.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.mBack = null;
        target.mMagicIndicator = null;
        target.mViewPager = null;

        // Removing the listeners drops the anonymous classes' references back to the activity.
        view2131296395.setOnClickListener(null);
        view2131296395 = null;
        view2131296851.setOnClickListener(null);
        view2131296851 = null;

        this.target = null;
    }
}
