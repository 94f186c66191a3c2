/*
 * Lists the sub-order and split-order declarations for the order in the `order_id` extra, and lets
 * the user confirm them one at a time. A click on a row's `btn_confirm` opens a confirmation
 * dialog showing the row's label code. If the user accepts, `confirmDeclare` sends the row's
 * `_id`. On success the row's status is set to 1 in place and the server's message is shown as a
 * tip. If loading the list fails, the activity shows an error and finishes; if a confirm fails, it
 * only shows an error. `initViews` must run first because it sets `orderModel`, `adapter` and
 * `orderId`.
 */
package com.zalbedex.szjy.view.order;

import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.zalbedex.szjy.R;
import com.zalbedex.szjy.adapter.OrderReportInfoAdapter;
import com.zalbedex.szjy.model.OrderModel;
import com.zalbedex.szjy.model.OrderReportInfoModel;
import com.zalbedex.szjy.unit.Response;

import app.ui.base.BaseActivity;
import app.util.DialogHelper;

import api.ApiCallbacks;

import app.ui.dialog.TipDialogHelper;

/**
 * 子單號/分單號申報列表。
 */
public class OrderReportInfoActivity extends BaseActivity implements BaseQuickAdapter.OnItemChildClickListener {

    @BindView(R.id.order_report_list)
    RecyclerView mRecyclerView;

    private OrderModel orderModel;

    private OrderReportInfoAdapter adapter;

    private String orderId;

    private void initViews() {
        orderModel = new OrderModel(this);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        adapter = new OrderReportInfoAdapter(this);
        // Clicks on child views inside list rows are delivered to `onItemChildClick`.
        adapter.setOnItemChildClickListener(this);
        mRecyclerView.setAdapter(adapter);
        // The id is read once here, and `loadDeclareList` uses it.
        orderId = getIntent().getStringExtra("order_id");
    }

    private void loadData(){
        loadDeclareList();
    }

    private void loadDeclareList(){
        showLoading(true, "", true);
        orderModel.orderDeclareList(orderId, new ApiCallbacks.ApiCallback<OrderReportInfoModel>() {
            @Override
            public void onFailure(int code, String message) {
                dismissLoading();
                // Without the list the screen has nothing to show, so a failure closes it after
                // the error.
                DialogHelper.showErrorAndFinish(OrderReportInfoActivity.this, message);
            }

            @Override
            public void onSuccess(int code, OrderReportInfoModel response) {
                dismissLoading();
                adapter.setNewData(response.getDeclareList());
            }
        });
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_order_report_info;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initViews();
        loadData();
    }

    @Override
    public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
        // Only the confirm button is handled; clicks on any other child view are ignored.
        if (view.getId() == R.id.btn_confirm) {
            // The row is read through the `adapter` field, which the parameter of the same name
            // shadows. The row is captured at click time for the dialog's callback.
            OrderReportInfoModel.DeclareListBean mData = this.adapter.getData().get(position);
            DialogHelper.showConfirmDialog(this, String.format("是否確認申報子單號/分單號：%s", mData.getLabel_code()), (dialog, which) -> {
                // The position is passed along so the success callback can update that same row.
                confirmDeclare(mData.get_id(), position);
            });
        }
    }

    private void confirmDeclare(String id, int position){
        showLoading(false, getString(R.string.sz_submit_ing), true);
        orderModel.orderDeclareConfirm(id, new ApiCallbacks.ApiCallback<Response.OrderDeclare>() {
            @Override
            public void onFailure(int code, String message) {
                dismissLoading();
                DialogHelper.showErrorDialog(OrderReportInfoActivity.this, message);
            }

            @Override
            public void onSuccess(int code, Response.OrderDeclare response) {
                dismissLoading();
                // The row is looked up by position again when the response arrives, its status is
                // set to 1, and `setData` redraws that one row without reloading the list.
                OrderReportInfoModel.DeclareListBean mData = adapter.getData().get(position);
                mData.setStatus(1);
                adapter.setData(position, mData);
                TipDialogHelper.getInstance().showTip(OrderReportInfoActivity.this, R.mipmap.ic_dialog_tip_finish, response.getMessage());
            }
        });
    }
}
