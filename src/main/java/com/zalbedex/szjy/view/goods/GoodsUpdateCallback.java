/*
 * Handles the server reply to a goods update from GoodsFragment's dialog. On error it clears the
 * loading dialog and shows the message, leaving the edit dialog open.
 */
package com.zalbedex.szjy.view.goods;

import androidx.appcompat.app.AlertDialog;

import com.zalbedex.szjy.R;

import api.ApiCallbacks;

import app.ui.dialog.TipDialogHelper;

import app.util.DialogHelper;

class GoodsUpdateCallback implements ApiCallbacks.SignUpCallback {
    final GoodsFragment fragment;
    final AlertDialog dialog;

    GoodsUpdateCallback(GoodsFragment fragment, AlertDialog dialog) {
        this.fragment = fragment;
        this.dialog = dialog;
    }

    @Override
    public void onError(int code, String message) {
        this.fragment.dismissLoadingDialog();
        DialogHelper.showErrorDialog(this.fragment.activity, message);
    }

    @Override
    public void onSuccess(int code) {
        dialog.dismiss();
        // Success reloads the whole list instead of patching one row; that reload's callbacks
        // clear the loading dialog, which is not dismissed here.
        this.fragment.loadGoodsList();
        TipDialogHelper.getInstance().showTip(
                this.fragment.activity,
                R.mipmap.ic_dialog_tip_finish,
                "更新貨品成功"
        );
    }
}
