/*
 * Shows the details of one order. onCreate reads the order id and a back-to-home flag from the
 * launching Intent, then loadOrderDetail fetches the order through OrderModel while a loading
 * indicator is shown. On success the result is stored in the order field and init fills the bound
 * views from it; on failure an error dialog is shown and the screen finishes. Both click handlers
 * read that same order field, so they rely on the fetch having succeeded.
 * OrderDetailActivity_ViewBinding assigns the view fields.
 */
package com.zalbedex.szjy.view.order;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.zalbedex.szjy.R;
import com.zalbedex.szjy.model.OrderModel;
import com.zalbedex.szjy.unit.Goods;
import com.zalbedex.szjy.unit.Order;
import com.zalbedex.szjy.view.main.HomeActivity;

import app.ui.base.BaseActivity;
import app.util.DialogHelper;
import api.ApiCallbacks;

public class OrderDetailActivity extends BaseActivity {
	/**
	 * Taken from the "order_id" extra; it is null when the extra is absent and is passed unchanged
	 * to getOrderDetail.
	 */
	private String orderId;
	private OrderModel orderModel;
	/**
	 * Set only in the success callback, so it stays null until the fetch returns; init and both
	 * click handlers dereference it.
	 */
	private Order order;
	
	@BindView(R.id.text_order_id)
	TextView textOrderId;
	@BindView(R.id.text_delivery_method)
	TextView textDeliveryMethod;
	@BindView(R.id.text_weight)
	TextView textWeight;
	@BindView(R.id.text_payment_method)
	TextView textPaymentMethod;
	@BindView(R.id.text_recipient)
	TextView textRecipient;
	@BindView(R.id.text_mobile)
	TextView textMobile;
	@BindView(R.id.text_address)
	TextView textAddress;
	@BindView(R.id.layout_items)
	LinearLayout layoutItems;
	
	@BindView(R.id.layout_inter)
	LinearLayout layoutInter;		// 國際配區域
	@BindView(R.id.layout_normal)
	LinearLayout layoutNormal;		// 一般訂單區域
	
	// 訂單狀態
	@BindView(R.id.text_status_created_at)
	TextView textStatusCreatedAt;	// 訂單狀態-已建立
	@BindView(R.id.text_status_confirmed_at)
	TextView textStatusConfirmedAt;	// 訂單狀態-已確認
	@BindView(R.id.text_status_delivered_at)
	TextView textStatusDeliveredAt;	// 訂單狀態-已發貨
	@BindView(R.id.text_status_distribution_at)
	TextView textStatusDistribution;
	@BindView(R.id.text_status_selftake_at)
	TextView textStatusSelftakeAt;
	@BindView(R.id.text_status_finished_at)
	TextView textStatusFinishedAt;	// 訂單狀態-已完成
	@BindView(R.id.layout_status_created)
	LinearLayout layoutStatusCreated;		// 已建立狀態區域
	@BindView(R.id.layout_status_confirm)
	LinearLayout layoutStatusConfirm;		// 已確認狀態區域
	@BindView(R.id.layout_status_delivering)
	LinearLayout layoutStatusDelivering;	// 已發貨狀態區域
	@BindView(R.id.layout_status_distribution)
	LinearLayout layoutStatusDistribution;
	@BindView(R.id.layout_status_selftake)
	LinearLayout layoutStatusSelftake;
	@BindView(R.id.layout_status_finished)
	LinearLayout layoutStatusFinished;		// 已完成狀態區域
	@BindView(R.id.layout_delivery)
	LinearLayout layoutDelivery;	// 狀態區域
	@BindView(R.id.text_delivery_billcode)
	TextView text_delivery_billcode;	// 運單編號
	
	/**
	 * Read from the "isBackHome" extra, default false; when true, the toolbar home item opens
	 * HomeActivity instead of the default behavior.
	 */
	public boolean backHome;
	@BindView(R.id.text_over_len)
	TextView text_over_len;
	@BindView(R.id.text_over_weight)
	TextView text_over_weight;
	
	@Override
	protected int getLayoutId() {
		return R.layout.activity_order_detail;
	}
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
		setTitle(R.string.order_detail_title);
		
		orderId = getIntent().getStringExtra("order_id");
		backHome = getIntent().getBooleanExtra("isBackHome", false);
		
		orderModel = new OrderModel(this);
		
