/*
 * Handles the reply to the annual membership registration sent from YearFeeMemberEquityFragment's
 * upgrade dialog. On failure it hides the loading dialog and shows the error, leaving the upgrade
 * dialog open for another attempt. On success it stores the returned user, relabels the activate
 * button, closes the upgrade dialog and shows a success tip built from the member name.
 */
package com.zalbedex.szjy.view.szmember.fragment;

import androidx.appcompat.app.AlertDialog;

import com.zalbedex.szjy.R;
import com.zalbedex.szjy.SzjyApplication;
import com.zalbedex.szjy.unit.User;

import app.util.DialogHelper;

import api.ApiCallbacks;

import app.ui.dialog.TipDialogHelper;

class UpgradeCallback implements ApiCallbacks.ApiCallback<User> {
    final YearFeeMemberEquityFragment fragment;
    final AlertDialog dialog;

    UpgradeCallback(YearFeeMemberEquityFragment fragment, AlertDialog dialog) {
        this.fragment = fragment;
        this.dialog = dialog;
    }

    @Override
    public void onFailure(int code, String message) {

        fragment.dismissLoadingDialog();

        DialogHelper.showErrorDialog(fragment.activity, message);
    }

    @Override
    public void onSuccess(int code, User data) {
        // Saved before refreshActivateButton runs, because that method rereads the user from the
        // application to choose its label.
        SzjyApplication.getInstance().saveUser(data);
        fragment.refreshActivateButton();
        fragment.dismissLoadingDialog();
        // The dialog is dismissed only while the activity is alive and the dialog is still on
        // screen.
        if (!fragment.activity.isFinishing() && dialog.isShowing()) {
            dialog.dismiss();
        }
        TipDialogHelper.getInstance().showTip(String.format("%s%s", fragment.memberInfo.getMember_name(), fragment.getString(R.string.update_success))); //显示成功信息
    }
}
