/*
 * Handles the server reply to cancelling one order row in YearFeeMemberGoodsFragment. Errors hide
 * the loading dialog and show the message. Success removes the row locally instead of reloading
 * the list. It also shows the empty view when no rows remain, brings back the hidden button bar on
 * tab 0, and shows a tip.
 */
package com.zalbedex.szjy.view.szmember.fragment;

import android.view.View;

import com.zalbedex.szjy.R;

import app.net.ApiClient;

import app.ui.dialog.TipDialogHelper;

import app.util.DialogHelper;

class CancelOrderCallback implements ApiClient.Callback {

    /**
     * Adapter index of the row captured when the cancel was confirmed; nothing reloads in between,
     * so this index is what gets removed.
     */
    final int position;
    final  YearFeeMemberGoodsFragment fragment;

    CancelOrderCallback(YearFeeMemberGoodsFragment fragment, int position) {
        this.fragment = fragment;
        this.position = position;
    }

    @Override
    public void onError(int code, String message) {
        fragment.dismissLoadingDialog();
        DialogHelper.showErrorDialog(fragment.activity, message);
    }

    @Override
    public void onSuccess(Object o) {
        fragment.dismissLoadingDialog();
        fragment.adapter.remove(position);
        if (fragment.adapter.getData().size() == 0) {
            fragment.adapter.setEmptyView(fragment.emptyView);
        }
        // Only tab 0 carries the create/choose bar; if the bar was hidden, cancelling makes it
        // visible again.
        if (fragment.position == 0&&fragment.layout != null && fragment.layout.getVisibility() == View.GONE){
            fragment.layout.setVisibility(View.VISIBLE);
        }
        TipDialogHelper.getInstance().showTip(fragment.activity, R.mipmap.ic_dialog_tip_finish, "取消成功");
    }
}
