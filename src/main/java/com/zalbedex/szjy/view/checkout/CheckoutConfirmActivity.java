/*
 * Runs the checkout confirmation screen. onCreate reads the order parameters from the launching
 * Intent and fetches a Response.Checkout through GoodsModel.getConfirmCheckout; on success it
 * stores the result in checkout and calls init to fill the address, fee and balance rows. The user
 * then stacks deductions: stored-value card amounts, a regular coupon, over-length and over-weight
 * coupons, points, beans, volume-weight credits, the freight-remission checkbox and a discount
 * code. Each handler checks the new combination against totalPrice, stores it in a shared field
 * and calls refreshTotal, which recomputes the payable amount from all of those fields. The
 * confirm button may first show a per-kg fee discount dialog, then either submits or opens the
 * payment selector; submitOrder posts every field and routes the response to a recharge countdown
 * dialog or to goToOrderResult. Most handlers dereference checkout, so they rely on the initial
 * fetch having succeeded.
 */
package com.zalbedex.szjy.view.checkout;

import android.annotation.SuppressLint;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Paint;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Handler;
import android.text.Editable;
import android.text.Selection;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.ForegroundColorSpan;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.NumberPicker;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.appcompat.widget.SwitchCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnCheckedChanged;
import butterknife.OnClick;
import butterknife.OnFocusChange;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.google.android.material.card.MaterialCardView;
import com.google.android.material.textfield.TextInputLayout;
import com.zalbedex.szjy.R;
import com.zalbedex.szjy.SzjyApplication;
import com.zalbedex.szjy.model.GoodsModel;
import com.zalbedex.szjy.szviewkit.HtmlFormatter;
import com.zalbedex.szjy.szviewkit.HtmlTagHandler;
import com.zalbedex.szjy.unit.Coupon;
import com.zalbedex.szjy.unit.Response;
import com.zalbedex.szjy.unit.User;
import com.zalbedex.szjy.view.order.OrderDetailNewActivity;
import com.zalbedex.szjy.view.szcashierdesk.PaymentWebViewActivity;
import com.zalbedex.szjy.view.szjyoffer.CouponAdapter;

import app.ui.base.BaseActivity;
import app.util.DialogHelper;
import app.util.EmailValidator;
import app.util.PreferenceHelper;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.text.DateFormat;
import java.text.DecimalFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import api.ApiCallbacks;

import payment.PaymentOption;
import payment.PaymentSelectorDialog;
import payment.PaymentSelectorDialog.PaymentType;

import app.ui.dialog.TipDialogHelper;

/** 結算確認頁 */
public class CheckoutConfirmActivity extends BaseActivity {
    /**
     * Progress card bound to R.id.card_info; onCreate makes it visible and recolours its steps
     * only when quickOrder is 0.
     */
    @BindView(R.id.card_info)
    ConstraintLayout include_layout;
    @BindView(R.id.ck_freight_remission)
    CheckBox ck_freight_remission;
    /**
     * Row for the new-registration freight remission. Its visibility also acts as the on/off flag
     * for that feature: onCreate shows it only when the customer card has a positive balance, and
     * both init and onCheckDiscountRate compute a remission only while it is VISIBLE.
     */
    @BindView(R.id.rdlay_rate)
    RelativeLayout rdlay_rate;
    @BindView(R.id.rela_first_order)
    RelativeLayout rela_first_order;
    @BindView(R.id.first_order_title)
    TextView first_order_title;
    @BindView(R.id.first_order_count)
    TextView first_order_count;
    @BindView(R.id.tv_order_count)
    TextView tv_order_count;
    @BindView(R.id.rela_volume_weight)
    RelativeLayout rela_volume_weight;
    /**
     * Shows volumeDeductCount. adjustVolumeCount reads the current count back from this text, so
     * the field and the field value must stay in step.
     */
    @BindView(R.id.appCompatCountNum)
    AppCompatEditText appCompatCountNum;
    @BindView(R.id.text_warehouse_fee)
    TextView text_warehouse_fee;
    @BindView(R.id.relative_warehouse_fee)
    LinearLayoutCompat relative_warehouse_fee;
    @BindView(R.id.text_pay_on_out_length)
    TextView text_pay_on_out_length;
    @BindView(R.id.relative_pay_on_out_length)
    LinearLayoutCompat relative_pay_on_out_length;
    @BindView(R.id.text_pay_on_out_weight)
    TextView text_pay_on_out_weight;
    @BindView(R.id.relative_pay_on_out_weight)
    LinearLayoutCompat relative_pay_on_out_weight;
    /**
     * Root layout that onContinuteCardFocusChange gives focus to, so that focus leaves the
     * continuation-card input when that input is blocked.
     */
    @BindView(R.id.layout_constraint)
    ConstraintLayout layout_constraint;
    @BindView(R.id.text_freight_remission)
    TextView text_freight_remission;
    /**
     * Discount-code area; init shows or hides it from checkout.getIs_discount_code().
     */
    @BindView(R.id.frame_discount_code)
    FrameLayout frame_discount_code;

    /**
     * Recomputes freightRemission when the remission checkbox toggles, then refreshes the total.
     * When checked, the remission is the discount rate applied to the shippable base, capped by
     * the card balance, and it is accepted only if it fits inside what the other deductions leave
     * of that base.
     */
    @OnCheckedChanged(R.id.ck_freight_remission)
    @SuppressLint("DefaultLocale")
    public void onCheckDiscountRate(CompoundButton buttonView, boolean isChecked) {
        // couponIndex of -1 means no regular coupon is selected, so its discount counts as 0.
        int discount =
                couponIndex != -1 ? checkout.getCoupon().get(couponIndex).getDiscount() : 0;
        // Sum of the deductions already applied, rounded to cents by multiplying by 100, rounding
        // and dividing back. beansUsed / 100 is integer division, so 250 beans contribute 2.
        float total =
                Math.round(
                                (getAllShopCardAmount()
                                                + getContinueCardAmount()
                                                + discount
                                                + pointsUsed * checkout.getKgFee()
                                                + volumeDeductCount * checkout.getKgFee()
                                                + beansUsed / 100)
                                        * 100d)
                        / 100.0f;
        double discountExchange = 0.0d;
        if (isChecked) {
            if (rdlay_rate.getVisibility() == View.VISIBLE) {
                // Remission amount: discount_rate times the shippable base (price minus
                // pay-on-behalf, over-length and over-weight fees), rounded to cents. Example:
                // price 120, pay-on-behalf 10 and over fees of 5 and 5 give a base of 100; a rate
                // of 0.1 yields 10.00.
                double rate =
                        Math.round(
                                (Math.round(
                                        (checkout.getPrice()
                                                - checkout.getPayOnBehalf()
                                                - checkout.getOver_length_fee()
                                                - checkout.getOver_weight_fee())
                                                * 100d)
                                                / 100.0f
                                                * checkout.getDiscount_rate()
                                                * 100d))
                                / 100.0d;
                // The customer card's new_register_account balance caps the remission. If the
                // balance covers the computed rate, the full rate is used; otherwise the whole
                // balance is used instead.
                if (customerCard.getNew_register_account() >= rate) {
                    text_freight_remission.setText(String.format("-¥ %.2f", rate));
                    // Accepts the remission only if the other deductions stay below the shippable
                    // base and the remission fits in what is left. Example: base 100, other
                    // deductions 95, rate 10; since 10 > 5, the checkbox is reverted.
                    if (total < Math.round((totalPrice
                            - checkout.getPayOnBehalf()
                            - checkout.getOver_length_fee()
                            - checkout.getOver_weight_fee())*100)/100.0d
                            && rate
                            <= Math.round((totalPrice
                            - checkout.getPayOnBehalf()
                            - checkout.getOver_length_fee()
                            - checkout.getOver_weight_fee()
                            - total)*100)/100.0d) {
                        discountExchange = rate;
                    } else {
                        // Unchecking fires this listener again with isChecked false, which zeroes
                        // freightRemission and refreshes the total. The return then stops this
                        // call from overwriting that state.
                        ck_freight_remission.setChecked(false);
                        DialogHelper.showErrorDialog(this, "優惠條件不能用於抵扣代付費、超長費和超重費，請重新調整優惠組合！！");
                        return;
                    }
                } else {
                    text_freight_remission.setText(
                            String.format("-¥ %.2f", customerCard.getNew_register_account()));
                    if (total < Math.round((totalPrice
                            - checkout.getPayOnBehalf()
                            - checkout.getOver_length_fee()
                            - checkout.getOver_weight_fee())*100)/100.0d
                            && customerCard.getNew_register_account()
                            <= Math.round((totalPrice
                            - checkout.getPayOnBehalf()
                            - checkout.getOver_length_fee()
                            - checkout.getOver_weight_fee()
                            - total)*100)/100.0d) {
                        discountExchange = customerCard.getNew_register_account();
                    } else {
                        ck_freight_remission.setChecked(false);
                        DialogHelper.showErrorDialog(this, "優惠條件不能用於抵扣代付費、超長費和超重費，請重新調整優惠組合！！");
                        return;
                    }
                }
            }
            // When the remission row is hidden, discountExchange stays 0, so checking the box
            // leaves the total unchanged.
            freightRemission = discountExchange;
        } else {
            freightRemission = 0.0d;
        }
        refreshTotal();
    }

    /**
     * Discount-code toggle handled by onSwitchCodes; inputCodes shows the applied code or the "not
     * used" text.
     */
    @BindView(R.id.switch_codes)
    SwitchCompat switchCodes;
    @BindView(R.id.input_codes)
    EditText inputCodes;

    @BindView(R.id.text_payment)
    TextView text_payment;
    @BindView(R.id.text_layout_allshopcard)
    TextView textLayoutAllShopCard;
    @BindView(R.id.input_allshopcard)
    EditText inputAllShopCard;
    @BindView(R.id.input_layout_allshopcard)
    TextInputLayout inputLayoutAllShopCard;
    @BindView(R.id.text_layout_continutecard)
    TextView textLayoutContinueCard;
    @BindView(R.id.input_continutecard)
    EditText inputContinuteCard;
    @BindView(R.id.input_layout_continutecard)
    TextInputLayout inputLayoutContinuteCard;
    @BindView(R.id.text_layout_coupon)
    TextView textLayoutCoupon;
    @BindView(R.id.input_coupon)
    EditText inputCoupon;
    @BindView(R.id.input_layout_coupon)
    TextInputLayout inputLayoutCoupon;
    @BindView(R.id.text_layout_usepoints)
    TextView textLayoutUsePoints;
    @BindView(R.id.input_points)
    EditText inputPoints;
    @BindView(R.id.input_layout_usepoints)
    TextInputLayout inputLayoutUsePoints;
    @BindView(R.id.text_layout_usebeans)
    TextView textLayoutUseBeans;
    @BindView(R.id.input_beans)
    EditText inputBeans;
    @BindView(R.id.input_layout_usebeans)
    TextInputLayout inputLayoutUseBeans;
    @BindView(R.id.input_layout_usecodes)
    TextInputLayout inputLayoutUseCodes;
    @BindView(R.id.input_remark)
    EditText inputRemark;
    /**
     * Display fields for the chosen over-length and over-weight coupons; tapping either opens the
     * coupon sheet in that mode through onOverCoupon.
     */
    @BindView(R.id.input_over_length)
    EditText input_over_length; // 超長
    @BindView(R.id.input_over_weight)
    EditText input_over_weight; // 超重

