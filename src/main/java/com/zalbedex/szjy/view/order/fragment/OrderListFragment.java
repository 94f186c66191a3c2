/*
 * Shows one tab of the user's orders as a paged list with pull-to-refresh and load-more. The tab
 * comes from the "position" argument as orderType. That value is sent with every page request and
 * decides how a cancelled order is reflected in the list. onRefresh reloads page one and bumps
 * loadGeneration, while load-more requests the current page; both feed handleOrderResult, which
 * advances page. Row buttons cancel an order, pay for it or open its customs info. Tapping a row
 * opens the order's details and remembers its index for reflushOrderList.
 */
package com.zalbedex.szjy.view.order.fragment;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.zalbedex.szjy.R;
import com.zalbedex.szjy.model.LogisticsProModel;
import com.zalbedex.szjy.model.OrderModel;
import com.zalbedex.szjy.unit.Order;
import com.zalbedex.szjy.unit.Response;
import com.zalbedex.szjy.view.order.OrderAdapter;
import com.zalbedex.szjy.view.order.OrderDetailNewActivity;
import com.zalbedex.szjy.view.order.OrderReportInfoActivity;
import com.zalbedex.szjy.view.szcashierdesk.PaymentWebViewActivity;

import java.util.List;

import app.ui.base.BaseFragment;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import app.util.DialogHelper;

import api.ApiCallbacks;

public class OrderListFragment extends BaseFragment implements BaseQuickAdapter.OnItemClickListener, SwipeRefreshLayout.OnRefreshListener, BaseQuickAdapter.OnItemChildClickListener {

    @BindView(R.id.rv_year_year_recycler)
    RecyclerView mRecyclerView;
    @BindView(R.id.srl_year_refreshlayout)
    SwipeRefreshLayout mSwiperereshlayout;

    private OrderModel orderModel;

    /**
     * Package-visible so CancelOrderCallback can change rows after a cancel.
     */
    OrderAdapter adapter;

    @Override
    protected int getLayoutId() {
        return R.layout.base_recycleview;
    }

    @Override
    protected void initViews(View parentView) {
        setupViews();
    }

    int orderType;
    // 用于跟踪最后点击的位置
    private int clickedPosition = -1;
    // 每次拉取后台数据的时候，页码
    private int page = 1;
    /**
     * Bumped by each refresh. A load-more reply whose captured value no longer matches belongs to
     * an older list and is dropped, so it cannot append stale rows or advance page.
     */
    private int loadGeneration;

    // 初始化基础控件
    private void setupViews() {

        orderType = getArguments() != null ? getArguments().getInt("position") : 0;

        mSwiperereshlayout.setColorSchemeColors(ContextCompat.getColor(activity, R.color.colorPrimary));
        mSwiperereshlayout.setOnRefreshListener(this);

        mRecyclerView.setLayoutManager(new LinearLayoutManager(activity));
        mRecyclerView.addItemDecoration(new DividerItemDecoration(activity, DividerItemDecoration.VERTICAL));

        adapter = new OrderAdapter(activity);
        adapter.setOnItemChildClickListener(this);
        adapter.setOnItemClickListener(this);
        mRecyclerView.setAdapter(adapter);

        orderModel = new OrderModel(activity);
        // Load-more calls loadOrderList, which reads page as the last successful result left it.
        adapter.setOnLoadMoreListener(this::loadOrderList, mRecyclerView);
    }

    /**
     * dialog and which come from the confirm dialog's click callback. CancelOrderCallback
     * dismisses the loading dialog shown here.
     */
    private void cancelOrder(Order order, int position, DialogInterface dialog, int which) {
        showLoadingDialog(true, "", false);
        orderModel.orderCancel(order.getOrderId(), new CancelOrderCallback(this, order, position));
    }

    /**
     * 更多数据
     */
    private void loadOrderList() {
        // Captured before the request so the reply can tell whether a refresh happened while it
        // was in flight.
        final int generation = loadGeneration;
        orderModel.getOrderList(page, orderType, new ApiCallbacks.ApiCallback<Response.Order>() {
            @Override
            public void onFailure(int statusCode, String tips) {
                // page is left unchanged, so the next load-more asks for the same page again.
                adapter.loadMoreFail();
            }

            @Override
            public void onSuccess(int statusCode, Response.Order data) {
                if (generation != loadGeneration) {
                    return;
                }
                // page is still 1 here only if no page has succeeded yet; in that case the reply
                // replaces the list instead of appending to it.
                handleOrderResult(page == 1, data.getOrder(), data.getPageSize());
            }
        });
    }

