/*
 * Looks up the five display views of AddCheckoutActivity and wires its two buttons to
 * oneDollarClicked and tencentsCliecked. The button views are kept in fields so unbind can remove
 * their listeners as well as clear the activity's fields.
 */
package com.zalbedex.szjy.view.checkout;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zalbedex.szjy.R;

public class AddCheckoutActivity_ViewBinding implements Unbinder {
  private AddCheckoutActivity target;

  /**
   * These views are stored only so unbind can detach the listeners that call back into the
   * activity.
   */
  private View oneDollarView;
  private View tencentsView;

  /**
   * target is final because the anonymous listeners below capture it.
   */
  public AddCheckoutActivity_ViewBinding(final AddCheckoutActivity target, View source) {
    this.target = target;

    View view;
    target.textOrderId = Utils.findRequiredViewAsType(source, R.id.text_order_id, "field 'textOrderId'", TextView.class);
    target.textDelivery = Utils.findRequiredViewAsType(source, R.id.text_delivery, "field 'textDelivery'", TextView.class);
    target.layoutInter = Utils.findRequiredViewAsType(source, R.id.layout_inter, "field 'layoutInter'", LinearLayout.class);
    target.textPayNowFee = Utils.findRequiredViewAsType(source, R.id.text_pay_now_fee, "field 'textPayNowFee'", TextView.class);
    target.layoutNormal = Utils.findRequiredViewAsType(source, R.id.layout_normal, "field 'layoutNormal'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.button_one_dollar, "method 'oneDollarClicked'");
    oneDollarView = view;
    // Butter Knife's DebouncingOnClickListener filters rapid repeat taps before forwarding to the
    // activity method.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick( View p0) {
        target.oneDollarClicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.button_tencents, "method 'tencentsCliecked'");
    tencentsView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick( View p0) {
        target.tencentsCliecked();
      }
    });
  }

  @Override
  public void unbind() {
    AddCheckoutActivity target = this.target;
    // A second unbind throws, because target was cleared by the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.textOrderId = null;
    target.textDelivery = null;
    target.layoutInter = null;
    target.textPayNowFee = null;
    target.layoutNormal = null;

    // Detaching the listeners stops the views from keeping a reference to the activity through the
    // anonymous listeners.
    oneDollarView.setOnClickListener(null);
    oneDollarView = null;
    tencentsView.setOnClickListener(null);
    tencentsView = null;
  }
}
