/*
 * Binds the home fragment's progress bar, banner, chat view and unread badge to its fields, and
 * attaches click handlers to thirteen buttons. Each button forwards to a fragment method through a
 * debouncing listener. The button views are kept so unbind can detach their listeners; unbind also
 * nulls the four fields and may run only once.
 */
package com.zalbedex.szjy.view.main.fragment;

import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.Unbinder;

import com.zalbedex.szjy.R;
import com.zalbedex.szjy.szviewkit.MyCustomView;
import com.youth.banner.Banner;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class JYFragment_ViewBinding implements Unbinder {
  private JYFragment target;

  /**
   * One reference per clickable view, held only so unbind can remove its listener.
   */
  private View addressView;

  private View orderView;

  private View registerView;

  private View statusView;

  private View packingView;

  private View csView;

  private View selfPickupView;

  private View calculatorView;

  private View couponView;

  private View cardView;

  private View setAddressView;

  private View tutorialView;

  private View trackingView;

  /**
   * Binds the four fields first, then the thirteen click targets. A missing id stops binding with
   * an exception that carries its description string, so the layout must contain all seventeen
   * ids.
   */
  public JYFragment_ViewBinding(final JYFragment target, View source) {
    this.target = target;

    View view;
    target.pb_dialog = Utils.findRequiredViewAsType(source, R.id.pb_dialog, "field 'pb_dialog'", ProgressBar.class);
    target.banner = Utils.findRequiredViewAsType(source, R.id.banner, "field 'banner'", Banner.class);
    target.mCustomView = Utils.findRequiredViewAsType(source, R.id.mMyCustomView, "field 'mCustomView'", MyCustomView.class);
    target.textMsgCount = Utils.findRequiredViewAsType(source, R.id.text_msg_count, "field 'textMsgCount'", TextView.class);
    view = Utils.findRequiredView(source, R.id.button_my_address, "method 'btnAddress'");
    addressView = view;
    // The debouncing listener drops a tap that arrives while an earlier one is still being
    // handled, so a double tap starts one screen, not two.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.btnAddress();
      }
    });
    view = Utils.findRequiredView(source, R.id.button_register, "method 'btnRegister'");
    registerView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.btnRegister();
      }
    });
    view = Utils.findRequiredView(source, R.id.button_status, "method 'btnStatus'");
    statusView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.btnStatus();
      }
    });
    // Unlike most buttons, packing and self-pickup may start a network request and open a bottom
    // sheet instead of going straight to another screen.
    view = Utils.findRequiredView(source, R.id.button_packing, "method 'btnPacking'");
    packingView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.btnPacking();
      }
    });
    view = Utils.findRequiredView(source, R.id.button_order, "method 'btnOrder'");
    orderView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.btnOrder();
      }
    });
    // The customer-service button refreshes the embedded chat view instead of opening a screen.
    view = Utils.findRequiredView(source, R.id.button_cs, "method 'btnCS'");
    csView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.btnCS();
      }
    });
    view = Utils.findRequiredView(source, R.id.button_selfpickup, "method 'btnSelfPickup'");
    selfPickupView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.btnSelfPickup();
      }
    });
    view = Utils.findRequiredView(source, R.id.button_calculator, "method 'btnCalculator'");
    calculatorView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.btnCalculator();
      }
    });
    view = Utils.findRequiredView(source, R.id.button_set_address, "method 'btnSetAddress'");
    setAddressView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.btnSetAddress();
      }
    });
    view = Utils.findRequiredView(source, R.id.button_coupon, "method 'btnCoupon'");
    couponView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.btnCoupon();
      }
    });
    view = Utils.findRequiredView(source, R.id.button_card, "method 'btnCard'");
    cardView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.btnCard();
      }
    });
    view = Utils.findRequiredView(source, R.id.button_tracking, "method 'btnTracking'");
    trackingView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.btnTracking();
      }
    });
    view = Utils.findRequiredView(source, R.id.button_tutorial, "method 'btnTutorial'");
    tutorialView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.btnTutorial();
      }
    });
  }

  @Override
  public void unbind() {
    JYFragment target = this.target;
    // A second call fails here instead of touching references that were already nulled.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Fields are nulled so the fragment no longer holds the old views once unbound.
    target.pb_dialog = null;
    target.banner = null;
    target.mCustomView = null;
    target.textMsgCount = null;

    // Each listener is removed before its reference is dropped, so taps on the old views no longer
    // reach the fragment.
    addressView.setOnClickListener(null);
    addressView = null;
    registerView.setOnClickListener(null);
    registerView = null;
    statusView.setOnClickListener(null);
    statusView = null;
    packingView.setOnClickListener(null);
    packingView = null;
    orderView.setOnClickListener(null);
    orderView = null;
    csView.setOnClickListener(null);
    csView = null;
    selfPickupView.setOnClickListener(null);
    selfPickupView = null;
    calculatorView.setOnClickListener(null);
    calculatorView = null;
    setAddressView.setOnClickListener(null);
    setAddressView = null;
    couponView.setOnClickListener(null);
    couponView = null;
    cardView.setOnClickListener(null);
    cardView = null;
    trackingView.setOnClickListener(null);
    trackingView = null;
    tutorialView.setOnClickListener(null);
    tutorialView = null;
  }
}
