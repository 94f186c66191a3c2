/*
 * Fills SZCouponActivity's tab layout, view pager and toolbar fields by id from the inflated
 * layout; each lookup fails if the view is missing or of the wrong type. unbind drops the target
 * before nulling the three fields, so a repeated call throws instead of touching the activity
 * again.
 */
package com.zalbedex.szjy.view.szjyoffer;

import android.view.View;

import androidx.appcompat.widget.Toolbar;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;

import com.google.android.material.tabs.TabLayout;
import com.zalbedex.szjy.R;

import butterknife.internal.Utils;

public class SZCouponActivity_ViewBinding implements Unbinder {
    private SZCouponActivity target;

    public SZCouponActivity_ViewBinding(SZCouponActivity target, View source) {
        this.target = target;

        target.tabLayout = Utils.findRequiredViewAsType(source, R.id.tabLayout, "field 'tabLayout'", TabLayout.class);
        target.viewPager = Utils.findRequiredViewAsType(source, R.id.viewPager, "field 'viewPager'", ViewPager.class);
        target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    }

    @Override
    public void unbind() {
        SZCouponActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tabLayout = null;
        target.viewPager = null;
        target.toolbar = null;
    }
}
