/*
 * Finds each bound view by id in the source and stores it in the fragment's matching field; a
 * missing id or wrong type makes Butter Knife throw. The type row, minus and plus views also get a
 * debouncing click listener that forwards to the fragment's onViewClicked. unbind nulls every
 * field, removes those three listeners and drops the target, so a second call throws
 * IllegalStateException.
 */
package com.example.dudumall.fragment;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import com.example.dudumall.R;
import com.youth.banner.Banner;

public class GoodsInfoTopFragment_ViewBinding<T extends GoodsInfoTopFragment> implements Unbinder {
  protected T target;

  /**
   * The three clickable views are kept here so unbind can remove their listeners after the
   * fragment's fields are nulled.
   */
  private View rlSelectTypeClickView;

  private View ivSubClickView;

  private View ivAddClickView;

  public GoodsInfoTopFragment_ViewBinding(final T target, Finder finder, Object source) {
    this.target = target;

    target.bannerImg = finder.findRequiredViewAsType(source, R.id.banner_img, "field 'bannerImg'", Banner.class);
    target.tvTitle = finder.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.tvFenxiaoPrice = finder.findRequiredViewAsType(source, R.id.tv_fenxiao_price, "field 'tvFenxiaoPrice'", TextView.class);
    target.tvYouhuiPrice = finder.findRequiredViewAsType(source, R.id.tv_youhui_price, "field 'tvYouhuiPrice'", TextView.class);
    target.tvMianYunfei = finder.findRequiredViewAsType(source, R.id.tv_mian_yunfei, "field 'tvMianYunfei'", TextView.class);
    target.tvJifen = finder.findRequiredViewAsType(source, R.id.tv_jifen, "field 'tvJifen'", TextView.class);
    target.tvYixuan = finder.findRequiredViewAsType(source, R.id.tv_yixuan, "field 'tvYixuan'", TextView.class);
    target.tvSelectName = finder.findRequiredViewAsType(source, R.id.tv_select_name, "field 'tvSelectName'", TextView.class);
    View view;
    // Looked up once as a plain View, then cast for the field, so the same view both fills
    // rlSelectType and receives the listener.
    view = finder.findRequiredView(source, R.id.rl_select_type, "field 'rlSelectType' and method 'onViewClicked'");
    target.rlSelectType = finder.castView(view, R.id.rl_select_type, "field 'rlSelectType'", RelativeLayout.class);
    rlSelectTypeClickView = view;
    // Butter Knife's debouncing listener ignores a click that comes before the main thread has run
    // again after an earlier one, so a quick double tap opens one dialog, not two.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // The clicked view is passed on, and onViewClicked chooses what to do from its id.
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.iv_sub, "field 'ivSub' and method 'onViewClicked'");
    target.ivSub = finder.castView(view, R.id.iv_sub, "field 'ivSub'", ImageView.class);
    ivSubClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The quantity box is bound without a listener; its text changes only through the fragment's
    // code.
    target.edNum = finder.findRequiredViewAsType(source, R.id.ed_num, "field 'edNum'", EditText.class);
    view = finder.findRequiredView(source, R.id.iv_add, "field 'ivAdd' and method 'onViewClicked'");
    target.ivAdd = finder.castView(view, R.id.iv_add, "field 'ivAdd'", ImageView.class);
    ivAddClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // These last three fields are bound but not used by the fragment's shown methods.
    target.shagnhua = finder.findRequiredViewAsType(source, R.id.shagnhua, "field 'shagnhua'", ImageView.class);
    target.tuodong = finder.findRequiredViewAsType(source, R.id.tuodong, "field 'tuodong'", TextView.class);
    target.llji_jifen = finder.findRequiredViewAsType(source, R.id.llji_jifen, "field 'llji_jifen'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // target is null after a first unbind, so a repeated call fails here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.bannerImg = null;
    target.tvTitle = null;
    target.tvFenxiaoPrice = null;
    target.tvYouhuiPrice = null;
    target.tvMianYunfei = null;
    target.tvJifen = null;
    target.tvYixuan = null;
    target.tvSelectName = null;
    target.rlSelectType = null;
    target.ivSub = null;
    target.edNum = null;
    target.ivAdd = null;
    target.shagnhua = null;
    target.tuodong = null;
    target.llji_jifen = null;

    // Removing the listeners stops these views from calling onViewClicked on a fragment whose
    // fields are now null.
    rlSelectTypeClickView.setOnClickListener(null);
    rlSelectTypeClickView = null;
    ivSubClickView.setOnClickListener(null);
    ivSubClickView = null;
    ivAddClickView.setOnClickListener(null);
    ivAddClickView = null;

    this.target = null;
  }
}
