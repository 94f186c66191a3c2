/*
 * Runs the order confirmation screen for a consolidated shipment. It fetches a checkout quote
 * through GoodsModel for the goods ids, shipping method and address passed in the intent, and
 * `init` fills the screen from it. The user can then stack deductions: stored-value card amounts,
 * an ordinary coupon, over-length and over-weight coupons, points, beans, volume-weight units, a
 * freight remission and a discount code. Each choice is checked against the quote's fee floors,
 * and the shared state feeds `updatePaymentAmount`, which recomputes the payable total. Confirming
 * can offer a per-kg discount, then goes through `confirmShippingInfo` and the payment selector to
 * `submitOrder`, which posts every chosen value and opens an order or payment page, sometimes
 * after a top-up countdown.
 */
package com.zalbedex.szjy.view.checkout.v2;

import android.annotation.SuppressLint;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Paint;
import android.os.Build;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Handler;
import android.text.Editable;
import android.text.Html;
import android.text.Selection;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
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

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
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
import com.google.android.material.textfield.TextInputLayout;
import com.zalbedex.szjy.R;
import com.zalbedex.szjy.SzjyApplication;
import com.zalbedex.szjy.model.GoodsModel;
import com.zalbedex.szjy.szviewkit.HtmlFormatter;
import com.zalbedex.szjy.szviewkit.HtmlTagHandler;
import com.zalbedex.szjy.unit.Address;
import com.zalbedex.szjy.unit.Coupon;
import com.zalbedex.szjy.unit.Response;
import com.zalbedex.szjy.unit.User;
import com.zalbedex.szjy.view.account.AddressSettingV2Activity;
import com.zalbedex.szjy.view.checkout.CheckoutActivity;
import com.zalbedex.szjy.view.order.OrderDetailNewActivity;
import com.zalbedex.szjy.view.szcashierdesk.PaymentWebViewActivity;
import com.zalbedex.szjy.view.szjyoffer.CouponAdapter;

import app.ui.base.BaseActivity;
import app.util.DialogHelper;
import app.util.EmailValidator;
import app.util.GsonUtils;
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
import java.util.regex.Pattern;

import payment.PaymentOption;
import payment.PaymentSelectorDialog;

import app.navigation.ActivityNavigator;
import api.ApiCallbacks;

import app.ui.dialog.TipDialogHelper;

/**
 * Most handlers read `checkout` and `price`, which are set only when `loadCheckout` succeeds.
 * Until then `checkout` is null, and only a few paths guard against it, such as
 * `updatePaymentAmount`, the confirm button and the continue-card focus handler.
 */
public class CheckoutConfirmV2Activity extends BaseActivity {

    @BindView(R.id.btn_goodslist)
    Button btn_goodslist;
    @BindView(R.id.app_compat_count_num)
    AppCompatEditText appCompatCountNum;
    @BindView(R.id.text_recipient)
    TextView textRecipient;
    @BindView(R.id.text_mobile)
    TextView textMobile;
    @BindView(R.id.text_address)
    TextView textAddress;
    @BindView(R.id.text_method)
    TextView textMethod;
    @BindView(R.id.text_total_amount)
    TextView textTotalAmount;
    @BindView(R.id.text_total_weight)
    TextView textTotalWeight;
    @BindView(R.id.text_pay_on_out_length)
    TextView text_pay_on_out_length;
    @BindView(R.id.text_pay_on_out_weight)
    TextView text_pay_on_out_weight;
    @BindView(R.id.relative_pay_on_out_length)
    LinearLayoutCompat relative_pay_on_out_length;
    @BindView(R.id.relative_pay_on_out_weight)
    LinearLayoutCompat relative_pay_on_out_weight;
    @BindView(R.id.textCircle)
    TextView textCircle;
    @BindView(R.id.text_method_cicle)
    TextView text_method_cicle;
    @BindView(R.id.input_all_shop_card)
    EditText inputAllShopCard;
    @BindView(R.id.input_continute_card)
    EditText inputContinuteCard;
    @BindView(R.id.input_coupon)
    EditText inputCoupon;
    @BindView(R.id.input_points)
    EditText inputPoints;
    @BindView(R.id.text_warehouse_fee)
    TextView text_warehouse_fee;
    @BindView(R.id.input_beans)
    EditText inputBeans;
    @BindView(R.id.input_remark)
    EditText inputRemark;
    @BindView(R.id.text_pay_on_behalf)
    TextView textPayOnBehalf;
    @BindView(R.id.text_payment)
    TextView text_payment;
    @BindView(R.id.input_layout_all_shop_card)
    TextInputLayout inputLayoutAllShopCard;
    @BindView(R.id.input_layout_continute_card)
    TextInputLayout inputLayoutContinuteCard;
    @BindView(R.id.input_layout_coupon)
    TextInputLayout inputLayoutCoupon;
    @BindView(R.id.input_layout_use_points)
    TextInputLayout inputLayoutUsePoints;
    @BindView(R.id.input_layout_use_beans)
    TextInputLayout inputLayoutUseBeans;
    @BindView(R.id.text_layout_all_shop_card)
    TextView textLayoutAllShopCard;
    @BindView(R.id.text_layout_continue_card)
    TextView textLayoutContinueCard;
    @BindView(R.id.text_layout_coupon)
    TextView textLayoutCoupon;
    @BindView(R.id.text_layout_use_points)
    TextView textLayoutUsePoints;
    @BindView(R.id.text_layout_use_beans)
    TextView textLayoutUseBeans;
    @BindView(R.id.switch_codes)
    SwitchCompat switchCodes;
    @BindView(R.id.input_codes)
    EditText inputCodes;
    @BindView(R.id.input_layout_use_codes)
    TextInputLayout inputLayoutUseCodes;
    @BindView(R.id.text_freight_remission)
    TextView text_freight_remission;
    @BindView(R.id.ck_freight_remission)
    CheckBox ck_freight_remission;
    @BindView(R.id.first_order_title)
    TextView first_order_title;
    @BindView(R.id.first_order_count)
    TextView first_order_count;
    @BindView(R.id.rela_first_order)
    RelativeLayout rela_first_order;
    @BindView(R.id.rela_volume_weight)
    RelativeLayout rela_volume_weight;
    @BindView(R.id.tv_order_count)
    TextView tv_order_count;

    @BindView(R.id.input_over_length)
    EditText input_over_length;
    @BindView(R.id.input_over_weight)
    EditText input_over_weight;
    @BindView(R.id.line_input_over_coupon)
    LinearLayoutCompat line_input_over_coupon;

    @BindView(R.id.frame_discount_code)
    FrameLayout frame_discount_code;

    @BindView(R.id.relative_warehouse_fee)
    LinearLayoutCompat relative_warehouse_fee;
    @BindView(R.id.rdlay_rate)
    RelativeLayout rdlay_rate;
    @BindView(R.id.layout_constraint)
    ConstraintLayout layout_constraint;

    /**
     * Copied from the quote's price in `init`. It is the base that every deduction is subtracted
     * from in `updatePaymentAmount`, and the base of every rule check that compares deductions
     * against fees.
     */
    private double price;
    /**
     * 集運券
     */
    private Coupon coupon;
    /**
     * 地區名稱
     */
    private String regionName;
    /**
     * 所在區域id
     */
    private int regionId;
    /**
     * 所在區域名稱
     */
    private String areaName;
    /**
     * 所在區域id
     */
    private int areaId;
    /**
     * Filled from the intent or from the address screen's result. `init` and `confirmShippingInfo`
     * use it only as a fallback when the quote has no location name.
     */
    private String locationName;
    private int locationId;
    /**
     * 配送選中id
     */
    private int warehouseId;
    /**
     * 聯絡人
     */
    private String recipient;
    /**
     * Parsed from the "address" JSON extra. It supplies a fallback mobile number and fallback
     * region, area and location names in `init`, and the address extras sent when switching the
     * shipping method.
     */
    private Address addressInfo;
    /**
     * 手機
     */
    private String mobileCode;
    /**
     * 地址
     */
    private String detailAddress;
    /**
     * 區域代碼
     */
    private String areaCode;
    /**
     * 所選優惠券下標
     */
    private int couponIndex;
    /**
     * 所選積分
     */
    private int pointsUsed;
    /**
     * 所選豆
     */
    private int beansUsed;

    /**
     * 超長券
     */
    private Coupon overLengthCouponSelected;
    /**
     * 超重券
     */
    private Coupon overWeightCouponSelected;

    private boolean requireAddress;
    /**
     * Taken from the intent and sent with every quote and order request. Its size is shown on the
     * goods-list button, and `submitOrder` scans it for ids containing "88888888-" to choose the
     * insurance type.
     */
    private ArrayList<String> goodsIds;

    /**
     * 運送方式id
     */
    private int sourceType;

    /**
     * Created in `onCreate` before `loadCheckout` runs. Every network call on this screen (quote,
     * discount code, order submission) goes through it.
     */
    private GoodsModel goodsModel;
    /**
     * The latest quote, replaced each time `loadCheckout` succeeds. Fees, balances, coupon lists
     * and limits are read from it directly rather than copied.
     */
    private Response.Checkout checkout;

    /**
     * Set from the logged-in user only when the quote allows discounts and `sourceType` is not 54.
     * `init` and `onCheckDiscountRate` dereference it only while `rdlay_rate` is visible, and
     * `loadCheckout` shows that row only when this card has a positive new_register_account.
     */
    private User.CustomerCard customerCard;
    /**
     * Title of the shared coupon bottom sheet; the ordinary, over-length and over-weight lists
     * each set their own title before showing the sheet.
     */
    private TextView couponTitle;
    private BottomSheetDialog couponSheet;
    /**
     * The kg-fee views below belong to one layout inflated once in `onCreate`. The confirm button
     * refills them and shows that same view in a dialog each time the per-kg offer applies.
     */
    private TextView kgFeeDiscountText;
    private TextView kgFeeDiscountMsg;
    private TextView kgFeeFeeText;
    private TextView kgFeeCurrentFee;
    private TextView kgFeeWeightDis;
    private TextView kgFeeWeightFee;
    private TextView kgFeeOriginalFee;
    private View kgFeeDiscountView;

    /**
     * A single adapter serves all three coupon lists. Its position value (0 over-length, 1
     * over-weight, 2 ordinary coupon) tells `onCouponItemClick` and `onCouponUnused` which
     * selection to change.
     */
    private CouponAdapter couponAdapter;
    /**
     * Built lazily by `getCashOnDeliveryDialog` and reused afterwards, so its options reflect the
     * quote's cash_on_delivery value at the first call.
     */
    private PaymentSelectorDialog cashierDialog;
    /**
     * Defaults to online in `onCreate` and is overwritten by the payment selector. `submitOrder`
     * maps it to payType, and `openOrderPage` uses it to pick the next screen.
     */
    private PaymentSelectorDialog.PaymentType paymentType;
    private ActivityResultLauncher<Intent> addressLauncher;
    /**
     * Countdown shown in the top-up dialog after an order is placed. Either dialog button and
     * `onDestroy` cancel it, so `onFinish` does not open the order page a second time.
     */
    private CountDownTimer countDownTimer;
    private boolean needSelectAddress;
    /**
     * Both values are passed through unchanged from the intent to the quote request and the order
     * request.
     */
    private String lid;
    private String lidReserve;
    /**
     * Read from the intent, and reset to 0 after the user picks a new address. While it is 0,
     * `confirmShippingInfo` asks the user to confirm the receiving details before paying.
     */
    private int quickOrder;
    /**
     * Amount chosen by `onCheckDiscountRate`, or 0 when the box is unchecked. Every rule check
     * counts it, but `updatePaymentAmount` subtracts it only while `ck_freight_remission` is
     * checked.
     */
    private double freightRemission;
    /**
     * Holds the extra-kg fee shown in the per-kg offer once the user accepts that offer, and is
     * sent with the order.
     */
    private double cashDiscount = 0;
    /**
     * Savings from the per-kg offer. `updatePaymentAmount` subtracts it, and cancelling the offer
     * dialog resets it to 0.
     */
    private double kgFeeDiscountAmount;
    /**
     * Number of volume-weight units deducted. Each unit is worth one kgFee in every total and rule
     * check.
     */
    private int volumeCount;
    /**
     * Set in `init` as the ceiling of real weight minus actual weight. For example, 5.2 kg and 3.0
     * kg give ceil(2.2) = 3 units.
     */
    private int volumeFreeLimit;
    /**
     * Lets `addAmountWatcher` attach at most one watcher per field, even though it is called every
     * time the field gains focus.
     */
    private final List<EditText> watchedAmountInputs = new ArrayList<>();

