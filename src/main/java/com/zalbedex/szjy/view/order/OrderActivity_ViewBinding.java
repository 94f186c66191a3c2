/*
 * Assigns OrderActivity's tab layout, pager and toolbar fields from the inflated layout, and
 * clears them again on unbind.
 */
package com.zalbedex.szjy.view.order;

import android.view.View;

import androidx.appcompat.widget.Toolbar;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.google.android.material.tabs.TabLayout;
import com.zalbedex.szjy.R;

public class OrderActivity_ViewBinding implements Unbinder {
    private OrderActivity target;

    public OrderActivity_ViewBinding(OrderActivity target, View source) {
        this.target = target;

        // Each lookup throws if the id is absent or the view has another type.
        target.tabLayout = Utils.findRequiredViewAsType(source, R.id.tl_layout, "field 'tabLayout'", TabLayout.class);
        target.viewPager = Utils.findRequiredViewAsType(source, R.id.vp_order, "field 'viewPager'", ViewPager.class);
        target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    }

    @Override
    public void unbind() {
        OrderActivity target = this.target;
        // A second unbind finds target already null and throws, so unbinding must happen exactly
        // once.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        target.tabLayout = null;
        target.viewPager = null;
        target.toolbar = null;
    }
}
