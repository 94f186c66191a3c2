/*
 * Binds the seven annotated views of TransMethodV2Activity by looking each one up in the given
 * root view, and clears them again in unbind. The constructor must run before initViews touches
 * these fields. unbind may run only once per binding.
 */
package com.zalbedex.szjy.view.checkout.v2;

import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.google.android.material.card.MaterialCardView;
import com.zalbedex.szjy.R;

public class TransMethodV2Activity_ViewBinding implements Unbinder {
  private TransMethodV2Activity target;

  public TransMethodV2Activity_ViewBinding(TransMethodV2Activity target, View source) {
    this.target = target;

    // Each lookup fails with an exception naming the field when the id is absent or the view has
    // another type. Non-view fields such as adapter and jyMethodService are not touched here.
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.rv_year_year_recycler, "field 'mRecyclerView'", RecyclerView.class);
    target.mSwiperereshlayout = Utils.findRequiredViewAsType(source, R.id.srl_year_refreshlayout, "field 'mSwiperereshlayout'", SwipeRefreshLayout.class);
    target.includeLayout = Utils.findRequiredViewAsType(source, R.id.include_layout, "field 'includeLayout'", LinearLayoutCompat.class);
    target.card_receive_info = Utils.findRequiredViewAsType(source, R.id.card_receive_info, "field 'card_receive_info'", MaterialCardView.class);
    target.text_receive_info = Utils.findRequiredViewAsType(source, R.id.text_receive_info, "field 'text_receive_info'", TextView.class);
    target.jv_method = Utils.findRequiredViewAsType(source, R.id.jv_method, "field 'jv_method'", LinearLayoutCompat.class);
    target.text_progress4 = Utils.findRequiredViewAsType(source, R.id.text_progress4, "field 'text_progress4'", TextView.class);
  }

  @Override
  public void unbind() {
    TransMethodV2Activity target = this.target;
    // The target is cleared before the fields, so a second unbind throws instead of nulling the
    // views twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRecyclerView = null;
    target.mSwiperereshlayout = null;
    target.includeLayout = null;
    target.card_receive_info = null;
    target.text_receive_info = null;
    target.jv_method = null;
    target.text_progress4 = null;
  }
}
