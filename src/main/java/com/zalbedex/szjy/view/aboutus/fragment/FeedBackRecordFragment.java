/*
 * Shows one tab's feedback records as a paged list, with pull-to-refresh, load-more on scroll, and
 * a detail screen opened on tap. A refresh resets pageIndex to 1, bumps loadGeneration and turns
 * load-more off until the first page returns. loadMore asks for the current pageIndex. Both paths
 * pass their reply to onPageLoaded, which moves pageIndex forward and decides whether more pages
 * remain. A refresh starts when the fragment becomes visible with its view shown, or when its
 * activity is created while the fragment is marked visible.
 */
package com.zalbedex.szjy.view.aboutus.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.zalbedex.szjy.R;
import com.zalbedex.szjy.adapter.FeedBackRecordAdapter;
import com.zalbedex.szjy.model.UserModel;
import com.zalbedex.szjy.unit.FeedBack;
import com.zalbedex.szjy.view.aboutus.FeedBackRecordDetailActivity;

import java.util.List;

import api.ApiCallbacks;

import app.ui.base.BaseFragment;

import app.util.DialogHelper;

public class FeedBackRecordFragment extends BaseFragment implements BaseQuickAdapter.OnItemClickListener, SwipeRefreshLayout.OnRefreshListener {

    private UserModel userModel;
    private FeedBackRecordAdapter recordAdapter;
    /**
     * One-based number of the next page to request. onPageLoaded raises it after each reply,
     * whether or not the reply had rows.
     */
    private int pageIndex = 1;
    /**
     * Read from the "position" argument in initViews; it defaults to 0 when there are no
     * arguments. It is sent with every feedbackList request.
     */
    private int tabPosition;
    // Bumped on every refresh so replies to page loads requested before it are dropped.
    private int loadGeneration;

    @BindView(R.id.rv_year_year_recycler)
    RecyclerView mRecyclerView;
    @BindView(R.id.srl_year_refreshlayout)
    SwipeRefreshLayout mSwiperereshlayout;

    private void loadMore() {
        // Captured when the request starts, so the callbacks can tell whether a refresh happened
        // while it was in flight.
        final int generation = loadGeneration;
        userModel.feedbackList(tabPosition, pageIndex, new ApiCallbacks.ApiCallback<FeedBack>() {
            @Override
            public void onSuccess(int errorCode, FeedBack entity) {
                if (generation != loadGeneration) {
                    return;
                }
                // pageIndex is read when the reply arrives, not when it was sent. A load-more
                // reply while pageIndex is still 1 therefore replaces the list rather than
                // appending to it.
                onPageLoaded(pageIndex == 1, entity.getData(), entity.getPageSize());
            }
            
            @Override
            public void onFailure(int code, String desc) {
                if (generation != loadGeneration) {
                    return;
                }
                recordAdapter.loadMoreFail();
            }
        });
    }

    private void onPageLoaded(boolean refresh, List<FeedBack.DataBean> dataList, int pageSize) {
        // The increment comes before the end check. After a refresh returns page 1, pageIndex is
        // 2, and the next scroll asks for page 2.
        pageIndex++;
        // A null list counts as 0 rows. On refresh it is still passed to setNewData. On load-more,
        // nothing is appended.
        int count = dataList == null ? 0 : dataList.size();
        if (refresh) {
            recordAdapter.setNewData(dataList);
        } else if (count > 0) {
            recordAdapter.addData(dataList);
        }
        // A short page means the last page. With pageSize 10, a reply of 7 rows ends load-more and
        // a reply of 10 allows another request. The refresh flag is passed on to loadMoreEnd.
        if (count < pageSize) {
            recordAdapter.loadMoreEnd(refresh);
        } else {
            recordAdapter.loadMoreComplete();
        }
    }

    @Override
    public void onRefresh() {
        if (mSwiperereshlayout != null && !mSwiperereshlayout.isRefreshing()) {
            mSwiperereshlayout.setRefreshing(true);
        }
        // The counter is reset and load-more is disabled until the reply arrives. This stops a
        // scroll-triggered loadMore from running alongside the refresh and reading a stale
        // pageIndex; a loadMore reply still pending from before the reset is dropped.
        loadGeneration++;
        pageIndex = 1;
        recordAdapter.setEnableLoadMore(false);
        userModel.feedbackList(tabPosition, pageIndex, new ApiCallbacks.ApiCallback<FeedBack>() {
            @Override
            public void onSuccess(int resultCode, FeedBack entity) {
                onPageLoaded(true, entity.getData(), entity.getPageSize());
                // Load-more is turned back on only after page 1 is applied and pageIndex is 2, so
                // a scroll cannot ask for a page that is out of date.
                recordAdapter.setEnableLoadMore(true);
                // The base class's emptyView is attached only when the refreshed list has no rows.
                if (recordAdapter.getData().size() == 0) {
                    recordAdapter.setEmptyView(emptyView);
                }
                if (mSwiperereshlayout != null && mSwiperereshlayout.isRefreshing()) {
                    mSwiperereshlayout.setRefreshing(false);
                }
            }

            @Override
            public void onFailure(int code, String desc) {
                // On failure, load-more is still turned back on and the spinner stopped before the
                // error text goes to DialogHelper.showErrorAndFinish.
                recordAdapter.setEnableLoadMore(true);
                if (mSwiperereshlayout != null && mSwiperereshlayout.isRefreshing()) {
                    mSwiperereshlayout.setRefreshing(false);
                }
                DialogHelper.showErrorAndFinish(activity, desc);
            }
        });
    }

    @Override
    protected int getLayoutId() {
        return R.layout.base_recycleview;
    }

    @Override
    protected void initViews(View root) {
        tabPosition = getArguments() != null ? getArguments().getInt("position") : 0;

        mSwiperereshlayout.setColorSchemeColors(ContextCompat.getColor(activity, R.color.colorPrimary));
        mSwiperereshlayout.setOnRefreshListener(this);

        userModel = new UserModel(activity);

        mRecyclerView.setLayoutManager(new LinearLayoutManager(activity));
        mRecyclerView.addItemDecoration(new DividerItemDecoration(activity, LinearLayoutManager.VERTICAL));
        recordAdapter = new FeedBackRecordAdapter();
        recordAdapter.setOnItemClickListener(this);
        mRecyclerView.setAdapter(recordAdapter);
        // The listener is tied to mRecyclerView, so scrolling near the end calls loadMore with the
        // current tab and pageIndex.
        recordAdapter.setOnLoadMoreListener(() -> loadMore(), mRecyclerView);
    }

    @Override
    protected void loadData() {
        // This only redraws rows already loaded and does not fetch anything. The null check covers
        // a call made before initViews has built the adapter.
        if (recordAdapter != null) {
            recordAdapter.notifyDataSetChanged();
        }
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // isVisible() stops a refresh when the hint arrives before the view exists. In that case
        // onActivityCreated starts the first refresh instead.
        if (isVisibleToUser && isVisible()) {
            onRefresh();
        }
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        if (getUserVisibleHint()) {
            onRefresh();
        }
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        // position indexes the adapter's current data. Only the record's _id is passed to the
        // detail screen.
        FeedBack.DataBean dataBean = recordAdapter.getData().get(position);
        Intent intent = new Intent(activity, FeedBackRecordDetailActivity.class);
        intent.putExtra("_id", dataBean.get_id());
        startActivity(intent);
    }
}
