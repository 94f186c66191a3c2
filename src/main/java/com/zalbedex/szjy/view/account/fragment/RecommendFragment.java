/*
 * Shows a paged list of referral detail records plus two totals, loading page 1 on pull-to-refresh
 * or whenever the fragment becomes visible, and later pages through the adapter's load-more
 * callback. onRefresh resets page to 1, bumps loadGeneration and disables load-more until its
 * reply arrives. requestReferralDetail captures the generation, so replies that belong to an
 * earlier refresh are dropped. Both request paths pass their results to onDataLoaded, which
 * advances page and tells the adapter whether more pages remain. The position argument is sent
 * unchanged with every request.
 */
package com.zalbedex.szjy.view.account.fragment;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;

import com.zalbedex.szjy.R;
import com.zalbedex.szjy.adapter.RecommendAdapter;
import com.zalbedex.szjy.data.model.ResultModel;
import com.zalbedex.szjy.data.network.SettingService;
import com.zalbedex.szjy.model.RecommendModel;

import java.util.List;

import app.net.ApiClient;
import app.ui.base.BaseFragment;
import app.util.DialogHelper;

public class RecommendFragment extends BaseFragment implements SwipeRefreshLayout.OnRefreshListener {

    @BindView(R.id.mRecyclerView)
    RecyclerView mRecyclerView;

    @BindView(R.id.mSwipeRefreshLayout)
    SwipeRefreshLayout mSwipeRefreshLayout;

    @BindView(R.id.text_consume_fee_total)
    TextView text_consume_fee_total;

    @BindView(R.id.text_reward_bean_total)
    TextView text_reward_bean_total;

    private RecommendAdapter adapter;
    private int page = 1;
    // Bumped on every refresh so replies to page loads requested before it are dropped.
    private int loadGeneration;

    private SettingService settingService;
    private int position;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_recommend;
    }

    @Override
    protected void initViews( View view) {
        settingService = new SettingService(activity);
        // With no arguments bundle, position falls back to 0 and is sent with each request.
        position = getArguments() != null ? getArguments().getInt("position") : 0;
        mSwipeRefreshLayout.setColorSchemeColors(ContextCompat.getColor(activity, R.color.colorPrimary));
        mSwipeRefreshLayout.setOnRefreshListener(this);

        LinearLayoutManager layoutManager = new LinearLayoutManager(activity);
        mRecyclerView.setLayoutManager(layoutManager);

        adapter = new RecommendAdapter(activity);
        mRecyclerView.setAdapter(adapter);

        // Each load-more event fetches whatever page currently holds; onDataLoaded is what
        // advances it.
        adapter.setOnLoadMoreListener(() -> requestReferralDetail(), mRecyclerView);
    }

    @Override
    protected void loadData() { }

    private void requestReferralDetail() {
        // Snapshot taken when the request starts; an onRefresh that runs before the reply arrives
        // changes loadGeneration, and the reply is then ignored.
        final int generation = loadGeneration;
        settingService.referralDetail(activity, page, position, new ApiClient.Callback<ResultModel<List<RecommendModel.DataBean>, RecommendModel.ObjBean>>() {
            @Override
            public void onError(int code, String msg) {
                if (generation != loadGeneration) {
                    return;
                }
                adapter.loadMoreFail();
            }

            @Override
            public void onSuccess(ResultModel<List<RecommendModel.DataBean>, RecommendModel.ObjBean> model) {
                if (generation != loadGeneration) {
                    return;
                }
                // page is still 1 only if no page-1 reply has been handled yet, for example after
                // a failed refresh; the result then replaces the list instead of being appended.
                onDataLoaded(page == 1, model.getData(), model.getPageSize());
            }
        });
    }

    /**
     * page is incremented on every delivered reply, even an empty one, so the next load-more asks
     * for the following page; null items count as size 0.
     */
    private void onDataLoaded(boolean isRefresh, List<RecommendModel.DataBean> items, int pageSize) {
        page++;
        final int size = items == null ? 0 : items.size();
        if (isRefresh) {
            adapter.setNewData(items);
        } else {
            if (size > 0) {
                adapter.addData(items);
            }
        }
        // A short page means the last page: with pageSize 10, 7 items end loading, while 10 items
        // keep load-more available for the next call.
        if (size < pageSize) {
            adapter.loadMoreEnd(isRefresh);
        } else {
            adapter.loadMoreComplete();
        }
    }

    @Override
    public void onRefresh() {
        // A swipe gesture already shows the spinner; this turns it on only for programmatic calls
        // from the visibility hooks.
        if (mSwipeRefreshLayout != null && !mSwipeRefreshLayout.isRefreshing()) {
            mSwipeRefreshLayout.setRefreshing(true);
        }
        page = 1;
        // Load-more stays off while page is reset and page 1 is fetched. Both callbacks switch it
        // back on. A load-more reply still pending from before the reset is dropped.
        loadGeneration++;
        adapter.setEnableLoadMore(false);
        settingService.referralDetail(activity, page, position, new ApiClient.Callback<ResultModel<List<RecommendModel.DataBean>, RecommendModel.ObjBean>>() {
            @Override
            public void onError(int code, String msg) {
                // Load-more is turned back on before the error dialog so the adapter is not left
                // disabled.
                adapter.setEnableLoadMore(true);
                if (mSwipeRefreshLayout != null && mSwipeRefreshLayout.isRefreshing()) {
                    mSwipeRefreshLayout.setRefreshing(false);
                }
                DialogHelper.showErrorAndFinish(activity, msg);
            }

            @Override
            public void onSuccess(ResultModel<List<RecommendModel.DataBean>, RecommendModel.ObjBean> model) {
                onDataLoaded(true, model.getData(), model.getPageSize());
                // Totals update only when the reply carries obj; otherwise the previous text stays
                // on screen.
                if (model.getObj() != null ) {
                    text_consume_fee_total.setText(String.format("¥ %s", model.getObj().getConsume_fee_total()));
                    text_reward_bean_total.setText(String.valueOf(model.getObj().getReward_bean_total()));
                }
                adapter.setEnableLoadMore(true);
                
                // An empty first page shows emptyView in place of the list.
                if(adapter.getData().size()==0)  adapter.setEmptyView(emptyView);
                
                if (mSwipeRefreshLayout != null && mSwipeRefreshLayout.isRefreshing()) {
                    mSwipeRefreshLayout.setRefreshing(false);
                }
            }
        });
    }

    @Override
    public void onActivityCreated( Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Covers a fragment that is already visible when its views are ready; setUserVisibleHint
        // handles later visibility changes.
        if (getUserVisibleHint()) {
            onRefresh();
        }
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // isVisible() keeps this from running before initViews has set up the adapter and service;
        // each time the page becomes visible, the list reloads from page 1.
        if (isVisibleToUser && isVisible()) {
            onRefresh();
        }
    }
}
