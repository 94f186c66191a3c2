/*
 * Assigns SubMessageFragment's recycler, progress bar and swipe layout from the inflated view by
 * resource ID, failing at once if any of them is missing or of another type. unbind sets them back
 * to null, which is why the fragment null-checks pb_msg and mSwipeRefreshLayout.
 */
package com.zalbedex.szjy.view.main.fragment;

import android.view.View;
import android.widget.ProgressBar;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;

import com.zalbedex.szjy.R;

import butterknife.internal.Utils;

public class SubMessageFragment_ViewBinding implements Unbinder {
  private SubMessageFragment target;

  public SubMessageFragment_ViewBinding(SubMessageFragment target, View source) {
    this.target = target;

    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_noti, "field 'mRecyclerView'", RecyclerView.class);
    target.pb_msg = Utils.findRequiredViewAsType(source, R.id.pb_msg, "field 'pb_msg'", ProgressBar.class);
    target.mSwipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.mSwipeRefreshLayout, "field 'mSwipeRefreshLayout'", SwipeRefreshLayout.class);
  }

  @Override
  public void unbind() {
    SubMessageFragment target = this.target;
    // A second unbind throws, because the first one nulls this.target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRecyclerView = null;
    target.pb_msg = null;
    target.mSwipeRefreshLayout = null;
  }
}
