/*
 * Completes the cancel-order request started from YearFeeMemberGoodsRateActivity. Either result
 * first clears that activity's loading indicator. An error leaves the screen open with a message,
 * and success closes it.
 */
package com.zalbedex.szjy.view.szmember.activity;

import android.app.Activity;

import com.zalbedex.szjy.R;

import app.net.ApiClient;
import app.util.DialogHelper;

import app.ui.dialog.TipDialogHelper;

class CancelOrderCallback implements ApiClient.Callback {

    final YearFeeMemberGoodsRateActivity activity;

    CancelOrderCallback(YearFeeMemberGoodsRateActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onError(int status, String msg) {
        activity.dismissLoading();
        DialogHelper.showErrorDialog(activity, msg);
    }

    @Override
    public void onSuccess(Object data) {
        activity.dismissLoading();
        TipDialogHelper.getInstance().showTip(activity, R.mipmap.ic_dialog_tip_finish, "取消成功");
        // RESULT_OK is set before finish() so the launching screen receives it.
        activity.setResult(Activity.RESULT_OK);
        activity.finish();
    }
}
