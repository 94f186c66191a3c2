/*
 * Fills the list and refresh-layout fields of a BaseRecyclerViewActivity by looking up their ids
 * under a root view, and clears them again on unbind. Each lookup requires the view to exist with
 * the expected type. unbind works once: a second call finds target already null and throws
 * IllegalStateException.
 */
package com.zalbedex.szjy.view.szjybaseclass;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zalbedex.szjy.R;

public class BaseRecyclerViewActivity_ViewBinding implements Unbinder {
  private BaseRecyclerViewActivity target;

  public BaseRecyclerViewActivity_ViewBinding(BaseRecyclerViewActivity target, View source) {
    this.target = target;

    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.rv_year_year_recycler, "field 'mRecyclerView'", RecyclerView.class);
    target.mSwiperereshlayout = Utils.findRequiredViewAsType(source, R.id.srl_year_refreshlayout, "field 'mSwiperereshlayout'", SwipeRefreshLayout.class);
  }

  @Override
  public void unbind() {
    BaseRecyclerViewActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRecyclerView = null;
    target.mSwiperereshlayout = null;
  }
}
