/*
 * Binds the coupon list and its refresh layout to NextUnreceivedGiftCouponFragment fields by
 * resource id, and clears them on unbind. A missing or wrongly typed view throws during binding.
 * Calling unbind a second time throws because the target has already been cleared.
 */
package com.zalbedex.szjy.view.szmember.fragment;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;

import com.zalbedex.szjy.R;

import butterknife.internal.Utils;

public class NextUnreceivedGiftCouponFragment_ViewBinding implements Unbinder {
    private NextUnreceivedGiftCouponFragment target;

    public NextUnreceivedGiftCouponFragment_ViewBinding(NextUnreceivedGiftCouponFragment target, View source) {
        this.target = target;

        // The string names the field in the error raised when the lookup fails.
        target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.memberGiftCoupon_recyclerView, "field 'mRecyclerView'", RecyclerView.class);
        target.swiperereshlayout = Utils.findRequiredViewAsType(source, R.id.sr_refresh, "field 'swiperereshlayout'", SwipeRefreshLayout.class);
    }

    @Override
    public void unbind() {
        NextUnreceivedGiftCouponFragment target = this.target;
        // Guards against unbinding twice.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mRecyclerView = null;
        target.swiperereshlayout = null;
    }
}