    // Discount code state, also written by the discount code callback
    String codeName;
    double codeDiscount;
    boolean useDiscountCode;
    String discountCode;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_checkout_confirm_v2;
    }

    /**
     * Returns the milliseconds left until `createdAt` plus `rechargeTime` seconds, measured
     * against the server's `currentTime` rather than the device clock. For example, created
     * 10:00:00, current 10:04:00 and rechargeTime 600 give 600000 - 240000 = 360000 ms. If either
     * string fails to parse, or the deadline has already passed, it returns 0.
     */
    public static long getRemainingMillis(long rechargeTime, String currentTime, String createdAt) {
        Date currentDate = parseDate(currentTime, "yyyy-MM-dd HH:mm:ss");
        Date createdAtDate = parseDate(createdAt, "yyyy-MM-dd HH:mm:ss");
        long remainingMillis = 0;
        if (currentDate != null && createdAtDate != null) {
            remainingMillis = createdAtDate.getTime() + rechargeTime * 1000 - currentDate.getTime();
            if (remainingMillis <= 0) remainingMillis = 0;
        }
        return remainingMillis;
    }

    private void showKeyboard(AppCompatEditText editText) {
        showSoftKeyboard(editText);
    }

    /**
     * Waits 250 ms after the dialog's show callback before asking for the soft keyboard on the
     * code input.
     */
    private void scheduleShowKeyboard(AppCompatEditText editText, DialogInterface unused) {
        new Handler().postDelayed(() -> showKeyboard(editText), 250);
    }

    private static void clearErrorOnDismiss(AppCompatEditText editText, DialogInterface unused) {
        if (TextUtils.isEmpty(editText.getError())) {
            editText.setError(null);
        }
    }

    /**
     * With empty input it sets an error and returns, leaving the dialog open. Otherwise it removes
     * the spaces the input formatter inserted ("ABCD EFGH" becomes "ABCDEFGH") and sends the code
     * with the current `sourceType`. The dialog closes as soon as the request is sent, not when
     * the reply arrives; the loading indicator covers the wait.
     */
    private void onDiscountCodeConfirm(AppCompatEditText editText, AlertDialog dialog, View view) {
        if (TextUtils.isEmpty(editText.getText())) {
            editText.setError(getString(R.string.sz_write_dis_code));
            return;
        }
        showLoading(true, "", false);
        String codeValue = editText.getText().toString().replaceAll(" ", "");
        goodsModel.getDiscountCode(sourceType, codeValue, new DiscountCodeCallback(this, editText));
        hideKeyboard();
        if (!isFinishing() && dialog.isShowing()) {
            dialog.dismiss();
        }
    }

    /**
     * If no code has been applied yet (`codeDiscount` is 0), the switch is turned back off so it
     * never shows on without a code. Turning it off re-enters `onSwitchCodes`, which resets the
     * code label.
     */
    private void onDiscountCodeCancel(AlertDialog dialog, View view) {
        hideKeyboard();
        if (codeDiscount == 0) {
            switchCodes.setChecked(false);
        }
        if (!isFinishing() && dialog.isShowing()) {
            dialog.dismiss();
        }
    }

    /**
     * Called by the payment selector. The type must be stored before `submitOrder` runs, because
     * `submitOrder` reads `paymentType` to compute payType.
     */
    private void setPaymentType(PaymentSelectorDialog.PaymentType type) {
        paymentType = type;
        submitOrder();
    }

    private static void dismissDialog(DialogInterface dialog, int which) {
        dialog.dismiss();
    }

    /**
     * Positive button of the receiving-info dialog. With cash_on_delivery 0 it submits straight
     * away with the current payment type; any other value lets the user choose a payment type
     * first.
     */
    private void onCashOnDeliveryConfirm(DialogInterface dialog, int which) {
        dialog.dismiss();
        if (checkout.getCash_on_delivery() == 0) {
            submitOrder();
        } else {
            getCashOnDeliveryDialog().show();
        }
    }

    /**
     * Picker values are hundreds of beans, so value 3 means 300 beans, worth 3. Rule one: all
     * deductions, including the all-shop card and freight remission, must not exceed price minus
     * pay-on-behalf and the over-length and over-weight fees. Rule two: after the deductions
     * without those two items, what remains must still cover the initial fee, additional fee,
     * pay-on-behalf and over fees. Rule two is checked only when the beans increase, so lowering
     * them passes once rule one holds.
     */
    private void onBeansPicked(int discount, NumberPicker picker, double initFee, double additionalFee, double payOnBehalf, DialogInterface dialog, int which) {
        double amount1 = getAllShopCardAmount() + getContinuteCardAmount() + discount + (pointsUsed * checkout.getKgFee()) + freightRemission + picker.getValue() + (volumeCount * checkout.getKgFee());
        double amount2 = getContinuteCardAmount() + discount + (pointsUsed * checkout.getKgFee()) + picker.getValue() + (volumeCount * checkout.getKgFee());
        // All amounts are rounded to cents before comparing. For example, price 100, pay-on-behalf
        // 10 and over fees 5 and 5 cap deductions at 80, so a total of 81 is rejected.
        if (Math.round(amount1 * 100.0) / 100.0 > Math.round((price - checkout.getPayOnBehalf() - checkout.getOver_length_fee() - checkout.getOver_weight_fee()) * 100.0) / 100.0) {
            DialogHelper.showErrorDialog(this, "當前所選優惠組合不符合使用規則，請重新調整優惠組合！");
        } else if (Math.round((price - amount2) * 100.0) / 100.0 < Math.round((initFee + additionalFee + payOnBehalf + checkout.getOver_length_fee() + checkout.getOver_weight_fee()) * 100.0) / 100.0 && beansUsed < picker.getValue() * 100) {
            DialogHelper.showErrorDialog(this, "優惠組合不能用於抵扣首重、附加費和超費费超重费，請重新調整優惠組合！");
        } else {
            beansUsed = picker.getValue() * 100;
            inputBeans.setText(String.valueOf(beansUsed));
            updatePaymentAmount();
            dialog.dismiss();
        }
    }

    private static void dismissDialogOnCancel(DialogInterface dialog, int which) {
        dialog.dismiss();
    }

    private void onCouponSheetCancel(View view) {
        couponSheet.dismiss();
    }

    /**
     * Clears only the selection belonging to the list currently shown in the sheet. Over-fee
     * labels go back to the plain fee, and `couponIndex` -1 marks "no ordinary coupon", which
     * every discount lookup checks before indexing the coupon list.
     */
    private void onCouponUnused(View view) {
        switch (couponAdapter.getPosition()) {
            case 0:
                overLengthCouponSelected = null;
                input_over_length.setText(R.string.checkout_confirm_not_used);
                text_pay_on_out_length.setText(String.format("¥ %.2f", checkout.getOver_length_fee()));
                break;
            case 1:
                overWeightCouponSelected = null;
                input_over_weight.setText(R.string.checkout_confirm_not_used);
                text_pay_on_out_weight.setText(String.format("¥ %.2f", checkout.getOver_weight_fee()));
                break;
            case 2:
                coupon = null;
                inputCoupon.setText(R.string.checkout_confirm_not_used);
                couponIndex = -1;
                break;
            default:
                break;
        }
        updatePaymentAmount();
        couponSheet.dismiss();
    }

    /**
     * A coupon with a not-use tip only shows that tip. Over-length and over-weight coupons are
     * accepted without further checks, while an ordinary coupon must pass `checkCouponUsable` with
     * the current points and beans. Labels show the last six characters of the coupon id and its
     * discount, so an id ending "123456" with discount 20 reads "123456 - ¥ 20".
     */
    private void onCouponItemClick(BaseQuickAdapter adapter, View view, int position) {
        Coupon item = couponAdapter.getData().get(position);
        switch (couponAdapter.getPosition()) {
            case 0:
                if (!TextUtils.isEmpty(item.getNot_use_tip())) {
                    TipDialogHelper.getInstance().showTip(item.getNot_use_tip());
                    overLengthCouponSelected = null;
                } else {
                    overLengthCouponSelected = item;
                    // The fee row shows the arithmetic, for example "¥ 30.00 - ¥ 10.00 = ¥ 20.00"
                    // for a 30 fee and a 10 coupon.
                    text_pay_on_out_length.setText(String.format("¥ %.2f - ¥ %.2f = ¥ %.2f", checkout.getOver_length_fee(), (double) item.getDiscount(), checkout.getOver_length_fee() - item.getDiscount()));
                    input_over_length.setText(String.format("%s - ¥ %d", item.getId().substring(item.getId().length() - 6), item.getDiscount()));
                    updatePaymentAmount();
                }
                break;
            case 1:
                if (!TextUtils.isEmpty(item.getNot_use_tip())) {
                    TipDialogHelper.getInstance().showTip(item.getNot_use_tip());
                    overWeightCouponSelected = null;
                } else {
                    overWeightCouponSelected = item;
                    text_pay_on_out_weight.setText(String.format("¥ %.2f - ¥ %.2f = ¥ %.2f", checkout.getOver_weight_fee(), (double) item.getDiscount(), checkout.getOver_weight_fee() - item.getDiscount()));
                    input_over_weight.setText(String.format("%s - ¥ %d", item.getId().substring(item.getId().length() - 6), item.getDiscount()));
                    updatePaymentAmount();
                }
                break;
            case 2:
                if (!TextUtils.isEmpty(item.getNot_use_tip())) {
                    TipDialogHelper.getInstance().showTip(item.getNot_use_tip());
                } else if (checkCouponUsable(position, pointsUsed, beansUsed)) {
                    coupon = item;
                    couponIndex = position;
                    inputCoupon.setText(String.format("%s - ¥ %d", item.getId().substring(item.getId().length() - 6), item.getDiscount()));
                    updatePaymentAmount();
                }
                break;
            default:
                break;
        }
        // The sheet stays open only for a coupon that has a tip. It also closes after
        // `checkCouponUsable` rejects a coupon, because its error dialog is shown separately.
        if (couponSheet != null && couponSheet.isShowing()) {
            if (TextUtils.isEmpty(item.getNot_use_tip())) {
                couponSheet.dismiss();
            }
        }
    }

    /**
     * Each point is worth one kgFee; for example, 2 points at kgFee 12 deduct 24. Beans count as
     * beansUsed / 100 in integer division, so 250 beans count as 2. The same two rules as for
     * beans apply, and the fee-floor rule is checked only when the points increase.
     */
    private void onPointsPicked(int discount, NumberPicker picker, DialogInterface dialog, int which) {
        double amount1 = getAllShopCardAmount() + getContinuteCardAmount() + discount + (beansUsed / 100) + (picker.getValue() * checkout.getKgFee()) + freightRemission + (volumeCount * checkout.getKgFee());
        double amount2 = getContinuteCardAmount() + discount + (beansUsed / 100) + (picker.getValue() * checkout.getKgFee()) + (volumeCount * checkout.getKgFee());
        if (Math.round(amount1 * 100.0) / 100.0 > Math.round((price - checkout.getPayOnBehalf() - checkout.getOver_length_fee() - checkout.getOver_weight_fee()) * 100.0) / 100.0) {
            DialogHelper.showErrorDialog(this, "當前所選優惠組合不符合使用規則，請重新調整優惠組合！");
        } else if (Math.round((price - amount2) * 100.0) / 100.0 < Math.round((checkout.getInitFee() + checkout.getAdditionalFee() + checkout.getPayOnBehalf() + checkout.getOver_length_fee() + checkout.getOver_weight_fee()) * 100.0) / 100.0 && pointsUsed < picker.getValue()) {
            DialogHelper.showErrorDialog(this, "優惠組合不能用於抵扣首重、附加費和超費和超重费，請重新調整優惠組合！");
        } else {
            pointsUsed = picker.getValue();
            inputPoints.setText(String.valueOf(pointsUsed));
            updatePaymentAmount();
            dialog.dismiss();
        }
    }

    private static void dismissPointsDialog(DialogInterface dialog, int which) {
        dialog.dismiss();
    }

    /**
     * Cancel button of the per-kg offer. It drops the savings computed when the offer was built
     * and refreshes the total, so the payable goes back to the amount without the offer.
     */
    private void onSubmitCancel(DialogInterface dialog, int which) {
        kgFeeDiscountAmount = 0;
        updatePaymentAmount();
    }

    /**
     * Records the extra-kg fee shown in the offer as `cashDiscount`, then continues with the
     * normal confirmation. The `kgFeeDiscountAmount` set when the offer was built stays in place
     * and is sent with the order.
     */
    private void onKgFeeDiscountConfirm(double payable, DialogInterface dialog, int which) {
        cashDiscount = payable;
        confirmShippingInfo();
    }

    /**
     * Only result code 205 with data is applied; any other result leaves the screen unchanged. The
     * new address replaces the stored fields, `quickOrder` is cleared so the receiving-info check
     * runs on confirm, and a fresh quote rebuilds the screen through `init`.
     */
    private void onAddressResult(ActivityResult result) {
        if (result.getResultCode() == 205) {
            Intent data = result.getData();
            if (data != null) {
                regionName = data.getStringExtra("region_name");
                areaName = data.getStringExtra("area_name");
                locationName = data.getStringExtra("location_name");
                regionId = data.getIntExtra("region", -1);
                areaId = data.getIntExtra("area", -1);
                locationId = data.getIntExtra("location", -1);
                areaCode = data.getStringExtra("area_code");
                warehouseId = data.getIntExtra(CheckoutActivity.EXTRA_ADDRESS_CHOICE_KEY, -1);
                recipient = data.getStringExtra(CheckoutActivity.EXTRA_RECIPIENT_KEY);
                mobileCode = data.getStringExtra(CheckoutActivity.EXTRA_MOBILE_KEY);
                detailAddress = data.getStringExtra(CheckoutActivity.EXTRA_ADDRESS_KEY);
                addressInfo = GsonUtils.fromJson(data.getStringExtra("address"), Address.class);
                quickOrder = 0;
                loadCheckout();
            }
        }
    }

    /**
     * 字符串时间转为Date，format为时间格式
     */
    public static Date parseDate(String date, String format) {
        DateFormat sdf = new SimpleDateFormat(format);
        Date d = null;

        try {
            d = sdf.parse(date);
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return d;
    }

    /**
     * Parses the displayed count, with empty text counting as 0. An increase must stay within
     * three caps, checked in order: total_volume × volume_rate truncated (10 × 0.3 gives 3, shown
     * as 30%), surplus_volume, and `volumeFreeLimit`. A decrease stops only below 0. Then the same
     * two deduction rules as for points apply, and here the fee-floor rule also applies to
     * decreases.
     */
    private void adjustVolumeCount(boolean increase) {
        String countText = appCompatCountNum.getText().toString();
        int currentCount = !TextUtils.isEmpty(countText) ? Integer.parseInt(countText) : 0;
        int discount = couponIndex != -1 ? checkout.getCoupon().get(couponIndex).getDiscount() : 0;
        int newCount = increase ? currentCount + 1 : currentCount - 1;
        if (increase) {
            if (newCount > Double.valueOf(checkout.getTotal_volume() * checkout.getVolume_rate()).intValue()) {
                TipDialogHelper.getInstance().showTip(String.format("本次訂單最多只能抵扣贈送總體積個數的%s", (long) (checkout.getVolume_rate() * 100) + "%"));
                return;
            } else if (newCount > checkout.getSurplus_volume()) {
                TipDialogHelper.getInstance().showTip("可抵扣體積重余額不足！");
                return;
            } else if (newCount > volumeFreeLimit) {
                TipDialogHelper.getInstance().showTip(String.format("本訂單最多可以使用%s個續重收費減免點！", volumeFreeLimit));
                return;
            }
        } else if (newCount < 0) {
            return;
        }
        double amount1 = getAllShopCardAmount() + getContinuteCardAmount() + discount + (beansUsed / 100) + (pointsUsed * checkout.getKgFee()) + freightRemission + (checkout.getKgFee() * newCount);
        double amount2 = getContinuteCardAmount() + discount + (beansUsed / 100) + (pointsUsed * checkout.getKgFee()) + (newCount * checkout.getKgFee());
        if (Math.round(amount1 * 100.0) / 100.0 > Math.round((price - checkout.getPayOnBehalf() - checkout.getOver_length_fee() - checkout.getOver_weight_fee()) * 100.0) / 100.0) {
            DialogHelper.showErrorDialog(this, "當前所選優惠組合不符合使用規則，請重新調整優惠組合！");
        } else if (Math.round((price - amount2) * 100.0) / 100.0 < Math.round((checkout.getInitFee() + checkout.getAdditionalFee() + checkout.getPayOnBehalf() + checkout.getOver_length_fee() + checkout.getOver_weight_fee()) * 100.0) / 100.0) {
            DialogHelper.showErrorDialog(this, "優惠組合不能用於抵扣首重、附加費、超長费和超重费，請重新調整優惠組合！");
        } else {
            // The field is updated only after a change passes every check, and the cursor is moved
            // to the end of the new text.
            volumeCount = newCount;
            updatePaymentAmount();
            appCompatCountNum.setText(String.valueOf(newCount));
            appCompatCountNum.setSelection(appCompatCountNum.getText().length());
        }
    }

    /**
     * Must run in `onCreate`, because the activity result API requires launchers to be registered
     * before the activity starts. Results go to `onAddressResult`.
     */
    private void registerAddressLauncher() {
        addressLauncher = registerForActivityResult(new ActivityResultContracts.StartActivityForResult(), result -> onAddressResult(result));
    }

    /**
     * Called only when a quote allows discounts. The points row also depends on the
     * "is_show_point" preference.
     */
    private void showDiscountViews() {
        textLayoutAllShopCard.setVisibility(View.VISIBLE);
        inputLayoutAllShopCard.setVisibility(View.VISIBLE);
        textLayoutContinueCard.setVisibility(View.VISIBLE);
        inputLayoutContinuteCard.setVisibility(View.VISIBLE);
        textLayoutCoupon.setVisibility(View.VISIBLE);
        inputLayoutCoupon.setVisibility(View.VISIBLE);
        boolean showPoints = PreferenceHelper.getBoolean(this, "is_show_point");
        textLayoutUsePoints.setVisibility(showPoints ? View.VISIBLE : View.GONE);
        inputLayoutUsePoints.setVisibility(showPoints ? View.VISIBLE : View.GONE);
        textLayoutUseBeans.setVisibility(View.VISIBLE);
        inputLayoutUseBeans.setVisibility(View.VISIBLE);
        rela_volume_weight.setVisibility(View.VISIBLE);
        line_input_over_coupon.setVisibility(View.VISIBLE);
    }

    /**
     * Keeps only digits and dots, so "1a2.5b" becomes "12.5".
     */
    private static String stripNonNumeric(String source) {
        return Pattern.compile("[^0-9\\.]").matcher(source).replaceAll("");
    }

    /**
     * Offline payment opens the order detail with the back-home flag. Online payment opens the
     * payment web view with the whole order. Any other type starts no activity here.
     */
    private void openOrderPage(Response.CheckoutOrder order) {
        Intent intent;
        if (paymentType == PaymentSelectorDialog.PaymentType.PaymentOffLineType) {
            intent = new Intent(this, OrderDetailNewActivity.class);
            intent.putExtra("order_id", order.getOrderId());
            intent.putExtra("isBackHome", true);
        } else if (paymentType == PaymentSelectorDialog.PaymentType.PaymentOnLineType) {
            intent = new Intent(this, PaymentWebViewActivity.class);
            intent.putExtra("CheckoutOrder", order);
        } else {
            return;
        }

        startActivity(intent);
    }

    /**
     * Attaches at most one watcher per field. `onTextChanged` removes non-numeric characters, and
     * its `setText` runs the watcher again on the cleaned text. `afterTextChanged` then normalises
     * the number and checks the limits, and any edit made through `s` re-enters the watcher with
     * the edited text.
     */
    private void addAmountWatcher(EditText editText) {
        if (watchedAmountInputs.contains(editText)) {
            return;
        }
        watchedAmountInputs.add(editText);
        editText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                String text = editText.getText().toString();
                String strippedText = stripNonNumeric(text);
                if (!text.equals(strippedText)) {
                    editText.setText(strippedText);
                    editText.setSelection(editText.length());
                }
            }

            @Override
            public void afterTextChanged(Editable s) {
                // The normalising and limit checks run only when `EmailValidator.isValid` accepts
                // the text; the total is refreshed in that case too.
                if (EmailValidator.isValid(s.toString())) {
                    String strVal = s.toString();
                    int length = s.toString().length();
                    // A lone "." is cleared. A leading zero is dropped when there is no dot, so
                    // "05" becomes "5".
                    if (length < 2 && strVal.startsWith(".")) {
                        s.clear();
                    } else if (length > 1 && strVal.startsWith("0") && !strVal.contains(".")) {
                        s.replace(0, 1, "");
                    } else if (strVal.contains(".")) {
                        int dotIndex = strVal.indexOf(".");
                        String afterDot = strVal.substring(dotIndex + 1);
                        if (afterDot.contains(".")) {
                            // The index is the second dot's position in the full text, and the
                            // text is cut there. For example, "1.5." has dotIndex 1, afterDot "5."
                            // and second dot at 1 + 1 + 1 = 3, leaving "1.5".
                            s.replace(afterDot.indexOf(".") + dotIndex + 1, s.length(), "");
                        }
                        // Keeps at most two decimals: "1.234" has dotIndex 1, the cut starts at 4,
                        // leaving "1.23".
                        if (afterDot.length() > 2) {
                            dotIndex += 3;
                            s.replace(dotIndex, s.length(), "");
                        }
                    }
                    if (!s.toString().isEmpty()) {
                        double initFee = checkout.getInitFee();
                        double kgFee = checkout.getKgFee();
                        double additionalFee = checkout.getAdditionalFee();
                        double freightDiscount = checkout.getPayOnBehalf();
                        int discount = couponIndex != -1 ? checkout.getCoupon().get(couponIndex).getDiscount() : 0;
                        double amount = Double.parseDouble(s.toString());
                        // All-shop card: total deductions, plus the code discount while it is
                        // active, must stay within price minus pay-on-behalf and over fees, and
                        // the amount must not exceed balance_full. A rejected amount clears the
                        // field. An amount of 0 is never rejected.
                        if (editText == inputAllShopCard) {
                            double allAmount = getContinuteCardAmount() + amount + discount + (pointsUsed * kgFee) + (beansUsed / 100) + freightRemission + (volumeCount * kgFee);
                            if (useDiscountCode) {
                                allAmount += codeDiscount;
                            }
                            if (Math.round(allAmount * 100.0) / 100.0 > Math.round((price - freightDiscount - checkout.getOver_length_fee() - checkout.getOver_weight_fee()) * 100.0) / 100.0 && amount != 0.0) {
                                s.clear();
                                DialogHelper.showErrorDialog(CheckoutConfirmV2Activity.this, "當前所選優惠組合不符合使用規則，請重新調整優惠組合！");
                            } else if (amount > checkout.getBalance_full() && amount != 0.0) {
                                s.clear();
                                DialogHelper.showErrorDialog(CheckoutConfirmV2Activity.this, "余額不足，請重新填寫！");
                            }
                        } else if (editText == inputContinuteCard) {
                            double amount1 = getAllShopCardAmount() + amount + discount + (pointsUsed * kgFee) + (beansUsed / 100) + freightRemission + (volumeCount * kgFee);
                            double amount2 = discount + amount + (pointsUsed * kgFee) + (beansUsed / 100) + (volumeCount * kgFee);
                            if (Math.round(amount1 * 100.0) / 100.0 > Math.round((price - freightDiscount - checkout.getOver_length_fee() - checkout.getOver_weight_fee()) * 100.0) / 100.0 && amount != 0.0) {
                                s.clear();
                                DialogHelper.showErrorDialog(CheckoutConfirmV2Activity.this, "當前所選優惠組合不符合使用規則，請重新調整優惠組合！");
                            } else if (Math.round((price - amount2) * 100.0) / 100.0 < Math.round((initFee + additionalFee + freightDiscount + checkout.getOver_length_fee() + checkout.getOver_weight_fee()) * 100.0) / 100.0 && amount != 0.0) {
                                s.clear();
                                DialogHelper.showErrorDialog(CheckoutConfirmV2Activity.this, "優惠組合不能用於抵扣首重、附加費、超長費和超重費，請重新調整優惠組合！");
                            } else if (amount > checkout.getBalance_kg() && amount != 0.0) {
                                s.clear();
                                DialogHelper.showErrorDialog(CheckoutConfirmV2Activity.this, "余額不足，請重新填寫！");
                            }
                        }
                    }
                    updatePaymentAmount();
                }
            }
        });
    }

    /**
     * Requests a quote for the current goods, method and address. On failure it shows the error
     * and finishes the activity. On success it sets the visibility of the discount rows and the
     * freight remission row before calling `init`, because `init` reads `rdlay_rate`'s visibility.
     */
    private void loadCheckout() {
        showLoading(true, "", false);
        goodsModel.getConfirmCheckout(goodsIds, sourceType, warehouseId, recipient, mobileCode, detailAddress, lid, lidReserve, quickOrder, new ApiCallbacks.ApiCallback<Response.Checkout>() {
            @Override
            public void onFailure(int errCode, String errMsg) {
                dismissLoading();
                DialogHelper.showErrorAndFinish(CheckoutConfirmV2Activity.this, errMsg);
            }

            @Override
            public void onSuccess(int task, Response.Checkout data) {
                if (data.isUse_discount()) {
                    showDiscountViews();
                }
                User user = SzjyApplication.getInstance().getUser();
                if (user != null && sourceType != 54 && data.isUse_discount()) {
                    customerCard = user.getCustomer_card();
                    rdlay_rate.setVisibility(customerCard != null && customerCard.getNew_register_account() > 0 ? View.VISIBLE : View.GONE);
                } else {
                    rdlay_rate.setVisibility(View.GONE);
                }
                checkout = data;
                init();
                dismissLoading();
            }
        });
    }

    /**
     * Shows a dialog for typing a discount code. The watcher below reformats the code on each
     * length change of more than three characters, and the confirm and cancel handlers decide
     * whether the switch stays on.
     */
    private void showDiscountCodeDialog() {
        View view = LayoutInflater.from(this).inflate(R.layout.item_discount_codes_layout, null);
        AppCompatEditText input = view.findViewById(R.id.input_disCodes);
        // Groups the code into blocks of four characters separated by spaces
        input.addTextChangedListener(new TextWatcher() {
            int beforeTextLength = 0;
            int onTextLength = 0;
            boolean isChanged = false;
            int location = 0;
            private final StringBuffer buffer = new StringBuffer();
            int spaceNumberA = 0;

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                // Records the length and space count before each edit, so the cursor can later be
                // shifted by the number of spaces added.
                beforeTextLength = s.length();
                if (buffer.length() > 0) {
                    buffer.delete(0, buffer.length());
                }
                spaceNumberA = 0;
                for (int i = 0; i < s.length(); i++) {
                    if (s.charAt(i) == ' ') spaceNumberA++;
                }
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                onTextLength = s.length();
                buffer.append(s.toString());
                // The `!isChanged` term makes the nested pass caused by `input.setText` compute
                // false while a reformat is in progress, so formatting never recurses.
                isChanged = onTextLength != beforeTextLength && onTextLength > 3 && !isChanged;
            }

            @Override
            public void afterTextChanged(Editable s) {
                if (isChanged) {
                    location = input.getSelectionEnd();
                    int index = 0;
                    // Removes all spaces, then inserts one at indexes 4, 9 and 14. For example,
                    // "ABCDEFGHIJ" becomes "ABCD EFGH IJ", with at most three spaces added.
                    while (index < buffer.length()) {
                        if (buffer.charAt(index) == ' ') buffer.deleteCharAt(index);
                        else index++;
                    }
                    int spaceNumberB = 0;
                    for (int i = 0; i < buffer.length(); i++) {
                        if (i == 4 || i == 9 || i == 14) {
                            buffer.insert(i, ' ');
                            spaceNumberB++;
                        }
                    }
                    // The cursor moves right by the number of new spaces and is then clamped to
                    // the text length; if setting the selection fails, it goes to the end.
                    if (spaceNumberB > spaceNumberA) location += (spaceNumberB - spaceNumberA);
                    char[] tempChar = new char[buffer.length()];
                    buffer.getChars(0, buffer.length(), tempChar, 0);
                    String result = buffer.toString();
                    if (location > result.length()) {
                        location = result.length();
                    } else if (location < 0) {
                        location = 0;
                    }

                    input.setText(result);
                    isChanged = false;
                    try {
                        Selection.setSelection(input.getText(), location);
                    } catch (Exception e) {
                        e.printStackTrace();
                        Selection.setSelection(input.getText(), input.getText().length());
                    }
                }
            }
        });
        // Null button listeners only create the buttons. The real click listeners are attached
        // after `show`, which keeps AlertDialog from closing on every tap, so the confirm button
        // can leave the dialog open when the input is empty.
        AlertDialog dialog = new AlertDialog.Builder(this, R.style.my_dialog).setTitle("集運優惠碼").setView(view).setCancelable(false).setNegativeButton(R.string.dialog_cancel, null).setPositiveButton(R.string.dialog_confirm, null).create();
        if (dialog.getWindow() != null) {
            dialog.getWindow().setWindowAnimations(R.style.ScaleAnimStyle);
        }

        dialog.setOnShowListener(dialogInterface -> scheduleShowKeyboard(input, dialogInterface));
        dialog.setOnDismissListener(dialogInterface -> clearErrorOnDismiss(input, dialogInterface));
        dialog.show();
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).setOnClickListener(v -> onDiscountCodeConfirm(input, dialog, v));
        dialog.getButton(AlertDialog.BUTTON_NEGATIVE).setOnClickListener(v -> onDiscountCodeCancel(dialog, v));
    }

    /**
     * With `quickOrder` 0 it shows the method, address, recipient and mobile in red bold HTML for
     * confirmation. Each name comes from the quote, else the stored name, else an empty string.
     * Quick orders skip this dialog and go straight to submission or the payment selector,
     * depending on cash_on_delivery.
     */
    public void confirmShippingInfo() {
        if (quickOrder == 0) {
            // `obj` serves as the empty fallback for region and area before it is overwritten with
            // the location, so this order must be kept.
            String obj = "";
            String region = checkout.getRegion_name() != null ? checkout.getRegion_name() : regionName != null ? regionName : obj;
            String area = checkout.getArea_name() != null ? checkout.getArea_name() : areaName != null ? areaName : obj;
            if (checkout.getLocation_name() != null) {
                obj = checkout.getLocation_name();
            } else if (locationName != null) {
                obj = locationName;
            }
            String address = String.format("%s%s%s%s", region, area, obj, checkout.getAddress());
            String text = String.format(getString(R.string.checkout_confirm_receiving_info), String.format("<b><font color='red'>%s</font></b>", checkout.getDeliveryMethodName()), String.format("<b><font color='red'>%s</font></b>", address), String.format("<b><font color='red'>%s</font></b>", checkout.getRecipient()), String.format("<b><font color='red'>%s</font></b>", checkout.getMobile())).replaceAll("\n", "<br/>");
            Spanned spanned;
            // `Html.fromHtml` with a flags argument exists only from API 24; older devices use the
            // single-argument form.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                spanned = Html.fromHtml(text, 0);
            } else {
                spanned = Html.fromHtml(text);
            }
            DialogHelper.showChoiceDialog(this, getString(R.string.sz_reminder), spanned, getString(R.string.dialog_cancel), getString(R.string.dialog_confirm), (dialog, which) -> dismissDialog(dialog, which), (dialog, which) -> onCashOnDeliveryConfirm(dialog, which), false);
        } else if (checkout.getCash_on_delivery() == 0) {
            submitOrder();
        } else {
            getCashOnDeliveryDialog().show();
        }
    }

    /**
     * Collects every chosen value and posts the order. The "無" remark placeholder is sent as an
     * empty string, and the card amounts are sent as the raw field text. Payment types map to
     * payType 2 (offline), 1 (mixed) and 0 (online).
     */
    public void submitOrder() {
        String couponId = null;
        if (couponIndex != -1) {
            couponId = checkout.getCoupon().get(couponIndex).getId();
        }
        String result;
        if (getRemark().equals("無")) {
            result = "";
        } else {
            result = getRemark();
        }
        String allShopCard = inputAllShopCard.getText().toString();
        String continuteCard = inputContinuteCard.getText().toString();
        String insuranceType = "0";
        for (int i = 0; i < goodsIds.size(); i++) {
            if (goodsIds.get(i).contains("88888888-")) {
                insuranceType = "18";
            }
        }
        int payType;
        if (paymentType == PaymentSelectorDialog.PaymentType.PaymentOffLineType) {
            payType = 2;
        } else if (paymentType == PaymentSelectorDialog.PaymentType.PaymentOnAndOffLineType) {
            payType = 1;
        } else {
            payType = 0;
        }
        showLoading(true, "", false);
        // When the switch is off, a previously fetched code is cleared so it is not sent.
        if (!useDiscountCode && !TextUtils.isEmpty(discountCode)) {
            discountCode = "";
        }
        double first_reduce = 0;
        if (checkout.getFirst_order_half_price() != null) {
            first_reduce = checkout.getFirst_order_half_price().getHalf_price();
        }
        goodsModel.postConfirmCheckout(first_reduce, discountCode, overLengthCouponSelected, overWeightCouponSelected, checkout.getExchange_rate_cny_hkd(), lid, lidReserve, quickOrder, cashDiscount, kgFeeDiscountAmount, goodsIds, freightRemission, volumeCount, sourceType, warehouseId, recipient, mobileCode, detailAddress, regionId, areaId, locationId, areaCode, couponId, pointsUsed, beansUsed, result, allShopCard, continuteCard, insuranceType, payType, new ApiCallbacks.ApiCallback<Response.CheckoutOrder>() {
            // Top-up button: stops the countdown so `onFinish` cannot also open the order page,
            // then opens the payment web view for this order with pay_type 1.
            private void openPaymentWebView(Response.CheckoutOrder data, DialogInterface dialog, int which) {
                if (countDownTimer != null) {
                    countDownTimer.cancel();
                }
                Intent intent = new Intent(CheckoutConfirmV2Activity.this, PaymentWebViewActivity.class);
                intent.putExtra("order_id", data.getOrderId());
                intent.putExtra("pay_type", 1);
                startActivity(intent);
            }

            private void goToOrderPage(Response.CheckoutOrder data, DialogInterface dialog, int which) {
                if (countDownTimer != null) {
                    countDownTimer.cancel();
                }
                openOrderPage(data);
            }

            @Override
            public void onFailure(int errCode, String errMsg) {
                dismissLoading();
                DialogHelper.showErrorDialog(CheckoutConfirmV2Activity.this, errMsg);
            }

            @Override
            public void onSuccess(int task, Response.CheckoutOrder data) {
                dismissLoading();
                // The top-up dialog appears only when the reply has a description, a positive
                // interval and a server time. Otherwise the order page opens at once.
                if (!TextUtils.isEmpty(data.getRecharge_desc()) && data.getInterval_time() > 0 && !TextUtils.isEmpty(data.getCurrent_time())) {
                    View view = View.inflate(CheckoutConfirmV2Activity.this, R.layout.dialog_top_up, null);
                    TextView textView = view.findViewById(R.id.text_dialog_desc);
                    AlertDialog dialog = DialogHelper.createCustomDialog(CheckoutConfirmV2Activity.this, getString(R.string.sz_reminder), view, getString(R.string.sz_top_up), getString(R.string.sz_submit_order), (dialog1, which) -> openPaymentWebView(data, dialog1, which), (dialog1, which) -> goToOrderPage(data, dialog1, which), false);
                    // If no time is left, or the times cannot be parsed, the timer starts at 0 and
                    // its `onFinish` opens the order page.
                    long remainingTimeMillis = getRemainingMillis(data.getInterval_time(), data.getCurrent_time(), data.getCreated_at());
                    countDownTimer = new CountDownTimer(remainingTimeMillis, 1000) {
                        @Override
                        public void onTick(long millisUntilFinished) {
                            if (textView == null) {
                                return;
                            }

                            // Builds the remaining time and puts it where "replace_content"
                            // appears in the description. For example, 3725000 ms gives 1 hour,
                            // remainder 125000, then 2 minutes, remainder 5000, then 5 seconds.
                            // Minutes are shown even when 0 if hours were shown.
                            StringBuilder builder = new StringBuilder();
                            long remaining = millisUntilFinished;

                            // Calculate hours
                            long hours = remaining / 3600000;
                            if (hours > 0) {
                                builder.append(hours).append(getString(R.string.sz_hour));
                                remaining %= 3600000; // Update remaining time after extracting hours
                            }

                            // Calculate minutes
                            long minutes = remaining / 60000;
                            if (minutes > 0 || !TextUtils.isEmpty(builder)) {
                                builder.append(minutes).append(getString(R.string.sz_minute));
                                remaining %= 60000; // Update remaining time after extracting minutes
                            }

                            // Calculate seconds
                            long seconds = remaining / 1000;
                            builder.append(seconds).append(getString(R.string.sz_second));

                            // Update countdown description
                            String description = data.getRecharge_desc().replace("replace_content", builder);
                            textView.setText(HtmlFormatter.fromHtml(description, new HtmlTagHandler()));
                        }

                        @Override
                        public void onFinish() {
                            if (dialog != null && dialog.isShowing()) {
                                dialog.dismiss();
                            }
                            openOrderPage(data);

                        }}.start();
                } else {
                    openOrderPage(data);
                }
            }
        });
    }

    /**
     * Payable = price - coupon - points × kgFee - volumeCount × kgFee, rounded, then minus whole
     * hundreds of beans, card amounts, kg savings, over coupons, the remission if checked and the
     * active code. For example, price 100, coupon 10, 1 point and 1 volume unit at kgFee 8, and
     * 250 beans give 74 - 2 = 72. The result is floored at 0, shown (with an HKD line when a rate
     * exists) and returned rounded to cents.
     */
    public synchronized double updatePaymentAmount() {
        if (checkout == null) {
            return 0.0D;
        } else {
            double kgFee = checkout.getKgFee();
            int discount = couponIndex != -1 ? checkout.getCoupon().get(couponIndex).getDiscount() : 0;
            double payAmount = Math.round((price - (double) discount - (double) pointsUsed * kgFee - kgFee * (double) volumeCount) * 100.0D) / 100.0D - Math.round(beansUsed / 100 * 100) / 100.0D - (getAllShopCardAmount() + getContinuteCardAmount()) - kgFeeDiscountAmount;
            payAmount -= overLengthCouponSelected != null ? overLengthCouponSelected.getDiscount() : 0.0;
            payAmount -= overWeightCouponSelected != null ? overWeightCouponSelected.getDiscount() : 0.0;
            if (ck_freight_remission.isChecked()) {
                payAmount -= freightRemission;
            }

            if (useDiscountCode && codeDiscount > 0.0D) {
                payAmount -= codeDiscount;
            }

            if (payAmount < 0.0D) {
                payAmount = 0.0D;
            }

            // Only `builder1`, the two-line yuan-and-HKD text, is set on the view.
            if (checkout.getExchange_rate_cny_hkd() > 0.0D) {
                String ce = String.format("¥ %.2f", payAmount);
                String hk = String.format("大約HKD %.2f", checkout.getExchange_rate_cny_hkd() * payAmount);
                SpannableStringBuilder builder = new SpannableStringBuilder();
                builder.append(ce).append(" | ").append(hk);
                builder.setSpan(new ForegroundColorSpan(ContextCompat.getColor(this, R.color.colorPrimary)), 0, ce.length(), Spanned.SPAN_INCLUSIVE_INCLUSIVE);
                builder.setSpan(new AbsoluteSizeSpan(16, true), 0, ce.length(), Spanned.SPAN_EXCLUSIVE_INCLUSIVE);

                String hk1 = String.format("大約HKD %.2f", checkout.getExchange_rate_cny_hkd() * payAmount);
                SpannableStringBuilder builder1 = new SpannableStringBuilder();
                builder1.append(ce).append("\r\n").append(hk1);
                builder1.setSpan(new ForegroundColorSpan(ContextCompat.getColor(this, R.color.text_color)), ce.length(), builder1.length(), Spanned.SPAN_INCLUSIVE_INCLUSIVE);
                builder1.setSpan(new AbsoluteSizeSpan(11, true), ce.length(), builder1.length(), Spanned.SPAN_EXCLUSIVE_INCLUSIVE);
                text_payment.setText(builder1);

            } else {
                text_payment.setText(String.format("¥ %.2f", payAmount));
            }
            return Math.round(payAmount * 100.0D) / 100.0D;
        }
    }

    /**
     * Fills the screen from the fresh quote. The recipient initial takes the first character, so
     * the recipient must not be empty. Address parts come from the quote first, then the stored
     * names, then `addressInfo`. The discount inputs are reset to their default labels, and
     * `price` is taken from the quote.
     */
    @SuppressLint("DefaultLocale")
    public void init() {
        textCircle.setText(checkout.getRecipient().substring(0, 1));
        textRecipient.setText(checkout.getRecipient());
        String mobile = checkout.getMobile();
        if (TextUtils.isEmpty(mobile) && addressInfo != null && !TextUtils.isEmpty(addressInfo.getMobile())) {
            mobile = addressInfo.getMobile();
        }

        textMobile.setText(mobile);
        String region = "";
        if (checkout.getRegion_name() != null) {
            region = checkout.getRegion_name();
        } else if (regionName != null) {
            region = regionName;
        }

        String area = "";
        if (checkout.getArea_name() != null) {
            area = checkout.getArea_name();
        } else if (areaName != null) {
            area = areaName;
        }

        String location = "";
        if (checkout.getLocation_name() != null) {
            location = checkout.getLocation_name();
        } else if (locationName != null) {
            location = locationName;
        }

        if (TextUtils.isEmpty(region) && addressInfo != null && !TextUtils.isEmpty(addressInfo.getRegion_name())) {
            region = addressInfo.getRegion_name();
        }

        if (TextUtils.isEmpty(area) && addressInfo != null && !TextUtils.isEmpty(addressInfo.getArea_name())) {
            area = addressInfo.getArea_name();
        }

        if (TextUtils.isEmpty(location) && addressInfo != null && !TextUtils.isEmpty(addressInfo.getLocation_name())) {
            location = addressInfo.getLocation_name();
        }
        String address = String.format("%s%s%s　%s", region, area, location, checkout.getAddress());
        textAddress.setText(address);
        textMethod.setText(checkout.getDeliveryMethodName());

        if (checkout.getOver_length_fee() > 0 || checkout.getOver_length_fee_discount() > 0) {
            relative_pay_on_out_length.setVisibility(View.VISIBLE);
            if (checkout.getOver_length_fee() > 0) {
                text_pay_on_out_length.setText(String.format("¥ %.2f", checkout.getOver_length_fee()));
            }
            // A member fee reduction replaces the plain over-length fee text and strikes it
            // through.
            if (checkout.getOver_length_fee_discount() > 0) {
                text_pay_on_out_length.setText(String.format("¥ %.2f%s", checkout.getOver_length_fee_discount(), getString(R.string.checkout_confirm_member_relief)));
                text_pay_on_out_length.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG | Paint.ANTI_ALIAS_FLAG);
            }
        }
        if (checkout.getOver_weight_fee() > 0 || checkout.getOver_weight_fee_discount() > 0) {
            relative_pay_on_out_weight.setVisibility(View.VISIBLE);

            if (checkout.getOver_weight_fee() > 0) {
                text_pay_on_out_weight.setText(String.format("¥ %.2f", checkout.getOver_weight_fee()));
            }
            if (checkout.getOver_weight_fee_discount() > 0) {
                text_pay_on_out_weight.setText(String.format("¥ %.2f%s", checkout.getOver_weight_fee_discount(), getString(R.string.checkout_confirm_member_relief)));
                text_pay_on_out_weight.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG | Paint.ANTI_ALIAS_FLAG);
            }
        }


        String totalWeight = String.format("%.2f kg (%.2f kg)", checkout.getWeight(), checkout.getRealWeight());
        textTotalWeight.setText(totalWeight);
        textPayOnBehalf.setText(String.format("¥ %.2f", checkout.getPayOnBehalf()));
        btn_goodslist.setText(String.format("檢查貨物(%s)", goodsIds.size()));
        if (checkout.getExchange_rate_cny_hkd() > 0) {
            String ce = String.format("¥ %.2f", checkout.getTotal_price());
            String hk = String.format("大約HKD %.2f", checkout.getTotal_price() * checkout.getExchange_rate_cny_hkd());
            SpannableStringBuilder value = new SpannableStringBuilder();
            value.append(ce).append(" | ").append(hk);
            value.setSpan(new ForegroundColorSpan(ContextCompat.getColor(this, R.color.colorPrimary)), 0, ce.length(), Spanned.SPAN_INCLUSIVE_INCLUSIVE);
            value.setSpan(new AbsoluteSizeSpan(16, true), 0, ce.length(), Spanned.SPAN_EXCLUSIVE_INCLUSIVE);
            textTotalAmount.setText(value);

            String ce1 = String.format("¥ %.2f", checkout.getPrice());
            String hk1 = String.format("大約HKD %.2f", checkout.getPrice() * checkout.getExchange_rate_cny_hkd());
            SpannableStringBuilder value1 = new SpannableStringBuilder();
            value1.append(ce1).append(" | ").append(hk1);
            value1.setSpan(new ForegroundColorSpan(ContextCompat.getColor(this, R.color.colorPrimary)), 0, ce1.length(), Spanned.SPAN_INCLUSIVE_INCLUSIVE);
            value1.setSpan(new AbsoluteSizeSpan(16, true), 0, ce1.length(), Spanned.SPAN_EXCLUSIVE_INCLUSIVE);
            SpannableStringBuilder builder1 = new SpannableStringBuilder();

            builder1.append(ce1).append("\r\n").append(hk1);
            builder1.setSpan(new AbsoluteSizeSpan(11, true), ce1.length(), builder1.length(), Spanned.SPAN_EXCLUSIVE_INCLUSIVE);
            builder1.setSpan(new ForegroundColorSpan(ContextCompat.getColor(this, R.color.text_color)), ce1.length(), builder1.length(), Spanned.SPAN_INCLUSIVE_INCLUSIVE);
            text_payment.setText(builder1);
        } else {
            textTotalAmount.setText(String.format("¥ %.2f", checkout.getTotal_price()));
            text_payment.setText(String.format("¥ %.2f", checkout.getPrice()));
        }
        inputAllShopCard.setText("0");
        inputContinuteCard.setText("0");
        inputCoupon.setText(R.string.checkout_confirm_not_used);
        input_over_weight.setText(R.string.checkout_confirm_not_used);
        input_over_length.setText(R.string.checkout_confirm_not_used);
        inputCodes.setText(R.string.checkout_confirm_not_used);
        inputPoints.setText(String.valueOf(pointsUsed));
        inputBeans.setText(String.valueOf(beansUsed));
        inputRemark.setText("無");
        inputLayoutAllShopCard.setHelperText(String.format(getString(R.string.checkout_confirm_use_allshopcard_helper), checkout.getBalance_full()));
        // The continue-card helper text shows balance_kg and kgFee × (weight - 1), the fee beyond
        // the first kilogram.
        inputLayoutContinuteCard.setHelperText(String.format(getString(R.string.checkout_confirm_use_continutecard_helper), checkout.getBalance_kg(), (checkout.getKgFee() * (checkout.getWeight() - 1))));
        inputLayoutUsePoints.setHelperText(String.format(getString(R.string.checkout_confirm_use_points_helper), checkout.getAvailPoints()));
        inputLayoutUseBeans.setHelperText(String.format(getString(R.string.checkout_confirm_use_beans_helper), checkout.getAvailBeans()));
        this.price = checkout.getPrice();
        if (rdlay_rate.getVisibility() == View.VISIBLE) {
            // Remission shown is (price - pay-on-behalf - over fees) × discount_rate, capped at
            // the card's new_register_account. For example, base 80 at rate 0.1 gives 8.00, which
            // a balance of 5 caps at 5.00.
            double discount_rate = Math.round(Math.round((price - checkout.getPayOnBehalf() - checkout.getOver_length_fee() - checkout.getOver_weight_fee()) * 100.0D) / 100.0D * checkout.getDiscount_rate() * 100.0D) / 100.0D;
            if (customerCard.getNew_register_account() >= discount_rate) {
                text_freight_remission.setText(String.format("-¥ %.2f", discount_rate));
            } else {
                discount_rate = customerCard.getNew_register_account();
                text_freight_remission.setText(String.format("-¥ %.2f", discount_rate));
            }
        }
        if (sourceType != 54 && checkout != null && checkout.isUse_discount() && checkout.getSurplus_volume() > 0) {
            rela_volume_weight.setVisibility(View.VISIBLE);
            // Example: real weight 4.3 kg and actual 2.0 kg give ceil(2.3) = 3 units as the limit
            // for the volume counter.
            volumeFreeLimit = Double.valueOf(Math.ceil(checkout.getRealWeight() - checkout.getActual_weight())).intValue();
            tv_order_count.setText(String.format("本單共有體積重%s個\n可抵扣體積重剩餘%d個", new DecimalFormat("0").format(volumeFreeLimit), checkout.getSurplus_volume()));
        } else {
            rela_volume_weight.setVisibility(View.GONE);
        }
        if (checkout.getWarehouse_fee_count() > 0) {
            relative_warehouse_fee.setVisibility(View.VISIBLE);
            text_warehouse_fee.setText(String.format("￥ %s", checkout.getWarehouse_fee_count()));
        }
        // The discount code frame is hidden for 0 and shown for 1; any other value leaves its
        // visibility unchanged.
        if (checkout.getIs_discount_code() == 0) {
            frame_discount_code.setVisibility(View.GONE);
        } else if (checkout.getIs_discount_code() == 1) {
            frame_discount_code.setVisibility(View.VISIBLE);
        }
        if (checkout.getFirst_order_half_price() != null) {
            if (!TextUtils.isEmpty(checkout.getFirst_order_half_price().getTitle())) {
                rela_first_order.setVisibility(View.VISIBLE);
                first_order_title.setText(checkout.getFirst_order_half_price().getTitle());
                first_order_count.setText(String.format("-¥ %.2f", checkout.getFirst_order_half_price().getHalf_price()));
            }
        }
    }

    /**
     * Empty text counts as 0. `parseDouble` relies on the watcher keeping the text numeric; a
     * non-numeric string would throw `NumberFormatException`.
     */
    public double getAllShopCardAmount() {
        String allShopCard = inputAllShopCard.getText().toString();
        return Double.parseDouble(TextUtils.isEmpty(allShopCard) ? "0" : allShopCard);
    }

    public double getContinuteCardAmount() {
        String continuteCard = inputContinuteCard.getText().toString();
        return Double.parseDouble(TextUtils.isEmpty(continuteCard) ? "0" : continuteCard);
    }

    public String getRemark() {
        return inputRemark.getText().toString();
    }

    @OnCheckedChanged(R.id.ck_freight_remission)
    @SuppressLint("DefaultLocale")
    public void onCheckDiscountRate(CompoundButton unused, boolean isChecked) {
        int discount = couponIndex != -1 ? checkout.getCoupon().get(couponIndex).getDiscount() : 0;
        float amount = Math.round((getAllShopCardAmount() + getContinuteCardAmount() + discount + (pointsUsed * checkout.getKgFee()) + (beansUsed / 100)) * 100.0D) / 100.0F;
        double freight_remission_m;
        if (isChecked && rdlay_rate.getVisibility() == View.VISIBLE) {
            freight_remission_m = Math.round(Math.round((checkout.getPrice() - checkout.getPayOnBehalf() - checkout.getOver_length_fee() - checkout.getOver_weight_fee()) * 100.0) / 100.0F * checkout.getDiscount_rate() * 100.0) / 100.0;
            if (customerCard.getNew_register_account() >= freight_remission_m) {
                text_freight_remission.setText(String.format("-¥ %.2f", freight_remission_m));
                if (amount < Math.round((price - checkout.getPayOnBehalf() - checkout.getOver_length_fee() - checkout.getOver_weight_fee()) * 100.0) / 100.0 && freight_remission_m <= Math.round((price - checkout.getPayOnBehalf() - checkout.getOver_length_fee() - checkout.getOver_weight_fee() - amount) * 100.0) / 100.0) {
                    freightRemission = freight_remission_m;
                } else {
                    // Unchecking here runs this handler again with false, which zeroes
                    // `freightRemission` and refreshes the total before the return.
                    ck_freight_remission.setChecked(false);
                    DialogHelper.showErrorDialog(CheckoutConfirmV2Activity.this, "優惠條件不能用於抵扣代付費、超長費和超重費，請重新調整優惠組合！！");
                    return;
                }
            } else {
                text_freight_remission.setText(String.format("-¥ %.2f", customerCard.getNew_register_account()));
                if (amount < Math.round((price - checkout.getPayOnBehalf() - checkout.getOver_length_fee() - checkout.getOver_weight_fee()) * 100.0) / 100.0 && customerCard.getNew_register_account() <= Math.round((price - checkout.getPayOnBehalf() - checkout.getOver_length_fee() - checkout.getOver_weight_fee() - amount) * 100.0) / 100.0) {
                    freightRemission = customerCard.getNew_register_account();
                } else {
                    ck_freight_remission.setChecked(false);
                    DialogHelper.showErrorDialog(CheckoutConfirmV2Activity.this, "優惠條件不能用於抵扣代付費、超長費和超重費，請重新調整優惠組合！！");
                    return;
                }
            }
        } else {
            freight_remission_m = 0.0D;
            freightRemission = freight_remission_m;
        }
        updatePaymentAmount();
    }

    @OnClick({R.id.input_codes})
    public void onCodesClick(View view) {
        if (view.getId() == R.id.input_codes) {
            showDiscountCodeDialog();
        }
    }

    /**
     * The amount watcher is attached on first focus. Leaving the field empty puts "0" back so the
     * amount getters and the submission receive a number.
     */
    @OnFocusChange({R.id.input_all_shop_card})
    public void onAllShopCardFocusChange(View view, boolean focused) {
        if (focused) {
            addAmountWatcher(inputAllShopCard);
        } else if (TextUtils.isEmpty(inputAllShopCard.getText())) {
            inputAllShopCard.setText("0");
        }
        updatePaymentAmount();
    }

    @OnFocusChange({R.id.input_continute_card})
    public void onContinuteCardFocusChange(View view, boolean focused) {
        if (focused) {
            // Quotes with deduct_kg 0 block this card: focus moves to the root layout and a notice
            // is shown instead of the keyboard.
            if (checkout != null && checkout.getDeduct_kg() == 0) {
                hideKeyboard();
                layout_constraint.requestFocus();
                DialogHelper.showOkDialog(this, "當前所選運送方式不可使用續重抵用儲值卡", null);
                return;
            }
            addAmountWatcher(inputContinuteCard);
        } else if (TextUtils.isEmpty(inputContinuteCard.getText())) {
            inputContinuteCard.setText("0");
        }
        updatePaymentAmount();
    }

    @OnClick({R.id.input_coupon})
    public void onCouponClick(View view) {
        // Marks a coupon usable when all deductions with its discount, and its own limit, stay
        // within price minus pay-on-behalf. `checkCouponUsable` applies the full fee rules when
        // the user taps a coupon. Position 2 tells the click handlers this sheet lists ordinary
        // coupons.
        List<Coupon> coupons = checkout.getCoupon();
        if (coupons != null && coupons.size() != 0) {
            for (Coupon item : coupons) {
                double amount = getAllShopCardAmount() + getContinuteCardAmount() + item.getDiscount() + (beansUsed / 100) + (pointsUsed * checkout.getKgFee()) + freightRemission + (volumeCount * checkout.getKgFee());
                boolean canUse;
                amount = Math.round(amount * 100.0D) / 100.0D;
                if (amount > Math.round((price - checkout.getPayOnBehalf()) * 100.0D) / 100.0D || item.getLimit() > Math.round((price - checkout.getPayOnBehalf()) * 100.0D) / 100.0D) {
                    canUse = false;
                } else {
                    canUse = true;
                }
                item.setCanUse(canUse);
            }
            couponAdapter.setSelectedCoupon(coupon);
            couponAdapter.setPosition(2);
        } else {
            couponAdapter.setEmptyView(emptyView);
        }
        couponAdapter.setNewData(coupons);
        couponTitle.setText(R.string.checkout_confirm_coupon);
        // The sheet is dismissed before `show`, so reopening it displays the new list and title.
        if (couponSheet.isShowing()) {
            couponSheet.dismiss();
        }
        couponSheet.show();
    }

    /**
     * The address launcher is registered first, as the result API requires. Discount state starts
     * empty (`couponIndex` -1, no points or beans) with online payment. The quote request starts
     * before the coupon sheet and the kg-fee dialog views are built. The coupon list is sized to
     * the screen width and three fifths of its height, falling back to 1080 × 1920 when metrics
     * are missing.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        registerAddressLauncher();
        goodsModel = new GoodsModel(this);
        couponIndex = -1;
        pointsUsed = 0;
        beansUsed = 0;
        paymentType = PaymentSelectorDialog.PaymentType.PaymentOnLineType;
        goodsIds = getIntent().getStringArrayListExtra(CheckoutActivity.EXTRA_ITEM_KEY);
        sourceType = getIntent().getIntExtra(CheckoutActivity.EXTRA_METHOD_KEY, -1);
        warehouseId = getIntent().getIntExtra(CheckoutActivity.EXTRA_ADDRESS_CHOICE_KEY, -1);
        recipient = getIntent().getStringExtra(CheckoutActivity.EXTRA_RECIPIENT_KEY);
        mobileCode = getIntent().getStringExtra(CheckoutActivity.EXTRA_MOBILE_KEY);
        detailAddress = getIntent().getStringExtra(CheckoutActivity.EXTRA_ADDRESS_KEY);
        needSelectAddress = getIntent().getBooleanExtra("need_select_address", false);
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
        addressInfo = GsonUtils.fromJson(getIntent().getStringExtra("address"), Address.class);
        requireAddress = getIntent().getBooleanExtra("require_address", false);
        text_method_cicle.setText(getIntent().getStringExtra("title"));
        loadCheckout();
        View blurView = LayoutInflater.from(this).inflate(R.layout.item_dialog_coupon, null);
        couponTitle = blurView.findViewById(R.id.textTitle);
        RecyclerView recyclerView = blurView.findViewById(R.id.mRecyclerView);
        DisplayMetrics display = getResources().getDisplayMetrics();
        int screenWidth = 1080;
        int screenHeight = 1920;
        if (display != null) {
            screenWidth = display.widthPixels;
            screenHeight = display.heightPixels;
        }

        ConstraintLayout.LayoutParams layoutParams = (ConstraintLayout.LayoutParams) recyclerView.getLayoutParams();
        layoutParams.width = screenWidth;
        layoutParams.height = screenHeight * 3 / 5;
        layoutParams.setMargins(8, 0, 8, 0);
        recyclerView.setLayoutParams(layoutParams);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        couponAdapter = new CouponAdapter(this, null);
        recyclerView.setAdapter(couponAdapter);
        couponSheet = new BottomSheetDialog(this, R.style.CustomBottomSheetDialogTheme);
        couponSheet.setContentView(blurView);
        if (couponSheet.getWindow() != null) {
            couponSheet.getWindow().setWindowAnimations(R.style.BottomAnimStyle);
        }

        blurView.findViewById(R.id.text_cancel).setOnClickListener(view -> onCouponSheetCancel(view));
        blurView.findViewById(R.id.btn_unuse).setOnClickListener(view -> onCouponUnused(view));
        couponAdapter.setOnItemClickListener((adapter, view, position) -> onCouponItemClick(adapter, view, position));
        kgFeeDiscountView = LayoutInflater.from(this).inflate(R.layout.activity_submit_order, null);
        kgFeeDiscountText = kgFeeDiscountView.findViewById(R.id.kg_fee_discount);
        kgFeeDiscountMsg = kgFeeDiscountView.findViewById(R.id.kg_fee_discount_msg);
        kgFeeCurrentFee = kgFeeDiscountView.findViewById(R.id.kg_fee_discount_current_fee);
        kgFeeWeightDis = kgFeeDiscountView.findViewById(R.id.kg_fee_discount_weight_dis);
        kgFeeWeightFee = kgFeeDiscountView.findViewById(R.id.kg_fee_discount_weight_fee);
        kgFeeOriginalFee = kgFeeDiscountView.findViewById(R.id.kg_fee_discount_original_fee);
        kgFeeFeeText = kgFeeDiscountView.findViewById(R.id.kg_fee_discount_fee);
    }

    /**
     * Cancelling the countdown keeps `onFinish` from opening the order page after this activity is
     * destroyed.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (countDownTimer != null) {
            countDownTimer.cancel();
            countDownTimer = null;
        }
    }

    /**
     * Over-length and over-weight coupons share one sheet. A coupon is usable when its discount
     * does not exceed that fee, and positions 0 and 1 tell the click handlers which selection to
     * change.
     */
    @OnClick({R.id.input_over_length, R.id.input_over_weight})
    public void onOverCoupon(View view) {
        List<Coupon> overCoupon;
        if (view.getId() == R.id.input_over_length) {
            overCoupon = checkout.getOver_length_coupon();
        } else {
            overCoupon = checkout.getOver_weight_coupon();
        }
        if (overCoupon != null && overCoupon.size() != 0) {
            for (Coupon item : overCoupon) {
                boolean canUse;
                if (view.getId() == R.id.input_over_length) {
                    if (item.getDiscount() <= checkout.getOver_length_fee()) {
                        canUse = true;
                    } else {
                        canUse = false;
                    }
                } else {
                    if (item.getDiscount() <= checkout.getOver_weight_fee()) {
                        canUse = true;
                    } else {
                        canUse = false;
                    }
                }
                item.setCanUse(canUse);
            }
            couponAdapter.setSelectedCoupon(view.getId() == R.id.input_over_length ? overLengthCouponSelected : overWeightCouponSelected);
            couponAdapter.setPosition(view.getId() == R.id.input_over_length ? 0 : 1);
        } else {
            couponAdapter.setEmptyView(emptyView);
        }
        couponAdapter.setNewData(overCoupon);
        couponTitle.setText(view.getId() == R.id.input_over_length ? R.string.checkout_confirm_over_lehgth_coupon : R.string.checkout_confirm_over_weight_coupon);
        if (couponSheet.isShowing()) {
            couponSheet.dismiss();
        }
        couponSheet.show();
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Each pause finishes these earlier checkout screens by simple class name.
        ActivityNavigator.finishActivities(CheckoutSeriesActivity.class.getSimpleName(), TransMethodV2Activity.class.getSimpleName(), FreightCalculateV2Activity.class.getSimpleName());
    }

    @OnFocusChange({R.id.input_points})
    public void onPointsFocusChange(View view, boolean focused) {
        // A number picker dialog replaces typing. Its range is 0 to available points, and it
        // starts at the current value. The coupon discount is captured when the dialog opens.
        // Clearing focus lets the next tap refocus the field and open the dialog again.
        if (focused) {
            hideKeyboard();
            View inflate = getLayoutInflater().inflate(R.layout.dialog_checkout_use_points, null);
            NumberPicker picker = inflate.findViewById(R.id.picker);
            picker.setDescendantFocusability(393216);
            picker.setMinValue(0);
            setPickerDividerColor(picker);
            int availPoints = checkout.getAvailPoints();
            int discount = couponIndex != -1 ? checkout.getCoupon().get(couponIndex).getDiscount() : 0;
            picker.setMaxValue(availPoints);
            picker.setValue(pointsUsed);
            AlertDialog.Builder builder = new AlertDialog.Builder(this);
            builder.setTitle(R.string.checkout_confirm_use_points);
            builder.setView(inflate);
            builder.setPositiveButton(R.string.dialog_okay, (dialog, which) -> onPointsPicked(discount, picker, dialog, which));
            builder.setNeutralButton(R.string.dialog_cancel, (dialog, which) -> dismissPointsDialog(dialog, which));
            builder.setCancelable(false);
            if (!isFinishing() && !isDestroyed()) {
                builder.show();
                view.clearFocus();
            }
        }
    }

    @OnFocusChange({R.id.input_beans})
    public void onBeansFocusChange(View view, boolean focused) {
        if (focused) {
            hideKeyboard();
            View contentView = getLayoutInflater().inflate(R.layout.dialog_checkout_use_points, null);
            NumberPicker picker = contentView.findViewById(R.id.picker);
            picker.setDescendantFocusability(393216);
            setPickerDividerColor(picker);
            int availBeans = checkout.getAvailBeans();
            double initFee = checkout.getInitFee();
            double additionalFee = checkout.getAdditionalFee();
            double freightDiscount = checkout.getPayOnBehalf();
            int discount = couponIndex != -1 ? checkout.getCoupon().get(couponIndex).getDiscount() : 0;
            picker.setMinValue(0);
            // Picker index i shows i × 100 beans. For example, 350 available beans give a maximum
            // of 3, displayed as 0, 100, 200 and 300, and the remainder cannot be used.
            picker.setMaxValue(availBeans / 100);
            String[] displayedValues = new String[(availBeans / 100) + 1];
            for (int i = 0; i < displayedValues.length; i++) {
                displayedValues[i] = String.valueOf(i * 100);
            }
            picker.setDisplayedValues(displayedValues);
            picker.setValue(beansUsed / 100);
            AlertDialog.Builder builder = new AlertDialog.Builder(this);
            builder.setTitle(R.string.checkout_confirm_use_beans);
            builder.setView(contentView);
            builder.setPositiveButton(R.string.dialog_okay, (dialog, which) -> onBeansPicked(discount, picker, initFee, additionalFee, freightDiscount, dialog, which));
            builder.setNeutralButton(R.string.dialog_cancel, (dialog, which) -> dismissDialogOnCancel(dialog, which));
            builder.setCancelable(false);
            if (!isFinishing() && !isDestroyed()) {
                builder.show();
                view.clearFocus();
            }
        }
    }

    @OnFocusChange({R.id.input_remark})
    public void onRemarkFocusChange(View view, boolean focused) {
        hideKeyboard();
        // Empty remarks go back to the "無" placeholder, which `submitOrder` turns into an empty
        // remark.
        if (!focused && TextUtils.isEmpty(inputRemark.getText())) {
            inputRemark.setText("無");
        }
    }

    @OnCheckedChanged(R.id.switch_codes)
    public void onSwitchCodes(CompoundButton buttonView, boolean isChecked) {
        if (buttonView.getId() == R.id.switch_codes) {
            // `useDiscountCode` is cleared first, so `updatePaymentAmount` below computes the
            // total without the code. A code worth more than that total is refused; for example, a
            // total of 30 with a 50 code is rejected and the switch turns off. Without a fetched
            // code, checking the switch opens the entry dialog.
            useDiscountCode = false;
            if (isChecked) {
                if (codeDiscount == 0) {
                    showDiscountCodeDialog();
                } else if (updatePaymentAmount() < codeDiscount) {
                    if (switchCodes.isChecked()) {
                        switchCodes.setChecked(false);
                    }
                    TipDialogHelper.getInstance().showTip("優惠碼扣減金額不能超過訂單應付金額！");
                } else {
                    useDiscountCode = true;
                    inputCodes.setText(String.format("%s - ¥ %s", codeName, codeDiscount));
                    updatePaymentAmount();
                    TipDialogHelper.getInstance().showTip(this, R.mipmap.ic_dialog_tip_finish, String.format("優惠碼扣減¥%s", codeDiscount));
                }
            } else {
                inputCodes.setText(R.string.checkout_confirm_not_used);
                updatePaymentAmount();
            }
        }
    }

    @OnClick({R.id.line_select_address, R.id.line_select_method, R.id.btn_goodslist, R.id.btn_add, R.id.btn_sub, R.id.btn_comfirm})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.btn_add:
                adjustVolumeCount(true);
                return;
            case R.id.btn_sub:
                adjustVolumeCount(false);
                return;
            case R.id.line_select_address:
                // The address screen's result comes back through `addressLauncher` to
                // `onAddressResult`, which requests a new quote.
                Intent result = new Intent(this, AddressSettingV2Activity.class);
                result.putExtra("require_address", requireAddress);
                result.putExtra("switch_address", true);
                result.putStringArrayListExtra(CheckoutActivity.EXTRA_ITEM_KEY, goodsIds);
                if (addressLauncher != null) {
                    addressLauncher.launch(result);
                }
                return;
            case R.id.line_select_method:
                // Opens the method screen with the current address from `addressInfo`, if there is
                // one, so the method can be changed without entering the address again.
                result = new Intent(this, CheckoutSeriesActivity.class);
                result.putExtra("switch_jy_method", true);
                result.putExtra("require_address", false);
                result.putStringArrayListExtra(CheckoutActivity.EXTRA_ITEM_KEY, goodsIds);
                result.putExtra("need_select_address", false);
                result.putExtra(CheckoutActivity.EXTRA_ADDRESS_CHOICE_KEY, warehouseId);
                if (addressInfo != null) {
                    result.putExtra(CheckoutActivity.EXTRA_RECIPIENT_KEY, addressInfo.getRecipient());
                    result.putExtra(CheckoutActivity.EXTRA_MOBILE_KEY, addressInfo.getMobile_code());
                    result.putExtra(CheckoutActivity.EXTRA_ADDRESS_KEY, addressInfo.getAddress());
                    result.putExtra("region", addressInfo.getRegion());
                    result.putExtra("area", addressInfo.getArea());
                    result.putExtra("location", addressInfo.getLocation());
                    result.putExtra("area_code", addressInfo.getCountry_code());
                    result.putExtra("address", GsonUtils.toJson(addressInfo));
                }

                startActivity(result);
                return;
            case R.id.btn_goodslist:
                result = new Intent(this, CheckoutActivity.class);
                result.putParcelableArrayListExtra("goodslist", (ArrayList) checkout.getItems());
                startActivity(result);
                return;
            case R.id.btn_comfirm:
                if (checkout == null) {
                    return;
                }
                if (sourceType != 54) {
                    // The per-kg offer only applies when discounts are allowed and sourceType is
                    // not 54.
                    if (checkout.isUse_discount()) {
                        double amount = updatePaymentAmount();
                        // The per-kg offer applies to the part of the payable above price minus
                        // the extra-kg charge (weight - 1) × kg_fee. For example, payable 100,
                        // price 100, weight 3 and kg_fee 10 give fee 100 - (100 - 20) = 20.
                        double fee = (Math.round((amount - (price - (checkout.getWeight() - 1.0D) * checkout.getKg_fee())) * 100.0D) / 100.0D);
                        // The rate is rounded up to two decimals and must lie strictly between 0
                        // and 1.
                        double kgFeeDiscount = (new BigDecimal(String.valueOf(checkout.getKg_fee_discount())).setScale(2, RoundingMode.UP).doubleValue());
                        if (fee > 0 && kgFeeDiscount > 0 && kgFeeDiscount < 1) {
                            String off = "";
                            // The rate label is the rate × 10: 0.8 shows "8" and 0.85 shows "8.5".
                            if (BigDecimal.valueOf(kgFeeDiscount).movePointRight(1).stripTrailingZeros().scale() <= 0) {
                                off = String.valueOf(Math.round(kgFeeDiscount * 10));
                            } else {
                                off = BigDecimal.valueOf(kgFeeDiscount).movePointRight(1).toPlainString();
                            }
                            // With fee 20 and rate 0.8, the discounted fee is 16 and the saving is
                            // 4. The saving is stored, subtracted by the following
                            // `updatePaymentAmount`, and kept or reset by the dialog's buttons.
                            double feeDiscount = fee * kgFeeDiscount;
                            double feeMoney = fee - feeDiscount;
                            kgFeeDiscountAmount = Math.round(feeMoney * 100) / 100.0d;
                            kgFeeDiscountText.setText(String.format(getString(R.string.sz_kg_fee_discount), off));
                            kgFeeDiscountMsg.setText(String.format(getString(R.string.sz_kg_fee_discount_msg), off));
                            kgFeeCurrentFee.setText(String.format(getString(R.string.sz_kg_fee_discount_current_fee), fee));
                            kgFeeCurrentFee.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG | Paint.ANTI_ALIAS_FLAG);
                            kgFeeWeightDis.setText(String.format(getString(R.string.sz_kg_fee_discount_current_dis), kgFeeDiscountAmount));
                            kgFeeWeightFee.setText(String.format(getString(R.string.sz_kg_fee_discount_weight_fee), feeDiscount));
                            kgFeeOriginalFee.setText(String.format(getString(R.string.sz_kg_fee_discount_original_fee), amount));
                            SpannableStringBuilder builder = new SpannableStringBuilder(String.format(getString(R.string.sz_kg_fee_discount_fee), amount - feeMoney));
                            // The primary colour starts at character 5 of the formatted string and
                            // runs to its end.
                            builder.setSpan(new ForegroundColorSpan(ContextCompat.getColor(this, R.color.colorPrimary)), 5, builder.length(), Spanned.SPAN_EXCLUSIVE_INCLUSIVE);
                            kgFeeFeeText.setText(builder);
                            updatePaymentAmount();
                            DialogHelper.createCustomDialog(this, getString(R.string.sz_reminder), kgFeeDiscountView, getString(R.string.dialog_cancel), getString(R.string.sz_input_order), (dialog, which) -> onSubmitCancel(dialog, which), (dialog, which) -> onKgFeeDiscountConfirm(fee, dialog, which), false);
                            return;
                        }
                        confirmShippingInfo();
                        return;
                    }
                }
                confirmShippingInfo();
                return;
            default:
                return;
        }
    }

    /**
     * Position -1 means no coupon, so its discount and unlimited flag count as 0. All deductions
     * must fit within price minus pay-on-behalf and over fees. When the coupon's unlimited value
     * is 1, the remaining price needs to cover only pay-on-behalf and over fees; otherwise it must
     * also cover the initial and additional fees. Each failure shows its own error and returns
     * false.
     */
    public boolean checkCouponUsable(int position, int points, int beans) {
        boolean canUse;
        double initFee = checkout.getInitFee();
        double additionalFee = checkout.getAdditionalFee();
        double freightDiscount = checkout.getPayOnBehalf();
        int discount = 0;
        int limite = 0;
        if (position != -1) {
            Coupon item = checkout.getCoupon().get(position);
            discount = item.getDiscount();
            limite = item.getUnlimited();
        }

        double amount = getAllShopCardAmount() + getContinuteCardAmount() + discount + (beansUsed / 100) + ((double) points * checkout.getKgFee()) + freightRemission + ((double) volumeCount * checkout.getKgFee());
        if (Math.round(amount * 100.0D) / 100.0D > Math.round((price - checkout.getPayOnBehalf() - checkout.getOver_length_fee() - checkout.getOver_weight_fee()) * 100.0D) / 100.0D) {
            canUse = false;
        } else {
            if (limite == 1) {
                if (Math.round((price - (getContinuteCardAmount() + discount + (beans / 100) + ((double) points * checkout.getKgFee()) + ((double) volumeCount * checkout.getKgFee()))) * 100.0D) / 100.0D < Math.round((freightDiscount + checkout.getOver_length_fee() + checkout.getOver_weight_fee()) * 100.0D) / 100.0D) {
                    DialogHelper.showErrorDialog(this, "優惠組合不能用於抵扣代付费、超長費和超重费，請重新調整優惠組合！");
                    return false;
                }
            } else if (Math.round((price - (getContinuteCardAmount() + discount + (beans / 100) + ((double) points * checkout.getKgFee()) + ((double) volumeCount * checkout.getKgFee()))) * 100.0D) / 100.0D < Math.round((initFee + additionalFee + freightDiscount + checkout.getOver_length_fee() + checkout.getOver_weight_fee()) * 100.0D) / 100.0D) {
                DialogHelper.showErrorDialog(this, "優惠組合不能用於抵扣首重、附加費、超長費和超重费，請重新調整優惠組合！");
                return false;
            }
            canUse = true;
        }
        if (!canUse) {
            DialogHelper.showErrorDialog(this, "當前所選優惠組合不符合使用規則，請重新調整優惠組合！");
            return false;
        }

        return true;
    }

    /**
     * Options depend on cash_on_delivery: 1 offers online, offline and mixed payment; 2 offers
     * online and offline; any other value offers online only. The chosen type goes to
     * `setPaymentType`, which submits the order.
     */
    public PaymentSelectorDialog getCashOnDeliveryDialog() {
        if (cashierDialog == null) {
            List<PaymentOption> items = new ArrayList<>();
            if (checkout.getCash_on_delivery() == 0) {
                items.add(PaymentOption.create("全費現付", PaymentSelectorDialog.PaymentType.PaymentOnLineType));
            } else if (checkout.getCash_on_delivery() == 1) {
                items.add(PaymentOption.create("全費現付", PaymentSelectorDialog.PaymentType.PaymentOnLineType));
                items.add(PaymentOption.create("全費到付", PaymentSelectorDialog.PaymentType.PaymentOffLineType));
                items.add(PaymentOption.create("运费现付, 附加费到付", PaymentSelectorDialog.PaymentType.PaymentOnAndOffLineType));
            } else if (checkout.getCash_on_delivery() == 2) {
                items.add(PaymentOption.create("全費現付", PaymentSelectorDialog.PaymentType.PaymentOnLineType));
                items.add(PaymentOption.create("全費到付", PaymentSelectorDialog.PaymentType.PaymentOffLineType));
            } else {
                items.add(PaymentOption.create("全費現付", PaymentSelectorDialog.PaymentType.PaymentOnLineType));
            }
            cashierDialog = new PaymentSelectorDialog(this, items, type -> setPaymentType(type));
        }
        return cashierDialog;
    }

}
