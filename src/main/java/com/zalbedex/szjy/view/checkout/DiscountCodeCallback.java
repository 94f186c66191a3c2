/*
 * Handles the server's answer to a discount code on CheckoutConfirmActivity, writing the result
 * straight into the activity's codesApplied, discountCode, codesDiscountAmount and
 * discountCodeName fields and driving its switchCodes toggle. A code is accepted only when the
 * refreshed total is at least its value. On failure, earlier state is reset only if no code amount
 * was ever recorded.
 */
package com.zalbedex.szjy.view.checkout;

import androidx.appcompat.widget.AppCompatEditText;

import com.zalbedex.szjy.R;
import com.zalbedex.szjy.unit.Response;

import app.util.DialogHelper;

import api.ApiCallbacks;

import app.ui.dialog.TipDialogHelper;

class DiscountCodeCallback implements ApiCallbacks.ApiCallback<Response.DiscountCode> {
    final CheckoutConfirmActivity activity;
    final AppCompatEditText codeInput;

    DiscountCodeCallback(CheckoutConfirmActivity activity,
                         AppCompatEditText codeInput) {
        this.activity = activity;
        this.codeInput = codeInput;
    }

    @Override
    public void onSuccess(int status, Response.DiscountCode response) {
        activity.dismissLoading();
        // An earlier code is marked as not applied before the new one is checked against the
        // total.
        if (activity.codesApplied)
            activity.codesApplied = false;
        // 先刷新一下，看价格是否符合
        if (activity.refreshTotal() >= response.getDiscount_value()) {
            activity.codesApplied = true;
            activity.discountCode = response.get_id();
            activity.codesDiscountAmount = response.getDiscount_value();
            activity.discountCodeName = codeInput.getText().toString();
            // 根据当前是否开启判断
            if (activity.switchCodes.isChecked()) {
                activity.refreshTotal();
                activity.inputCodes.setText(String.format("%s - ¥ %s", activity.discountCodeName, activity.codesDiscountAmount));
                TipDialogHelper.getInstance().showTip(activity, R.mipmap.ic_dialog_tip_finish,
                        String.format("優惠碼扣減¥%s", activity.codesDiscountAmount));
            } else
                activity.switchCodes.setChecked(true);
        } else {
            if (activity.switchCodes.isChecked())
                activity.switchCodes.setChecked(false);
            TipDialogHelper.getInstance().showTip("優惠碼扣減金額不能超過訂單應付金額！");
        }
    }

    @Override
    public void onFailure(int status, String message) {
        activity.dismissLoading();
        // 领取失败
        if (activity.codesDiscountAmount == 0) {
            if (activity.switchCodes.isChecked())
                activity.switchCodes.setChecked(false);
            else {
                activity.codesApplied = false;
                activity.inputCodes.setText(R.string.checkout_confirm_not_used);
                activity.refreshTotal();
            }
        }
        DialogHelper.showErrorDialog(activity, message);
    }
}
