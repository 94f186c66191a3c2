/*
 * Receives the result of a goods update made from the edit dialog in CheckoutV2Activity. On
 * success it closes the dialog, reloads the goods list and resets the select-all title.
 */
package com.zalbedex.szjy.view.checkout.v2;

import android.view.MenuItem;

import androidx.appcompat.app.AlertDialog;

import com.zalbedex.szjy.R;

import api.ApiCallbacks;
import app.util.DialogHelper;
import app.ui.dialog.TipDialogHelper;

class UpdateGoodsCallback implements ApiCallbacks.SignUpCallback{
    final CheckoutV2Activity activity;
    final  AlertDialog dialog;
    final  MenuItem item;

    UpdateGoodsCallback(CheckoutV2Activity activity, AlertDialog dialog, MenuItem item) {
        this.activity = activity;
        this.dialog = dialog;
        this.item = item;
    }

    @Override
    public void onError(int errorCode, String errorMessage) {
        // The edit dialog stays open on error, so the user can correct the input and try again.
        activity.dismissLoading();
        DialogHelper.showErrorDialog(activity, errorMessage);
    }

    @Override
    public void onSuccess(int errorCode) {
        dialog.dismiss();

        // The reload clears all ticks, which is why the menu title is reset to select-all.
        activity.loadAvailableGoods();

        item.setTitle(R.string.select_all);

        TipDialogHelper.getInstance().showTip(activity, R.mipmap.ic_dialog_tip_finish, "更新貨品成功");
    }
}
