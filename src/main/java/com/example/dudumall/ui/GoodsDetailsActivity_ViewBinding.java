/*
 * Connects the views of a goods details screen to fields of a GoodsDetailsActivity and routes
 * their clicks to it. The constructor looks up each view by id in source through the Finder and
 * stores it on the target. Seven of them also get a debouncing click listener that calls
 * target.onViewClicked with the clicked view, so a single handler tells them apart by id. Those
 * seven views are also kept in private fields so that unbind can later detach their listeners.
 * unbind nulls every field it set and the stored target, and may run only once per binding.
 */
package com.example.dudumall.ui;

import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import com.example.dudumall.R;
import com.youth.banner.Banner;

public class GoodsDetailsActivity_ViewBinding<T extends GoodsDetailsActivity> implements Unbinder {
    /**
     * Activity whose fields are filled; it is null after unbind, which is how a second unbind is
     * detected.
     */
    protected T target;

    /**
     * Each of these view fields holds a view that was given a click listener, kept only so unbind
     * can remove that listener.
     */
    private View view2131296663;

    private View view2131296694;

    private View view2131296692;

    private View view2131296696;

    private View view2131296508;

    private View view2131296658;

    private View view2131296745;

    /**
     * Every lookup is required: the Finder fails the binding when an id is absent from source, and
     * the quoted description names the field or method concerned.
     */
    public GoodsDetailsActivity_ViewBinding(final T target, Finder finder, Object source) {
        this.target = target;

        View view;
        // A view with a click handler is fetched untyped first, so one instance can be cast for
        // the field, remembered for unbind and given the listener.
        view = finder.findRequiredView(source, R.id.iv_back, "field 'ivBack' and method 'onViewClicked'");
        target.ivBack = finder.castView(view, R.id.iv_back, "field 'ivBack'", ImageView.class);
        view2131296663 = view;
        // The debouncing listener ignores repeat clicks that arrive before it re-enables itself,
        // then forwards the view so onViewClicked can switch on its id.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.iv_shop_car, "field 'ivShopCar' and method 'onViewClicked'");
        target.ivShopCar = finder.castView(view, R.id.iv_shop_car, "field 'ivShopCar'", ImageView.class);
        view2131296694 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.iv_share, "field 'ivShare' and method 'onViewClicked'");
        target.ivShare = finder.castView(view, R.id.iv_share, "field 'ivShare'", ImageView.class);
        view2131296692 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        // Views without click handling need only a typed lookup and are not remembered, since
        // unbind has no listener to remove from them.
        target.bannerImg = finder.findRequiredViewAsType(source, R.id.banner_img, "field 'bannerImg'", Banner.class);
        target.tvTitle = finder.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
        target.tvFenxiaoPrice = finder.findRequiredViewAsType(source, R.id.tv_fenxiao_price, "field 'tvFenxiaoPrice'", TextView.class);
        target.tvYouhuiPrice = finder.findRequiredViewAsType(source, R.id.tv_youhui_price, "field 'tvYouhuiPrice'", TextView.class);
        target.tvMianYunfei = finder.findRequiredViewAsType(source, R.id.tv_mian_yunfei, "field 'tvMianYunfei'", TextView.class);
        view = finder.findRequiredView(source, R.id.iv_sub, "field 'ivSub' and method 'onViewClicked'");
        target.ivSub = finder.castView(view, R.id.iv_sub, "field 'ivSub'", ImageView.class);
        view2131296696 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        // The quantity EditText also receives clicks, so tapping the field reaches onViewClicked
        // with the id ed_num.
        view = finder.findRequiredView(source, R.id.ed_num, "field 'edNum' and method 'onViewClicked'");
        target.edNum = finder.castView(view, R.id.ed_num, "field 'edNum'", EditText.class);
        view2131296508 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.iv_add, "field 'ivAdd' and method 'onViewClicked'");
        target.ivAdd = finder.castView(view, R.id.iv_add, "field 'ivAdd'", ImageView.class);
        view2131296658 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.tblDetails = finder.findRequiredViewAsType(source, R.id.tbl_details, "field 'tblDetails'", TabLayout.class);
        target.vpDetails = finder.findRequiredViewAsType(source, R.id.vp_details, "field 'vpDetails'", ViewPager.class);
        target.tvJiFen = finder.findRequiredViewAsType(source, R.id.tv_jifen, "field 'tvJiFen'", TextView.class);
        target.srlRefresh = finder.findRequiredViewAsType(source, R.id.srl_refresh, "field 'srlRefresh'", SwipeRefreshLayout.class);
        target.ivIsCollect = finder.findRequiredViewAsType(source, R.id.iv_is_collect, "field 'ivIsCollect'", ImageView.class);
        // The collect row takes the click, while the icon ivIsCollect bound above gets no
        // listener.
        view = finder.findRequiredView(source, R.id.ll_is_collect, "field 'llIsCollect' and method 'onViewClicked'");
        target.llIsCollect = finder.castView(view, R.id.ll_is_collect, "field 'llIsCollect'", LinearLayout.class);
        view2131296745 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
    }

    /**
     * Must be called at most once; afterwards the target's bound fields are null and must not be
     * used.
     */
    @Override
    public void unbind() {
        T target = this.target;
        // A second call finds target already null and throws instead of touching the views again.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        // Clearing the target's fields drops its references to the views of this layout.
        target.ivBack = null;
        target.ivShopCar = null;
        target.ivShare = null;
        target.bannerImg = null;
        target.tvTitle = null;
        target.tvFenxiaoPrice = null;
        target.tvYouhuiPrice = null;
        target.tvMianYunfei = null;
        target.ivSub = null;
        target.edNum = null;
        target.ivAdd = null;
        target.tblDetails = null;
        target.vpDetails = null;
        target.tvJiFen = null;
        target.srlRefresh = null;
        target.ivIsCollect = null;
        target.llIsCollect = null;

        // Each anonymous listener captures target, so removing them stops a view that outlives the
        // binding from keeping the activity reachable.
        view2131296663.setOnClickListener(null);
        view2131296663 = null;
        view2131296694.setOnClickListener(null);
        view2131296694 = null;
        view2131296692.setOnClickListener(null);
        view2131296692 = null;
        view2131296696.setOnClickListener(null);
        view2131296696 = null;
        view2131296508.setOnClickListener(null);
        view2131296508 = null;
        view2131296658.setOnClickListener(null);
        view2131296658 = null;
        view2131296745.setOnClickListener(null);
        view2131296745 = null;

        // Cleared last so the guard above triggers on any later call.
        this.target = null;
    }
}
