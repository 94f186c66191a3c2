/*
 * Binds GoodsFragment's RecyclerView and SwipeRefreshLayout by the same ids as its @BindView
 * fields, and clears them on unbind. findRequiredViewAsType fails if either view is missing or of
 * another type. unbind works once; a second call throws because target is already null.
 */
package com.zalbedex.szjy.view.goods;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;

import com.zalbedex.szjy.R;

import butterknife.internal.Utils;

public class GoodsFragment_ViewBinding implements Unbinder {

    private GoodsFragment target;  //當前物件

    public GoodsFragment_ViewBinding(GoodsFragment target, View source) {
        this.target = target;

        target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.rv_year_year_recycler,  //清單
                "field 'mRecyclerView'", RecyclerView.class);
        target.mSwiperereshlayout = Utils.findRequiredViewAsType(source, R.id.srl_year_refreshlayout,  //下拉刷新
                "field 'mSwiperereshlayout'", SwipeRefreshLayout.class);
    }

    @Override
    public void unbind() {
        GoodsFragment target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        } else {
            this.target = null;

            target.mRecyclerView = null;
            target.mSwiperereshlayout = null;
        }
    }
}