    @BindView(R.id.input_over_weight_length)
    LinearLayoutCompat line_input_over_coupon;

    @BindView(R.id.btn_goodslist)
    Button btn_goodslist;
    @BindView(R.id.text_circle)
    TextView textCircle;
    @BindView(R.id.text_recipient)
    TextView textRecipient;
    @BindView(R.id.text_mobile)
    TextView textMobile;
    @BindView(R.id.text_address)
    TextView textAddress;
    @BindView(R.id.text_total_amount)
    TextView textTotalAmount;
    @BindView(R.id.text_total_weight)
    TextView textTotalWeight;
    @BindView(R.id.text_pay_on_behalf)
    TextView textPayOnBehalf;
    @BindView(R.id.text_method)
    TextView textMethod;

    /**
     * Regular coupon currently chosen; it is passed to the adapter so the sheet can mark it.
     * couponIndex holds its position in checkout.getCoupon().
     */
    private Coupon selectedCoupon;
    // 超重/超長優惠券
    private Coupon overLengthCoupon, overWeightCoupon;
    /**
     * One bottom sheet and one adapter, built in onCreate and reused for all three coupon kinds.
     * The adapter position (0 over-length, 1 over-weight, 2 regular) records which kind the sheet
     * is showing.
     */
    private BottomSheetDialog couponSheet;
    private CouponAdapter couponAdapter;
    // 優惠券彈窗標題
    private TextView couponTitleView;

    // 有折扣碼使用狀態
    boolean codesApplied;
    /**
     * Amount and name of the discount code. A code counts toward the total only while codesApplied
     * is true, and onSwitchCodes sets that flag only after the amount is checked against the
     * payable total.
     */
    double codesDiscountAmount;
    String discountCodeName, discountCode;
    private String lidReserve;
    /**
     * View for the per-kg discount confirmation dialog, inflated once in onCreate; the text views
     * below belong to it and are filled each time the confirm button shows it.
     */
    private View submitOrderView;
    private TextView kgFeeDiscountView,
            kgFeeDiscountMsgView,
            kgFeeCurrentFeeView,
            kgFeeCurrentDisView,
            kgFeeWeightFeeView,
            kgFeeOriginalFeeView,
            kgFeeFeeView;

    /**
     * Server checkout data. It is null until getConfirmCheckout succeeds, and nearly every handler
     * reads it.
     */
    private Response.Checkout checkout;
    /**
     * kgFeeDiscountAmount is subtracted by refreshTotal while it is set. confirmedKgFeeDiscount is
     * the continuation-fee amount sent with the order once the user accepts the discount.
     */
    private double kgFeeDiscountAmount;
    private double confirmedKgFeeDiscount;

    /**
     * Recharge countdown started after a successful submit; it is cancelled by either dialog
     * button and in onDestroy.
     */
    private CountDownTimer rechargeTimer;
    /**
     * Snapshot of checkout.getPrice() taken in init; every combination check measures its
     * deductions against this value.
     */
    private double totalPrice;
    private int quickOrder;
    private String lid;

    private GoodsModel goodsModel;
    private User.CustomerCard customerCard;
    private ArrayList<String> goodsIds;
    /**
     * couponIndex is -1 when no regular coupon is chosen. pointsUsed is the count of points, and
     * beansUsed is the raw bean count, always a multiple of 100 when set by useBeans.
     */
    private int flowType, sourceType, regionId, areaId, locationId, couponIndex, pointsUsed, beansUsed;
    private String deliveryId, deliveryType, deliveryCode, areaCode, locationName, regionName, areaName;
    private PaymentSelectorDialog paymentSelector;
    // 默認線上支付
    private PaymentType paymentType;

    /**
     * Remission amount set by onCheckDiscountRate; it is 0 while the box is unchecked.
     */
    private double freightRemission;

    /**
     * volumeDeductCount is the number of volume-weight units applied, each worth one kgFee.
     * maxVolumeDeduct is the per-order cap computed in init.
     */
    private int volumeDeductCount, maxVolumeDeduct;

    /** 校驗所選優惠券與其他優惠組合是否可同時使用 */
    public boolean validateCoupon(int index, int pointsUsed, int beansUsed) {
        double initFee = checkout.getInitFee();
        double additionalFee = checkout.getAdditionalFee();
        double payOnBehalf = checkout.getPayOnBehalf();
        int discount;
        int unlimited;
        if (index != -1) {
            Coupon coupon = checkout.getCoupon().get(index);
            // 優惠金額
            discount = coupon.getDiscount();
            unlimited = coupon.getUnlimited();
        } else {
            unlimited = 0;
            discount = 0;
        }
        // Includes the all-shop card and freightRemission, which the next sum leaves out, so the
        // first rule limits everything combined while the floor rules limit only the
        // continuation-side deductions.
        double costBeforeDiscount =
                getAllShopCardAmount()
                        + getContinueCardAmount()
                        + discount
                        + this.beansUsed / 100
                        + (pointsUsed * checkout.getKgFee())
                        + freightRemission
                        + (volumeDeductCount * checkout.getKgFee());
        double costAfterDiscount =
                getContinueCardAmount()
                        + discount
                        + beansUsed / 100
                        + (pointsUsed * checkout.getKgFee())
                        + (volumeDeductCount * checkout.getKgFee());
        String message;
        // Example: totalPrice 100, pay-on-behalf 10 and no over fees give a base of 90; deductions
        // of 92 exceed it, so the coupon is rejected with the general message.
        if (Math.round(costBeforeDiscount*100)/100.0d > Math.round((totalPrice - payOnBehalf- checkout.getOver_length_fee()- checkout.getOver_weight_fee())*100)/100.0d) {
            message = "當前所選優惠組合不符合使用規則，請重新調整優惠組合！";
        } else if (unlimited == 1) {
            // 不限首重的優惠券只需保留代付費、超長費和超重費
            if (!(Math.round((totalPrice - costAfterDiscount)*100)/100.0d
                    < Math.round((payOnBehalf + checkout.getOver_length_fee() + checkout.getOver_weight_fee())*100)/100.0d)) {
                return true;
            }
            message = "優惠組合不能用於抵扣代付费、超長費和超重费，請重新調整優惠組合！";
        } else {
            // Example: totalPrice 100, first-weight fee 20, additional fee 5, pay-on-behalf 10
            // gives a floor of 35; continuation-side deductions of 70 leave 30, which is below 35,
            // so the coupon is refused.
            if (!(Math.round((totalPrice - costAfterDiscount)*100)/100.0d
                    < Math.round((initFee + additionalFee + payOnBehalf + checkout.getOver_length_fee() + checkout.getOver_weight_fee())*100)/100.0d)) {
                return true;
            }
            message = "優惠組合不能用於抵扣首重、附加費、超長費和超重费，請重新調整優惠組合！";
        }
        DialogHelper.showErrorDialog(this, message);
        return false;
    }

