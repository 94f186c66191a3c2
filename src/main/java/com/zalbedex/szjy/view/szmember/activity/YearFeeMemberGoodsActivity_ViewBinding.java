/*
 * Binds the pager, tab strip and toolbar of YearFeeMemberGoodsActivity from its inflated view, and
 * unbind() clears them again. findRequiredViewAsType throws if an id is missing or belongs to a
 * view of another type.
 */
package com.zalbedex.szjy.view.szmember.activity;

import android.view.View;

import androidx.appcompat.widget.Toolbar;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;

import com.google.android.material.tabs.TabLayout;
import com.zalbedex.szjy.R;

import butterknife.internal.Utils;

public class YearFeeMemberGoodsActivity_ViewBinding implements Unbinder {
  private YearFeeMemberGoodsActivity target;

  public YearFeeMemberGoodsActivity_ViewBinding(YearFeeMemberGoodsActivity target, View source) {
    this.target = target;

    target.mViewPager = Utils.findRequiredViewAsType(source, R.id.vp_container, "field 'mViewPager'", ViewPager.class);
    target.tabLayout = Utils.findRequiredViewAsType(source, R.id.tl_layout, "field 'tabLayout'", TabLayout.class);
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.t_toolbar, "field 'toolbar'", Toolbar.class);
  }

  @Override
  public void unbind() {
    YearFeeMemberGoodsActivity target = this.target;
    // A second unbind() finds target already nulled and throws, so each binding object can clear
    // its bindings only once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mViewPager = null;
    target.tabLayout = null;
    target.toolbar = null;
  }
}
