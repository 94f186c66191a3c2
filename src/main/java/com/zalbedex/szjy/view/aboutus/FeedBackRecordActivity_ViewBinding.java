/*
 * Binds the tab strip, pager and toolbar of a FeedBackRecordActivity by id when constructed, and
 * sets those three fields back to null in unbind. No listeners are attached, so unbinding only
 * drops references.
 */
package com.zalbedex.szjy.view.aboutus;

import android.view.View;

import androidx.appcompat.widget.Toolbar;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;

import com.google.android.material.tabs.TabLayout;
import com.zalbedex.szjy.R;

import butterknife.internal.Utils;

public class FeedBackRecordActivity_ViewBinding implements Unbinder {

    private FeedBackRecordActivity target;

    public FeedBackRecordActivity_ViewBinding(FeedBackRecordActivity feedBackRecordActivity, View view) {
        this.target = feedBackRecordActivity;
        // Each lookup throws, naming the field, if the layout lacks the id or the view has another
        // type, so a layout change shows up at binding time.
        feedBackRecordActivity.tabLayout = Utils.findRequiredViewAsType(view, R.id.tl_layout, "field 'tabLayout'", TabLayout.class);
        feedBackRecordActivity.viewPager = Utils.findRequiredViewAsType(view, R.id.vp_feedback_record, "field 'viewPager'", ViewPager.class);
        feedBackRecordActivity.toolbar = Utils.findRequiredViewAsType(view, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    }

    @Override // butterknife.Unbinder
    public void unbind() {
        FeedBackRecordActivity feedBackRecordActivity = this.target;
        if (feedBackRecordActivity == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;
        feedBackRecordActivity.tabLayout = null;
        feedBackRecordActivity.viewPager = null;
        feedBackRecordActivity.toolbar = null;
    }
}
