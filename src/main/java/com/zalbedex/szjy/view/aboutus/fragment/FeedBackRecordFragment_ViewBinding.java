/*
 * Wires the fragment's list and refresh views by id when it is bound, and clears them in unbind.
 * findRequiredViewAsType throws if either id is missing or has the wrong type.
 */
package com.zalbedex.szjy.view.aboutus.fragment;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zalbedex.szjy.R;

public class FeedBackRecordFragment_ViewBinding implements Unbinder {

    private FeedBackRecordFragment target;

    public FeedBackRecordFragment_ViewBinding(FeedBackRecordFragment target, View sourceView) {
        this.target = target;

        target.mRecyclerView = Utils.findRequiredViewAsType(sourceView, R.id.rv_year_year_recycler, "field 'mRecyclerView'", RecyclerView.class);
        target.mSwiperereshlayout = Utils.findRequiredViewAsType(sourceView, R.id.srl_year_refreshlayout, "field 'mSwiperereshlayout'", SwipeRefreshLayout.class);
    }

    @Override
    public void unbind() {
        FeedBackRecordFragment target = this.target;
        // Unbinding twice throws, because target is set to null on the first call.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        this.target = null;

        target.mRecyclerView = null;
        target.mSwiperereshlayout = null;
    }
}
