/*
 * Binds RejectedGoodsFragment's RecyclerView by id from the inflated layout and clears it on
 * unbind. The lookup fails if the view is missing or is not a RecyclerView. unbind works once and
 * throws on a second call.
 */
package com.zalbedex.szjy.view.goods;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;

import com.zalbedex.szjy.R;

import butterknife.internal.Utils;

/**
 * 貨物拒絕頁面的綁定
 */
public class RejectedGoodsFragment_ViewBinding implements Unbinder {
    private RejectedGoodsFragment target;   //當前物件

    public RejectedGoodsFragment_ViewBinding(RejectedGoodsFragment target, View source) {
        this.target = target;

        target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.rejectedGoodsn_recyclerView, "field 'mRecyclerView'", RecyclerView.class);
    }

    @Override
    public void unbind() {
        RejectedGoodsFragment target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        } else {
            this.target = null;

            target.mRecyclerView = null;
        }
    }
}
