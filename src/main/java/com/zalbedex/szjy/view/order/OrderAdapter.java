/*
 * Binds each Order to one item_order row in a BaseQuickAdapter list: order number, delivery
 * method, payment amounts, recipient, status, an optional waybill, surcharge cards and action
 * buttons. convert runs on every bind of a recycled row, so it sets visibilities and listeners
 * anew from the item. The copy buttons put the order id or the waybill code on the clipboard and
 * show a tip. Cancel, pay and report taps are registered as child clicks for the adapter's owner
 * to handle.
 */
package com.zalbedex.szjy.view.order;

import android.app.Activity;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.text.TextUtils;
import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.google.android.material.card.MaterialCardView;
import com.zalbedex.szjy.R;
import com.zalbedex.szjy.unit.Order;

import app.ui.dialog.TipDialogHelper;

public class OrderAdapter extends BaseQuickAdapter<Order, BaseViewHolder> {
    private final Context context;
    /**
     * Taken once from the constructor's context and reused by both copy methods.
     */
    private final ClipboardManager clipboardManager;

    public OrderAdapter(Context context) {
        super(R.layout.item_order);
        this.context = context;
        clipboardManager = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
    }

    private void copyOrderId(Order order, View v) {
        ClipData clip = ClipData.newPlainText("Label", order.getOrderId());
        clipboardManager.setPrimaryClip(clip);

        // mContext is the adapter's base-class context and is cast to Activity here, so the list
        // must be shown inside an Activity.
        TipDialogHelper.getInstance().showTip((Activity) mContext, R.mipmap.ic_dialog_tip_finish, "訂單號複製成功");

    }

    private void copyDeliveryBillcode(Order order, View v) {
        ClipData clip = ClipData.newPlainText("Label", order.getDelivery_billcode());
        clipboardManager.setPrimaryClip(clip);
        TipDialogHelper.getInstance().showTip((Activity) mContext, R.mipmap.ic_dialog_tip_finish, "運單號複製成功");
    }

