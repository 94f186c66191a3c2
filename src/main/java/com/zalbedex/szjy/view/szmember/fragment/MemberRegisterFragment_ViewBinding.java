/*
 * Binds four views from the fragment layout to MemberRegisterFragment fields by resource id, and
 * clears them again on unbind. Each lookup is required, so a missing or wrongly typed view throws
 * during binding. A second unbind throws because the target reference has already been cleared.
 */
package com.zalbedex.szjy.view.szmember.fragment;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;

import com.google.android.material.button.MaterialButton;
import com.zalbedex.szjy.R;

import butterknife.internal.Utils;

public class MemberRegisterFragment_ViewBinding implements Unbinder {
    private MemberRegisterFragment target;

    public MemberRegisterFragment_ViewBinding(MemberRegisterFragment target, View source) {
        this.target = target;

        // The string names the field in the error raised when the view is missing or has the wrong
        // type.
        target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.rv_year_year_recycler, "field 'mRecyclerView'", RecyclerView.class);
        target.mSwiperereshlayout = Utils.findRequiredViewAsType(source, R.id.srl_year_refreshlayout, "field 'mSwiperereshlayout'", SwipeRefreshLayout.class);
        target.textTitle = Utils.findRequiredViewAsType(source, R.id.text_title, "field 'textTitle'", TextView.class);
        target.btnActivate = Utils.findRequiredViewAsType(source, R.id.button_activate, "field 'btnActivate'", MaterialButton.class);
    }

    @Override
    public void unbind() {
        MemberRegisterFragment target = this.target;
        // Guards against unbinding twice.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Nulls the fields so the fragment holds no views after unbind.
        target.mRecyclerView = null;
        target.mSwiperereshlayout = null;
        target.textTitle = null;
        target.btnActivate = null;
    }
}
