/*
 * Connects a checkout confirmation activity to its layout. The constructor looks up each view by
 * resource id and stores a typed reference in the activity's fields. It also attaches listeners
 * that pass clicks, focus changes and check changes to the activity's handler methods. Every view
 * that gets a listener is also kept in a private field here, so unbind can detach that listener
 * later. Build the binder only after the layout exists, and call unbind at most once. Unbind nulls
 * every activity field the constructor set and removes all seventeen listeners.
 */
package com.zalbedex.szjy.view.checkout.v2;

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
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.google.android.material.textfield.TextInputLayout;
import com.zalbedex.szjy.R;

/**
 * Implements Unbinder, so the owner holds this object only to release the bindings later through
 * unbind.
 */
public class CheckoutConfirmV2Activity_ViewBinding implements Unbinder {

    /**
     * The activity being bound. Unbind sets it to null, and that is how a second unbind call is
     * detected.
     */
    private CheckoutConfirmV2Activity target;

    /**
     * Each private View field below exists only so unbind can remove the listener attached to that
     * view. Five of them (confirm, sub, add, select address, select method) have no matching
     * activity field, so these fields are the only references used to detach their listeners.
     */
    private View ckFreightRemissionView;

    private View couponView;

    private View pointsView;

    private View beansView;

    private View allShopCardView;

    private View continuteCardView;

    private View remarkView;

    private View codesSwitchView;

    private View codesView;

    private View goodsListView;

    private View overLengthView;

    private View overWeightView;

    private View confirmView;

    private View subView;

    private View addView;

    private View selectAddressView;

    private View selectMethodView;

