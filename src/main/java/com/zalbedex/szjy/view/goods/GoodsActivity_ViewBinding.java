/*
 * Binds GoodsActivity's pager, tab layout and toolbar from the root view and clears them in
 * unbind. Binding must happen before onCreate uses these fields, and a second unbind throws
 * IllegalStateException.
 */
package com.zalbedex.szjy.view.goods;

import android.view.View;

import androidx.appcompat.widget.Toolbar;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.google.android.material.tabs.TabLayout;
import com.zalbedex.szjy.R;

public class GoodsActivity_ViewBinding implements Unbinder {
  private GoodsActivity target;

  public GoodsActivity_ViewBinding(GoodsActivity target, View source) {
    this.target = target;

    // A missing id, or a view of another type, fails here with an exception naming the field.
    target.mViewPager = Utils.findRequiredViewAsType(source, R.id.container, "field 'mViewPager'", ViewPager.class);
    target.tabLayout = Utils.findRequiredViewAsType(source, R.id.tabs, "field 'tabLayout'", TabLayout.class);
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
  }

  @Override
  public void unbind() {
    GoodsActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mViewPager = null;
    target.tabLayout = null;
    target.toolbar = null;
  }
}
