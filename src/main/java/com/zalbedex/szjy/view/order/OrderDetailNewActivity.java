/*
 * Shows one order's details and the actions the user can take on it. onCreate reads the order_id
 * and isBackHome extras and builds the list header and footer views. It then calls
 * loadOrderDetail, which fetches the Order through OrderModel. On success, bindOrderDetail fills
 * the header text, the pay and logistics buttons, the fee lines, the cancel menu entry and a
 * recharge countdown banner, and the adapter receives the order's items. The order field stays
 * null until the first load succeeds, and each reload replaces it. Cancelling goes through a
 * confirm dialog, cancelOrder and OrderCancelCallback, which triggers a reload.
 */
package com.zalbedex.szjy.view.order;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Paint;
import android.net.Uri;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.zalbedex.szjy.R;
import com.zalbedex.szjy.adapter.OrderDetailAdapter;
import com.zalbedex.szjy.model.OrderModel;
import com.zalbedex.szjy.szviewkit.DividerItemDecoration;
import com.zalbedex.szjy.szviewkit.HtmlFormatter;
import com.zalbedex.szjy.szviewkit.HtmlTagHandler;
import com.zalbedex.szjy.unit.Order;
import com.zalbedex.szjy.view.account.AccountSettingActivity;
import com.zalbedex.szjy.view.account.AppendEvaluateActivity;
import com.zalbedex.szjy.view.account.EvaluateActivity;
import com.zalbedex.szjy.view.main.HomeActivity;
import com.zalbedex.szjy.view.szcashierdesk.PaymentWebViewActivity;

import app.ui.base.BaseActivity;
import app.util.DialogHelper;

import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import app.navigation.ActivityNavigator;
import api.ApiCallbacks;

import app.ui.dialog.TipDialogHelper;

public class OrderDetailNewActivity extends BaseActivity {
    @BindView(R.id.btn_logins) Button btnLogins;
    @BindView(R.id.mRecyclerView) RecyclerView mRecyclerView;
    @BindView(R.id.btn_pay) Button btn_pay;
    @BindView(R.id.btn_order_report) Button btn_order_report;
    @BindView(R.id.btn_evaluate) Button btn_evaluate;
    @BindView(R.id.tv_quote) TextView tv_quote;
    @BindView(R.id.line_layout) LinearLayout line_layout;
    @BindView(R.id.layout_top_up) LinearLayout layout_top_up;
    @BindView(R.id.text_dialog_desc) TextView text_dialog_desc;

    private ClipboardManager clipboardManager;
    private OrderModel orderModel;

    private View headerView;
    private TextView footerView;
    private OrderDetailAdapter orderDetailAdapter;
    private TextView orderIdText;
    private TextView copyOrderText;
    private TextView copyBillcodeText; //复制快递单号
    private TextView deliveryBillcodeText; //快递单号
    private TextView deliveryMethodText;
    private TextView weightText;
    private TextView paymentMethodText;
    private TextView paymentNumText;
    private TextView recipientText;
    private TextView mobileText;
    private TextView addressText;
    private TextView orderStatusText;
    private TextView overLengthText; // 超长
    private TextView overWeightText; // 超重
    private TextView warehouseText; // 仓储
    private TextView remarksText;

    /**
     * Taken from the launching intent and used for the detail, cancel and progress requests. The
     * payment, report and evaluate screens use order.getOrderId() instead.
     */
    private String orderId;
    /**
     * When true, both the back key and the toolbar home button return to HomeActivity through
     * ActivityNavigator.backTo instead of the default back behavior.
     */
    public boolean backToHome;
    /**
     * Null until the first successful load; click handlers and menu code that check it do nothing
     * before then.
     */
    private Order order;
    /**
     * Package-private so OrderCancelCallback can hide it after a successful cancel. It is null
     * until onPrepareOptionsMenu has run.
     */
    MenuItem cancelMenuItem;
    /**
     * The single live countdown for the recharge banner. It is replaced on each bind and cancelled
     * on destroy so ticks stop updating views.
     */
    private CountDownTimer countDownTimer;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_order_detail_new;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // initViews creates the adapter and the header text views that bindOrderDetail writes to,
        // so it has to run before loadOrderDetail.
        initViews();

        clipboardManager = (ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);

        orderId = getIntent().getStringExtra("order_id");
        // Defaults to false, so a launch without the extra keeps the normal back behavior.
        backToHome = getIntent().getBooleanExtra("isBackHome", false);
        orderModel = new OrderModel(this);

