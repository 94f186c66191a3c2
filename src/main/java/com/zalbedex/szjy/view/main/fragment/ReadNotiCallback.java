/*
 * Handles the reply to SubMessageFragment's mark-all-read request: a failure shows the returned
 * message in a tip dialog, while success removes the unread header and reloads the first page.
 */
package com.zalbedex.szjy.view.main.fragment;

import com.zalbedex.szjy.unit.Response;

import api.ApiCallbacks;

import app.ui.dialog.TipDialogHelper;

class ReadNotiCallback implements ApiCallbacks.ApiCallback<Response.ReadNoti> {

    final SubMessageFragment fragment;

    ReadNotiCallback(SubMessageFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onFailure(int errCode, String errMsg) {
        TipDialogHelper.getInstance().showTip(errMsg);
    }

    @Override
    public void onSuccess(int httpCode, Response.ReadNoti body) {
        fragment.notiAdapter.removeHeaderView(fragment.unreadHeaderView);
        fragment.loadFirstPage();
    }
}