    @SuppressLint("DefaultLocale")
    public void init() {
        // The avatar circle shows the recipient's first character, so the recipient must be
        // non-empty here.
        textCircle.setText(checkout.getRecipient().substring(0, 1));
        textRecipient.setText(checkout.getRecipient());
        textMobile.setText(checkout.getMobile());
        // Each address part prefers the server's name, then the name passed in the Intent, and
        // otherwise stays empty.
        String region_name = "";
        if (checkout.getRegion_name() != null) {
            region_name = checkout.getRegion_name();
        } else if (regionName != null) {
            region_name = regionName;
        }
        String area_name = "";
        if (checkout.getArea_name() != null) {
            area_name = checkout.getArea_name();
        } else if (areaName != null) {
            area_name = areaName;
        }
        String location_name = "";
        if (checkout.getLocation_name() != null) {
            location_name = checkout.getLocation_name();
        } else if (locationName != null) {
            location_name = locationName;
        }

        // The format's last separator is a full-width space, which sits between the
        // region/area/location names and the street address.
        textAddress.setText(
                String.format(
                        "%s%s%s　%s",
                        region_name,
                        area_name,
                        location_name,
                        checkout.getAddress()));
        textMethod.setText(checkout.getDeliveryMethodName());
        // The over-length row appears when there is a fee or a member-relief amount. When relief
        // exists, its text replaces the fee text and is drawn with strike-through.
        if (checkout.getOver_length_fee() > 0 || checkout.getOver_length_fee_discount() > 0) {
            relative_pay_on_out_length.setVisibility(View.VISIBLE);
            if (checkout.getOver_length_fee() > 0) {
                text_pay_on_out_length.setText(
                        String.format("¥ %.2f", checkout.getOver_length_fee()));
            }
            if (checkout.getOver_length_fee_discount() > 0) {

                text_pay_on_out_length.setText(
                        String.format(
                                "¥ %.2f%s",
                                checkout.getOver_length_fee_discount(),
                                getString(R.string.checkout_confirm_member_relief)));
                text_pay_on_out_length
                        .getPaint()
                        .setFlags(Paint.STRIKE_THRU_TEXT_FLAG | Paint.ANTI_ALIAS_FLAG);
            }
        }
        if (checkout.getOver_weight_fee() > 0 || checkout.getOver_weight_fee_discount() > 0) {
            relative_pay_on_out_weight.setVisibility(View.VISIBLE);
            if (checkout.getOver_weight_fee() > 0) {
                text_pay_on_out_weight.setText(
                        String.format("¥ %.2f", checkout.getOver_weight_fee()));
            }
            if (checkout.getOver_weight_fee_discount() > 0) {
                text_pay_on_out_weight.setText(
                        String.format(
                                "¥ %.2f%s",
                                checkout.getOver_weight_fee_discount(),
                                getString(R.string.checkout_confirm_member_relief)));
                text_pay_on_out_weight
                        .getPaint()
                        .setFlags(Paint.STRIKE_THRU_TEXT_FLAG | Paint.ANTI_ALIAS_FLAG);
            }
        }

        // Shows the charged weight followed by the real weight in parentheses.
        textTotalWeight.setText(
                String.format("%.2f kg (%.2f kg)", checkout.getWeight(), checkout.getRealWeight()));
        textPayOnBehalf.setText(String.format("¥ %.2f", checkout.getPayOnBehalf()));
        btn_goodslist.setText(String.format("檢查貨物(%s)", goodsIds.size()));
        // With a positive CNY-to-HKD rate, the amounts show as "¥ x | 大約HKD y", with the CNY part
        // coloured and set to 16dp. Without a rate, only the CNY amount is shown.
        if (checkout.getExchange_rate_cny_hkd() > 0) {
            double amount =  checkout.getTotal_price();
            String total_amount = String.format("¥ %.2f", amount);
            SpannableStringBuilder total_builder = new SpannableStringBuilder();
            total_builder
                    .append(total_amount)
                    .append(" | ")
                    .append(String.format("大約HKD %.2f", amount* checkout.getExchange_rate_cny_hkd()));
            total_builder.setSpan(
                    new ForegroundColorSpan(ContextCompat.getColor(this, R.color.colorPrimary)),
                    0,
                    total_amount.length(),
                    Spannable.SPAN_INCLUSIVE_INCLUSIVE);
            total_builder.setSpan(new AbsoluteSizeSpan(16,true), 0, total_amount.length(), Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
            textTotalAmount.setText(total_builder);

            String cnyText = String.format("¥ %.2f", checkout.getPrice());
            SpannableStringBuilder payment_builder = new SpannableStringBuilder();
            payment_builder
                    .append(cnyText)
                    .append(" | ")
                    .append(String.format("大約HKD %.2f", checkout.getPrice()* checkout.getExchange_rate_cny_hkd()));
            payment_builder.setSpan(
                    new ForegroundColorSpan(ContextCompat.getColor(this, R.color.colorPrimary)),
                    0,
                    cnyText.length(),
                    Spannable.SPAN_INCLUSIVE_INCLUSIVE);
            payment_builder.setSpan(new AbsoluteSizeSpan(16,true), 0, cnyText.length(), Spannable.SPAN_EXCLUSIVE_INCLUSIVE);

            // text_payment puts the HKD estimate on a second line, drawn at 11dp in text_color
            // after the CNY amount.
            String hkdText = String.format("大約HKD %.2f", checkout.getPrice()* checkout.getExchange_rate_cny_hkd());
            SpannableStringBuilder payment_builder1 = new SpannableStringBuilder();
            payment_builder1.append(cnyText)
                    .append("\r\n")
                    .append(hkdText);
            payment_builder1.setSpan(new AbsoluteSizeSpan(11,true), cnyText.length(), payment_builder1.length(),Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
            payment_builder1.setSpan( new ForegroundColorSpan(ContextCompat.getColor(this, R.color.text_color)), cnyText.length(),
                    payment_builder1.length(),
                    Spannable.SPAN_INCLUSIVE_INCLUSIVE);
            text_payment.setText(payment_builder1);
        } else {
            textTotalAmount.setText(String.format("¥ %.2f", checkout.getTotal_price()));
            text_payment.setText(String.format("¥ %.2f", checkout.getPrice()));
        }
        // The card inputs start at "0" and the coupon fields start at the "not used" text; the
        // coupon and code handlers later replace these with the chosen item.
        inputAllShopCard.setText("0");
        inputContinuteCard.setText("0");
        inputCoupon.setText(R.string.checkout_confirm_not_used);
        input_over_weight.setText(R.string.checkout_confirm_not_used);
        input_over_length.setText(R.string.checkout_confirm_not_used);
        inputCodes.setText(R.string.checkout_confirm_not_used);
        inputPoints.setText(String.valueOf(pointsUsed));
        inputBeans.setText(String.valueOf(beansUsed));
        inputRemark.setText("無");
        inputLayoutAllShopCard.setHelperText(
                String.format(
                        getString(R.string.checkout_confirm_use_allshopcard_helper),
                        checkout.getBalance_full()));
        // The continuation-card helper shows the charge for weight beyond the first kg. Example:
        // weight 3 and kgFee 8 give 16.
        inputLayoutContinuteCard.setHelperText(String.format(getString(R.string.checkout_confirm_use_continutecard_helper), checkout.getBalance_kg(), checkout.getKgFee()*(checkout.getWeight()-1)));
        inputLayoutUsePoints.setHelperText(
                String.format(
                        getString(R.string.checkout_confirm_use_points_helper),
                        checkout.getAvailPoints()));
        inputLayoutUseBeans.setHelperText(
                String.format(
                        getString(R.string.checkout_confirm_use_beans_helper),
                        checkout.getAvailBeans()));
        // Every later combination check compares against this price.
        totalPrice = checkout.getPrice();
        // Preview of the remission amount, using the same base, rate and balance cap as
        // onCheckDiscountRate.
        if (rdlay_rate.getVisibility() == View.VISIBLE) {
            double rate =
                    Math.round(
                                    Math.round(
                                                    (totalPrice
                                                                    - checkout.getPayOnBehalf()
                                                                    - checkout.getOver_length_fee()
                                                                    - checkout.getOver_weight_fee())
                                                            * 100d)
                                            / 100.0d
                                            * checkout.getDiscount_rate()
                                            * 100d)
                            / 100.0d;
            if (customerCard.getNew_register_account() >= rate) {
                text_freight_remission.setText(String.format("-¥ %.2f", rate));
            } else {
                text_freight_remission.setText(
                        String.format("-¥ %.2f", customerCard.getNew_register_account()));
            }
        }
        // The volume-weight row is kept only outside flow type 54, when discounts are allowed and
        // volume credit remains. This overrides the VISIBLE set by showOptionalRows, which runs
        // earlier.
        if (flowType != 54
                && checkout != null
                && checkout.isUse_discount()
                && checkout.getSurplus_volume() > 0) {
            rela_volume_weight.setVisibility(View.VISIBLE);
            // The cap is the gap between real and actual weight, rounded up. Example: real 5.2 and
            // actual 3 give ceil(2.2) = 3 units.
            maxVolumeDeduct = Double.valueOf(Math.ceil(checkout.getRealWeight()-checkout.getActual_weight())).intValue();
            String text_Weight = String.format("本單共有體積重%s個\n可抵扣體積重剩餘%d個",
                    new DecimalFormat("0")
                            .format(maxVolumeDeduct),
                    checkout.getSurplus_volume());
            tv_order_count.setText(text_Weight);
        } else {
            rela_volume_weight.setVisibility(View.GONE);
        }

        if (checkout.getWarehouse_fee_count() > 0) {
            relative_warehouse_fee.setVisibility(View.VISIBLE);
            text_warehouse_fee.setText(String.format("￥ %s", checkout.getWarehouse_fee_count()));
        }
        // Values other than 0 and 1 leave the discount-code frame as the layout defines it.
        if (checkout.getIs_discount_code() == 0) {
            frame_discount_code.setVisibility(View.GONE);
        } else if (checkout.getIs_discount_code() == 1) {
            frame_discount_code.setVisibility(View.VISIBLE);
        }
        // The first-order row shows only when a title is present; its half_price amount is also
        // sent with the order.
        if (checkout.getFirst_order_half_price() != null
                && !TextUtils.isEmpty(checkout.getFirst_order_half_price().getTitle())) {
            rela_first_order.setVisibility(View.VISIBLE);
            first_order_title.setText(checkout.getFirst_order_half_price().getTitle());
            first_order_count.setText(
                    String.format(
                            "-¥ %.2f", checkout.getFirst_order_half_price().getHalf_price()));
        }
    }

    @OnFocusChange(R.id.input_allshopcard)
    public void onAllShopCardFocusChange(View v, boolean hasFocus) {
        if (hasFocus) {
            attachAmountFormatter(inputAllShopCard);
        } else {
            if (TextUtils.isEmpty(inputAllShopCard.getText())) {
                inputAllShopCard.setText("0");
            }
        }
        refreshTotal();
    }

    @OnFocusChange(R.id.input_continutecard)
    public void onContinuteCardFocusChange(View v, boolean hasFocus) {
        if (hasFocus) {
            // When deduct_kg is 0, the continuation card is blocked: the keyboard is hidden, focus
            // moves to layout_constraint and a dialog explains why. The early return skips both
            // the formatter and the refresh.
            if (checkout != null && checkout.getDeduct_kg() == 0) {
                hideKeyboard();
                layout_constraint.requestFocus();
                DialogHelper.showOkDialog(
                        this, "當前所選運送方式不可使用續重抵用儲值卡", null);
                return;
            }
            attachAmountFormatter(inputContinuteCard);
        } else {
            if (TextUtils.isEmpty(inputContinuteCard.getText())) {
                inputContinuteCard.setText("0");
            }
        }
        refreshTotal();
    }


    /**
     * Fields that already have the amount watcher, so that gaining focus again does not stack a
     * second listener.
     */
    private final List<EditText> formattedInputs = new ArrayList<>();

    /** 限制儲值卡金額的輸入格式，並校驗優惠組合與餘額 */
    private void attachAmountFormatter(EditText editText) {
        if (formattedInputs.contains(editText)) {
            return;
        }
        formattedInputs.add(editText);
        editText.addTextChangedListener(
                new TextWatcher() {
                    @Override
                    public void beforeTextChanged(CharSequence s, int start, int count, int after) {}

                    @Override
                    public void onTextChanged(CharSequence s, int start, int before, int count) {
                        // Any character other than a digit or a dot is stripped. The setText
                        // re-enters the watcher, but that second pass finds nothing to strip. The
                        // cursor is moved to the end.
                        String temp = editText.getText().toString();
                        String formattedString = stripNonNumeric(temp);

                        if (!temp.equals(formattedString)) {
                            editText.setText(formattedString);
                            editText.setSelection(editText.length());
                        }
                    }

                    @Override
                    public void afterTextChanged(Editable editable) {
                        // The rest runs only when EmailValidator.isValid accepts the text.
                        if (!EmailValidator.isValid(editable.toString())) {
                            return;
                        }
                        // 删除“.”后面超过2位后的数据
                        String temp = editable.toString();
                        int posDot = temp.indexOf(".");
                        int temp_length = editable.toString().length();

                        // A lone "." is cleared. A leading zero is dropped when there is no dot
                        // ("05" becomes "5").
                        if (temp_length < 2 && temp.startsWith(".")) {
                            editable.clear();
                        } else {
                            if (temp_length > 1 && temp.startsWith("0") && !temp.contains(".")) {
                                editable.replace(0, 1, "");
                            } else if ((temp.contains("."))) {
                                // Keeps only the first dot and at most two decimals. Example:
                                // "12.345" becomes "12.34", and "1.2.3" becomes "1.2".
                                temp = temp.substring(posDot + 1);
                                if (temp.contains(".")) {
                                    editable.replace(
                                            temp.indexOf(".") + posDot + 1, editable.length(), "");
                                }
                                if (temp.length() > 2) {
                                    editable.replace(posDot + 3, editable.length(), "");
                                }
                            }
                        }

                        // Clearing the editable runs this watcher again with empty text, so the
                        // balance checks are skipped and only the total refreshes.
                        if (!editable.toString().isEmpty()) {
                            double initFee = checkout.getInitFee();
                            double kgFee = checkout.getKgFee();
                            double additionalFee = checkout.getAdditionalFee();
                            double payOnBehalf = checkout.getPayOnBehalf();
                            int discount =
                                    couponIndex != -1
                                            ? checkout.getCoupon().get(couponIndex).getDiscount()
                                            : 0;
                            double amount = Double.parseDouble(editable.toString());
                            // All-shop card: the amount plus the other deductions, including an
                            // applied discount code, must not exceed the shippable base, and the
                            // amount must not exceed balance_full. A value of 0 is always allowed.
                            if (editText == inputAllShopCard) /* 全網儲值卡 */ {
                                double costBeforeDiscount =
                                        amount
                                                + getContinueCardAmount()
                                                + discount
                                                + (pointsUsed * kgFee)
                                                + (beansUsed / 100)
                                                + freightRemission+ (volumeDeductCount* kgFee);
                                if (codesApplied) {
                                    costBeforeDiscount += codesDiscountAmount;
                                }
                                if (Math.round(costBeforeDiscount*100)/100.0d > Math.round((totalPrice
                                        - payOnBehalf
                                        - checkout.getOver_length_fee()
                                        - checkout.getOver_weight_fee())*100)/100.0d
                                        && amount != 0) {
                                    editable.clear();
                                    DialogHelper.showErrorDialog(CheckoutConfirmActivity.this, "當前所選優惠組合不符合使用規則，請重新調整優惠組合！");
                                } else if (amount > checkout.getBalance_full() && amount != 0) {
                                    editable.clear();
                                    DialogHelper.showErrorDialog(CheckoutConfirmActivity.this, "余額不足，請重新填寫！");
                                }
                            } else if (editText == inputContinuteCard) /* 續重抵用 */ {
                                double costBeforeDiscount =
                                        getAllShopCardAmount()
                                                + amount
                                                + discount
                                                + (pointsUsed * kgFee)
                                                + (beansUsed / 100)
                                                + freightRemission + (volumeDeductCount* kgFee);
                                double costAfterDiscount =
                                        amount
                                                + discount
                                                + (pointsUsed * kgFee)
                                                + (beansUsed / 100)+ (volumeDeductCount* kgFee);

                                if (Math.round(costBeforeDiscount*100)/100.0d > Math.round((totalPrice
                                        - payOnBehalf
                                        - checkout.getOver_length_fee()
                                        - checkout.getOver_weight_fee())*100)/100.0d
                                        && amount != 0) {
                                    editable.clear();
                                    DialogHelper.showErrorDialog(CheckoutConfirmActivity.this, "當前所選優惠組合不符合使用規則，請重新調整優惠組合！");
                                } else if (Math.round((totalPrice - costAfterDiscount)*100)/100.0d < Math.round((initFee + additionalFee + payOnBehalf + checkout.getOver_length_fee() + checkout.getOver_weight_fee())*100)/100.0d
                                        && amount != 0) {
                                    editable.clear();
                                    DialogHelper.showErrorDialog(
                                            CheckoutConfirmActivity.this, "優惠組合不能用於抵扣首重、附加費、超長費和超重費，請重新調整優惠組合！");
                                } else if (amount > checkout.getBalance_kg() && amount != 0) {
                                    editable.clear();
                                    DialogHelper.showErrorDialog(CheckoutConfirmActivity.this, "余額不足，請重新填寫！");
                                }
                            }
                        }
                        refreshTotal();
                    }
                });
    }

    /**
     * Removes every character other than digits and dots, so "12a.5" becomes "12.5".
     */
    private static String stripNonNumeric(String str) {
        Pattern p = Pattern.compile("[^0-9\\.]");
        Matcher m = p.matcher(str);
        return m.replaceAll("");
    }

    /**
     * 更新計算價格
     *
     * @return 應付金額
     */
    public synchronized double refreshTotal() {
        if (checkout == null) {
            return 0;
        }
        double kgFee = checkout.getKgFee();
        int discount =
                couponIndex != -1 ? checkout.getCoupon().get(couponIndex).getDiscount() : 0;
        // Starts from totalPrice minus the coupon, points and volume units (each point or unit is
        // worth kgFee), rounded to cents. It then subtracts whole hundreds of beans, both card
        // amounts and kgFeeDiscountAmount. Example: price 100, coupon 10, 1 point at kgFee 8, 200
        // beans, cards 0 gives 100 − 10 − 8 − 2 = 80.
        double total =
                Math.round((totalPrice - discount - pointsUsed * kgFee - (kgFee*volumeDeductCount)) *100d)/100.0d-
                        ((double) (Math.round((beansUsed / 100 ) * 100)) / 100)- (getAllShopCardAmount() + getContinueCardAmount())-kgFeeDiscountAmount;
        total -= overLengthCoupon != null ? overLengthCoupon.getDiscount() : 0.0d;
        total -= overWeightCoupon != null ? overWeightCoupon.getDiscount() : 0.0d;
        // The remission counts only while its box is checked, and the code amount only while
        // codesApplied is set.
        if (ck_freight_remission.isChecked()) {
            total -= freightRemission;
        }
        if (codesApplied && codesDiscountAmount > 0) {
            total -= codesDiscountAmount;
        }
        // Deductions larger than the price clamp the total to 0 and never produce a negative
        // amount.
        if (total < 0.0d) {
            total = 0.0d;
        }
        if (checkout.getExchange_rate_cny_hkd() > 0) {
            String amount = String.format("¥ %.2f", total);
            // 因為部分字串的顏色和大小都要控制就用 SpannableStringBuilder
            SpannableStringBuilder total_builder = new SpannableStringBuilder();
            total_builder
                    .append(amount)
                    .append(" | ")
                    .append(String.format("大約HKD %.2f", total*checkout.getExchange_rate_cny_hkd()));
            total_builder.setSpan(
                    new ForegroundColorSpan(ContextCompat.getColor(this, R.color.colorPrimary)),
                    0,
                    amount.length(),
                    Spannable.SPAN_INCLUSIVE_INCLUSIVE);
            total_builder.setSpan(new AbsoluteSizeSpan(16,true), 0, amount.length(), Spannable.SPAN_EXCLUSIVE_INCLUSIVE);

            SpannableStringBuilder payment_builder = new SpannableStringBuilder();
            String hkdText = String.format("大約HKD %.2f", total*checkout.getExchange_rate_cny_hkd());
            payment_builder.append(amount)
                     .append("\r\n")
                    .append(hkdText);
            payment_builder.setSpan(
                    new ForegroundColorSpan(ContextCompat.getColor(this, R.color.text_color)),
                    amount.length(),
                    payment_builder.length(),
                    Spannable.SPAN_INCLUSIVE_INCLUSIVE);
            payment_builder.setSpan(new AbsoluteSizeSpan(11,true), amount.length(),payment_builder.length(), Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
            text_payment.setText(payment_builder);
        } else {
            text_payment.setText(String.format("¥ %.2f", total));
        }
        return Math.round((total * 100d)) / 100.0d;
    }

    @OnCheckedChanged(R.id.switch_codes)
    public void onSwitchCodes(CompoundButton buttonView, boolean isChecked) {
        switch (buttonView.getId()) {
            case R.id.switch_codes:
                codesApplied = false;
                if (isChecked) {
                    // An amount of 0 means no code has been fetched yet, so the entry dialog opens
                    // instead.
                    if (codesDiscountAmount == 0) {
                        showDiscountCodeDialog();
                    } else {
                        double total = refreshTotal();
                        // Example: a payable total of 30 against a 50 code is refused. Unchecking
                        // the switch runs this listener again through the else branch, which
                        // resets the field text.
                        if (total < codesDiscountAmount) {
                            if (switchCodes.isChecked()) {
                                switchCodes.setChecked(false);
                            }
                            TipDialogHelper.getInstance()
                                    .showTip("優惠碼扣減金額不能超過訂單應付金額！");
                        } else {
                            codesApplied = true;
                            inputCodes.setText(
                                    String.format("%s - ¥ %s", discountCodeName, codesDiscountAmount));
                            refreshTotal();
                            TipDialogHelper.getInstance()
                                    .showTip(
                                            this,
                                            R.mipmap.ic_dialog_tip_finish,
                                            String.format("優惠碼扣減¥%s", codesDiscountAmount));
                        }
                    }
                } else {
                    inputCodes.setText(R.string.checkout_confirm_not_used);
                    refreshTotal();
                }
                break;
        }
    }

    /**
     * Gathers every selection into one postConfirmCheckout call while a loading indicator shows.
     * On success it either shows a recharge countdown dialog or goes straight to goToOrderResult;
     * on failure it shows the server message.
     */
    public void submitOrder() {
        String couponId = null;
        if (couponIndex != -1) {
            Coupon coupon = checkout.getCoupon().get(couponIndex);
            couponId = coupon.getId();
        }
        String remark;
        // "無" is the remark placeholder restored on blur, and it is sent as an empty remark.
        if (getRemarkText().equals("無")) {
            remark = "";
        } else {
            remark = getRemarkText();
        }
        String allShopCard = inputAllShopCard.getText().toString();
        String continuteCard = inputContinuteCard.getText().toString();
        String isFastest = "0";

        // isFastest becomes "18" when any goods id contains the "88888888-" marker, and stays "0"
        // otherwise.
        for (int i = 0; i < goodsIds.size(); i++) {
            if (goodsIds.get(i).contains("88888888-")) {
                isFastest = "18";
            }
        }
        // 付款選項
        int payType =
                paymentType == PaymentType.PaymentOffLineType
                        ? 2
                        : (paymentType == PaymentType.PaymentOnAndOffLineType ? 1 : 0);
        showLoading(true, "", false);
        // A code that was entered but not applied is blanked, so only applied codes reach the
        // server.
        if (!codesApplied) {
            if (!TextUtils.isEmpty(discountCode)) {
                discountCode = "";
            }
        }
        // 集運首次下單折扣
        double first_order_amount = 0.0d;
        if (checkout.getFirst_order_half_price() != null) {
            first_order_amount = checkout.getFirst_order_half_price().getHalf_price();
        }
        goodsModel.postConfirmCheckout(
                first_order_amount,
                discountCode,
                overLengthCoupon,
                overWeightCoupon,
                checkout.getExchange_rate_cny_hkd(),
                lid,
                lidReserve,
                quickOrder,
                confirmedKgFeeDiscount,
                kgFeeDiscountAmount,
                goodsIds,
                freightRemission,
                volumeDeductCount,
                flowType,
                sourceType,
                deliveryId,
                deliveryType,
                deliveryCode,
                regionId,
                areaId,
                locationId,
                areaCode,
                couponId,
                pointsUsed,
                beansUsed,
                remark,
                allShopCard,
                continuteCard,
                isFastest,
                payType,
                new ApiCallbacks.ApiCallback<Response.CheckoutOrder>() {
                    @Override
                    public void onSuccess(int code, Response.CheckoutOrder body) {
                        dismissLoading();
                        // The countdown dialog is used only when the response has a recharge
                        // description, a positive interval and a current server time. Otherwise
                        // the order result opens at once.
                        if (!TextUtils.isEmpty(body.getRecharge_desc())
                                && body.getInterval_time() > 0
                                && !TextUtils.isEmpty(body.getCurrent_time())) {
                            final View dialogView =
                                    View.inflate(CheckoutConfirmActivity.this, R.layout.dialog_top_up, null);
                            TextView textDesc = dialogView.findViewById(R.id.text_dialog_desc);
                            // The top-up button opens the payment web page for this order, and the
                            // other button continues to the order result; both cancel the
                            // countdown first.
                            final AlertDialog dialog =
                                    DialogHelper.createCustomDialog(
                                            CheckoutConfirmActivity.this,
                                            getString(R.string.sz_reminder),
                                            dialogView,
                                            getString(R.string.sz_top_up),
                                            getString(R.string.sz_submit_order),
                                            (choiceDialog, which) -> openPaymentWeb(body, choiceDialog, which),
                                            (choiceDialog, which) ->
                                                    proceedToOrderResult(body, choiceDialog, which),
                                            false);
                            // 倒计时到点自动进入订单结果
                            long time =
                                    computeCountdownMillis(
                                            body.getInterval_time(),
                                            body.getCurrent_time(),
                                            body.getCreated_at());
                            final TextView finalTextDesc = textDesc;
                            // The timer is kept in rechargeTimer so the dialog buttons and
                            // onDestroy can cancel it.
                            rechargeTimer =
                                    new CountDownTimer(time, 1000) {
                                        @Override
                                        public void onTick(long millisUntilFinished) {
                                            if (finalTextDesc == null) {
                                                return;
                                            }
                                            StringBuilder text = new StringBuilder();
                                            // Breaks the remaining time into hours, minutes and
                                            // seconds. Minutes are shown whenever hours are.
                                            // Example: 3,725,000 ms gives 1 hour, 2 minutes, 5
                                            // seconds.
                                            final long hour = millisUntilFinished / (1000 * 60 * 60);
                                            if (hour > 0) {
                                                text.append(hour)
                                                        .append(getString(R.string.sz_hour));
                                                millisUntilFinished %= 1000 * 60 * 60;
                                            }
                                            final long minute = millisUntilFinished / (1000 * 60);
                                            if (minute > 0 || !TextUtils.isEmpty(text)) {
                                                text.append(minute)
                                                        .append(getString(R.string.sz_minute));
                                                millisUntilFinished %= 1000 * 60;
                                            }
                                            text.append(millisUntilFinished / 1000)
                                                    .append(getString(R.string.sz_second));
                                            // The literal "replace_content" inside the recharge
                                            // description is replaced by the time text, and the
                                            // result is rendered as HTML.
                                            String content =
                                                    body.getRecharge_desc()
                                                            .replace("replace_content", text);
                                            finalTextDesc.setText(
                                                    HtmlFormatter.fromHtml(
                                                            content, new HtmlTagHandler()));
                                        }

                                        @Override
                                        public void onFinish() {
                                            if (dialog != null && dialog.isShowing()) {
                                                dialog.dismiss();
                                            }
                                            goToOrderResult(body);
                                        }
                                    }.start();
                        } else {
                            goToOrderResult(body);
                        }
                    }

                    @Override
                    public void onFailure(int code, String message) {
                        dismissLoading();
                        DialogHelper.showErrorDialog(CheckoutConfirmActivity.this, message);
                    }

                    private void openPaymentWeb(
                            Response.CheckoutOrder body, DialogInterface dialog, int position) {
                        if (rechargeTimer != null) {
                            rechargeTimer.cancel();
                        }
                        Intent intent =
                                new Intent(CheckoutConfirmActivity.this, PaymentWebViewActivity.class);
                        // Opens the payment page with the order id and pay_type 1, rather than
                        // with the full order object used by goToOrderResult.
                        intent.putExtra("order_id", body.getOrderId());
                        intent.putExtra("pay_type", 1);
                        startActivity(intent);
                    }

                    private void proceedToOrderResult(
                            Response.CheckoutOrder body,
                            DialogInterface dialog,
                            int position) {
                        if (rechargeTimer != null) {
                            rechargeTimer.cancel();
                        }
                        goToOrderResult(body);
                    }
                });
    }

    /**
     * Milliseconds left until createdAt plus intervalSeconds, measured from the server's current
     * time rather than the device clock. Example: created 10:00:00, interval 1800 and current
     * 10:10:00 give 1,200,000. Either date failing to parse, or a deadline already passed, gives
     * 0.
     */
    public static long computeCountdownMillis(
            long intervalSeconds, String currentTimeStr, String createdAtStr) {
        Date currentTime = parseDate(currentTimeStr, "yyyy-MM-dd HH:mm:ss");
        Date createdAt = parseDate(createdAtStr, "yyyy-MM-dd HH:mm:ss");
        if (currentTime == null || createdAt == null) {
            return 0;
        }
        long countdown = (intervalSeconds * 1000) + createdAt.getTime() - currentTime.getTime();
        return countdown < 0 ? 0 : countdown;
    }

    /**
     * Parses with a fresh SimpleDateFormat in the default locale and time zone, and returns null
     * on a ParseException.
     */
    public static Date parseDate(String dateStr, String format) {
        DateFormat dateFormat = new SimpleDateFormat(format);
        try {
            return dateFormat.parse(dateStr);
        } catch (ParseException e) {
            e.printStackTrace();
            return null;
        }
    }

    /**
     * Offline payment opens the order detail with isBackHome set. Online payment opens the payment
     * web page with the whole CheckoutOrder. Any other payment type, including the
     * online-plus-offline choice, starts nothing here.
     */
    private void goToOrderResult(Response.CheckoutOrder body) {
        Intent intent;
        if (paymentType == PaymentType.PaymentOffLineType) {
            // 離線
            intent = new Intent(CheckoutConfirmActivity.this, OrderDetailNewActivity.class);
            intent.putExtra("order_id", body.getOrderId());
            intent.putExtra("isBackHome", true);
        } else if (paymentType == PaymentType.PaymentOnLineType) {
            intent = new Intent(CheckoutConfirmActivity.this, PaymentWebViewActivity.class);
            intent.putExtra("CheckoutOrder", body);
        } else {
            return;
        }
        startActivity(intent);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_checkout_confirm;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        goodsModel = new GoodsModel(this);
        // couponIndex -1 is the "no regular coupon" sentinel checked throughout the class.
        couponIndex = -1;
        pointsUsed = 0;
        beansUsed = 0;
        paymentType = PaymentType.PaymentOnLineType;
        // The first parameters use CheckoutActivity's extra keys and the rest use plain string
        // keys. Integer ids default to -1 when absent.
        goodsIds = getIntent().getStringArrayListExtra(CheckoutActivity.EXTRA_ITEM_KEY);
        flowType = getIntent().getIntExtra(CheckoutActivity.EXTRA_METHOD_KEY, -1);
        sourceType = getIntent().getIntExtra(CheckoutActivity.EXTRA_ADDRESS_CHOICE_KEY, -1);
        deliveryId = getIntent().getStringExtra(CheckoutActivity.EXTRA_RECIPIENT_KEY);
        deliveryType = getIntent().getStringExtra(CheckoutActivity.EXTRA_MOBILE_KEY);
        deliveryCode = getIntent().getStringExtra(CheckoutActivity.EXTRA_ADDRESS_KEY);

        lid = getIntent().getStringExtra("lid");
        lidReserve = getIntent().getStringExtra("lid_reserve");
        quickOrder = getIntent().getIntExtra("quick_order", 0);
        regionName = getIntent().getStringExtra("region_name");
        areaName = getIntent().getStringExtra("area_name");
        locationName = getIntent().getStringExtra("location_name");
        regionId = getIntent().getIntExtra("region", -1);
        areaId = getIntent().getIntExtra("area", -1);
        locationId = getIntent().getIntExtra("location", -1);
        areaCode = getIntent().getStringExtra("area_code");
        showLoading(true, "", false);
        goodsModel.getConfirmCheckout(
                goodsIds,
                flowType,
                sourceType,
                deliveryId,
                deliveryType,
                deliveryCode,
                lid,
                lidReserve,
                quickOrder,
                new ApiCallbacks.ApiCallback<Response.Checkout>() {
                    @Override
                    public void onSuccess(int code, Response.Checkout body) {
                        // With discounts allowed, the optional deduction rows appear before init,
                        // so init can still hide the volume row.
                        if (body.isUse_discount()) {
                            showOptionalRows();
                        }
                        User user = SzjyApplication.getInstance().getUser();
                        // customerCard is assigned only when rdlay_rate can become visible. Code
                        // that reads it runs only while that row is VISIBLE.
                        if (user != null
                                && flowType != 54
                                && body.isUse_discount()) {
                            customerCard = user.getCustomer_card();
                            if (customerCard != null && customerCard.getNew_register_account() > 0) {
                                rdlay_rate.setVisibility(View.VISIBLE);
                            } else {
                                rdlay_rate.setVisibility(View.GONE);
                            }
                        } else {
                            rdlay_rate.setVisibility(View.GONE);
                        }
                        // checkout must be set before init, which reads it on every line.
                        checkout = body;
                        init();
                        dismissLoading();
                    }

                    @Override
                    public void onFailure(int code, String message) {
                        dismissLoading();
                        // A failed fetch shows the message and closes the screen, because nothing
                        // here can run without checkout.
                        DialogHelper.showErrorAndFinish(CheckoutConfirmActivity.this, message);
                    }
                });
        // Only normal (non-quick) orders show the progress card. With isLast the texts change and
        // the confirm-order step is hidden; otherwise the confirm step is highlighted like the
        // others.
        if(quickOrder==0){
            include_layout.setVisibility(View.VISIBLE);
            if(getIntent().getBooleanExtra("isLast",false)){
                ((TextView)include_layout.findViewById(R.id.text_jv_method)).setText(R.string.sz_jy_info2);
                ((TextView)include_layout.findViewById(R.id.text_jy_info)).setText(R.string.sz_confirm_order2);
                include_layout.findViewById(R.id.confirm_order).setVisibility(View.GONE);
            }else{
                ((MaterialCardView)include_layout.findViewById(R.id.card_confirm_order)).setCardBackgroundColor(ContextCompat.getColor(this, R.color.red));
                ((TextView)include_layout.findViewById(R.id.text_confirm_order)).setTextColor(ContextCompat.getColor(this, R.color.colorAccent));
            }
            ((MaterialCardView)include_layout.findViewById(R.id.card_jy_info)).setCardBackgroundColor(ContextCompat.getColor(this, R.color.red));
            ((TextView)include_layout.findViewById(R.id.text_jy_info)).setTextColor(ContextCompat.getColor(this, R.color.colorAccent));
            ((MaterialCardView)include_layout.findViewById(R.id.card_jv_method)).setCardBackgroundColor(ContextCompat.getColor(this, R.color.red));
            ((TextView)include_layout.findViewById(R.id.text_jv_method)).setTextColor(ContextCompat.getColor(this, R.color.colorAccent));
            ((MaterialCardView)include_layout.findViewById(R.id.card_receive_info)).setCardBackgroundColor(ContextCompat.getColor(this, R.color.red));
            ((TextView)include_layout.findViewById(R.id.text_receive_info)).setTextColor(ContextCompat.getColor(this, R.color.colorAccent));
        }

        // 初始化优惠券选择器
        View couponSheetView =
                LayoutInflater.from(this).inflate(R.layout.item_dialog_coupon, null);
        couponTitleView = couponSheetView.findViewById(R.id.textTitle);
        RecyclerView couponAdapterView = couponSheetView.findViewById(R.id.mRecyclerView);
        // 初始化优惠券弹窗大小
        int weight = 1080;
        int height = 1920;
        DisplayMetrics dm = getResources().getDisplayMetrics();
        if (dm != null) {
            weight = dm.widthPixels;
            height = dm.heightPixels;
        }
        ConstraintLayout.LayoutParams params =
                (ConstraintLayout.LayoutParams) couponAdapterView.getLayoutParams();
        params.width = weight;
        params.height = height * 3 / 5;
        // 设置底部弹窗距离两边间隔
        params.setMargins(8, 0, 8, 0);
        couponAdapterView.setLayoutParams(params);
        couponAdapterView.setLayoutManager(new LinearLayoutManager(this));
        // The adapter starts with no data; onCouponClick and onOverCoupon load the right list each
        // time the sheet opens.
        couponAdapter = new CouponAdapter(this, null);
        couponAdapterView.setAdapter(couponAdapter);
        // 初始化优惠券面板
        couponSheet =
                new BottomSheetDialog(
                        this, R.style.CustomBottomSheetDialogTheme);
        couponSheet.setContentView(couponSheetView);
        if (couponSheet.getWindow() != null) {
            couponSheet.getWindow().setWindowAnimations(R.style.BottomAnimStyle);
        }

        couponSheetView.findViewById(R.id.text_cancel).setOnClickListener(this::dismissCouponSheet);
        couponSheetView.findViewById(R.id.btn_unuse).setOnClickListener(this::clearCouponSelection);
        // 配置点击列表项监听器
        couponAdapter.setOnItemClickListener(this::onCouponItemClick);

        // Inflated once; the confirm button refills these views and shows this same view in the
        // per-kg discount dialog.
        submitOrderView = LayoutInflater.from(this).inflate(R.layout.activity_submit_order, null);
        kgFeeDiscountView = submitOrderView.findViewById(R.id.kg_fee_discount);
        kgFeeDiscountMsgView = submitOrderView.findViewById(R.id.kg_fee_discount_msg);
        kgFeeCurrentFeeView = submitOrderView.findViewById(R.id.kg_fee_discount_current_fee);
        kgFeeCurrentDisView = submitOrderView.findViewById(R.id.kg_fee_discount_weight_dis);
        kgFeeWeightFeeView = submitOrderView.findViewById(R.id.kg_fee_discount_weight_fee);
        kgFeeOriginalFeeView = submitOrderView.findViewById(R.id.kg_fee_discount_original_fee);
        kgFeeFeeView = submitOrderView.findViewById(R.id.kg_fee_discount_fee);
    }

    /**
     * Shows the deduction rows used when discounts are allowed; the points rows follow the
     * "is_show_point" preference.
     */
    private void showOptionalRows() {
        textLayoutAllShopCard.setVisibility(View.VISIBLE);
        inputLayoutAllShopCard.setVisibility(View.VISIBLE);
        textLayoutContinueCard.setVisibility(View.VISIBLE);
        inputLayoutContinuteCard.setVisibility(View.VISIBLE);
        textLayoutCoupon.setVisibility(View.VISIBLE);
        inputLayoutCoupon.setVisibility(View.VISIBLE);
        boolean isShowPoint = PreferenceHelper.getBoolean(this, "is_show_point");
        textLayoutUsePoints.setVisibility(isShowPoint ? View.VISIBLE : View.GONE);
        inputLayoutUsePoints.setVisibility(isShowPoint ? View.VISIBLE : View.GONE);
        textLayoutUseBeans.setVisibility(View.VISIBLE);
        inputLayoutUseBeans.setVisibility(View.VISIBLE);
        rela_volume_weight.setVisibility(View.VISIBLE);
        line_input_over_coupon.setVisibility(View.VISIBLE);

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (rechargeTimer != null) {
            rechargeTimer.cancel();
            rechargeTimer = null;
        }
    }

    @OnClick({R.id.btn_add, R.id.btn_comfirm, R.id.btn_goodslist, R.id.btn_sub})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.btn_add:
                // 體積重+1
                adjustVolumeCount(true);
                break;
            case R.id.btn_comfirm:
                if (checkout == null)
                    break;
                // For flow types other than 54 with discounts, a per-kg discount offer may come
                // before payment. Otherwise the flow goes straight to choosePaymentOrSubmit.
                if (flowType != 54) {
                    if (checkout.isUse_discount()) {
                        double total = refreshTotal();
                        // 應付金額中超出首重部分之外的續重費用
                        double rate =
                                Math.round((total - (totalPrice - (checkout.getWeight() - 1) * checkout.getKg_fee())) * 100)
                                        / 100.0d;
                        // The discount rate is rounded up to two decimals and used only when it
                        // lies strictly between 0 and 1.
                        double kgFeeDiscount =
                                BigDecimal.valueOf(checkout.getKg_fee_discount()).setScale(2, RoundingMode.UP).doubleValue();
                        if (rate > 0 && kgFeeDiscount > 0 && kgFeeDiscount < 1) {
                            String dis;
                            // Label shows the rate times ten, without a trailing ".0": 0.8 shows
                            // "8" and 0.85 shows "8.5".
                            if (BigDecimal.valueOf(kgFeeDiscount).movePointRight(1).stripTrailingZeros().scale() <= 0) {
                                dis = String.valueOf((long) (kgFeeDiscount * 10));
                            } else {
                                dis = BigDecimal.valueOf(kgFeeDiscount).movePointRight(1).toPlainString();
                            }
                            // Example: a continuation fee of 20 at rate 0.8 costs 16, so 4.00 is
                            // saved and stored in kgFeeDiscountAmount, which refreshTotal then
                            // subtracts.
                            double current = kgFeeDiscount * rate;
                            double saved = rate - current;
                            kgFeeDiscountAmount = Math.round(saved * 100) / 100.0d;
                            kgFeeDiscountView.setText(String.format(getString(R.string.sz_kg_fee_discount), dis));
                            kgFeeDiscountMsgView.setText(String.format(getString(R.string.sz_kg_fee_discount_msg), dis));
                            kgFeeCurrentFeeView.setText(
                                    String.format(getString(R.string.sz_kg_fee_discount_current_fee), rate));
                            kgFeeCurrentFeeView.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG | Paint.ANTI_ALIAS_FLAG);
                            kgFeeCurrentDisView.setText(
                                    String.format(
                                            getString(R.string.sz_kg_fee_discount_current_dis), kgFeeDiscountAmount));
                            kgFeeWeightFeeView.setText(
                                    String.format(getString(R.string.sz_kg_fee_discount_weight_fee), current));
                            kgFeeOriginalFeeView.setText(
                                    String.format(getString(R.string.sz_kg_fee_discount_original_fee), total));
                            SpannableStringBuilder total_builder =
                                    new SpannableStringBuilder(
                                            String.format(
                                                    getString(R.string.sz_kg_fee_discount_fee), total - saved));
                            // The colour span starts at a fixed offset of 5 characters into the
                            // formatted sz_kg_fee_discount_fee text.
                            total_builder.setSpan(
                                    new ForegroundColorSpan(ContextCompat.getColor(this, R.color.colorPrimary)),
                                    5,
                                    total_builder.length(),
                                    Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
                            kgFeeFeeView.setText(total_builder);
                            refreshTotal();
                            // Cancel zeroes the discount again. Confirm records the continuation
                            // fee and moves on to payment. The break stops payment from starting
                            // until one of these is chosen.
                            DialogHelper.createCustomDialog(
                                    this,
                                    getString(R.string.sz_reminder),
                                    submitOrderView,
                                    getString(R.string.dialog_cancel),
                                    getString(R.string.sz_input_order),
                                    this::resetKgFeeDiscount,
                                    (dialog, which) -> confirmKgFeeDiscount(rate, dialog, which),
                                    false);
                            break;
                        }
                        choosePaymentOrSubmit();
                        break;
                    }
                }
                choosePaymentOrSubmit();
                break;
            case R.id.btn_goodslist: {
                Intent intent = new Intent(this, CheckoutActivity.class);
                // Sends the checkout items to CheckoutActivity for viewing.
                intent.putParcelableArrayListExtra("goodslist", (ArrayList) checkout.getItems());
                startActivity(intent);
                break;
            }
            case R.id.btn_sub:
                // 體積重-1
                adjustVolumeCount(false);
                break;
            default:
                break;
        }
    }

    /**
     * Moves the volume-weight count up or down by one. An increase must pass three caps: the share
     * of total volume, the surplus volume and maxVolumeDeduct. The new count is then checked
     * against the shippable base and the first-weight floor before it is stored.
     */
    private void adjustVolumeCount(boolean isIncrease) {
        int volume = 0;
        String text = appCompatCountNum.getText().toString();
        if (!TextUtils.isEmpty(text)) {
            volume = Integer.parseInt(text);
        }
        int discount =
                couponIndex != -1 ? checkout.getCoupon().get(couponIndex).getDiscount() : 0;
        int volumeToTry = isIncrease ? volume + 1 : volume - 1;
        if (isIncrease) {
            // Example: total_volume 10 at volume_rate 0.3 allows at most 3 units; the tip shows
            // the rate as a percentage.
            if (volumeToTry > Double.valueOf(checkout.getTotal_volume()*checkout.getVolume_rate()).intValue()) {
                TipDialogHelper.getInstance()
                        .showTip(String.format("本次訂單最多只能抵扣贈送總體積個數的%s",(long)(checkout.getVolume_rate()*100)+"%"));
                return;
            }
            if(volumeToTry>checkout.getSurplus_volume()){
                TipDialogHelper.getInstance()
                        .showTip("可抵扣體積重余額不足！");
                return;
            }
            if (volumeToTry > maxVolumeDeduct) {
                TipDialogHelper.getInstance()
                        .showTip(String.format("本訂單最多可以使用%s個續重收費減免點！", maxVolumeDeduct));
                return;
            }
        } else {
            // A decrease below 0 is ignored without a message.
            if (volumeToTry < 0) {
                return;
            }
        }
        double costBeforeDiscount =
                getAllShopCardAmount()
                        + getContinueCardAmount()
                        + discount
                        + beansUsed / 100
                        + pointsUsed*checkout.getKgFee()+freightRemission+(volumeToTry*checkout.getKgFee());

        double costAfterDiscount =
                getContinueCardAmount()
                        + discount
                        + beansUsed / 100
                        + pointsUsed*checkout.getKgFee()
                        +(volumeToTry*checkout.getKgFee());

        if (Math.round(costBeforeDiscount*100)/100.0d > Math.round((totalPrice
                - checkout.getPayOnBehalf()
                - checkout.getOver_length_fee()
                - checkout.getOver_weight_fee())*100)/100.0d
        ) {
            DialogHelper.showErrorDialog(this, "當前所選優惠組合不符合使用規則，請重新調整優惠組合！");
            return;
        } else if (Math.round((totalPrice - costAfterDiscount)*100)/100.0d <
                Math.round((checkout.getInitFee()
                        + checkout.getAdditionalFee()
                        + checkout.getPayOnBehalf()
                        + checkout.getOver_length_fee()
                        + checkout.getOver_weight_fee())*100)/100.0d ) {
            DialogHelper.showErrorDialog(
                    this, "優惠組合不能用於抵扣首重、附加費、超長费和超重费，請重新調整優惠組合！");
            return;
        }
        // The count is committed only after both combination checks pass; the field text is then
        // updated with the cursor placed at its end.
        volumeDeductCount = volumeToTry;
        // 更新UI
        refreshTotal();
        appCompatCountNum.setText(String.valueOf(volumeDeductCount));
        appCompatCountNum.setSelection(appCompatCountNum.getText().length());
    }

    public String getRemarkText() {
        return inputRemark.getText().toString();
    }

    /**
     * Card amounts are read straight from the inputs, and empty text counts as 0.
     */
    public double getAllShopCardAmount() {
        String text = inputAllShopCard.getText().toString();
        return Double.parseDouble(TextUtils.isEmpty(text) ? "0" : text);
    }

    public double getContinueCardAmount() {
        String text = inputContinuteCard.getText().toString();
        return Double.parseDouble(TextUtils.isEmpty(text) ? "0" : text);
    }

    /** 可到付時先選擇付款方式，否則直接提交訂單 */
    public void choosePaymentOrSubmit() {
        if (checkout.getCash_on_delivery() == 0) {
            submitOrder();
        } else {
            getPaymentSelector().show();
        }
    }

    /** 二次確認不需要打折 */
    private void resetKgFeeDiscount(DialogInterface dialog, int which) {
        kgFeeDiscountAmount = 0;
        refreshTotal();
    }

    /** 確認下單 */
    private void confirmKgFeeDiscount(
            double currentTotal, DialogInterface dialog, int which) {
        // Stores the continuation fee measured before the discount; submitOrder sends it with the
        // order.
        confirmedKgFeeDiscount = currentTotal;
        choosePaymentOrSubmit();
    }

    /** 獲取付款方式選擇彈窗 */
    public PaymentSelectorDialog getPaymentSelector() {
        if (paymentSelector == null) {
            List<PaymentOption> options = new ArrayList<>();
            if (checkout.getCash_on_delivery() == 0) {
                options.add(
                        PaymentOption.create("全費現付", PaymentType.PaymentOnLineType));
            } else if (checkout.getCash_on_delivery() == 1) {
                options.add(
                        PaymentOption.create("全費現付", PaymentType.PaymentOnLineType));
                options.add(
                        PaymentOption.create("全費到付", PaymentType.PaymentOffLineType));
                options.add(
                        PaymentOption.create(
                                "运费现付, 附加费到付", PaymentType.PaymentOnAndOffLineType));
            } else if (checkout.getCash_on_delivery() == 2) {
                options.add(
                        PaymentOption.create("全費現付", PaymentType.PaymentOnLineType));
                options.add(
                        PaymentOption.create("全費到付", PaymentType.PaymentOffLineType));
            } else {
                options.add(
                        PaymentOption.create("全費現付", PaymentType.PaymentOnLineType));
            }
            paymentSelector = new PaymentSelectorDialog(this, options, this::setPaymentType);
        }
        return paymentSelector;
    }

    /** 點選後的選擇 */
    private void setPaymentType(PaymentType type) {
        paymentType = type;
        submitOrder();
    }

    @OnFocusChange(R.id.input_points)
    public void onPointsFocusChange(View v, boolean hasFocus) {
        if (hasFocus) {
            hideKeyboard();
            View dialogView = getLayoutInflater().inflate(R.layout.dialog_checkout_use_points, null);
            NumberPicker picker = dialogView.findViewById(R.id.picker);
            picker.setDescendantFocusability(NumberPicker.FOCUS_BLOCK_DESCENDANTS);
            picker.setMinValue(0);
            setPickerDividerColor(picker);
            int pointsAvailable = checkout.getAvailPoints();
            int discount = couponIndex != -1 ? checkout.getCoupon().get(couponIndex).getDiscount() : 0;
            picker.setMaxValue(pointsAvailable);
            picker.setValue(pointsUsed);

            final int finalPoint = discount;
            AlertDialog.Builder builder = new AlertDialog.Builder(this);
            builder.setTitle(R.string.checkout_confirm_use_points);
            builder.setView(dialogView);
            builder.setPositiveButton(
                    R.string.dialog_okay,
                    (dialog, which) -> {
                        double costBeforeDiscount =
                                getAllShopCardAmount()
                                        + getContinueCardAmount()
                                        + finalPoint
                                        + beansUsed / 100
                                        + (picker.getValue() * checkout.getKgFee())
                                        + freightRemission+(volumeDeductCount*checkout.getKgFee());
                        double costAfterDiscount =
                                getContinueCardAmount()
                                        + finalPoint
                                        + beansUsed / 100
                                        + (picker.getValue() * checkout.getKgFee())
                                        +(volumeDeductCount*checkout.getKgFee());
                        if (Math.round(costBeforeDiscount*100)/100.0d > Math.round((totalPrice
                                - checkout.getPayOnBehalf()
                                - checkout.getOver_length_fee()
                                - checkout.getOver_weight_fee())*100)/100.0d
                        ) {
                            DialogHelper.showErrorDialog(this, "當前所選優惠組合不符合使用規則，請重新調整優惠組合！");
                            return;
                        } else if (Math.round((totalPrice - costAfterDiscount)*100)/100.0d < Math.round((checkout.getInitFee() + checkout.getAdditionalFee() + checkout.getPayOnBehalf() + checkout.getOver_length_fee() + checkout.getOver_weight_fee())*100)/100.0d
                                && pointsUsed < picker.getValue()) {
                            DialogHelper.showErrorDialog(
                                    this, "優惠組合不能用於抵扣首重、附加費和超費和超重费，請重新調整優惠組合！");
                            return;
                        }
                        pointsUsed = picker.getValue();
                        inputPoints.setText(String.valueOf(pointsUsed));
                        refreshTotal();
                        dialog.dismiss();
                    });
            builder.setNeutralButton(R.string.dialog_cancel, (dialog, which) -> dialog.dismiss());
            builder.setCancelable(false);
            // The dialog opens only while the activity is still alive, and it cannot be dismissed
            // by tapping outside.
            if (!isFinishing() && !isDestroyed()) {
                builder.show();
                v.clearFocus();
            }
        }
    }

    @OnFocusChange(R.id.input_beans)
    public void onBeansFocusChange(View v, boolean hasFocus) {
        if (hasFocus) {
            hideKeyboard();
            View dialogView = getLayoutInflater().inflate(R.layout.dialog_checkout_use_points, null);
            NumberPicker picker = dialogView.findViewById(R.id.picker);
            picker.setDescendantFocusability(NumberPicker.FOCUS_BLOCK_DESCENDANTS);
            int beansAvailable = checkout.getAvailBeans();
            double initFee = checkout.getInitFee();
            double additionalFee = checkout.getAdditionalFee();
            double payOnBehalf = checkout.getPayOnBehalf();
            int discount = couponIndex != -1 ? checkout.getCoupon().get(couponIndex).getDiscount() : 0;
            picker.setMinValue(0);
            setPickerDividerColor(picker);
            // 每一檔代表100個應用金
            int maxValue = beansAvailable / 100;
            picker.setMaxValue(maxValue);
            String[] ds = new String[maxValue + 1];
            for (int i = 0; i <= maxValue; i++) {
                ds[i] = String.valueOf(i * 100);
            }
            picker.setDisplayedValues(ds);
            int currentValue = beansUsed / 100;
            picker.setValue(currentValue);
            final int finalPoint = discount;
            final double finalInitFee = initFee;
            final double finalAdditionalFee = additionalFee;
            final double finalPayOnBehalf = payOnBehalf;
            AlertDialog.Builder builder = new AlertDialog.Builder(this);
            builder.setTitle(R.string.checkout_confirm_use_beans);
            builder.setView(dialogView);
            builder.setPositiveButton(
                    R.string.dialog_okay,
                    (dialog, which) -> {
                        final double costBeforeDiscount =
                                getAllShopCardAmount()
                                        + getContinueCardAmount()
                                        + finalPoint
                                        + (pointsUsed * checkout.getKgFee())
                                        + freightRemission
                                        + picker.getValue()
                                        + (volumeDeductCount*checkout.getKgFee());

                        final double costAfterDiscount =
                                getContinueCardAmount()
                                        + finalPoint
                                        + (pointsUsed * checkout.getKgFee())
                                        + picker.getValue()
                                        + (volumeDeductCount*checkout.getKgFee());
                        if (Math.round(costBeforeDiscount*100)/100.0d > Math.round((totalPrice
                                - checkout.getPayOnBehalf()
                                - checkout.getOver_length_fee()
                                - checkout.getOver_weight_fee())*100)/100.0d
                        ) {
                            DialogHelper.showErrorDialog(this, "當前所選優惠組合不符合使用規則，請重新調整優惠組合！");
                            return;
                        } else if (Math.round((totalPrice - costAfterDiscount)*100)/100.0d < Math.round((finalInitFee + finalAdditionalFee + finalPayOnBehalf + checkout.getOver_length_fee() + checkout.getOver_weight_fee())*100)/100.0d
                                && beansUsed < picker.getValue() * 100) {
                            DialogHelper.showErrorDialog(
                                    this, "優惠組合不能用於抵扣首重、附加費和超費费超重费，請重新調整優惠組合！");
                            return;
                        }
                        useBeans( picker, dialog);
                    });
            builder.setNeutralButton(R.string.dialog_cancel, (dialog, which) -> dialog.dismiss());
            builder.setCancelable(false);
            if (!isFinishing() && !isDestroyed()) {
                builder.show();
                v.clearFocus();
            }
        }
    }

    /**
     * Stores the chosen step as a bean count (step × 100), shows it, and refreshes the total.
     */
    private void useBeans(NumberPicker picker, DialogInterface dialog) {
        // 修改beans amount and refresh
        beansUsed = picker.getValue() * 100;
        inputBeans.setText(String.valueOf(beansUsed));
        refreshTotal();
        dialog.dismiss();
    }

    @OnClick({R.id.input_codes})
    public void onCodesClick(View view) {
        switch (view.getId()) {
            case R.id.input_codes:
                showDiscountCodeDialog();
        }
    }

    /** 輸入折扣碼 */
    private void showDiscountCodeDialog() {
        View dialogView = LayoutInflater.from(this).inflate(R.layout.item_discount_codes_layout, null);
        AppCompatEditText editText = dialogView.findViewById(R.id.input_disCodes);
        // 每4個字元自動插入空格
        editText.addTextChangedListener(new TextWatcher() {
            int beforeTextLength = 0;
            int onTextLength = 0;
            boolean isChanged = false;
            int location = 0;
            private final StringBuffer buffer = new StringBuffer();
            int spaceNumberA = 0;
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                beforeTextLength = s.length();
                if (buffer.length() > 0) {
                    buffer.delete(0, buffer.length());
                }
                // 記錄變化前的空格數量
                spaceNumberA = 0;
                for (int i = 0; i < s.length(); i++) {
                    if (s.charAt(i) == ' ') {
                        spaceNumberA++;
                    }
                }
            }
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                onTextLength = s.length();
                buffer.append(s.toString());
                // Regrouping is armed only when the length changed and is above 3. The setText
                // inside afterTextChanged re-enters this watcher; the nested call finds isChanged
                // set, clears it, and so skips regrouping.
                if (onTextLength == beforeTextLength || onTextLength <= 3 || isChanged) {
                    isChanged = false;
                } else {
                    isChanged = true;
                }
            }
            @Override
            public void afterTextChanged(Editable s) {
                if (isChanged) {
                    location = editText.getSelectionEnd();
                    int index = 0;
                    // Removes every existing space, then inserts spaces at indexes 4, 9 and 14 of
                    // the rebuilt text, giving at most three separators.
                    while (index < buffer.length()) {
                        if (buffer.charAt(index) == ' ') {
                            buffer.deleteCharAt(index);
                        } else {
                            index++;
                        }
                    }

                    index = 0;
                    int spaceNumberC = 0;
                    while (index < buffer.length()) {
                        //当索引满足添加条件时候
                        if (index == 4 || index == 9 || index == 14) {
                            buffer.insert(index, ' ');
                            spaceNumberC++;
                        }
                        index++;
                    }
                    // The cursor moves right by the number of spaces added and is clamped to the
                    // text's bounds before it is restored.
                    if (spaceNumberC > spaceNumberA) {
                        location = location + spaceNumberC - spaceNumberA;
                    }
                    char[] tempChar = new char[buffer.length()];
                    buffer.getChars(0, buffer.length(), tempChar, 0);
                    String str = buffer.toString();
                    if (location > str.length()) {
                        location = str.length();
                    } else if (location < 0) {
                        location = 0;
                    }
                    editText.setText(str);
                    isChanged = false;
                    try {
                        Selection.setSelection(editText.getText(), location);
                    } catch (Exception e) {
                        e.printStackTrace();
                        Selection.setSelection(editText.getText(), editText.getText().length());
                    }
                }
            }
        });
        AlertDialog discountCodeDialog =
                new AlertDialog.Builder(this, R.style.my_dialog)
                        .setTitle("集運優惠碼")
                        .setView(dialogView)
                        .setCancelable(false)
                        .setNegativeButton(R.string.dialog_cancel, null)
                        .setPositiveButton(R.string.dialog_confirm, null)
                        .create();
        if (discountCodeDialog.getWindow() != null) {
            discountCodeDialog.getWindow().setWindowAnimations(R.style.ScaleAnimStyle);
        }
        discountCodeDialog.setOnShowListener(d -> onDiscountCodeDialogShow(editText, d));
        discountCodeDialog.setOnDismissListener(d -> clearDiscountCodeError(editText, d));
        discountCodeDialog.show();
        // Replacing the default button listeners after show stops the dialog from closing
        // automatically, so applyDiscountCode can keep it open and mark the empty field.
        discountCodeDialog
                .getButton(DialogInterface.BUTTON_POSITIVE)
                .setOnClickListener(v -> applyDiscountCode(editText, discountCodeDialog, v));
        discountCodeDialog
                .getButton(DialogInterface.BUTTON_NEGATIVE)
                .setOnClickListener(v -> onDiscountCodeCancel(discountCodeDialog, v));
    }

    /** 彈窗顯示後延遲彈出鍵盤 */
    private void onDiscountCodeDialogShow(AppCompatEditText editText, DialogInterface dialog) {
        // Waits 250 ms after the dialog shows before opening the keyboard for the field.
        new Handler().postDelayed(() -> showSoftKeyboard(editText), 250L);
    }

    private static void clearDiscountCodeError(AppCompatEditText editText, DialogInterface dialog) {
        if (TextUtils.isEmpty(editText.getError())) {
            editText.setError(null);
        }
    }

    /**
     * If no code amount has been obtained, the switch is turned off; that change runs
     * onSwitchCodes, which resets the code field.
     */
    private void onDiscountCodeCancel(AlertDialog dialog, View view) {
        hideKeyboard();
        // 優惠碼無折扣時, switchCodes自動關閉
        if (codesDiscountAmount == 0) {
            switchCodes.setChecked(false);
        }
        if (!isFinishing() && dialog.isShowing()) {
            dialog.dismiss();
        }
    }

    /**
     * Sends the code with its spaces removed. The dialog closes at once, and the result goes to
     * DiscountCodeCallback, which receives the activity and the field.
     */
    private void applyDiscountCode(
            AppCompatEditText editText, AlertDialog dialog, View view) {
        if (TextUtils.isEmpty(editText.getText())) {
            editText.setError(getString(R.string.sz_write_dis_code));
            return;
        }
        showLoading(true, "", false);
        String codes = editText.getText().toString().replaceAll(" ", "");
        goodsModel.getDiscountCode(
                flowType, codes, new DiscountCodeCallback(CheckoutConfirmActivity.this, editText));
        hideKeyboard();
        if (!isFinishing()) {
            if (dialog.isShowing()) {
                dialog.dismiss();
            }
        }
    }

    @OnClick({R.id.text_layout_coupon, R.id.input_coupon})
    public void onCouponClick(View view) {
        List<Coupon> coupons = checkout.getCoupon();
        if (coupons != null && coupons.size() != 0) {
            for (Coupon coupon : coupons) {
                double costBeforeDiscount =
                        getAllShopCardAmount()
                                + getContinueCardAmount()
                                + coupon.getDiscount()
                                + beansUsed / 100
                                + (pointsUsed * checkout.getKgFee())
                                + freightRemission
                                + (volumeDeductCount*checkout.getKgFee());
                // 优惠券可用并且用户可享受限额在合计费用内
                costBeforeDiscount = Math.round(costBeforeDiscount*100)/100.0d;
                // Example: price 100 and pay-on-behalf 10 give 90. A coupon of 20 with other
                // deductions of 60 and a limit of 50 is usable; a limit of 95 is not.
                boolean canUse = !(costBeforeDiscount > Math.round((totalPrice - checkout.getPayOnBehalf())*100)/100.0d)
                                && coupon.getLimit() <= Math.round((totalPrice - checkout.getPayOnBehalf())*100)/100.0d;
                coupon.setCanUse(canUse);
            }
            couponAdapter.setSelectedCoupon(selectedCoupon);
            couponAdapter.setPosition(2);
        } else {
            couponAdapter.setEmptyView(emptyView);
        }
        couponAdapter.setNewData(coupons);
        couponTitleView.setText(R.string.checkout_confirm_coupon);
        // Dismissing before showing again makes the sheet present the freshly loaded list.
        if (couponSheet.isShowing()) {
            couponSheet.dismiss();
        }
        couponSheet.show();
    }

    // 商品备注
    @OnFocusChange(R.id.input_remark)
    public void onRemarkFocusChange(View v, boolean hasFocus) {
        // Leaving the remark empty puts back the "無" placeholder, which submitOrder turns back
        // into an empty remark.
        hideKeyboard();
        if (!hasFocus) {
            if (TextUtils.isEmpty(inputRemark.getText())) {
                inputRemark.setText("無");
            }
        }
    }

    @OnClick({R.id.input_over_weight, R.id.input_over_length})
    public void onOverCoupon(View view) {
        List<Coupon> coupons = null;
        if (view.getId() == R.id.input_over_length) {
            // 超長
            coupons = checkout.getOver_length_coupon();
        } else {
            // 超重
            coupons = checkout.getOver_weight_coupon();
        }

        List<Coupon> tmpcoupons = coupons;
        if (coupons != null && coupons.size() != 0) {
            for (Coupon coupon : tmpcoupons) {
                boolean canUse = false;
                if (view.getId() == R.id.input_over_length) {
                    canUse = coupon.getDiscount() <= checkout.getOver_length_fee();

                } else {
                    canUse = coupon.getDiscount() <= checkout.getOver_weight_fee();
                }
                coupon.setCanUse(canUse);
            }

            couponAdapter.setSelectedCoupon(
                    view.getId() == R.id.input_over_length ? overLengthCoupon : overWeightCoupon);
            couponAdapter.setPosition(view.getId() == R.id.input_over_length ? 0 : 1);
        } else {
            couponAdapter.setEmptyView(emptyView);
        }
        couponAdapter.setNewData(coupons);

        couponTitleView.setText(
                view.getId() == R.id.input_over_length
                        ? R.string.checkout_confirm_over_lehgth_coupon
                        : R.string.checkout_confirm_over_weight_coupon);
        if (couponSheet.isShowing()) {
            couponSheet.dismiss();
        }
        couponSheet.show();
    }

    /** 关闭 couponSheet */
    private void dismissCouponSheet(View view) {
        couponSheet.dismiss();
    }

    /** 处理优惠券点击列表项事件 */
    private void onCouponItemClick(
            BaseQuickAdapter adapter, View view, int position) {
        // 首先检查优惠券类型（超长、超重、普通优惠券）
        Coupon coupon = couponAdapter.getData().get(position);
        switch (couponAdapter.getPosition()) {
            case 0: // 超长
                if (!TextUtils.isEmpty(coupon.getNot_use_tip())) {
                    TipDialogHelper.getInstance().showTip(coupon.getNot_use_tip());
                    overLengthCoupon = null;
                } else {
                    overLengthCoupon = coupon;
                    text_pay_on_out_length.setText(
                            String.format(
                                    "¥ %.2f - ¥ %.2f = ¥ %.2f",
                                    checkout.getOver_length_fee(),
                                    (double) coupon.getDiscount(),
                                    checkout.getOver_length_fee() - coupon.getDiscount()));
                    // The field shows the last six characters of the coupon id with its discount,
                    // so ids must be at least six characters long.
                    input_over_length.setText(
                            String.format(
                                    "%s - ¥ %d",
                                    coupon.getId()
                                            .substring(coupon.getId().length() - 6),
                                    coupon.getDiscount()));
                    refreshTotal();
                }
                break;
            case 1: // 超重
                if (!TextUtils.isEmpty(coupon.getNot_use_tip())) {
                    TipDialogHelper.getInstance().showTip(coupon.getNot_use_tip());
                    overWeightCoupon = null;
                } else {
                    overWeightCoupon = coupon;
                    text_pay_on_out_weight.setText(
                            String.format(
                                    "¥ %.2f - ¥ %.2f = ¥ %.2f",
                                    checkout.getOver_weight_fee(),
                                    (double) coupon.getDiscount(),
                                    checkout.getOver_weight_fee() - coupon.getDiscount()));
                    input_over_weight.setText(
                            String.format(
                                    "%s - ¥ %d",
                                    coupon.getId()
                                            .substring(coupon.getId().length() - 6),
                                    coupon.getDiscount()));
                    refreshTotal();
                }
                break;
            case 2: // 普通的
                if (!TextUtils.isEmpty(coupon.getNot_use_tip())) {
                    TipDialogHelper.getInstance().showTip(coupon.getNot_use_tip());
                } else if (validateCoupon(position, pointsUsed, beansUsed)) {
                    selectedCoupon = coupon;
                    // The adapter's data is checkout.getCoupon(), so the tapped position is also
                    // the index that validateCoupon and refreshTotal look up.
                    couponIndex = position;
                    inputCoupon.setText(
                            String.format(
                                    "%s - ¥ %d",
                                    coupon.getId()
                                            .substring(coupon.getId().length() - 6),
                                    coupon.getDiscount()));
                    refreshTotal();
                }
                break;
        }
        // 敲定優惠卷後關閉優惠券
        if (couponSheet != null && couponSheet.isShowing()) {
            if (TextUtils.isEmpty(coupon.getNot_use_tip())) {
                couponSheet.dismiss();
            }
        }
    }

    /** 清除優惠券 */
    private void clearCouponSelection(View v) {
        switch (couponAdapter.getPosition()) {
            case 2: // 普通優惠券
                selectedCoupon = null;
                inputCoupon.setText(R.string.checkout_confirm_not_used);
                couponIndex = -1;
                break;
            case 1: // 超重
                overWeightCoupon = null;
                input_over_weight.setText(R.string.checkout_confirm_not_used);
                text_pay_on_out_weight.setText(
                        String.format("¥ %.2f", checkout.getOver_weight_fee()));
                break;
            case 0: // 超長
                overLengthCoupon = null;
                input_over_length.setText(R.string.checkout_confirm_not_used);
                text_pay_on_out_length.setText(
                        String.format("¥ %.2f", checkout.getOver_length_fee()));
                break;
        }
        refreshTotal();
        couponSheet.dismiss();
    }
}
