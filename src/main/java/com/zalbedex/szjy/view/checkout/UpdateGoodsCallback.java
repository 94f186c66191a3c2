/*
 * Receives the result of saving a goods name from CheckoutActivity's edit dialog. On success it
 * closes the dialog, reloads the goods list, which also ends the loading indicator, resets the
 * menu title to select all and shows a tip; on error it ends loading and shows the message while
 * the dialog stays open.
 */
package com.zalbedex.szjy.view.checkout;

import android.view.MenuItem;

import androidx.appcompat.app.AlertDialog;

import com.zalbedex.szjy.R;

import app.util.DialogHelper;

import api.ApiCallbacks;

import app.ui.dialog.TipDialogHelper;

class UpdateGoodsCallback implements ApiCallbacks.SignUpCallback {
    final CheckoutActivity activity;
    final AlertDialog dialog;
    final MenuItem item;

    UpdateGoodsCallback(CheckoutActivity activity, AlertDialog dialog, MenuItem item) {
        this.activity = activity;
        this.dialog = dialog;
        this.item = item;
    }

    @Override
    public void onSuccess(int status) {
        dialog.dismiss();
        activity.loadGoods();
        item.setTitle(R.string.select_all);
        TipDialogHelper.getInstance().showTip(activity, R.mipmap.ic_dialog_tip_finish, "更新貨品成功");
    }

    @Override
    public void onError(int status, String message) {
        activity.dismissLoading();
        DialogHelper.showErrorDialog(activity, message);
    }
}
