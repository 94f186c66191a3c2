/*
 * Handles the result of a discount-code check for the v2 checkout confirm screen by writing
 * straight into that activity's fields. On success, the code is applied only if the payable amount
 * is at least the code's value. On failure, the code choice is cleared only while no code discount
 * is held. Both paths first dismiss the loading indicator.
 */
package com.zalbedex.szjy.view.checkout.v2;

import androidx.appcompat.widget.AppCompatEditText;

import com.zalbedex.szjy.R;
import com.zalbedex.szjy.unit.Response;

import api.ApiCallbacks;
import app.ui.dialog.TipDialogHelper;
import app.util.DialogHelper;

class DiscountCodeCallback implements ApiCallbacks.ApiCallback<Response.DiscountCode> {
    final CheckoutConfirmV2Activity activity;
    final AppCompatEditText text;

    DiscountCodeCallback(CheckoutConfirmV2Activity activity, AppCompatEditText text) {
        this.activity = activity;
        this.text = text;
    }

    @Override
    public void onFailure(int code, String message) {
        activity.dismissLoading();
        // A zero codeDiscount means no code is applied yet. If the switch is on, unchecking it is
        // the only step taken; otherwise the flag, label and amount are reset here.
        if (activity.codeDiscount == 0.0D) {
            if (activity.switchCodes.isChecked()) {
                activity.switchCodes.setChecked(false);
            } else {
                activity.useDiscountCode = false;
                activity.inputCodes.setText(R.string.checkout_confirm_not_used);
                activity.updatePaymentAmount();
            }
        }

        DialogHelper.showErrorDialog(activity, message);
    }

    @Override
    public void onSuccess(int code, Response.DiscountCode model) {
        activity.dismissLoading();
        // The flag is cleared before the comparison, so updatePaymentAmount runs with no code in
        // use.
        if (activity.useDiscountCode) {
            activity.useDiscountCode = false;
        }

        // For example, with 100 payable, a code worth 30 is applied, while a code worth 120 is
        // rejected with a tip.
        if (activity.updatePaymentAmount() >= model.getDiscount_value()) {
            //使用优惠码
            activity.useDiscountCode = true;
            activity.discountCode = model.get_id();
            activity.codeDiscount = model.getDiscount_value();
            activity.codeName = text.getText().toString();
            // When the switch is already on, the amount and label are refreshed here; otherwise
            // this only turns the switch on.
            if (activity.switchCodes.isChecked()) {
                activity.updatePaymentAmount();
                activity.inputCodes.setText(String.format("%s - ¥ %s",  activity.codeName, activity.codeDiscount));
                TipDialogHelper.getInstance().showTip(activity, R.mipmap.ic_dialog_tip_finish, String.format("優惠碼扣減¥%s",  activity.codeDiscount));
            } else {
                activity.switchCodes.setChecked(true);
            }
        } else {
            if (activity.switchCodes.isChecked())
                activity.switchCodes.setChecked(false);
            TipDialogHelper.getInstance().showTip("優惠碼扣減金額不能超過訂單應付金額！");
        }
    }
}
