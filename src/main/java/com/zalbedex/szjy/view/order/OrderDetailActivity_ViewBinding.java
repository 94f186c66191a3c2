/*
 * Connects OrderDetailActivity's view fields and click handlers to the inflated layout. The
 * constructor looks up each view by id under source, checks its type, and assigns it to the
 * matching activity field. It also attaches click listeners that call oneDollarClicked and
 * tencentsClicked. unbind reverses this by nulling every field and detaching both listeners, and
 * it can run only once per binding.
 */
package com.zalbedex.szjy.view.order;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;

import com.zalbedex.szjy.R;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class OrderDetailActivity_ViewBinding implements Unbinder {
	/**
	 * The activity whose fields are filled; unbind sets it to null, and that null is how a second
	 * unbind is detected.
	 */
	private OrderDetailActivity target;
	
	/**
	 * Kept so that unbind can detach the listeners from these two buttons.
	 */
	private View oneDollarButton;
	private View tencentsButton;
	
	public OrderDetailActivity_ViewBinding(OrderDetailActivity target, View source) {
		this.target = target;
		
		// findRequiredViewAsType raises an error if the id is missing under source or the view has
		// another type, and the quoted field name appears in the message.
		target.textOrderId =
				Utils.findRequiredViewAsType(source, R.id.text_order_id, "field 'textOrderId'", TextView.class);
		target.textDeliveryMethod =
				Utils.findRequiredViewAsType(source, R.id.text_delivery_method, "field 'textDeliveryMethod'", TextView.class);
		target.textWeight =
				Utils.findRequiredViewAsType(source, R.id.text_weight, "field 'textWeight'", TextView.class);
		target.textPaymentMethod =
				Utils.findRequiredViewAsType(source, R.id.text_payment_method, "field 'textPaymentMethod'", TextView.class);
		target.textRecipient =
				Utils.findRequiredViewAsType(source, R.id.text_recipient, "field 'textRecipient'", TextView.class);
		target.textMobile = Utils.findRequiredViewAsType(source, R.id.text_mobile, "field 'textMobile'", TextView.class);
		target.textAddress = Utils.findRequiredViewAsType(source, R.id.text_address, "field 'textAddress'", TextView.class);
		target.layoutItems = Utils.findRequiredViewAsType(source, R.id.layout_items, "field 'layoutItems'", LinearLayout.class);
		target.layoutInter = Utils.findRequiredViewAsType(source, R.id.layout_inter, "field 'layoutInter'", LinearLayout.class);
		target.layoutNormal = Utils.findRequiredViewAsType(source, R.id.layout_normal, "field 'layoutNormal'", LinearLayout.class);
		target.textStatusCreatedAt =
				Utils.findRequiredViewAsType(source, R.id.text_status_created_at, "field 'textStatusCreatedAt'", TextView.class);
		target.layoutStatusCreated =
				Utils.findRequiredViewAsType(source, R.id.layout_status_created, "field 'layoutStatusCreated'", LinearLayout.class);
		target.textStatusConfirmedAt =
				Utils.findRequiredViewAsType(source, R.id.text_status_confirmed_at, "field 'textStatusConfirmedAt'", TextView.class);
		target.layoutStatusConfirm =
				Utils.findRequiredViewAsType(source, R.id.layout_status_confirm, "field 'layoutStatusConfirm'", LinearLayout.class);
		target.textStatusDeliveredAt =
				Utils.findRequiredViewAsType(source, R.id.text_status_delivered_at, "field 'textStatusDeliveredAt'", TextView.class);
		target.layoutStatusDelivering =
				Utils.findRequiredViewAsType(source, R.id.layout_status_delivering, "field 'layoutStatusDelivering'", LinearLayout.class);
		target.textStatusSelftakeAt =
				Utils.findRequiredViewAsType(source, R.id.text_status_selftake_at, "field 'textStatusSelftakeAt'", TextView.class);
		target.layoutStatusDistribution =
				Utils.findRequiredViewAsType(source, R.id.layout_status_distribution, "field 'layoutStatusDistribution'", LinearLayout.class);
		target.textStatusDistribution =
				Utils.findRequiredViewAsType(source, R.id.text_status_distribution_at, "field 'textStatusDistribution'", TextView.class);
		
		target.layoutStatusSelftake =
				Utils.findRequiredViewAsType(source, R.id.layout_status_selftake, "field 'layoutStatusSelftake'", LinearLayout.class);
		target.textStatusFinishedAt =
				Utils.findRequiredViewAsType(source, R.id.text_status_finished_at, "field 'textStatusFinishedAt'", TextView.class);
		target.layoutStatusFinished =
				Utils.findRequiredViewAsType(source, R.id.layout_status_finished, "field 'layoutStatusFinished'", LinearLayout.class);
		target.layoutDelivery = Utils.findRequiredViewAsType(source, R.id.layout_delivery, "field 'layoutDelivery'", LinearLayout.class);
		target.text_delivery_billcode = Utils.findRequiredViewAsType(source, R.id.text_delivery_billcode, "field 'text_delivery_billcode'",
				TextView.class);
		
		target.text_over_len = Utils.findRequiredViewAsType(source, R.id.text_over_len, "field 'text_over_len'", TextView.class);
		target.text_over_weight = Utils.findRequiredViewAsType(source, R.id.text_over_weight, "field 'text_over_weight'", TextView.class);
		target.text_warehouse =
				Utils.findRequiredViewAsType(source, R.id.text_warehouse, "field 'text_warehouse'", TextView.class);
		
		// The button is looked up only to receive a listener, so no cast is needed and no activity
		// field is assigned.
		oneDollarButton =
				Utils.findRequiredView(source, R.id.button_one_dollar, "method 'oneDollarClicked'");
		// DebouncingOnClickListener filters rapid repeat clicks, so a quick double tap calls the
		// handler once.
		oneDollarButton.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View p0) {
				// This refers to the constructor parameter, not the field, so unbind nulling the
				// field does not affect it; unbind detaches the listener instead.
				target.oneDollarClicked();
			}
		});
		
		tencentsButton =
				Utils.findRequiredView(source, R.id.button_tencents, "method 'tencentsClicked'");
		tencentsButton.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View p0) {
				target.tencentsClicked();
			}
		});
	}
	
	@Override
	public void unbind() {
		// Copies target into a local and clears the field before touching the activity, so a
		// repeated call finds null and throws.
		OrderDetailActivity activity = target;
		if (activity == null)
			throw new IllegalStateException("Bindings already cleared.");
		target = null;
		
		// Every field the constructor assigned is cleared, so the activity keeps no references to
		// the views.
		activity.textOrderId = null;
		activity.textDeliveryMethod = null;
		activity.textWeight = null;
		activity.textPaymentMethod = null;
		activity.textRecipient = null;
		activity.textMobile = null;
		activity.textAddress = null;
		activity.layoutItems = null;
		activity.layoutInter = null;
		activity.layoutNormal = null;
		activity.textStatusCreatedAt = null;
		activity.layoutStatusCreated = null;
		activity.textStatusConfirmedAt = null;
		activity.layoutStatusConfirm = null;
		activity.textStatusDeliveredAt = null;
		activity.layoutStatusDelivering = null;
		activity.textStatusSelftakeAt = null;
		activity.layoutStatusDistribution = null;
		activity.textStatusDistribution = null;
		activity.layoutStatusSelftake = null;
		activity.textStatusFinishedAt = null;
		activity.layoutStatusFinished = null;
		activity.layoutDelivery = null;
		activity.text_delivery_billcode = null;
		activity.text_over_len = null;
		activity.text_over_weight = null;
		activity.text_warehouse = null;
		
		// Removing the listeners drops the button references to the activity held through the
		// anonymous listeners.
		oneDollarButton.setOnClickListener(null);
		oneDollarButton = null;
		tencentsButton.setOnClickListener(null);
		tencentsButton = null;
	}
}
