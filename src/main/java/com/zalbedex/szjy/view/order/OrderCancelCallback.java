/*
 * Handles the result of an order-cancel request made by OrderDetailNewActivity. Success hides the
 * activity's cancel menu entry, posts a LogisticsProModel event and reloads the order detail.
 * Failure dismisses the loading indicator and shows the error.
 */
package com.zalbedex.szjy.view.order;

import com.zalbedex.szjy.R;
import com.zalbedex.szjy.model.LogisticsProModel;

import app.util.DialogHelper;

import org.greenrobot.eventbus.EventBus;

import api.ApiCallbacks;

import app.ui.dialog.TipDialogHelper;

class OrderCancelCallback implements ApiCallbacks.SignUpCallback {
    final OrderDetailNewActivity activity;

    OrderCancelCallback(OrderDetailNewActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(int status) {
        activity.cancelMenuItem.setVisible(false);
        EventBus.getDefault().post(new LogisticsProModel());
        // No dismissLoading is needed here, because loadOrderDetail shows the loading indicator
        // again and its own callbacks dismiss it.
        activity.loadOrderDetail();
        TipDialogHelper.getInstance().showTip(activity, R.mipmap.ic_dialog_tip_finish, "訂單取消成功");
    }

    @Override
    public void onError(int code, String errMsg) {
        activity.dismissLoading();
        DialogHelper.showErrorDialog(activity, errMsg);
    }
}
