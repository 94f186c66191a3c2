/*
 * Binds YearFeeMemberGoodsRateActivity's list, refresh layout and finish button from the inflated
 * view, throwing on missing or mistyped ids. Button clicks go through a debouncing listener to the
 * activity's onClick, and unbind() clears these references once.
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

public class YearFeeMemberGoodsRateActivity_ViewBinding implements Unbinder {
  private YearFeeMemberGoodsRateActivity target;

  private View clickView;

  public YearFeeMemberGoodsRateActivity_ViewBinding(final YearFeeMemberGoodsRateActivity target, View source) {
    this.target = target;

    View view;
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.rv_choice, "field 'mRecyclerView'", RecyclerView.class);
    target.mSwiperereshlayout = Utils.findRequiredViewAsType(source, R.id.swipe_choice, "field 'mSwiperereshlayout'", SwipeRefreshLayout.class);
    view = Utils.findRequiredView(source, R.id.btn_finish, "field 'btn_finish' and method 'onClick'");
    target.btn_finish = Utils.castView(view, R.id.btn_finish, "field 'btn_finish'", Button.class);
    // Kept so unbind() can detach the listener, whose closure references the activity.
    clickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  @Override
  public void unbind() {
    YearFeeMemberGoodsRateActivity target = this.target;
    // A repeated unbind() throws because target was set to null the first time.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRecyclerView = null;
    target.mSwiperereshlayout = null;
    target.btn_finish = null;

    // Detaching the listener keeps later clicks from calling onClick after the bound fields are
    // null.
    clickView.setOnClickListener(null);
    clickView = null;
  }
}
