/*
 * Binds the activity's RecyclerView field to rv_problem when constructed and nulls it in unbind.
 * The target reference is cleared first, so a second unbind fails the null check.
 */
package com.zalbedex.szjy.view.szmember.activity;

import android.view.View;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;

import com.zalbedex.szjy.R;

import butterknife.internal.Utils;

/**
 * Puts the views into the activity by id. unbind clears them, and calling it twice throws
 * IllegalStateException.
 */
public class CommProblemActivity_ViewBinding implements Unbinder {
    private CommProblemActivity target;

    public CommProblemActivity_ViewBinding(CommProblemActivity target, View source) {
        this.target = target;

        // Throws if rv_problem is missing or is not a RecyclerView.
        target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.rv_problem, "field 'mRecyclerView'", RecyclerView.class);
    }

    @Override
    public void unbind() {
        CommProblemActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mRecyclerView = null;
    }
}
