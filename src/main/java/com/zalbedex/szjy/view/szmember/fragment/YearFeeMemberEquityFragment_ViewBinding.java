/*
 * Looks up four views of YearFeeMemberEquityFragment's layout by id and stores them in its fields;
 * unbind clears those fields again. The constructor must run on the inflated layout, because each
 * lookup requires its view and fails if the id is absent or the view has another type. The
 * fragment keeps this object as its Unbinder.
 */
package com.zalbedex.szjy.view.szmember.fragment;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.google.android.material.button.MaterialButton;
import com.zalbedex.szjy.R;

public class YearFeeMemberEquityFragment_ViewBinding implements Unbinder {
  private YearFeeMemberEquityFragment target;

  public YearFeeMemberEquityFragment_ViewBinding(YearFeeMemberEquityFragment target, View source) {
    this.target = target;

    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.rv_year_year_recycler, "field 'mRecyclerView'", RecyclerView.class);
    target.mSwiperereshlayout = Utils.findRequiredViewAsType(source, R.id.srl_year_refreshlayout, "field 'mSwiperereshlayout'", SwipeRefreshLayout.class);
    target.textTitle = Utils.findRequiredViewAsType(source, R.id.text_title, "field 'textTitle'", TextView.class);
    target.btnActivate = Utils.findRequiredViewAsType(source, R.id.button_activate, "field 'btnActivate'", MaterialButton.class);
  }

  @Override
  public void unbind() {
    YearFeeMemberEquityFragment target = this.target;
    // A second unbind throws, because the first call sets target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRecyclerView = null;
    target.mSwiperereshlayout = null;
    target.textTitle = null;
    target.btnActivate = null;
  }
}