    // 处理订单结果
    private void handleOrderResult(boolean isRefresh, List<Order> orderList, int pageSize) {
        // page advances on every successful reply, empty ones included. Example: with pageSize 20,
        // a reply of 20 orders keeps load-more open for the next page, while 7 orders ends it.
        page++;
        int size = orderList == null ? 0 : orderList.size();
        if(isRefresh){
            // A refresh replaces the rows even with an empty or null list. A later page appends
            // only when it has rows.
            adapter.setNewData(orderList);
        }else if(size > 0){
            adapter.addData(orderList);
        }
        if (size < pageSize) {
            // Fewer rows than pageSize means there is nothing more to load. isRefresh is passed as
            // loadMoreEnd's flag, so a short first page ends without the end footer.
            adapter.loadMoreEnd(isRefresh);
        } else {
            adapter.loadMoreComplete();
        }
    }


    @Override
    public void onRefresh() {
        if(mSwiperereshlayout != null && !mSwiperereshlayout.isRefreshing()) {
            mSwiperereshlayout.setRefreshing(true);
        }

        // 重新请求第一页内容
        page = 1;
        // Invalidates any load-more reply still in flight.
        loadGeneration++;
        // Load-more stays off until this reply arrives, so it cannot request a page while page is
        // being reset.
        adapter.setEnableLoadMore(false);
        orderModel.getOrderList(page, orderType, new ApiCallbacks.ApiCallback<Response.Order>() {
            @Override
            public void onFailure(int statusCode, String tips) {
                adapter.setEnableLoadMore(true);
                if (mSwiperereshlayout != null && mSwiperereshlayout.isRefreshing()) {
                    mSwiperereshlayout.setRefreshing(false);
                }
                // A failed refresh shows the server tip and keeps the screen open so the user can
                // retry.
                DialogHelper.showErrorDialog(activity, tips);
            }

            @Override
            public void onSuccess(int statusCode, Response.Order data) {
                handleOrderResult(true, data.getOrder(), data.getPageSize());
                adapter.setEnableLoadMore(true);

                if (adapter.getData().size() == 0) {
                    adapter.setEmptyView(emptyView);
                }

                if (mSwiperereshlayout != null && mSwiperereshlayout.isRefreshing()) {
                    mSwiperereshlayout.setRefreshing(false);
                }
            }
        });
    }

    @Override
    protected void loadData() {
        // adapter exists only after setupViews has run, so before that this does nothing.
        if (adapter != null) {
            adapter.notifyDataSetChanged();
        }
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Loads the first page only if this tab is the one on screen; other tabs wait for
        // setUserVisibleHint.
        if (getUserVisibleHint()) {
            onRefresh();
        }
    }

    @Override
    public void onItemChildClick(BaseQuickAdapter adapter, View view, final int position) {
        // Captured by the confirm lambda, so the later cancel uses this order and this index.
        final Order order = this.adapter.getData().get(position);
        switch (view.getId()) {
            case R.id.btn_cancel_order:
                // An empty cancel_tip falls back to a default confirmation question.
                DialogHelper.showConfirmDialog(activity, TextUtils.isEmpty(order.getCancel_tip()) ? "您確認取消這個訂單嗎？" : order.getCancel_tip(), (dialog, which) -> cancelOrder(order, position, dialog, which));
                break;
            case R.id.btn_order_report:{ // 訂單報關信息
                Intent intent = new Intent(activity, OrderReportInfoActivity.class);
                intent.putExtra("order_id", order.getOrderId());
                startActivity(intent);
            }
                break;
            case R.id.btn_pay_order:{
                Intent intent = new Intent(activity, PaymentWebViewActivity.class);
                intent.putExtra("order_id", order.getOrderId());
                startActivity(intent);
            }
                break;
        }
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        // 记录点击的位置
        clickedPosition = position;

        // The stored index lets reflushOrderList change this row when a LogisticsProModel event
        // arrives later.
        Intent intent = new Intent(activity, OrderDetailNewActivity.class);
        Order order = this.adapter.getData().get(position);
        intent.putExtra("order_id", order.getOrderId());
        startActivity(intent);
    }

    /**
     * Runs on the main thread for each LogisticsProModel event. With no remembered tap (-1) it
     * does nothing. Afterwards it resets the index, so one tap is applied at most once. The
     * branches on orderType match CancelOrderCallback.onSuccess.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void reflushOrderList(LogisticsProModel logisticsProModel) {
        if (clickedPosition > -1) {
            if (orderType == 0) {
                Order order = this.adapter.getData().get(clickedPosition);
                order.setStatus(-3);
                order.setStatus_desc(getString(R.string.order_status_cancel));
                order.setIs_cancel(false);
                this.adapter.setData(clickedPosition, order);
            } else if (orderType == 1) {
                this.adapter.remove(clickedPosition);

                if (this.adapter.getData().size() == 0) {
                    this.adapter.setEmptyView(emptyView);
                }
            } else {
                onRefresh();
            }
            clickedPosition = -1;
        }
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // isVisible() is false before the view is attached, so the first load is left to
        // onActivityCreated. After that, each time the tab is shown again it reloads.
        if (isVisibleToUser && isVisible()) {
            onRefresh();
        }
    }
}
