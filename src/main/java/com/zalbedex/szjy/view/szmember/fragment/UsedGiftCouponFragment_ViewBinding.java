/*
 * Fills the fragment's list and refresh-layout fields from the inflated view, and clears them on
 * unbind. findRequiredViewAsType casts each view found by id and throws, naming the field, if it
 * is absent.
 */
package com.zalbedex.szjy.view.szmember.fragment;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;

import com.zalbedex.szjy.R;

import butterknife.internal.Utils;

public class UsedGiftCouponFragment_ViewBinding implements Unbinder {
  private UsedGiftCouponFragment target;

  public UsedGiftCouponFragment_ViewBinding(UsedGiftCouponFragment target, View source) {
    this.target = target;

    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.memberGiftCoupon_recyclerView, "field 'mRecyclerView'", RecyclerView.class);
    target.swiperereshlayout = Utils.findRequiredViewAsType(source, R.id.sr_refresh, "field 'swiperereshlayout'", SwipeRefreshLayout.class);
  }

  @Override
  public void unbind() {
    UsedGiftCouponFragment target = this.target;
    // Unbinding twice throws, because the target is set to null on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRecyclerView = null;
    target.swiperereshlayout = null;
  }
}
