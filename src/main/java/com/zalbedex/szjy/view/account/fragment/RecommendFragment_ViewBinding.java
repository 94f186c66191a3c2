/*
 * Looks up the four views that RecommendFragment binds and assigns them to its fields. unbind
 * clears those fields so the fragment stops holding views after teardown.
 */
package com.zalbedex.szjy.view.account.fragment;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zalbedex.szjy.R;

public class RecommendFragment_ViewBinding implements Unbinder {
  private RecommendFragment target;

  /**
   * findRequiredViewAsType fails at bind time if a view id is missing from the layout or has the
   * wrong type, rather than leaving a null field.
   */
  public RecommendFragment_ViewBinding(RecommendFragment target, View source) {
    this.target = target;

    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.mRecyclerView, "field 'mRecyclerView'", RecyclerView.class);
    target.mSwipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.mSwipeRefreshLayout, "field 'mSwipeRefreshLayout'", SwipeRefreshLayout.class);
    target.text_consume_fee_total = Utils.findRequiredViewAsType(source, R.id.text_consume_fee_total, "field 'text_consume_fee_total'", TextView.class);
    target.text_reward_bean_total = Utils.findRequiredViewAsType(source, R.id.text_reward_bean_total, "field 'text_reward_bean_total'", TextView.class);
  }

  @Override
  public void unbind() {
    RecommendFragment target = this.target;
    // A second unbind throws, because target was cleared by the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRecyclerView = null;
    target.mSwipeRefreshLayout = null;
    target.text_consume_fee_total = null;
    target.text_reward_bean_total = null;
  }
}
