/*
 * Binds the declaration list `RecyclerView` by id. `unbind` nulls that field once, and a repeated
 * call throws `IllegalStateException` because `target` is already cleared.
 */
package com.zalbedex.szjy.view.order;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zalbedex.szjy.R;

public class OrderReportInfoActivity_ViewBinding implements Unbinder {
  private OrderReportInfoActivity target;

  public OrderReportInfoActivity_ViewBinding(OrderReportInfoActivity target, View source) {
    this.target = target;

    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.order_report_list, "field 'mRecyclerView'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    OrderReportInfoActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // `target` is cleared first, so any later call fails the null check above.
    this.target = null;

    target.mRecyclerView = null;
  }
}
