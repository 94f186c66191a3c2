/*
 * Connects YearFeeMemberGoodsChoiceActivity's button, list and refresh layout to views found in
 * source. Clicks on the finish button reach the activity's onClick through a
 * DebouncingOnClickListener that drops rapid repeat clicks, and unbind() reverses all of it.
 */
package com.zalbedex.szjy.view.szmember.activity;

import android.view.View;
import android.widget.Button;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;

import com.zalbedex.szjy.R;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class YearFeeMemberGoodsChoiceActivity_ViewBinding implements Unbinder {
  private YearFeeMemberGoodsChoiceActivity target;

  private View clickView;

  public YearFeeMemberGoodsChoiceActivity_ViewBinding(final YearFeeMemberGoodsChoiceActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.btn_finish, "field 'btnComplate' and method 'onClick'");
    target.btnComplate = Utils.castView(view, R.id.btn_finish, "field 'btnComplate'", Button.class);
    // The button view is kept so unbind() can remove the listener, which holds the activity.
    clickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.rv_choice, "field 'mRecyclerView'", RecyclerView.class);
    target.mSwiperereshlayout = Utils.findRequiredViewAsType(source, R.id.swipe_choice, "field 'mSwiperereshlayout'", SwipeRefreshLayout.class);
  }

  @Override
  public void unbind() {
    YearFeeMemberGoodsChoiceActivity target = this.target;
    // Throws on a second call, since target is nulled on the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.btnComplate = null;
    target.mRecyclerView = null;
    target.mSwiperereshlayout = null;

    // Removing the listener stops later clicks from reaching an activity whose bound fields are
    // already null.
    clickView.setOnClickListener(null);
    clickView = null;
  }
}
