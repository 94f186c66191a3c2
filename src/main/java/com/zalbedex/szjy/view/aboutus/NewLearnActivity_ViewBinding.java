/*
 * Binds the guide list and progress bar of a NewLearnActivity by id when constructed, and sets
 * both fields to null in unbind, which throws if called a second time. Because unbind clears
 * progressBar, the activity's request callbacks check that field for null before hiding it.
 */
package com.zalbedex.szjy.view.aboutus;

import android.view.View;
import android.widget.ProgressBar;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;

import com.zalbedex.szjy.R;

import butterknife.internal.Utils;

public class NewLearnActivity_ViewBinding implements Unbinder {
    private NewLearnActivity target;

    public NewLearnActivity_ViewBinding(NewLearnActivity newLearnActivity, View view) {
        this.target = newLearnActivity;
        newLearnActivity.mRecyclerView = Utils.findRequiredViewAsType(view, R.id.recycler_newLearn, "field 'mRecyclerView'", RecyclerView.class);
        newLearnActivity.progressBar = Utils.findRequiredViewAsType(view, R.id.progressBar, "field 'progressBar'", ProgressBar.class);
    }

    @Override // butterknife.Unbinder
    public void unbind() {
        NewLearnActivity newLearnActivity = this.target;
        if (newLearnActivity == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;
        newLearnActivity.mRecyclerView = null;
        newLearnActivity.progressBar = null;
    }
}
