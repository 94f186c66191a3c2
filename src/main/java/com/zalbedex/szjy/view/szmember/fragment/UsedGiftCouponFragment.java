/*
 * Shows a paged, pull-to-refresh list of gift coupons requested with type 2. onRefresh reloads
 * page 1 and increments refreshGeneration; load-more calls loadGiftTickets for currentPage. Both
 * paths pass their results to showPageData, which advances the page counter. Tapping a coupon does
 * nothing here. A refresh runs from onActivityCreated when the fragment is visible, and again each
 * time it becomes visible after its views are set up.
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

import app.ui.base.BaseFragment;
import app.util.DialogHelper;

import java.util.List;

import api.ApiCallbacks;

public class UsedGiftCouponFragment extends BaseFragment implements SwipeRefreshLayout.OnRefreshListener,MemberGiftCouponAdapter.CouponClickListener {

    @BindView(R.id.memberGiftCoupon_recyclerView)
    RecyclerView mRecyclerView;
    @BindView(R.id.sr_refresh)
    SwipeRefreshLayout swiperereshlayout;
    private MemberGiftCouponAdapter couponAdapter;
    /**
     * The next page to request. It is reset to 1 by onRefresh and incremented by showPageData
     * after each page arrives.
     */
    private int currentPage = 1;
    /**
     * Incremented by each onRefresh; a load-more response from an older generation is discarded.
     */
    private int refreshGeneration;
    private MemberGiftCouponItemModel giftCouponModel;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_membergiftcoupon;
    }

    @Override
    protected void initViews(View view) {
        giftCouponModel = new MemberGiftCouponItemModel(activity);
        swiperereshlayout.setRefreshing(true);  //数据还没有加载就打开刷新动画
        setupViews();
    }

    @Override
    protected void loadData() {
        if (couponAdapter!=null){
            couponAdapter.notifyDataSetChanged();
        }
    }


    private void setupViews() {
        swiperereshlayout.setColorSchemeColors(
                ContextCompat.getColor(activity, R.color.colorPrimary));
        swiperereshlayout.setOnRefreshListener(this);

        LinearLayoutManager layoutManager = new LinearLayoutManager(activity);
        mRecyclerView.setLayoutManager(layoutManager);

        //创建adapter
        couponAdapter = new MemberGiftCouponAdapter(activity, 2);
        couponAdapter.setCouponClickListener(this);
        mRecyclerView.setAdapter(couponAdapter);
        couponAdapter.setOnLoadMoreListener(() -> {
                    loadGiftTickets();
                }
                , mRecyclerView);

        // Set up front so an empty adapter shows this view, including before the first load
        // finishes.
        couponAdapter.setEmptyView(emptyView);
    }

    private void loadGiftTickets() {
        // Snapshot of the generation. A refresh started before this response arrives makes the
        // values differ, so the old page is not appended to the new list.
        final int requestGeneration = refreshGeneration;
        giftCouponModel.getGiftTicketList(2, currentPage, new ApiCallbacks.ApiCallback<MemberGiftCouponItemViewModel>() {
            @Override
            public void onFailure(int code, String message) {
                couponAdapter.loadMoreFail();
            }

            @Override
            public void onSuccess(int code, MemberGiftCouponItemViewModel data) {
                if (requestGeneration != refreshGeneration) {
                    return;
                }
                // Page 1 here means nothing has loaded yet, so the result replaces the list
                // instead of being appended.
                showPageData(currentPage == 1,data.getData(),data.getPageSize());
            }
        });
    }

    /***
     * 显示分页数据
     * @param isRefresh 是否下拉刷新
     * @param data 数据列表
     * @param pageSize 要求页面数量
     */
    private void showPageData(boolean isRefresh, List<MemberGiftCouponItemViewModel.DataBean> data, int pageSize) {
        // Advanced before rendering; after page 1 arrives, the next load-more asks for page 2.
        currentPage++;
        // A null list counts as 0 rows. On refresh it still replaces the data; on load-more
        // nothing is added.
        int size = data == null ? 0 : data.size();
        if (isRefresh) {
            couponAdapter.setNewData(data);
        } else  {
            if(size > 0){
                couponAdapter.addData(data);
            }
        }
        // With pageSize 10, a page of 7 rows ends paging, while a page of 10 keeps load-more
        // enabled.
        if (size < pageSize) {
            //第一页如果不够一页就不显示没有更多数据布局
            couponAdapter.loadMoreEnd(isRefresh);
        } else {
            couponAdapter.loadMoreComplete();
        }

    }


    /**
     * A tap on a coupon has no effect in this list.
     */
    @Override
    public void onCouponClick(String ticketId, int position) {

    }

    @Override
    public void onRefresh() {
        if (swiperereshlayout != null && !swiperereshlayout.isRefreshing()) {
            swiperereshlayout.setRefreshing(true);
        }
        currentPage = 1;
        // Makes any pending load-more response stale.
        refreshGeneration++;
        // Off while page 1 loads, so a scroll cannot request a page during the reset.
        couponAdapter.setEnableLoadMore(false);
        giftCouponModel.getGiftTicketList(2,currentPage, new ApiCallbacks.ApiCallback<MemberGiftCouponItemViewModel>() {
            @Override
            public void onFailure(int code, String message) {
                couponAdapter.setEnableLoadMore(true);
                if (swiperereshlayout != null && swiperereshlayout.isRefreshing()) {
                    swiperereshlayout.setRefreshing(false);
                }
                DialogHelper.showErrorDialog(activity,message);
            }

            @Override
            public void onSuccess(int code, MemberGiftCouponItemViewModel data) {
                showPageData(true,data.getData(),data.getPageSize());
                couponAdapter.setEnableLoadMore(true);
                // A null or empty first page shows the empty view.
                if (data.getData() == null || data.getData().size() == 0){
                    couponAdapter.setEmptyView(emptyView);
                }
                if (swiperereshlayout != null && swiperereshlayout.isRefreshing()) {
                    swiperereshlayout.setRefreshing(false);
                }
            }
        });

    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Only a fragment that is visible on creation loads here; the others load when
        // setUserVisibleHint reports them visible.
        if (getUserVisibleHint()){
            onRefresh();
        }
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);

        // The adapter is null until initViews runs, so a hint that arrives before setup does not
        // start a refresh.
        if (isVisibleToUser && couponAdapter != null){
            onRefresh();
        }
    }

}
