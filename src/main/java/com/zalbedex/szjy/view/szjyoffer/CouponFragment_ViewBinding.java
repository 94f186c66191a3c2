/*
 * Binds CouponFragment's recycler and refresh views by id from the inflated layout, failing if
 * either is missing or of the wrong type. unbind nulls both fields again. Because the first unbind
 * drops the target reference, a second call throws.
 */
package com.zalbedex.szjy.view.szjyoffer;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;

import com.zalbedex.szjy.R;

import butterknife.internal.Utils;

public class CouponFragment_ViewBinding implements Unbinder {
    private CouponFragment target;

    public CouponFragment_ViewBinding(CouponFragment target, View source) {
        this.target = target;

        target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.rv_year_year_recycler, "field 'mRecyclerView'", RecyclerView.class);
        target.mSwiperereshlayout = Utils.findRequiredViewAsType(source, R.id.srl_year_refreshlayout, "field 'mSwiperereshlayout'", SwipeRefreshLayout.class);
    }

    @Override
    public void unbind() {
        CouponFragment target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mRecyclerView = null;
        target.mSwiperereshlayout = null;
    }
}