        loadOrderDetail();
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_cancel_order, menu);
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (countDownTimer != null) {
            countDownTimer.cancel();
            countDownTimer = null;
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Only a back-key press while backToHome is set is consumed here; every other key goes to
        // the default handling.
        if (keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_DOWN) {
            if (backToHome){
                ActivityNavigator.backTo(HomeActivity.class.getSimpleName());
                return true;
            }
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Without backToHome, the home button falls through to super.onOptionsItemSelected.
        if (item.getItemId() == android.R.id.home) {
            if (backToHome){
                ActivityNavigator.backTo(HomeActivity.class.getSimpleName());
                return true;
            }
        } else if (item.getItemId() == R.id.menu_cencel) {
            // The default confirmation text is replaced by the order's cancel_tip whenever the
            // order is loaded and that tip is non-empty.
            String cancelTxt = "您確認取消這個訂單嗎？";
            if (order != null && !TextUtils.isEmpty(order.getCancel_tip())) {
                cancelTxt = order.getCancel_tip();
            }
            // cancelOrder is passed as the confirm listener, so the cancel request is sent only
            // after the user confirms.
            DialogHelper.showConfirmDialog(this, cancelTxt, this::cancelOrder);
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public boolean onPrepareOptionsMenu(Menu menu) {
        // Assumes the cancel entry is the first item of menu_cancel_order. It is shown only for an
        // order whose is_cancel flag is set: here when the order loaded before the menu exists,
        // else by bindOrderDetail once it loads.
        cancelMenuItem = menu.getItem(0);
        cancelMenuItem.setVisible(order != null && order.isIs_cancel());
        return super.onPrepareOptionsMenu(menu);
    }

    @OnClick({R.id.btn_pay, R.id.btn_evaluate, R.id.btn_logins, R.id.btn_top_up, R.id.btn_order_report, R.id.btn_hight_auction, R.id.btn_low_auction})
    public void onViewClicked(View view) {

        Intent intent;
        switch (view.getId()) {
            case R.id.btn_pay:
                if (order != null) {
                    intent = new Intent(OrderDetailNewActivity.this, PaymentWebViewActivity.class);
                    intent.putExtra("order_id", order.getOrderId());
                    startActivity(intent);
                }
                break;
            case R.id.btn_top_up:
                if (order != null) {
                    intent = new Intent(OrderDetailNewActivity.this, PaymentWebViewActivity.class);
                    intent.putExtra("order_id", order.getOrderId());
                    intent.putExtra("pay_type", 1); //1 充值
                    startActivity(intent);
                }
                break;
            case R.id.btn_evaluate:
                // A comment_status of 0 opens EvaluateActivity; any other value opens
                // AppendEvaluateActivity. setOrderEvent updates this status, so the next click
                // follows the latest event.
                intent = new Intent(OrderDetailNewActivity.this, order.getComment_status() == 0 ? EvaluateActivity.class : AppendEvaluateActivity.class);
                intent.putExtra("order_id", order.getOrderId());
                intent.putExtra("order_delivery", order.getDeliveryMethod());
                startActivity(intent);
                break;
            case R.id.btn_logins:
                if (order != null) {
                    intent = new Intent(OrderDetailNewActivity.this, OrderProgressActivity.class);
                    // Passes the intent's orderId rather than order.getOrderId().
                    intent.putExtra("order_id", orderId);
                    startActivity(intent);
                }
                break;
            case R.id.btn_order_report:
                // 跳转到订单报告界面
                intent = new Intent(OrderDetailNewActivity.this, OrderReportInfoActivity.class);
                intent.putExtra("order_id", order.getOrderId());
                startActivity(intent);
                break;
            case R.id.btn_hight_auction:
                if (!TextUtils.isEmpty(order.getPayment_link())) {
                    // ACTION_VIEW hands the link to whatever external app handles it; an empty
                    // link makes the button do nothing.
                    intent = new Intent(Intent.ACTION_VIEW, Uri.parse(order.getPayment_link())); //用外部应用打开链接
                    startActivity(intent);
                }
                break;
            case R.id.btn_low_auction:
                if (!TextUtils.isEmpty(order.getTencents_link())) {
                    intent = new Intent(Intent.ACTION_VIEW, Uri.parse(order.getTencents_link())); //用外部应用打开链接
                    startActivity(intent);
                }
                break;
        }
    }

    /**
     * Receives an Integer event on the main thread. 1 shows the evaluate button with the
     * re-evaluate label, 0 shows it, and any other value hides it. The value is then stored as the
     * order's comment_status. For example, after event 1 the next evaluate click opens
     * AppendEvaluateActivity.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void setOrderEvent(Integer event) {
        if (event == 1) {
            btn_evaluate.setVisibility(View.VISIBLE);
            btn_evaluate.setText(getString(R.string.sz_write_re_evaluate));
        } else if (event == 0) {
            btn_evaluate.setVisibility(View.VISIBLE);
        } else {
            btn_evaluate.setVisibility(View.GONE);
        }
        order.setComment_status(event);
    }

    private void initViews() {
        // The order items are shown as a vertical list with dividers between rows.
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        mRecyclerView.addItemDecoration(new DividerItemDecoration(this, LinearLayoutManager.VERTICAL));

        orderDetailAdapter = new OrderDetailAdapter(this);
        mRecyclerView.setAdapter(orderDetailAdapter);

        // The header is inflated without a parent and attached to the adapter in bindOrderDetail,
        // so its text views can be filled before it is shown.
        headerView = LayoutInflater.from(this).inflate(R.layout.activity_order_detail_head, null);
        orderIdText = headerView.findViewById(R.id.text_order_id);
        copyOrderText = headerView.findViewById(R.id.text_copy_order);
        copyBillcodeText = headerView.findViewById(R.id.text_copy_billcode);
        deliveryBillcodeText = headerView.findViewById(R.id.text_delivery_billcode);
        deliveryMethodText = headerView.findViewById(R.id.text_delivery_method);
        weightText = headerView.findViewById(R.id.text_weight);
        paymentMethodText = headerView.findViewById(R.id.text_payment_method);
        paymentNumText = headerView.findViewById(R.id.text_payment_num);
        recipientText = headerView.findViewById(R.id.text_recipient);
        mobileText = headerView.findViewById(R.id.text_mobile);
        addressText = headerView.findViewById(R.id.text_address);
        orderStatusText = headerView.findViewById(R.id.text_order_status);
        overLengthText = headerView.findViewById(R.id.text_over_len);
        overWeightText = headerView.findViewById(R.id.text_over_weight);
        warehouseText = headerView.findViewById(R.id.text_warehouse);
        remarksText = headerView.findViewById(R.id.text_remarks);

        // The footer is a plain TextView built in code. bindOrderDetail adds it only while the
        // adapter has no footer.
        footerView = new TextView(this);
        footerView.setText(R.string.checkout_success_desc);
        footerView.setGravity(Gravity.CENTER);
        footerView.setTextSize(16);
        // These values are pixels, while the text size above is in scaled units.
        footerView.setPadding(16, 32, 16, 0);
    }

    void loadOrderDetail() {
        // Shown before the request; both callbacks below dismiss it.
        showLoading(true, "", false);
        orderModel.getOrderDetail(orderId, new ApiCallbacks.ApiCallback<Order>() {
            @Override
            public void onFailure(int code, String msg) {
                // Loading is dismissed before the error dialog, which also ends this screen.
                dismissLoading();
                DialogHelper.showErrorAndFinish(OrderDetailNewActivity.this, msg);
            }

            @Override
            public void onSuccess(int code, Order odrder) {
                // The field is set before binding because bindOrderDetail and the click handlers
                // all read order.
                order = odrder;
                bindOrderDetail();
                // Items are handed to the adapter after the header and footer are attached.
                orderDetailAdapter.setNewData(order.getItems());
                dismissLoading();
            }
        });
    }

    /**
     * 充值倒计时 interval 有效 => millis毫秒
     *
     * @param interval    秒
     * @param currentTime 当前时间:yyyy-MM-dd HH:mm:ss
     * @param createdAt   创建时间:yyyy-MM-dd HH:mm:ss
     */
    public static long getIntervalMillis(long interval, String currentTime, String createdAt) {
        long millis = 0;
        Date dateCurrent = OrderDetailNewActivity.parseDate(currentTime, "yyyy-MM-dd HH:mm:ss");
        Date dateCreated = OrderDetailNewActivity.parseDate(createdAt, "yyyy-MM-dd HH:mm:ss");
        // If either string fails to parse, parseDate returns null and the result stays 0, which
        // gives a countdown that ends at once.
        if (dateCurrent != null && dateCreated != null) {
            // The deadline is the creation time plus the interval in seconds, minus now. Example:
            // created 10:00:00, interval 1800, current 10:20:00 gives 10:30:00 − 10:20:00 = 600000
            // ms. A current time past 10:30:00 gives a negative value, which is clamped to 0.
            millis = dateCreated.getTime() + interval * 1000 - dateCurrent.getTime();
            if (millis < 0) {
                millis = 0;
            }
        }
        return millis;
    }

    private void bindOrderDetail() {
        orderIdText.setText(String.format(getString(R.string.order_detail_order_id), order.getOrderId()));
        copyOrderText.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG);/* 下划线 */
        copyOrderText.getPaint().setAntiAlias(true);
        copyOrderText.setOnClickListener(this::copyOrderId);

        // Without a waybill code, both the code line and its copy link are hidden, and no copy
        // listener is set.
        if (!TextUtils.isEmpty(order.getDelivery_billcode())) {
            deliveryBillcodeText.setText(String.format("運單編號: %s", order.getDelivery_billcode()));
            copyBillcodeText.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG);/* 下划线 */
            copyBillcodeText.getPaint().setAntiAlias(true);
            copyBillcodeText.setOnClickListener(this::copyDeliveryBillcode);
        } else {
            copyBillcodeText.setVisibility(View.GONE);
            deliveryBillcodeText.setVisibility(View.GONE);
        }

        deliveryMethodText.setText(String.format(getString(R.string.order_detail_delivery), order.getDeliveryMethod()));
        weightText.setText(String.format(getString(R.string.order_detail_weight), order.getWeightFee()));
        String payWay;
        String payMoney = "";
        // 1 shows both the pay-now and pay-on-delivery amounts, 2 shows only the pay-on-delivery
        // amount, and any other value is treated as pay now.
        switch (order.getAdditionalPaymentMethod()) {
            case 1: //线上线下
                payWay = getString(R.string.order_pay_onAndOffLine_fee_);
                payMoney = String.format(getString(R.string.order_pay_onAndOffLine_fee_money), order.getPayNowFee(), order.getPayOnDeliveryFee());
                break;
            case 2: //货到付款
                payWay = getString(R.string.order_pay_on_delivery_fee_);
                payMoney = String.format(getString(R.string.order_pay_on_delivery_fee_money), order.getPayOnDeliveryFee());
                break;
            default: // 线上付款
                payWay = getString(R.string.order_payment_pay_now_);
                payMoney = String.format(getString(R.string.order_payment_pay_now_money), order.getPayNowFee());
                break;
        }
        paymentMethodText.setText(String.format(getString(R.string.order_detail_payway), payWay));
        paymentNumText.setText(payMoney);
        //备注
        if (!TextUtils.isEmpty(order.getClient_remarks())) {
            remarksText.setText(String.format(getString(R.string.goods_remarks), order.getClient_remarks()));
        } else {
            remarksText.setText(String.format(getString(R.string.goods_remarks), "--"));
        }
        recipientText.setText(String.format(getString(R.string.order_detail_recipient), order.getRecipient()));
        mobileText.setText(String.format(getString(R.string.order_detail_mobile), order.getMobile()));
        addressText.setText(String.format(getString(R.string.order_detail_address), order.getAddress()));

        // Reloads such as the one after a cancel call bind again. Removing headers first and
        // adding the footer only when none exists keeps the list from stacking duplicates.
        orderDetailAdapter.removeAllHeaderView();
        orderDetailAdapter.addHeaderView(headerView);
        if (orderDetailAdapter.getFooterLayoutCount() == 0) {
            orderDetailAdapter.addFooterView(footerView);
        }
        // An unpaid order shows the pay button, unless method is 2 and status is -2, in which case
        // the quote text replaces it. A paid order shows only the logistics button.
        if (!order.isPaid()) {
            if (order.getMethod() == 2 && order.getStatus() == -2){
                tv_quote.setVisibility(View.VISIBLE);
                btn_pay.setVisibility(View.GONE);
            }else{
                tv_quote.setVisibility(View.GONE);
                btn_pay.setVisibility(View.VISIBLE);
            }
            btnLogins.setVisibility(View.GONE);
        } else {
            tv_quote.setVisibility(View.GONE);
            btn_pay.setVisibility(View.GONE);
            btnLogins.setVisibility(View.VISIBLE);
        }
        // This only ever makes the entry visible. Hiding it after a cancel is done by
        // OrderCancelCallback. If the menu is not prepared yet, onPrepareOptionsMenu applies the
        // same is_cancel check.
        if (order.isIs_cancel() && cancelMenuItem != null) {
            cancelMenuItem.setVisible(true);
        }
        // The finished label set here is overwritten by status_desc a few lines below, so only the
        // evaluate button changes last. A comment_status other than 0 or 1 leaves the button
        // untouched.
        if (order.getStatus() == 7) {
            orderStatusText.setText(R.string.order_status_finished);
            switch (order.getComment_status()) {
                case 0: // 未评价状态显示
                    btn_evaluate.setVisibility(order.getIs_comment() == 0 ? View.GONE : View.VISIBLE);
                    break;
                case 1:
                    btn_evaluate.setText(getString(R.string.sz_write_re_evaluate));
                    btn_evaluate.setVisibility(order.getIs_comment() == 0 ? View.GONE : View.VISIBLE);
                    break;
            }
        }
        // Status -3 hides line_layout; no other status makes it visible again here.
        if (order.getStatus() == -3) {
            line_layout.setVisibility(View.GONE);
        }
        orderStatusText.setText(order.getStatus_desc());
        //超长费用
        overLengthText.setVisibility(order.getOver_length() > 0 ? View.VISIBLE : View.GONE);
        //超重费用
        overWeightText.setVisibility(order.getOver_weight() > 0 ? View.VISIBLE : View.GONE);
        // Visibility was already set above from over_length > 0. Type 1 shows the fee, and type 2
        // shows the fee with a member-waiver note. Type 3 subtracts the discount and hides the
        // line when nothing remains: fee 30 and discount 10 gives 20.00, while fee 30 and discount
        // 30 gives 0 and the line is hidden. Any other positive type stays visible with empty
        // text.
        switch (order.getOver_length()) {
            //只计算超长费用
            case 1:
                overLengthText.setText(String.format("超長費：¥ %.2f", order.getOver_length_fee()));
                break;
            //超长费用_类型为会员减免
            case 2:
                overLengthText.setText(String.format("超長費：¥ %.2f(會員減免)", order.getOver_length_fee()));
                break;
            //超长费减优惠减免
            case 3:
                double over_length_money = order.getOver_length_fee() - order.getOver_length_discount();
                overLengthText.setVisibility(over_length_money > 0 ? View.VISIBLE : View.GONE);
                overLengthText.setText(over_length_money > 0 ? String.format("超長費：¥ %.2f", over_length_money) : "");
                break;
            default:
                overLengthText.setText("");
                break;
        }
        // Same rules as the over-length fee, applied to over_weight, its fee and its discount.
        switch (order.getOver_weight()) {
            //只计算超重费用
            case 1:
                overWeightText.setText(String.format("超重費：¥ %.2f", order.getOver_weight_fee()));
                break;
            //超重费用_类型为会员减免
            case 2:
                overWeightText.setText(String.format("超重費：¥ %.2f(會員減免)", order.getOver_weight_fee()));
                break;
            //超重费减优惠减免
            case 3:
                double over_weight_money = order.getOver_weight_fee() - order.getOver_weight_discount();
                overWeightText.setVisibility(over_weight_money > 0 ? View.VISIBLE : View.GONE);
                overWeightText.setText(over_weight_money > 0 ? String.format("超重費：¥ %.2f", over_weight_money) : "");
                break;
            default:
                overWeightText.setText("");
                break;
        }
        //仓储
        warehouseText.setVisibility(order.getWarehouse_fee() > 0 ? View.VISIBLE : View.GONE);
        // The text is set even when the fee is 0, but the line is hidden in that case.
        warehouseText.setText(String.format(getString(R.string.sz_warehouse_fee_count_), order.getWarehouse_fee()));

        //顶部浮层倒计时
        if (!TextUtils.isEmpty(order.getRecharge_desc()) && order.getInterval_time() > 0 && !TextUtils.isEmpty(order.getCurrent_time())) {
            // Cancelling the previous timer keeps a reload from leaving two timers writing to the
            // same banner.
            if (countDownTimer != null) countDownTimer.cancel();
            long millis = getIntervalMillis(order.getInterval_time(), order.getCurrent_time(), order.getCreatedAt());
            countDownTimer = new CountDownTimer(millis, 1000) {
                @Override
                public void onTick(long millisUntilFinished) {
                    if (text_dialog_desc == null) return;
                    StringBuilder strTime = new StringBuilder();
                    // Example: 3725000 ms gives 1 hour, a remainder of 125000 gives 2 minutes, and
                    // a remainder of 5000 gives 5 seconds. Minutes are always written once hours
                    // are, so 3605000 ms becomes 1 hour, 0 minutes, 5 seconds. Under one minute,
                    // only the seconds appear.
                    long timeHour = millisUntilFinished / (1000 * 60 * 60);
                    if (timeHour > 0) {
                        strTime.append(timeHour).append(getString(R.string.sz_hour));
                        millisUntilFinished = millisUntilFinished % (1000 * 60 * 60);
                    }
                    long timeMinute = millisUntilFinished / (1000 * 60);
                    if (timeMinute > 0 || !TextUtils.isEmpty(strTime)) {
                        strTime.append(timeMinute).append(getString(R.string.sz_minute));
                        millisUntilFinished = millisUntilFinished % (1000 * 60);
                    }
                    long timeSecond = millisUntilFinished / (1000);
                    strTime.append(timeSecond).append(getString(R.string.sz_second));
                    // The literal placeholder replace_content in the server's description is
                    // swapped for the time string, then the result is rendered as HTML.
                    String text = order.getRecharge_desc().replace("replace_content", strTime);
                    text_dialog_desc.setText(HtmlFormatter.fromHtml(text, new HtmlTagHandler()));
                }

                @Override
                public void onFinish() {
                    // Null-checked because the timer can still fire after the view fields are
                    // gone.
                    if (layout_top_up != null) layout_top_up.setVisibility(View.GONE);
                }
            };
            countDownTimer.start();
            if (layout_top_up != null) layout_top_up.setVisibility(View.VISIBLE);
        } else {
            // Without countdown data, any running timer is stopped and a visible banner is hidden,
            // so a reload clears a stale countdown.
            if (countDownTimer != null) {
                countDownTimer.cancel();
                countDownTimer = null;
            }
            if (layout_top_up != null && layout_top_up.getVisibility() == View.VISIBLE) {
                layout_top_up.setVisibility(View.GONE);
            }
        }
        //提示框，可跳转到帐户设置
        if (!TextUtils.isEmpty(order.getTid_tip())) {
            // Shown on every bind, including the reload after a cancel. The second button label is
            // empty unless is_jump is set, and goToAccountSettings is its listener.
            DialogHelper.showChoiceDialog(this, getString(R.string.sz_reminder), order.getTid_tip(), getString(R.string.dialog_close), order.isIs_jump() ? getString(R.string.sz_go_write) : "", null, this::goToAccountSettings,false);
        }
    }

    private void copyOrderId(View view) {
        // Copies the order id to the clipboard as plain text with the label "Label", then shows a
        // success tip.
        ClipData mClipData = ClipData.newPlainText("Label", order.getOrderId());
        clipboardManager.setPrimaryClip(mClipData);
        TipDialogHelper.getInstance().showTip(this, R.mipmap.ic_dialog_tip_finish, "訂單號複製成功");
    }

    private void copyDeliveryBillcode(View view) {
        ClipData mClipData = ClipData.newPlainText("Label", order.getDelivery_billcode());
        clipboardManager.setPrimaryClip(mClipData);
        TipDialogHelper.getInstance().showTip(this, R.mipmap.ic_dialog_tip_finish, "運單號複製成功");
    }

    private void goToAccountSettings(DialogInterface dialog, int id) {
        Intent intent = new Intent(this, AccountSettingActivity.class);
        // Asks the settings screen to start with its initial focus.
        intent.putExtra("initFocus", true);
        startActivity(intent);
    }

    private void cancelOrder(DialogInterface dialog, int id) {
        // Loading stays up until OrderCancelCallback either dismisses it on error or triggers a
        // reload whose callbacks dismiss it.
        showLoading(true, "", false);
        orderModel.orderCancel(orderId, new OrderCancelCallback(this));
    }

    public static Date parseDate(String str, String pattern) {
        // A new formatter is built on each call, using the default locale and time zone. A
        // ParseException is printed and null is returned, which getIntervalMillis treats as a 0 ms
        // countdown.
        DateFormat formatter = new SimpleDateFormat(pattern);
        Date date = null;
        try {
            date = formatter.parse(str);
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return date;
    }

}