		// Nothing is restored from savedInstanceState, so every creation of this screen fetches
		// the order again.
		loadOrderDetail();
	}
	
	@Override
	public boolean onOptionsItemSelected(MenuItem item){
		// Only the home item is intercepted, and only when backHome is set; CLEAR_TOP removes
		// activities above an existing HomeActivity in the task rather than stacking a new one;
		// returning true marks the item as handled.
		if (item.getItemId() == android.R.id.home && backHome) {
			Intent intent = new Intent(OrderDetailActivity.this, HomeActivity.class);
			intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
			startActivity(intent);
			return true;
		}else{
			return super.onOptionsItemSelected(item);
		}
	}
	
	@OnClick
	public void oneDollarClicked() {
		// TextUtils.isEmpty is true for null or "", so a missing link makes the click do nothing;
		// otherwise any app handling ACTION_VIEW for that URI opens it.
		if (!TextUtils.isEmpty(order.getPayment_link())) {
			Intent intent = new Intent(Intent.ACTION_VIEW);
			intent.setData(Uri.parse(order.getPayment_link()));
			startActivity(intent);
		}
	}
	
	@OnClick
	public void tencentsClicked() {
		// Same pattern as the payment link, using the tencents link; an empty or null link is
		// ignored.
		if (!TextUtils.isEmpty(order.getTencents_link())) {
			Intent intent = new Intent(Intent.ACTION_VIEW);
			intent.setData(Uri.parse(order.getTencents_link()));
			startActivity(intent);
		}
	}
	
	public void loadOrderDetail() {
		showLoading(true, "", false);
		
		orderModel.getOrderDetail(orderId, new ApiCallbacks.ApiCallback<Order>() {
			@Override
			public void onSuccess(int code, Order data) {
				// An exception while filling views is printed and swallowed, so the loading
				// indicator is still dismissed and the screen stays open with whatever was filled
				// before the exception.
				try {
					order = data;
					init();
				} catch (Exception e) {
					e.printStackTrace();
				}
				
				dismissLoading();
			}
			
			@Override
			public void onFailure(int code, String errorMessage) {
				dismissLoading();
				// There is no order to display, so the server message is shown and the screen is
				// closed.
				DialogHelper.showErrorAndFinish(OrderDetailActivity.this, errorMessage);
			}
		});
	}
	
	/**
	 * Fills every section from order and must run only after order has been set; it is called from
	 * the success callback.
	 */
	public void init() {
		textOrderId.setText(String.format(getString(R.string.order_detail_order_id), order.getOrderId()));
		textDeliveryMethod.setText(String.format(getString(R.string.order_detail_delivery), order.getDeliveryMethod()));
		textWeight.setText(String.format(getString(R.string.order_detail_weight), order.getWeightFee()));
		
		// Choosing the payment text: 2 shows only the pay-on-delivery fee, 1 shows the pay-now and
		// pay-on-delivery fees together, and any other value shows only the pay-now fee.
		switch (order.getAdditionalPaymentMethod()) {
		case 2:
			textPaymentMethod.setText(String.format(getString(R.string.order_pay_on_delivery_fee), order.getPayOnDeliveryFee()));
			break;
		case 1:
			textPaymentMethod.setText(String.format(getString(R.string.order_pay_onAndOffLine_fee), order.getPayNowFee(), order.getPayOnDeliveryFee()));
			break;
		default:
			textPaymentMethod.setText(String.format(getString(R.string.order_payment_pay_now), order.getPayNowFee()));
		}
		
		textRecipient.setText(String.format(getString(R.string.order_detail_recipient), order.getRecipient()));
		textMobile.setText(String.format(getString(R.string.order_detail_mobile), order.getMobile()));
		textAddress.setText(String.format(getString(R.string.order_detail_address), order.getAddress()));
		
		// 貨品列表
		for (Goods item : order.getItems()) {
			// The row is inflated without a parent, so explicit LayoutParams are attached: full
			// width, content height, and 16px margins above and below.
			View subView = getLayoutInflater().inflate(R.layout.item_order_detail_goods, null);
			LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
			params.setMargins(0, 16, 0, 16);
			subView.setLayoutParams(params);
			
			TextView textGoodsName = subView.findViewById(R.id.text_goods_name);
			TextView text_billcode = subView.findViewById(R.id.text_billcode);
			// This local shadows the textWeight field, so it refers to the row's weight view and
			// not the header's.
			TextView textWeight = subView.findViewById(R.id.text_weight);
			
			textGoodsName.setText(String.format(getString(R.string.checkout_confirm_items_goods_name), item.getGoodsName()));
			text_billcode.setText(String.format("%s", item.getSubBillcode()));
			// Shows the larger of actual and dimensional weight; for example, weight 1.2 and dim
			// weight 2.5 displays 2.5.
			textWeight.setText(String.format(getString(R.string.checkout_confirm_items_weight), Math.max(item.getWeight(), item.getDimWeight())));
			
			// Rows are appended in the order getItems returns them.
			layoutItems.addView(subView);
		}
		
		// Unpaid orders show one of the two payment areas and hide the delivery area; paid orders
		// hide both payment areas and show the delivery timeline.
		if (!order.isPaid()) {
			// 未付款
			if (order.getMethod() == 2 && order.getStatus() == -2) {
				// The inter area appears only when method is 2 and status is -2; every other
				// unpaid order gets the normal area.
				layoutInter.setVisibility(View.VISIBLE);
				layoutNormal.setVisibility(View.GONE);
			} else {
				layoutInter.setVisibility(View.GONE);
				layoutNormal.setVisibility(View.VISIBLE);
			}
			
			layoutDelivery.setVisibility(View.GONE);
		} else {
			// 已付款
			layoutInter.setVisibility(View.GONE);
			layoutNormal.setVisibility(View.GONE);
			
			layoutDelivery.setVisibility(View.VISIBLE);
			
			// Each timeline row is made visible only when its timestamp is non-null, and the
			// string is shown as received; rows with null timestamps keep the visibility set by
			// the layout.
			if (order.getOrderedAt() != null) {
				layoutStatusCreated.setVisibility(View.VISIBLE);
				textStatusCreatedAt.setText(order.getOrderedAt());
			}
			if (order.getConfirmedAt() != null) {
				layoutStatusConfirm.setVisibility(View.VISIBLE);
				textStatusConfirmedAt.setText(order.getConfirmedAt());
			}
			if (order.getDeliveringAt() != null) {
				layoutStatusDelivering.setVisibility(View.VISIBLE);
				textStatusDeliveredAt.setText(order.getDeliveringAt());
			}
			if (order.getSelftakeTransferAt() != null) {
				layoutStatusSelftake.setVisibility(View.VISIBLE);
				textStatusSelftakeAt.setText(order.getSelftakeTransferAt());
			}
			if (order.getFinishedAt() != null) {
				layoutStatusFinished.setVisibility(View.VISIBLE);
				textStatusFinishedAt.setText(order.getFinishedAt());
			}
			
			if(order.getOutplace_at() != null) {
				layoutStatusDistribution.setVisibility(View.VISIBLE);
				textStatusDistribution.setText(order.getOutplace_at());
			}
		}
		
		// With no waybill number, its text view is hidden and the delivery-method text gets 32px
		// top padding, which also sets its other three paddings to 0.
		if (!TextUtils.isEmpty(order.getDelivery_billcode())) {
			text_delivery_billcode.setText(String.format("運單編號: %s", order.getDelivery_billcode()));
		} else {
			text_delivery_billcode.setVisibility(View.GONE);
			textDeliveryMethod.setPadding(0, 32, 0, 0);
		}
		
		// Over-length flag 1 shows the fee, and 2 shows the fee with the member-waiver suffix; the
		// fee has two decimals, so 12.5 shows as ¥ 12.50. Other values leave the text unchanged.
		switch (order.getOver_length()) {
		case 1:
			text_over_len.setText(String.format("超長費：¥ %.2f", order.getOver_length_fee()));
			break;
		case 2:
			text_over_len.setText(String.format("超長費：¥ %.2f(會員減免)", order.getOver_length_fee()));
			break;
		}
		
		// Same rule as over-length: 1 shows the fee, 2 adds the member-waiver suffix, and other
		// values set no text.
		switch (order.getOver_weight()) {
		case 1:
			text_over_weight.setText(String.format("超重費：¥ %.2f", order.getOver_weight_fee()));
			break;
		case 2:
			text_over_weight.setText(String.format("超重費：¥ %.2f(會員減免)", order.getOver_weight_fee()));
			break;
		}
		
		// Visibility is decided apart from the text: only a flag of 0 hides each line.
		text_over_len.setVisibility(order.getOver_length() == 0 ? View.GONE : View.VISIBLE);
		text_over_weight.setVisibility(order.getOver_weight() == 0 ? View.GONE : View.VISIBLE);
		
		// Shown only for a strictly positive warehouse fee; the text is still set when the view is
		// hidden.
		text_warehouse.setVisibility(order.getWarehouse_fee() > 0.0D ? View.VISIBLE : View.GONE);
		text_warehouse.setText(String.format(getString(R.string.sz_warehouse_fee_count_), order.getWarehouse_fee()));
	}
	
	/**
	 * Declared after init, but the binding class assigns it together with all the other view
	 * fields.
	 */
	@BindView(R.id.text_warehouse)
	TextView text_warehouse;
}
