/*
 * Shows the delivery progress of one order with a pull-to-refresh list. `onCreate` sets the title
 * and calls `initViews`, which creates the model and adapter and registers this activity as the
 * refresh listener. It then calls `loadData(true)`, which requests the logistics data for the
 * `order_id` intent extra. On success the description goes into `text_title` and the steps go into
 * the adapter. On failure an error dialog is shown. Both outcomes dismiss the loading dialog and
 * stop the refresh spinner. `initViews` must run before `loadData` because `orderModel` and
 * `adapter` are created there.
 */
package com.zalbedex.szjy.view.order;

import android.os.Bundle;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;

import com.zalbedex.szjy.R;
import com.zalbedex.szjy.adapter.LogisticProgressAdapter;
import com.zalbedex.szjy.model.OrderModel;
import com.zalbedex.szjy.unit.LogisticProgress;

import app.ui.base.BaseActivity;
import app.util.DialogHelper;

import api.ApiCallbacks;

/**
 * 物流动态。
 */
public class OrderProgressActivity extends BaseActivity implements SwipeRefreshLayout.OnRefreshListener {

    @BindView(R.id.text_title)
    TextView text_title;

    @BindView(R.id.main_rv)
    RecyclerView mRecyclerView;

    @BindView(R.id.mSwipeRefreshLayout)
    SwipeRefreshLayout mSwiperereshlayout;

    private OrderModel orderModel;

    private LogisticProgressAdapter adapter;

    private void initViews() {
        orderModel = new OrderModel(this);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        mSwiperereshlayout.setColorSchemeColors(ContextCompat.getColor(this, R.color.colorPrimary));
                // Pulling the list down calls back into `onRefresh` below.
                mSwiperereshlayout.setOnRefreshListener(this);
        adapter = new LogisticProgressAdapter(this);
        mRecyclerView.setAdapter(adapter);
    }

    private void loadData(boolean showLoadingDialog){
        if(showLoadingDialog){
            // Only the first load shows a loading dialog; a refresh relies on the swipe spinner
            // instead.
            showLoading(true, "", false);
        }
        // The extra is read again on every load, so each refresh asks for the same order.
        String orderId = getIntent().getStringExtra("order_id");
        orderModel.getOrderLogistic(orderId, new ApiCallbacks.ApiCallback <LogisticProgress>() {
            @Override
            public void onFailure(int code, String message) {
                dismissLoading();
                // The null check covers a callback that arrives after the bindings have nulled
                // this field. The spinner is only stopped when it is actually running.
                if (mSwiperereshlayout != null && mSwiperereshlayout.isRefreshing())
                    mSwiperereshlayout.setRefreshing(false);
                DialogHelper.showErrorDialog(OrderProgressActivity.this, message);
            }

            @Override
            public void onSuccess(int code, LogisticProgress logisticProgress) {
                text_title.setText(logisticProgress.getDesc());
                // `setNewData` replaces the whole list rather than appending to it.
                adapter.setNewData(logisticProgress.getData());
                dismissLoading();
                if (mSwiperereshlayout != null && mSwiperereshlayout.isRefreshing())
                    mSwiperereshlayout.setRefreshing(false);
            }
        });
    }

    @Override
    public void onRefresh() {
        // Passing `false` avoids stacking a loading dialog on top of the refresh spinner.
        loadData(false);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_order_pro;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTitle(R.string.order_detail_delivery_info);
        initViews();
        loadData(true);
    }
}
