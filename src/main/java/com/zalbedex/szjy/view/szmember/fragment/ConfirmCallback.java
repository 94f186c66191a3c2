/*
 * Handles the reply to the pre-activation check that MemberRegisterFragment sends before it opens
 * its registration dialog. Both outcomes first close the fragment's loading dialog. A failure
 * shows an error dialog. A success picks the next step from the reply's type string: it opens the
 * register dialog directly, asks for confirmation first, or only shows a reminder.
 */
package com.zalbedex.szjy.view.szmember.fragment;

import android.content.DialogInterface;
import android.text.TextUtils;

import com.zalbedex.szjy.unit.MemberDes;

import api.ApiCallbacks;

import app.util.DialogHelper;

class ConfirmCallback implements ApiCallbacks.ApiCallback<MemberDes.MemberConfirm> {
    /**
     * The fragment that started the check; its activity hosts every dialog this callback opens.
     */
    final MemberRegisterFragment fragment;

    ConfirmCallback(MemberRegisterFragment f) {
        fragment = f;
    }
    @Override
    public void onFailure(int errorCode, String message) {
        fragment.dismissLoadingDialog();
        DialogHelper.showErrorDialog(fragment.activity, message);
    }

    @Override
    public void onSuccess(int obj, MemberDes.MemberConfirm r) {
        fragment.dismissLoadingDialog();
        // A null or empty type means nothing needs to be confirmed, so registration starts at
        // once.
        if(TextUtils.isEmpty(r.getType())) {
            fragment.showRegisterDialog();
            return;
        }

        // Registration only opens if the user presses the confirm dialog's positive button,
        // through retryRegister.
        if(TextUtils.equals(r.getType(), "confirm")) {
            DialogHelper.showConfirmDialog(fragment.activity, r.getMessage(), (dialogInterface, i) ->retryRegister(dialogInterface, i));
            return;
        }

        // An "alert" reply shows the message and ends the flow without registration, and any other
        // type only closes the loading dialog.
        if(TextUtils.equals(r.getType(), "alert")) {
            DialogHelper.showReminderDialog(fragment.activity, r.getMessage());
        }
    }

    /**
     * Takes the click arguments so it fits a dialog listener, but it ignores them.
     */
    private void retryRegister(DialogInterface dialog, int which) {
        fragment.showRegisterDialog();
    }
}
