/*
 * Handles the server's reply to an order-cancel request made from OrderListFragment, and hides the
 * loading dialog in both cases. On success it updates the list according to the tab: type 0 marks
 * the row cancelled in place, type 1 removes the row and shows the empty view once no rows remain,
 * and any other type reloads from page one. On error it shows the server's tip.
 */
package com.zalbedex.szjy.view.order.fragment;

import com.zalbedex.szjy.R;
import com.zalbedex.szjy.unit.Order;

import api.ApiCallbacks;

import app.ui.dialog.TipDialogHelper;

import app.util.DialogHelper;

class CancelOrderCallback implements ApiCallbacks.SignUpCallback {
    final OrderListFragment fragment;
    final Order order;
    /**
     * Adapter index of the order's row, captured when the cancel was confirmed.
     */
    final int position;

    CancelOrderCallback(OrderListFragment fragment, Order order, int position) {
        this.fragment = fragment;
        this.order = order;
        this.position = position;
    }

    @Override
    public void onError(int statusCode, String tips) {
        fragment.dismissLoadingDialog();
        DialogHelper.showErrorDialog(fragment.activity, tips);
    }

    @Override
    public void onSuccess(int statusCode) {
        fragment.dismissLoadingDialog();
        if (fragment.orderType == 0) {
            order.setStatus(-3);
            order.setStatus_desc(fragment.getString(R.string.order_status_cancel));
            order.setIs_cancel(false);
            fragment.adapter.setData(position, order);
        } else if (fragment.orderType == 1) {
            fragment.adapter.remove(position);

            if (fragment.adapter.getData().size() == 0) {
                fragment.adapter.setEmptyView(fragment.emptyView);
            }
        } else {
            fragment.onRefresh();
        }
        TipDialogHelper.getInstance().showTip(fragment.activity, R.mipmap.ic_dialog_tip_finish, "訂單取消成功");
    }
}
