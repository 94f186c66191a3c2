/*
 * Connects the checkout confirmation layout to its activity. The constructor looks up each
 * required view in the inflated source tree, stores it in a field of the target activity, and
 * routes click, focus-change and checked-change events to the activity's handler methods. Every
 * lookup is required, so a layout lacking any of these ids fails during construction instead of
 * leaving a null field. Views that carry a listener are also kept in private fields here, and
 * unbind() uses them to detach the listeners after clearing the activity's fields. unbind() works
 * once per construction, and a second call throws.
 */
package com.zalbedex.szjy.view.checkout;

import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.appcompat.widget.SwitchCompat;
import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.Unbinder;

import com.google.android.material.textfield.TextInputLayout;
import com.zalbedex.szjy.R;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class CheckoutConfirmActivity_ViewBinding implements Unbinder {
  /**
   * The activity whose fields are filled. unbind() sets it to null, and that null is how a
   * repeated unbind() is detected.
   */
  private CheckoutConfirmActivity target;

  /**
   * Each private View field below keeps a view that received a listener. unbind() can then detach
   * the listener after the activity's own field is cleared, including for the confirm, sub and add
   * buttons, which have no activity field at all.
   */
  private View freightRemissionView;

  private View couponInputView;

  private View pointsInputView;

  private View beansInputView;

  private View allShopCardInputView;

  private View continuteCardInputView;

  private View remarkInputView;

  private View switchCodesView;

  private View codesInputView;

  private View goodsListButton;

  private View overLengthInputView;

  private View overWeightInputView;

  private View confirmButton;

  private View subButton;

  private View addButton;

  /**
   * Must run after a layout containing every id below has been inflated into source. Each lookup
   * throws IllegalStateException when its id is absent, and the quoted description string only
   * names the field or method in that message.
   */
  public CheckoutConfirmActivity_ViewBinding(CheckoutConfirmActivity target, View source) {
    this.target = target;

    // Reused reference for each view that needs both an activity field and a listener.
    View view;
    // Plain lookups like this one only assign the activity field; findRequiredViewAsType also
    // fails if the view found is not of the given class.
    target.layout_constraint = Utils.findRequiredViewAsType(source, R.id.layout_constraint, "field 'layout_constraint'", ConstraintLayout.class);
    target.textCircle = Utils.findRequiredViewAsType(source, R.id.text_circle, "field 'textCircle'", TextView.class);
    target.textRecipient = Utils.findRequiredViewAsType(source, R.id.text_recipient, "field 'textRecipient'", TextView.class);
    target.textMobile = Utils.findRequiredViewAsType(source, R.id.text_mobile, "field 'textMobile'", TextView.class);
    target.textAddress = Utils.findRequiredViewAsType(source, R.id.text_address, "field 'textAddress'", TextView.class);
    target.textMethod = Utils.findRequiredViewAsType(source, R.id.textMethod, "field 'textMethod'", TextView.class);
    target.text_pay_on_out_length = Utils.findRequiredViewAsType(source, R.id.text_pay_on_out_length, "field 'text_pay_on_out_length'", TextView.class);
    target.text_pay_on_out_weight = Utils.findRequiredViewAsType(source, R.id.text_pay_on_out_weight, "field 'text_pay_on_out_weight'", TextView.class);
    target.relative_pay_on_out_length = Utils.findRequiredViewAsType(source, R.id.relative_pay_on_out_length, "field 'relative_pay_on_out_length'", LinearLayoutCompat.class);
    target.relative_pay_on_out_weight = Utils.findRequiredViewAsType(source, R.id.relative_pay_on_out_weight, "field 'relative_pay_on_out_weight'", LinearLayoutCompat.class);

    // Views that get a listener are fetched untyped first and then cast for the field, so the same
    // reference can be kept for unbind() and given its listener.
    view = Utils.findRequiredView(source, R.id.ck_freight_remission, "field 'ck_freight_remission' and method 'onCheckDiscountRate'");
    target.ck_freight_remission = Utils.castView(view, R.id.ck_freight_remission, "field 'ck_freight_remission'", CheckBox.class);
    freightRemissionView = view;
    ((CompoundButton) view).setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
      @Override
      public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        // Fires on every change of checked state, including one made from code through setChecked.
        // The handler therefore also runs when the activity toggles the box itself, not only when
        // the user taps it.
        target.onCheckDiscountRate(buttonView,isChecked);
      }
    });

    target.textTotalWeight = Utils.findRequiredViewAsType(source, R.id.text_total_weight, "field 'textTotalWeight'", TextView.class);
    target.textPayOnBehalf = Utils.findRequiredViewAsType(source, R.id.text_pay_on_behalf, "field 'textPayOnBehalf'", TextView.class);
    target.text_freight_remission = Utils.findRequiredViewAsType(source, R.id.text_freight_remission, "field 'text_freight_remission'", TextView.class);
    target.rdlay_rate = Utils.findRequiredViewAsType(source, R.id.rdlay_rate, "field 'rdlay_rate'", RelativeLayout.class);
    target.textTotalAmount = Utils.findRequiredViewAsType(source, R.id.text_total_amount, "field 'textTotalAmount'", TextView.class);

    // The coupon field reacts to clicks, not to typing. The debouncing listener drops a click that
    // arrives while an earlier one is still being handled, so a quick double tap reaches
    // onCouponClick once.
    view = Utils.findRequiredView(source, R.id.input_coupon, "field 'inputCoupon' and method 'onCouponClick'");
    target.inputCoupon = Utils.castView(view, R.id.input_coupon, "field 'inputCoupon'", EditText.class);
    couponInputView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onCouponClick(clicked);
      }
    });

    // Focus listeners run both when the field gains focus and when it loses it. The hasFocus flag
    // passed through is the handler's only way to tell the two apart.
    view = Utils.findRequiredView(source, R.id.input_points, "field 'inputPoints' and method 'onPointsFocusChange'");
    target.inputPoints = Utils.castView(view, R.id.input_points, "field 'inputPoints'", EditText.class);
    pointsInputView = view;
    view.setOnFocusChangeListener(new View.OnFocusChangeListener() {
      @Override
      public void onFocusChange(View focused, boolean hasFocus) {
        target.onPointsFocusChange(focused,hasFocus);
      }
    });

    // The beans, all-shop card, continute card and remark inputs below follow the same focus
    // pattern as points, each routed to its own handler.
    view = Utils.findRequiredView(source, R.id.input_beans, "field 'inputBeans' and method 'onBeansFocusChange'");
    target.inputBeans = Utils.castView(view, R.id.input_beans, "field 'inputBeans'", EditText.class);
    beansInputView = view;
    view.setOnFocusChangeListener(new View.OnFocusChangeListener() {
      @Override
      public void onFocusChange(View focused, boolean hasFocus) {
        target.onBeansFocusChange(focused,hasFocus);
      }
    });

    view = Utils.findRequiredView(source, R.id.input_allshopcard, "field 'inputAllShopCard' and method 'onAllShopCardFocusChange'");
    target.inputAllShopCard = Utils.castView(view, R.id.input_allshopcard, "field 'inputAllShopCard'", EditText.class);
    allShopCardInputView = view;
    view.setOnFocusChangeListener(new View.OnFocusChangeListener() {
      @Override
      public void onFocusChange(View focused, boolean hasFocus) {
        target.onAllShopCardFocusChange(focused,hasFocus);
      }
    });

    view = Utils.findRequiredView(source, R.id.input_continutecard, "field 'inputContinuteCard' and method 'onContinuteCardFocusChange'");
    target.inputContinuteCard = Utils.castView(view, R.id.input_continutecard, "field 'inputContinuteCard'", EditText.class);
    continuteCardInputView = view;
    view.setOnFocusChangeListener(new View.OnFocusChangeListener() {
      @Override
      public void onFocusChange(View focused, boolean hasFocus) {
        target.onContinuteCardFocusChange(focused,hasFocus);
      }
    });

    view = Utils.findRequiredView(source, R.id.input_remark, "field 'inputRemark' and method 'onRemarkFocusChange'");
    target.inputRemark = Utils.castView(view, R.id.input_remark, "field 'inputRemark'", EditText.class);
    remarkInputView = view;
    view.setOnFocusChangeListener(new View.OnFocusChangeListener() {
      @Override
      public void onFocusChange(View focused, boolean hasFocus) {
        target.onRemarkFocusChange(focused,hasFocus);
      }
    });

    // The labels and TextInputLayout wrappers for the payment inputs get fields only, with no
    // listeners, so unbind() just nulls them.
    target.textLayoutAllShopCard = Utils.findRequiredViewAsType(source, R.id.text_layout_allshopcard, "field 'textLayoutAllShopCard'", TextView.class);
    target.textLayoutContinueCard = Utils.findRequiredViewAsType(source, R.id.text_layout_continutecard, "field 'textLayoutContinueCard'", TextView.class);
    target.textLayoutUsePoints = Utils.findRequiredViewAsType(source, R.id.text_layout_use_points, "field 'textLayoutUsePoints'", TextView.class);
    target.textLayoutUseBeans = Utils.findRequiredViewAsType(source, R.id.text_layout_use_beans, "field 'textLayoutUseBeans'", TextView.class);
    target.textLayoutCoupon = Utils.findRequiredViewAsType(source, R.id.text_layout_coupon, "field 'textLayoutCoupon'", TextView.class);
    target.inputLayoutAllShopCard = Utils.findRequiredViewAsType(source, R.id.input_layout_allshopcard, "field 'inputLayoutAllShopCard'", TextInputLayout.class);
    target.inputLayoutContinuteCard = Utils.findRequiredViewAsType(source, R.id.input_layout_continutecard, "field 'inputLayoutContinuteCard'", TextInputLayout.class);
    target.inputLayoutCoupon = Utils.findRequiredViewAsType(source, R.id.input_layout_coupon, "field 'inputLayoutCoupon'", TextInputLayout.class);
    target.inputLayoutUsePoints = Utils.findRequiredViewAsType(source, R.id.input_layout_use_points, "field 'inputLayoutUsePoints'", TextInputLayout.class);
    target.inputLayoutUseBeans = Utils.findRequiredViewAsType(source, R.id.input_layout_use_beans, "field 'inputLayoutUseBeans'", TextInputLayout.class);
    target.inputLayoutUseCodes = Utils.findRequiredViewAsType(source, R.id.input_layout_use_codes, "field 'inputLayoutUseCodes'", TextInputLayout.class);

    // SwitchCompat is a CompoundButton, which is why the same cast and checked-change listener
    // used for the freight checkbox work here.
    view = Utils.findRequiredView(source, R.id.switch_codes, "field 'switchCodes' and method 'onSwitchCodes'");
    target.switchCodes = Utils.castView(view, R.id.switch_codes, "field 'switchCodes'", SwitchCompat.class);
    switchCodesView = view;
    ((CompoundButton) view).setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
      @Override
      public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        target.onSwitchCodes(buttonView,isChecked);
      }
    });

    // The codes input is driven by clicks, like the coupon input, rather than by focus changes
    // like the points and card inputs.
    view = Utils.findRequiredView(source, R.id.input_codes, "field 'inputCodes' and method 'onCodesClick'");
    target.inputCodes = Utils.castView(view, R.id.input_codes, "field 'inputCodes'", EditText.class);
    codesInputView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onCodesClick(clicked);
      }
    });

    target.appCompatCountNum = Utils.findRequiredViewAsType(source, R.id.aet_count_num, "field 'appCompatCountNum'", AppCompatEditText.class);
    target.tv_order_count = Utils.findRequiredViewAsType(source, R.id.tv_order_count, "field 'tv_order_count'", TextView.class);

    // btn_goodslist shares onViewClicked with the confirm, sub and add buttons bound at the end.
    // The handler receives only the clicked View, so that view is what separates the four cases.
    view = Utils.findRequiredView(source, R.id.btn_goodslist, "field 'btn_goodslist' and method 'onViewClicked'");
    target.btn_goodslist = Utils.castView(view, R.id.btn_goodslist, "field 'btn_goodslist'", Button.class);
    goodsListButton = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });

    target.rela_volume_weight = Utils.findRequiredViewAsType(source, R.id.rela_volume_weight, "field 'rela_volume_weight'", RelativeLayout.class);
    target.relative_warehouse_fee = Utils.findRequiredViewAsType(source, R.id.relative_warehouse_fee, "field 'relative_warehouse_fee'", LinearLayoutCompat.class);
    target.text_warehouse_fee = Utils.findRequiredViewAsType(source, R.id.text_warehouse_fee, "field 'text_warehouse_fee'", TextView.class);
    target.include_layout = Utils.findRequiredViewAsType(source, R.id.include_layout, "field 'include_layout'", ConstraintLayout.class);

    // The over-length and over-weight inputs both call onOverCoupon, so the clicked view passed in
    // is the only sign of which one was tapped.
    view = Utils.findRequiredView(source, R.id.input_over_length, "field 'input_over_length' and method 'onOverCoupon'");
    target.input_over_length = Utils.castView(view, R.id.input_over_length, "field 'input_over_length'", EditText.class);
    overLengthInputView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onOverCoupon(clicked);
      }
    });

    view = Utils.findRequiredView(source, R.id.input_over_weight, "field 'input_over_weight' and method 'onOverCoupon'");
    target.input_over_weight = Utils.castView(view, R.id.input_over_weight, "field 'input_over_weight'", EditText.class);
    overWeightInputView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onOverCoupon(clicked);
      }
    });

    target.line_input_over_coupon = Utils.findRequiredViewAsType(source, R.id.line_input_over_coupon, "field 'line_input_over_coupon'", LinearLayoutCompat.class);
    target.frame_discount_code = Utils.findRequiredViewAsType(source, R.id.frame_discount_code, "field 'frame_discount_code'", FrameLayout.class);
    target.text_payment = Utils.findRequiredViewAsType(source, R.id.text_payment, "field 'text_payment'", TextView.class);
    target.rela_first_order = Utils.findRequiredViewAsType(source, R.id.rela_first_order, "field 'rela_first_order'", RelativeLayout.class);
    target.first_order_title = Utils.findRequiredViewAsType(source, R.id.text_first_order_title, "field 'first_order_title'", TextView.class);
    target.first_order_count = Utils.findRequiredViewAsType(source, R.id.text_first_order_count, "field 'first_order_count'", TextView.class);

    // From here on, views are bound for their click only: the activity has no field for them, so
    // these private references are the only way unbind() can reach them.
    view = Utils.findRequiredView(source, R.id.btn_comfirm, "method 'onViewClicked'");
    confirmButton = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });

    view = Utils.findRequiredView(source, R.id.btn_sub, "method 'onViewClicked'");
    subButton = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });

    view = Utils.findRequiredView(source, R.id.btn_add, "method 'onViewClicked'");
    addButton = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
  }

  /**
   * Clears the bindings in a fixed order. First the target is taken and this.target nulled, so a
   * second call throws IllegalStateException instead of touching views already released. Then
   * every activity field is nulled, and finally each listener is detached.
   */
  @Override
  public void unbind() {
    CheckoutConfirmActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling these fields drops the activity's hold on the view tree; any later use of them in
    // the activity sees null.
    target.layout_constraint = null;
    target.textCircle = null;
    target.textRecipient = null;
    target.textMobile = null;
    target.textAddress = null;
    target.textMethod = null;
    target.text_pay_on_out_length = null;
    target.text_pay_on_out_weight = null;
    target.relative_pay_on_out_length = null;
    target.relative_pay_on_out_weight = null;
    target.ck_freight_remission = null;
    target.textTotalWeight = null;
    target.textPayOnBehalf = null;
    target.text_freight_remission = null;
    target.rdlay_rate = null;
    target.textTotalAmount = null;
    target.inputCoupon = null;
    target.inputPoints = null;
    target.inputBeans = null;
    target.inputAllShopCard = null;
    target.inputContinuteCard = null;
    target.inputRemark = null;
    target.textLayoutAllShopCard = null;
    target.textLayoutContinueCard = null;
    target.textLayoutUsePoints = null;
    target.textLayoutUseBeans = null;
    target.textLayoutCoupon = null;
    target.inputLayoutAllShopCard = null;
    target.inputLayoutContinuteCard = null;
    target.inputLayoutCoupon = null;
    target.inputLayoutUsePoints = null;
    target.inputLayoutUseBeans = null;
    target.inputLayoutUseCodes = null;
    target.switchCodes = null;
    target.inputCodes = null;
    target.appCompatCountNum = null;
    target.tv_order_count = null;
    target.btn_goodslist = null;
    target.rela_volume_weight = null;
    target.relative_warehouse_fee = null;
    target.text_warehouse_fee = null;
    target.include_layout = null;
    target.input_over_length = null;
    target.input_over_weight = null;
    target.line_input_over_coupon = null;
    target.frame_discount_code = null;
    target.text_payment = null;
    target.rela_first_order = null;
    target.first_order_title = null;
    target.first_order_count = null;

    ((CompoundButton) freightRemissionView).setOnCheckedChangeListener(null);
    // Each listener is detached before its reference is dropped, using the private fields because
    // the activity fields are already null and three buttons never had one. The anonymous
    // listeners capture target, so leaving them attached would keep the activity reachable from
    // its views.
    freightRemissionView = null;
    couponInputView.setOnClickListener(null);
    couponInputView = null;
    pointsInputView.setOnFocusChangeListener(null);
    pointsInputView = null;
    beansInputView.setOnFocusChangeListener(null);
    beansInputView = null;
    allShopCardInputView.setOnFocusChangeListener(null);
    allShopCardInputView = null;
    continuteCardInputView.setOnFocusChangeListener(null);
    continuteCardInputView = null;
    remarkInputView.setOnFocusChangeListener(null);
    remarkInputView = null;
    ((CompoundButton) switchCodesView).setOnCheckedChangeListener(null);
    switchCodesView = null;
    codesInputView.setOnClickListener(null);
    codesInputView = null;
    goodsListButton.setOnClickListener(null);
    goodsListButton = null;
    overLengthInputView.setOnClickListener(null);
    overLengthInputView = null;
    overWeightInputView.setOnClickListener(null);
    overWeightInputView = null;
    // Confirm, sub and add have no activity field, so these lines are the only place their
    // listeners are removed.
    confirmButton.setOnClickListener(null);
    confirmButton = null;
    subButton.setOnClickListener(null);
    subButton = null;
    addButton.setOnClickListener(null);
    addButton = null;
  }
}