    /**
     * source is the root searched for every id. Every lookup is required, so a layout missing any
     * of these ids stops construction with an exception that quotes the description string, for
     * example "field 'textCircle'". The listeners capture the target parameter itself, not
     * this.target.
     */
    public CheckoutConfirmV2Activity_ViewBinding(CheckoutConfirmV2Activity target, View source) {
        this.target = target;
        // A scratch variable reused for each view that needs both a typed field and a listener.
        View view;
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
        // A two-step lookup. The untyped View is kept for the listener and the field below, and
        // castView separately produces the CheckBox for the activity field. The description names
        // both the field and onCheckDiscountRate, so an error points at either.
        view = Utils.findRequiredView(source, R.id.ck_freight_remission, "field 'ck_freight_remission' and method 'onCheckDiscountRate'");
        target.ck_freight_remission = Utils.castView(view, R.id.ck_freight_remission, "field 'ck_freight_remission'", CheckBox.class);
        ckFreightRemissionView = view;
        ((CompoundButton) view).setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton p0, boolean p1) {
                target.onCheckDiscountRate(p0, p1);
            }
        });
        target.textTotalWeight = Utils.findRequiredViewAsType(source, R.id.text_total_weight, "field 'textTotalWeight'", TextView.class);
        target.textPayOnBehalf = Utils.findRequiredViewAsType(source, R.id.text_pay_on_behalf, "field 'textPayOnBehalf'", TextView.class);
        target.text_freight_remission = Utils.findRequiredViewAsType(source, R.id.text_freight_remission, "field 'text_freight_remission'", TextView.class);
        target.rdlay_rate = Utils.findRequiredViewAsType(source, R.id.rdlay_rate, "field 'rdlay_rate'", RelativeLayout.class);
        target.textTotalAmount = Utils.findRequiredViewAsType(source, R.id.text_total_amount, "field 'textTotalAmount'", TextView.class);
        view = Utils.findRequiredView(source, R.id.input_coupon, "field 'inputCoupon' and method 'onCouponClick'");
        target.inputCoupon = Utils.castView(view, R.id.input_coupon, "field 'inputCoupon'", EditText.class);
        couponView = view;
        // DebouncingOnClickListener drops a click that arrives while an earlier debounced click is
        // still pending. A quick double tap on the coupon field therefore normally reaches
        // onCouponClick once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onCouponClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.input_points, "field 'inputPoints' and method 'onPointsFocusChange'");
        target.inputPoints = Utils.castView(view, R.id.input_points, "field 'inputPoints'", EditText.class);
        pointsView = view;
        // A focus listener, not a click listener. p1 is true when the points field gains focus and
        // false when it loses it, so onPointsFocusChange sees both transitions.
        view.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View p0, boolean p1) {
                target.onPointsFocusChange(p0, p1);
            }
        });
        // The beans, all-shop-card, continue-card and remark inputs follow the same focus pattern,
        // each with its own handler method on the activity.
        view = Utils.findRequiredView(source, R.id.input_beans, "field 'inputBeans' and method 'onBeansFocusChange'");
        target.inputBeans = Utils.castView(view, R.id.input_beans, "field 'inputBeans'", EditText.class);
        beansView = view;
        view.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View p0, boolean p1) {
                target.onBeansFocusChange(p0, p1);
            }
        });
        view = Utils.findRequiredView(source, R.id.input_allshopcard, "field 'inputAllShopCard' and method 'onAllShopCardFocusChange'");
        target.inputAllShopCard = Utils.castView(view, R.id.input_allshopcard, "field 'inputAllShopCard'", EditText.class);
        allShopCardView = view;
        view.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View p0, boolean p1) {
                target.onAllShopCardFocusChange(p0, p1);
            }
        });
        view = Utils.findRequiredView(source, R.id.input_continutecard, "field 'inputContinuteCard' and method 'onContinuteCardFocusChange'");
        target.inputContinuteCard = Utils.castView(view, R.id.input_continutecard, "field 'inputContinuteCard'", EditText.class);
        continuteCardView = view;
        view.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View p0, boolean p1) {
                target.onContinuteCardFocusChange(p0, p1);
            }
        });
        view = Utils.findRequiredView(source, R.id.input_remark, "field 'inputRemark' and method 'onRemarkFocusChange'");
        target.inputRemark = Utils.castView(view, R.id.input_remark, "field 'inputRemark'", EditText.class);
        remarkView = view;
        view.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View p0, boolean p1) {
                target.onRemarkFocusChange(p0, p1);
            }
        });
        // Plain lookups with no listener. Only the activity field is set, so unbind just nulls
        // these and keeps no copy here.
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
        // SwitchCompat is also a CompoundButton, so the same cast used for the freight checkbox
        // attaches the checked-change listener. onSwitchCodes receives the new on or off state.
        view = Utils.findRequiredView(source, R.id.switch_codes, "field 'switchCodes' and method 'onSwitchCodes'");
        target.switchCodes = Utils.castView(view, R.id.switch_codes, "field 'switchCodes'", SwitchCompat.class);
        codesSwitchView = view;
        ((CompoundButton) view).setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton p0, boolean p1) {
                target.onSwitchCodes(p0, p1);
            }
        });
        // The codes input is wired for clicks, not focus, so onCodesClick runs on a tap even
        // though the view is an EditText.
        view = Utils.findRequiredView(source, R.id.input_codes, "field 'inputCodes' and method 'onCodesClick'");
        target.inputCodes = Utils.castView(view, R.id.input_codes, "field 'inputCodes'", EditText.class);
        codesView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onCodesClick(p0);
            }
        });
        target.appCompatCountNum = Utils.findRequiredViewAsType(source, R.id.aet_count_num, "field 'appCompatCountNum'", AppCompatEditText.class);
        target.tv_order_count = Utils.findRequiredViewAsType(source, R.id.tv_order_count, "field 'tv_order_count'", TextView.class);
        // btn_goodslist shares onViewClicked with btn_comfirm, btn_sub, btn_add,
        // line_select_address and line_select_method below. That handler must tell them apart by
        // the View it receives.
        view = Utils.findRequiredView(source, R.id.btn_goodslist, "field 'btn_goodslist' and method 'onViewClicked'");
        target.btn_goodslist = Utils.castView(view, R.id.btn_goodslist, "field 'btn_goodslist'", Button.class);
        goodsListView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.rela_volume_weight = Utils.findRequiredViewAsType(source, R.id.rela_volume_weight, "field 'rela_volume_weight'", RelativeLayout.class);
        target.relative_warehouse_fee = Utils.findRequiredViewAsType(source, R.id.relative_warehouse_fee, "field 'relative_warehouse_fee'", LinearLayoutCompat.class);
        target.text_warehouse_fee = Utils.findRequiredViewAsType(source, R.id.text_warehouse_fee, "field 'text_warehouse_fee'", TextView.class);
        // The over-length and over-weight inputs both call onOverCoupon. The clicked view passed
        // in is the only way that method knows which input fired.
        view = Utils.findRequiredView(source, R.id.input_over_length, "field 'input_over_length' and method 'onOverCoupon'");
        target.input_over_length = Utils.castView(view, R.id.input_over_length, "field 'input_over_length'", EditText.class);
        overLengthView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onOverCoupon(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.input_over_weight, "field 'input_over_weight' and method 'onOverCoupon'");
        target.input_over_weight = Utils.castView(view, R.id.input_over_weight, "field 'input_over_weight'", EditText.class);
        overWeightView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onOverCoupon(p0);
            }
        });
        target.line_input_over_coupon = Utils.findRequiredViewAsType(source, R.id.line_input_over_coupon, "field 'line_input_over_coupon'", LinearLayoutCompat.class);
        target.frame_discount_code = Utils.findRequiredViewAsType(source, R.id.frame_discount_code, "field 'frame_discount_code'", FrameLayout.class);
        target.text_payment = Utils.findRequiredViewAsType(source, R.id.text_payment, "field 'text_payment'", TextView.class);
        target.rela_first_order = Utils.findRequiredViewAsType(source, R.id.rela_first_order, "field 'rela_first_order'", RelativeLayout.class);
        target.first_order_title = Utils.findRequiredViewAsType(source, R.id.text_first_order_title, "field 'first_order_title'", TextView.class);
        target.first_order_count = Utils.findRequiredViewAsType(source, R.id.text_first_order_count, "field 'first_order_count'", TextView.class);
        target.text_method_cicle = Utils.findRequiredViewAsType(source, R.id.text_method_cicle, "field 'text_method_cicle'", TextView.class);
        // The description names only the method, because this view has no activity field.
        // confirmView is the only reference kept to it.
        view = Utils.findRequiredView(source, R.id.btn_comfirm, "method 'onViewClicked'");
        confirmView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.btn_sub, "method 'onViewClicked'");
        subView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.btn_add, "method 'onViewClicked'");
        addView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.line_select_address, "method 'onViewClicked'");
        selectAddressView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.line_select_method, "method 'onViewClicked'");
        selectMethodView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
    }

    /**
     * Copies target into a local before clearing the field, so the fields below can still be
     * nulled. A second call finds null and throws IllegalStateException.
     */
    @Override
    public void unbind() {
        CheckoutConfirmV2Activity target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        // Cleared before anything else, so any later unbind call fails at the check above instead
        // of nulling again.
        this.target = null;

        // Drops the activity's references to the bound views, so code in the activity reading
        // these fields after unbinding sees null.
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
        target.input_over_length = null;
        target.input_over_weight = null;
        target.line_input_over_coupon = null;
        target.frame_discount_code = null;
        target.text_payment = null;
        target.rela_first_order = null;
        target.first_order_title = null;
        target.first_order_count = null;
        target.text_method_cicle = null;

        ((CompoundButton) ckFreightRemissionView).setOnCheckedChangeListener(null);
        ckFreightRemissionView = null;
        couponView.setOnClickListener(null);
        couponView = null;
        pointsView.setOnFocusChangeListener(null);
        pointsView = null;
        beansView.setOnFocusChangeListener(null);
        beansView = null;
        allShopCardView.setOnFocusChangeListener(null);
        allShopCardView = null;
        continuteCardView.setOnFocusChangeListener(null);
        continuteCardView = null;
        remarkView.setOnFocusChangeListener(null);
        remarkView = null;
        ((CompoundButton) codesSwitchView).setOnCheckedChangeListener(null);
        codesSwitchView = null;
        codesView.setOnClickListener(null);
        codesView = null;
        goodsListView.setOnClickListener(null);
        goodsListView = null;
        overLengthView.setOnClickListener(null);
        overLengthView = null;
        overWeightView.setOnClickListener(null);
        overWeightView = null;
        // The five views bound only for onViewClicked are detached here too. After this, every
        // listener-holding field in the binder is null.
        confirmView.setOnClickListener(null);
        confirmView = null;
        subView.setOnClickListener(null);
        subView = null;
        addView.setOnClickListener(null);
        addView = null;
        selectAddressView.setOnClickListener(null);
        selectAddressView = null;
        selectMethodView.setOnClickListener(null);
        selectMethodView = null;
    }
}
