/*
 * Fills the annual-fee member screen's toolbar, item list, tab strip and pager fields of the
 * activity from the view tree given as source, and sets them to null on unbind. Each lookup is
 * required, so a layout without one of these ids fails in the constructor.
 */
package com.zalbedex.szjy.view.szmember.activity;

import android.view.View;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;
import com.google.android.material.tabs.TabLayout;

import butterknife.Unbinder;

import com.zalbedex.szjy.R;

import butterknife.internal.Utils;

/**
 * Puts the views into the activity by id. unbind clears them, and calling it twice throws
 * IllegalStateException.
 */
public class YearFeeMemberActivity_ViewBinding implements Unbinder {
    /**
     * Set to null by unbind; a second unbind checks for that null.
     */
    private YearFeeMemberActivity target;

    public YearFeeMemberActivity_ViewBinding(YearFeeMemberActivity target, View source) {
        this.target = target;

        target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
        // The field name differs from the id rv_member_items; the quoted text only names the field
        // in the failure message.
        target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.rv_member_items, "field 'mRecyclerView'", RecyclerView.class);
        target.tabLayout = Utils.findRequiredViewAsType(source, R.id.tabLayout, "field 'tabLayout'", TabLayout.class);
        target.viewPager = Utils.findRequiredViewAsType(source, R.id.viewPager, "field 'viewPager'", ViewPager.class);
    }

    @Override
    public void unbind() {
        YearFeeMemberActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.toolbar = null;
        target.mRecyclerView = null;
        target.tabLayout = null;
        target.viewPager = null;
    }
}
