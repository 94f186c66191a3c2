/*
 * Looks up the area label, swipe-refresh layout and recycler view by id in a
 * SelectAddressActivity's layout and stores them in its fields. Unbind later drops both its own
 * target reference and those fields.
 */
package com.zalbedex.szjy.view.account;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;

import com.zalbedex.szjy.R;

import butterknife.internal.Utils;

public class SelectAddressActivity_ViewBinding implements Unbinder {
  private SelectAddressActivity target;

  public SelectAddressActivity_ViewBinding(SelectAddressActivity target, View source) {
    this.target = target;

    // Each lookup fails with an error naming the quoted field if the id is absent or the view has
    // another type.
    target.text_area = Utils.findRequiredViewAsType(source, R.id.text_area, "field 'text_area'", TextView.class);
    target.mSwipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.mSwipeRefreshLayout, "field 'mSwipeRefreshLayout'", SwipeRefreshLayout.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.mRecyclerView, "field 'mRecyclerView'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    SelectAddressActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.text_area = null;
    target.mSwipeRefreshLayout = null;
    target.mRecyclerView = null;
  }
}
