/*
 * Handles the server reply to a goods delete started from GoodsFragment's update dialog, and works
 * directly on the fragment's package-visible adapter, empty view and count listener. On error it
 * only clears the loading dialog and shows the message, so the update dialog stays open.
 */
package com.zalbedex.szjy.view.goods;

import androidx.appcompat.app.AlertDialog;

import com.zalbedex.szjy.R;

import api.ApiCallbacks;

import app.ui.dialog.TipDialogHelper;

import app.util.DialogHelper;

/**
 * 刪除貨品的回調
 */
class GoodsDeleteCallback implements ApiCallbacks.SignUpCallback {
    final GoodsFragment fragment;
    final AlertDialog dialog;
    final int position;

    GoodsDeleteCallback(GoodsFragment fragment, AlertDialog dialog, int position) {
        this.fragment = fragment;
        this.dialog = dialog;
        this.position = position;
    }

    @Override
    public void onError(int code, String message) {
        this.fragment.dismissLoadingDialog();
        DialogHelper.showErrorDialog(this.fragment.activity, message);
    }

    @Override
    public void onSuccess(int code) {
        this.fragment.dismissLoadingDialog();
        this.dialog.dismiss();

        // Removes the row at the position captured when the update dialog was opened, without
        // reloading from the server; an emptied list gets the empty view, and the listener
        // receives 0 for the first section or 1 otherwise, with the new count.
        this.fragment.adapter.remove(position);
        if (fragment.adapter.getData().size() == 0)
            this.fragment.adapter.setEmptyView(this.fragment.emptyView);

        if (this.fragment.countListener != null)
            this.fragment.countListener.onCountChanged(this.fragment.isFirstSection ? 0 : 1, this.fragment.adapter.getData().size());

        TipDialogHelper.getInstance().showTip(
                this.fragment.activity,
                R.mipmap.ic_dialog_tip_finish,
                "刪除貨品成功"
        );
    }
}
