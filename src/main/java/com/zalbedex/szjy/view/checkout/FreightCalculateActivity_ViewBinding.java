/*
 * Binds FreightCalculateActivity's six view fields to the views found by id in the given root;
 * unbind clears them and may be called only once. No click listeners are wired here, so unbind has
 * no listener to detach.
 */
package com.zalbedex.szjy.view.checkout;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.SearchView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zalbedex.szjy.R;

public class FreightCalculateActivity_ViewBinding implements Unbinder {
  private FreightCalculateActivity target;

  public FreightCalculateActivity_ViewBinding(FreightCalculateActivity target, View source) {
    this.target = target;

    // Each findRequiredViewAsType throws if the id is missing or if the view is not of the given
    // class.
    target.mSearchView = Utils.findRequiredViewAsType(source, R.id.mSearchView, "field 'mSearchView'", SearchView.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.mRecyclerView, "field 'mRecyclerView'", RecyclerView.class);
    // The mSwiperereshlayout field is bound to the view with id mSwipeRefreshLayout; the
    // description used in the missing-view error carries the field's name.
    target.mSwiperereshlayout = Utils.findRequiredViewAsType(source, R.id.mSwipeRefreshLayout, "field 'mSwiperereshlayout'", SwipeRefreshLayout.class);
    target.line_layout = Utils.findRequiredViewAsType(source, R.id.line_layout, "field 'line_layout'", LinearLayout.class);
    target.text_main_cabinet = Utils.findRequiredViewAsType(source, R.id.text_main_cabinet, "field 'text_main_cabinet'", TextView.class);
    target.include_layout = Utils.findRequiredViewAsType(source, R.id.include_layout, "field 'include_layout'", ConstraintLayout.class);
  }

  @Override
  public void unbind() {
    FreightCalculateActivity target = this.target;
    // Guards against a second call, since target is set to null just below.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mSearchView = null;
    target.mRecyclerView = null;
    target.mSwiperereshlayout = null;
    target.line_layout = null;
    target.text_main_cabinet = null;
    target.include_layout = null;
  }
}
