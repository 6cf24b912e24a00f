/*
 * Looks up the tab layout and pager by id in the source and stores them in the fragment's fields.
 * unbind nulls both fields and drops the target, so a second unbind throws.
 */
package com.example.dudumall.fragment;

import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.example.dudumall.R;

public class GoodsInfoBottomFragment_ViewBinding<T extends GoodsInfoBottomFragment> implements Unbinder {
  protected T target;

  public GoodsInfoBottomFragment_ViewBinding(T target, Finder finder, Object source) {
    this.target = target;

    // A required lookup: if the id is missing or has the wrong type, Butter Knife throws, naming
    // the field in the message.
    target.tblDetails = finder.findRequiredViewAsType(source, R.id.tbl_details, "field 'tblDetails'", TabLayout.class);
    target.vpDetails = finder.findRequiredViewAsType(source, R.id.vp_details, "field 'vpDetails'", ViewPager.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // target is null after a first unbind, so a repeated call fails here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.tblDetails = null;
    target.vpDetails = null;

    this.target = null;
  }
}
