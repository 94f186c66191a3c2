/*
 * Connects the order-detail activity to its layout and its button clicks with ButterKnife. The
 * constructor looks up each required view in `source` by id and stores the typed ones in the
 * activity's fields. It also attaches a debouncing click listener to seven buttons, and every one
 * of them forwards to the single `target.onViewClicked`. That method gets the clicked view, so it
 * has to tell the buttons apart itself. The clickable views are also kept in private fields so
 * that `unbind` can detach their listeners; `unbind` is valid once, after construction.
 */
package com.zalbedex.szjy.view.order;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zalbedex.szjy.R;

public class OrderDetailNewActivity_ViewBinding implements Unbinder {
  /**
   * The activity being bound. It is set to null by `unbind`, and that null is how a second
   * `unbind` call is detected.
   */
  private OrderDetailNewActivity target;

  private View loginsView;

  private View payView;

  private View evaluateView;

  private View orderReportView;

  /**
   * The low-auction, high-auction and top-up buttons have no field on the activity, so these
   * private references are the only handle `unbind` has for removing their listeners.
   */
  private View lowAuctionView;

  private View highAuctionView;

  private View topUpView;

  public OrderDetailNewActivity_ViewBinding(final OrderDetailNewActivity target, View source) {
    this.target = target;

    View view;
    // `findRequiredView` throws if the id is absent from `source`, and the description string
    // names the missing field and method in that error. `castView` then checks that the view
    // really is a `Button`.
    view = Utils.findRequiredView(source, R.id.btn_logins, "field 'btnLogins' and method 'onViewClicked'");
    target.btnLogins = Utils.castView(view, R.id.btn_logins, "field 'btnLogins'", Button.class);
    loginsView = view;
    // The debouncing wrapper filters closely repeated clicks before it calls `doClick`.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // The clicked view is passed through, so `onViewClicked` can branch on its id.
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_pay, "field 'btn_pay' and method 'onViewClicked'");
    target.btn_pay = Utils.castView(view, R.id.btn_pay, "field 'btn_pay'", Button.class);
    payView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_evaluate, "field 'btn_evaluate' and method 'onViewClicked'");
    target.btn_evaluate = Utils.castView(view, R.id.btn_evaluate, "field 'btn_evaluate'", Button.class);
    evaluateView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // These views have no click handler, so `findRequiredViewAsType` does the lookup and type
    // check in one step and no extra reference is kept.
    target.tv_quote = Utils.findRequiredViewAsType(source, R.id.tv_quote, "field 'tv_quote'", TextView.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.rv_order_detail, "field 'mRecyclerView'", RecyclerView.class);
    target.line_layout = Utils.findRequiredViewAsType(source, R.id.line_layout, "field 'line_layout'", LinearLayout.class);
    target.layout_top_up = Utils.findRequiredViewAsType(source, R.id.layout_top_up, "field 'layout_top_up'", LinearLayout.class);
    target.text_dialog_desc = Utils.findRequiredViewAsType(source, R.id.text_dialog_desc, "field 'text_dialog_desc'", TextView.class);
    view = Utils.findRequiredView(source, R.id.btn_order_report, "field 'btn_order_report' and method 'onViewClicked'");
    target.btn_order_report = Utils.castView(view, R.id.btn_order_report, "field 'btn_order_report'", Button.class);
    orderReportView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // This button is bound only for its click, which is why the error description mentions just
    // the method.
    view = Utils.findRequiredView(source, R.id.btn_low_auction, "method 'onViewClicked'");
    lowAuctionView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_hight_auction, "method 'onViewClicked'");
    highAuctionView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_top_up, "method 'onViewClicked'");
    topUpView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    OrderDetailNewActivity target = this.target;
    // A second call finds `target` already null and fails here instead of touching fields that
    // were already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // `target` is cleared before the work below, so even a partly completed unbind counts as done.
    this.target = null;

    // The activity's view fields are nulled so it stops holding the views after unbinding.
    target.btnLogins = null;
    target.btn_pay = null;
    target.btn_evaluate = null;
    target.tv_quote = null;
    target.mRecyclerView = null;
    target.line_layout = null;
    target.layout_top_up = null;
    target.text_dialog_desc = null;
    target.btn_order_report = null;

    // Each listener is an anonymous class that refers to `target`, so clearing it removes that
    // reference from the view.
    loginsView.setOnClickListener(null);
    loginsView = null;
    payView.setOnClickListener(null);
    payView = null;
    evaluateView.setOnClickListener(null);
    evaluateView = null;
    orderReportView.setOnClickListener(null);
    orderReportView = null;
    lowAuctionView.setOnClickListener(null);
    lowAuctionView = null;
    highAuctionView.setOnClickListener(null);
    highAuctionView = null;
    topUpView.setOnClickListener(null);
    topUpView = null;
  }
}
