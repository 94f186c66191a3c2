/*
 * Handles the server reply when a reject-entry order is added from the form dialog in
 * YearFeeMemberGoodsFragment. Errors hide the loading dialog and show the message. Success closes
 * the form unless the activity is finishing, shows a tip with the fragment's typeName, and reloads
 * the list from page one through onRefresh.
 */
package com.zalbedex.szjy.view.szmember.fragment;

import androidx.appcompat.app.AlertDialog;

import com.zalbedex.szjy.R;

import app.net.ApiClient;

import app.ui.dialog.TipDialogHelper;

import app.util.DialogHelper;

class RejectOrderCallback implements ApiClient.Callback {
    final AlertDialog dialog;
    final YearFeeMemberGoodsFragment fragment;
    RejectOrderCallback(YearFeeMemberGoodsFragment fragment,AlertDialog dialog){
        this.fragment = fragment;
        this.dialog = dialog;
    }

    @Override
    public void onError(int code, String message) {
        fragment.dismissLoadingDialog();
        DialogHelper.showErrorDialog(fragment.activity, message);
    }

    @Override
    public void onSuccess(Object object) {
        if (!fragment.activity.isFinishing()) dialog.dismiss();
        TipDialogHelper.getInstance().showTip(fragment.activity, R.mipmap.ic_dialog_tip_finish, String.format("新增%s成功！", fragment.typeName));
        fragment.onRefresh();
    }
}
