/*
 * Binds ExpressInfoActivity's view fields to the views found by id in the given root, and routes
 * btn_next clicks to the activity's onClick through ButterKnife's DebouncingOnClickListener.
 * unbind reverses this by clearing the bound fields and the click listener, and it may be called
 * only once.
 */
package com.zalbedex.szjy.view.checkout;

import android.view.View;
import android.widget.Button;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zalbedex.szjy.R;

public class ExpressInfoActivity_ViewBinding implements Unbinder {
  private ExpressInfoActivity target;

  /**
   * Kept so that unbind can detach the click listener from the same view.
   */
  private View viewBtnNext;

  public ExpressInfoActivity_ViewBinding(final ExpressInfoActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws when the id is absent; the description string names the field and
    // the method in that error.
    view = Utils.findRequiredView(source, R.id.btn_next, "field 'btn_next' and method 'onClick'");
    target.btn_next = Utils.castView(view, R.id.btn_next, "field 'btn_next'", Button.class);
    viewBtnNext = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.include_layout = Utils.findRequiredViewAsType(source, R.id.include_layout, "field 'include_layout'", ConstraintLayout.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.mRecyclerView, "field 'mRecyclerView'", RecyclerView.class);
    target.mSwipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.mSwipeRefreshLayout, "field 'mSwipeRefreshLayout'", SwipeRefreshLayout.class);
  }

  @Override
  public void unbind() {
    ExpressInfoActivity target = this.target;
    // A second unbind throws because the first one sets target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.btn_next = null;
    target.include_layout = null;
    target.mRecyclerView = null;
    target.mSwipeRefreshLayout = null;

    viewBtnNext.setOnClickListener(null);
    viewBtnNext = null;
  }
}
