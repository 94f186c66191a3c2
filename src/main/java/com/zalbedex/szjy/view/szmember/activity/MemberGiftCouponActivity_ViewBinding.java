/*
 * Binds tabLayout, viewPager and toolbar to their ids when constructed and nulls them in unbind.
 * The target reference is cleared first, so a second unbind fails the null check.
 */
package com.zalbedex.szjy.view.szmember.activity;

import android.view.View;
import androidx.appcompat.widget.Toolbar;
import androidx.viewpager.widget.ViewPager;
import com.google.android.material.tabs.TabLayout;

import butterknife.Unbinder;

import com.zalbedex.szjy.R;

import butterknife.internal.Utils;

/**
 * Puts the views into the activity by id. unbind clears them, and calling it twice throws
 * IllegalStateException.
 */
public class MemberGiftCouponActivity_ViewBinding implements Unbinder {
    private MemberGiftCouponActivity target;

    public MemberGiftCouponActivity_ViewBinding(MemberGiftCouponActivity target, View source) {
        this.target = target;

        // Each lookup throws if its id is missing or has another view type, so the activity never
        // starts with a null bound view.
        target.tabLayout = Utils.findRequiredViewAsType(source, R.id.tabLayout, "field 'tabLayout'", TabLayout.class);
        target.viewPager = Utils.findRequiredViewAsType(source, R.id.viewPager, "field 'viewPager'", ViewPager.class);
        target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    }

    @Override
    public void unbind() {
        MemberGiftCouponActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tabLayout = null;
        target.viewPager = null;
        target.toolbar = null;
    }
}
