/*
 * Binds the title, list and swipe-refresh views of the delivery-progress activity by id. `unbind`
 * nulls those fields. There are no click handlers, so there are no listeners to remove. Calling
 * `unbind` a second time throws.
 */
package com.zalbedex.szjy.view.order;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zalbedex.szjy.R;

public class OrderProgressActivity_ViewBinding implements Unbinder {
  private OrderProgressActivity target;

  public OrderProgressActivity_ViewBinding(OrderProgressActivity target, View source) {
    this.target = target;

    target.text_title = Utils.findRequiredViewAsType(source, R.id.text_title, "field 'text_title'", TextView.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.main_rv, "field 'mRecyclerView'", RecyclerView.class);
    // The layout id `mSwipeRefreshLayout` is bound to the field spelled `mSwiperereshlayout`, and
    // both names must stay in step with the activity and the layout.
    target.mSwiperereshlayout = Utils.findRequiredViewAsType(source, R.id.mSwipeRefreshLayout, "field 'mSwiperereshlayout'", SwipeRefreshLayout.class);
  }

  @Override
  public void unbind() {
    OrderProgressActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.text_title = null;
    target.mRecyclerView = null;
    target.mSwiperereshlayout = null;
  }
}