    @Override
    protected void convert(BaseViewHolder helper, Order item) {
        // The row label is one-based: the first row shows "#1".
        helper.setText(R.id.text_no, "#" + (helper.getAdapterPosition() + 1));
        helper.setText(R.id.text_order_id, item.getOrderId());
        // Maps method codes 0, 1 and 2 to their localized labels.
        switch (item.getMethod()) {
            case 0:
                helper.setText(R.id.text_method, context.getString(R.string.order_method_hk));
                break;
            case 1:
                helper.setText(R.id.text_method, context.getString(R.string.order_method_selftake));
                break;
            case 2:
                helper.setText(R.id.text_method, context.getString(R.string.order_method_inter));
                break;
        }
        helper.setText(R.id.text_delivery_method, item.getDeliveryMethod());
        // In this library setGone(id, true) shows the view and false hides it. Code 1 shows both
        // the pay-now and pay-later amounts, code 2 shows only pay-later, and any other code shows
        // only pay-now.
        switch (item.getAdditionalPaymentMethod()) {
            case 1:
                helper.setGone(R.id.card_pay_now, true);
                helper.setText(R.id.text_payment_method, "￥" + item.getPayNowFee());
                helper.setGone(R.id.card_pay_later, true);
                helper.setText(R.id.text_payment_later, "￥" + item.getPayOnDeliveryFee());
                break;
            case 2:
                helper.setGone(R.id.card_pay_now, false);
                helper.setGone(R.id.card_pay_later, true);
                helper.setText(R.id.text_payment_later, "￥" + item.getPayOnDeliveryFee());
                break;
            default:
                helper.setGone(R.id.card_pay_now, true);
                helper.setGone(R.id.card_pay_later, false);
                helper.setText(R.id.text_payment_method, "￥" + item.getPayNowFee());
                break;
        }

        // Uses the recipient's first character as the circle's letter, so the recipient must be
        // non-empty.
        helper.setText(R.id.text_method_cicle, item.getRecipient().substring(0, 1));
        helper.setText(R.id.text_recipient, item.getRecipient());
        helper.setText(R.id.text_mobile, item.getMobile());
        helper.setText(R.id.text_address, item.getAddress());
        helper.setText(R.id.text_created_at, item.getCreatedAt());
        helper.setText(R.id.text_status, item.getStatus_desc());
        // The waybill text and its copy button appear only when a billcode exists.
        if (!TextUtils.isEmpty(item.getDelivery_billcode())) {
            helper.setGone(R.id.button_copy_billcode, true);
            helper.setGone(R.id.text_delivery_billcode, true);
            helper.setText(R.id.text_delivery_billcode, item.getDelivery_billcode());
        }else{
            helper.setGone(R.id.button_copy_billcode, false);
            helper.setGone(R.id.text_delivery_billcode, false);
        }


        MaterialCardView cardView = helper.getView(R.id.button_copy);
        // Listeners are set on every bind so each lambda captures this row's current item, not the
        // item the recycled view showed before.
        cardView.setOnClickListener(v -> copyOrderId(item, v));

        cardView = helper.getView(R.id.button_copy_billcode);
        cardView.setOnClickListener(v -> copyDeliveryBillcode(item, v));

        // Each surcharge card is shown when its flag is positive; case 3 below may hide it again.
        helper.setGone(R.id.card_too_long, item.getOver_length() > 0);
        helper.setGone(R.id.card_too_heavy, item.getOver_weight() > 0);

        Double over_len_pay = 0.0;
        // Flag 1 shows the full fee, and flag 2 shows it tagged as a member reduction. Flag 3
        // shows fee minus discount: a fee of 30.0 with a discount of 10.0 gives "￥20.0", while a
        // discount of 30.0 leaves 0.0, which hides both the amount and the card.
        switch (item.getOver_length()) {
            case 1:
                helper.setText(R.id.text_over_len, "￥" + item.getOver_length_fee());
                break;
            case 2:
                helper.setText(R.id.text_over_len, "￥" + item.getOver_length_fee() + "(會員減免)");
                break;
            case 3:
                helper.setGone(R.id.text_over_len, (over_len_pay = item.getOver_length_fee() - item.getOver_length_discount()) > 0);
                helper.setGone(R.id.card_too_long, item.getOver_length() > 0 && over_len_pay > 0);
                helper.setText(R.id.text_over_len, over_len_pay > 0 ? "￥" + over_len_pay : "");
                break;
            default:
                helper.setText(R.id.text_over_len, "");
                break;
        }

        Double over_weight_pay = 0.0;
        // Same flag scheme as over-length, applied to the weight fee and its discount.
        switch (item.getOver_weight()) {
            case 1:
                helper.setText(R.id.text_over_weight, "￥" + item.getOver_weight_fee());
                break;
            case 2:
                helper.setText(R.id.text_over_weight, "￥" + item.getOver_weight_fee() + "(會員減免)");
                break;
            case 3:
                helper.setGone(R.id.text_over_weight, (over_weight_pay = item.getOver_weight_fee() - item.getOver_weight_discount()) > 0);
                helper.setGone(R.id.card_too_heavy, item.getOver_weight() > 0 && over_weight_pay > 0);
                helper.setText(R.id.text_over_weight, over_weight_pay > 0 ? "￥" + over_weight_pay : "");
                break;
            default:
                helper.setText(R.id.text_over_weight, "");
                break;
        }

        // 仓储费
        helper.setGone(R.id.card_warehouse, item.getWarehouse_fee() > 0);
        // The amount text is set even when the card is hidden for a zero fee.
        helper.setText(R.id.text_warehouse, "￥" + item.getWarehouse_fee());

        // The cancel button is shown only when isIs_cancel is true.
        helper.setGone(R.id.btn_cancel_order, item.isIs_cancel());
        helper.addOnClickListener(R.id.btn_cancel_order);

        // The pay button is shown only for unpaid orders whose method is not 2 and whose status is
        // neither -2 nor -3.
        helper.setGone(R.id.btn_pay_order, !item.isPaid() && item.getMethod() != 2 && item.getStatus() != -2 && item.getStatus() != -3);
        // Child-click registration routes taps on pay and report to the adapter's item-child click
        // listener.
        helper.addOnClickListener(R.id.btn_pay_order)
                .addOnClickListener(R.id.btn_order_report);
    }
}
