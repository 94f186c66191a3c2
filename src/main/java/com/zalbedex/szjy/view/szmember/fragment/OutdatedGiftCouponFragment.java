/*
 * Lists gift coupons of list type 3 a page at a time. It uses the same layout and adapter as the
 * type 1 coupon list, with a different tap notice. A refresh reloads page 1 while load-more is
 * off; it runs on pull-down, at activity creation when visible, and on becoming visible. Load-more
 * appends later pages. A shared page counter and refreshGeneration drop any load-more result that
 * arrives after a newer refresh.
 */
package com.zalbedex.szjy.view.szmember.fragment;

import android.os.Bundle;
import android.view.View;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;

import com.zalbedex.szjy.R;
import com.zalbedex.szjy.data.model.MemberGiftCouponItemModel;
import com.zalbedex.szjy.view.szmember.adapter.MemberGiftCouponAdapter;
import com.zalbedex.szjy.view.szmember.viewmodel.MemberGiftCouponItemViewModel;

import java.util.List;

import app.ui.base.BaseFragment;

import app.util.DialogHelper;

import api.ApiCallbacks;

import app.ui.dialog.TipDialogHelper;

public class OutdatedGiftCouponFragment extends BaseFragment implements SwipeRefreshLayout.OnRefreshListener, MemberGiftCouponAdapter.CouponClickListener {
    @BindView(R.id.memberGiftCoupon_recyclerView)
    RecyclerView mRecyclerView;

    @BindView(R.id.sr_refresh)
    SwipeRefreshLayout swiperereshlayout;

    /**
     * Assigned in initView; its null state tells setUserVisibleHint that the views are not ready
     * yet.
     */
    private MemberGiftCouponAdapter adapter;
    private MemberGiftCouponItemModel giftModel;

    /**
     * Page to request next; each refresh resets it to 1, and every successful load increases it,
     * including an empty one.
     */
    private int page = 1;
    /**
     * Increased by each refresh, so a load-more that captured an older value ignores its result.
     */
    private int refreshGeneration;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_membergiftcoupon;
    }

    @Override
    protected void initViews(View view) {
        giftModel = new MemberGiftCouponItemModel(activity);
        // Shows the spinner until the first refresh finishes.
        swiperereshlayout.setRefreshing(true);
        initView();
    }

    @Override
    protected void loadData() {
        if (adapter != null)
            adapter.notifyDataSetChanged();
    }

    private void initView() {
        swiperereshlayout.setColorSchemeColors(ContextCompat.getColor(activity, R.color.colorPrimary));
        swiperereshlayout.setOnRefreshListener(this);
        LinearLayoutManager mManager = new LinearLayoutManager(activity);
        mRecyclerView.setLayoutManager(mManager);
        // The adapter is given 3, matching the list type sent in the requests.
        adapter = new MemberGiftCouponAdapter(activity, 3);
        adapter.setCouponClickListener(this);
        mRecyclerView.setAdapter(adapter);
        // Load-more triggers when the list scrolls near its end, and it calls loadGiftCoupons with
        // the current page.
        adapter.setOnLoadMoreListener(this::loadGiftCoupons, mRecyclerView);
    }

    private void loadGiftCoupons() {
        // If a refresh starts while this request is pending, the captured generation no longer
        // matches and the page is dropped.
        final int requestGeneration = refreshGeneration;
        giftModel.getGiftTicketList(3, page,
                new ApiCallbacks.ApiCallback<MemberGiftCouponItemViewModel>() {
                    @Override
                    public void onFailure(int errorCode, String message) {
                        adapter.loadMoreFail();
                    }

                    @Override
                    public void onSuccess(int code, MemberGiftCouponItemViewModel result) {
                        if (requestGeneration != refreshGeneration) {
                            return;
                        }
                        // Replaces rather than appends when page is still 1, which happens after a
                        // failed refresh.
                        onGiftCouponsLoaded(page == 1, result.getData(), result.getPageSize());
                    }
                });
    }

    /**
     * Example with pageSize 20: a page of 20 rows keeps load-more open, while 7 rows, or a null
     * list counted as 0, ends it. A reset replaces the rows and an empty page is not appended.
     */
    private void onGiftCouponsLoaded(boolean reset, List<MemberGiftCouponItemViewModel.DataBean> list, int pageSize) {
        page++;
        int num = list == null ? 0 : list.size() ;
        if (reset) {
            adapter.setNewData(list);
        } else {
            if (num > 0) {
                adapter.addData(list);
            }
        }
        if (num < pageSize) {
            adapter.loadMoreEnd(reset);
        } else {
            adapter.loadMoreComplete();
        }
    }

    @Override
    public void onCouponClick(String couponId, int position) {
        TipDialogHelper.getInstance().showTip("禮品券已過期，不可領取！");
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Refreshes only when the tab is visible at creation time.
        if (getUserVisibleHint()) {
            onRefresh();
        }
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // Skipped until initView has created the adapter.
        if (isVisibleToUser && adapter != null)
            onRefresh();
    }

    @Override
    public void onRefresh() {
        //下拉刷新
        if (swiperereshlayout != null && !swiperereshlayout.isRefreshing())
            swiperereshlayout.setRefreshing(true);
        // Resetting before the request makes pending load-more answers stale.
        page = 1;
        refreshGeneration++;
        // Keeps load-more from requesting pages while page 1 is reloading.
        adapter.setEnableLoadMore(false);
        giftModel.getGiftTicketList(3, page,
                new ApiCallbacks.ApiCallback<MemberGiftCouponItemViewModel>() {
                    @Override
                    public void onFailure(int errorCode, String message) {
                        // Load-more is turned back on after a failure while page is still 1, so
                        // the next scroll reloads the first page.
                        adapter.setEnableLoadMore(true);
                        if(swiperereshlayout != null && swiperereshlayout.isRefreshing())
                            swiperereshlayout.setRefreshing(false);

                        DialogHelper.showErrorDialog(activity, message);
                    }

                    @Override
                    public void onSuccess(int code, MemberGiftCouponItemViewModel result) {
                        onGiftCouponsLoaded(true, result.getData(), result.getPageSize());
                        adapter.setEnableLoadMore(true);
                        // An empty or null first page shows the shared empty view.
                        if (result.getData() == null || result.getData().size() == 0) {
                            adapter.setEmptyView(emptyView);
                        }
                        if(swiperereshlayout != null && swiperereshlayout.isRefreshing())
                            swiperereshlayout.setRefreshing(false);
                    }
                });
    }
}
