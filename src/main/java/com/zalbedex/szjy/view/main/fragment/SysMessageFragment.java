/*
 * Pages system notices from UserModel.getSysNotification into a RecyclerView; pull-to-refresh
 * restarts at page 1, and the adapter's load-more asks for the next page. pageIndex holds the next
 * page to request and advances only when a reply is applied. loadGeneration is raised by each
 * refresh and captured by each request, so replies from an older generation are dropped. The first
 * load starts in initViews through onRefresh, since loadData is empty. Tapping a notice with a
 * non-empty url opens it in NotificationDetailWebViewActivity.
 */
package com.zalbedex.szjy.view.main.fragment;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.ProgressBar;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.zalbedex.szjy.R;
import com.zalbedex.szjy.model.UserModel;
import com.zalbedex.szjy.unit.SystemNotiBean;
import com.zalbedex.szjy.view.notification.NotificationDetailWebViewActivity;

import java.util.List;

import api.ApiCallbacks;
import app.ui.base.BaseFragment;
import app.util.DialogHelper;

/**
 * Tab 0 of the message centre: the system notices, page by page. A notice with a link opens it.
 */
public class SysMessageFragment extends BaseFragment implements SwipeRefreshLayout.OnRefreshListener {

    private SwipeRefreshLayout mSwipeRefreshLayout;
    private ProgressBar pb_msg;
    private SysNotiAdapter adapter;
    private UserModel userModel;
    /**
     * Next page to request, 1-based; reset by onRefresh and raised after each applied success.
     */
    private int pageIndex = 1;
    /**
     * Example: a load-more for page 3 is in flight when the user pulls to refresh; the generation
     * goes from 1 to 2, the page-3 reply sees 1 ≠ 2 and is ignored, so it cannot append old rows
     * after the new page 1.
     */
    private int loadGeneration;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_sub_noti;
    }

    @Override
    protected void initViews(View view) {
        userModel = new UserModel(activity);
        pb_msg = view.findViewById(R.id.pb_msg);
        mSwipeRefreshLayout = view.findViewById(R.id.mSwipeRefreshLayout);
        mSwipeRefreshLayout.setOnRefreshListener(this);
        RecyclerView mRecyclerView = view.findViewById(R.id.recycler_noti);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(activity));
        adapter = new SysNotiAdapter();
        mRecyclerView.setAdapter(adapter);
        // Load-more passes false so its failures go to loadMoreFail rather than to an error
        // dialog.
        adapter.setOnLoadMoreListener(() -> loadPage(false), mRecyclerView);
        adapter.setOnItemClickListener(this::onNoticeClick);
        onRefresh();
    }

    @Override
    protected void loadData() {

    }

    @Override
    public void onRefresh() {
        // pageIndex is reset before the request so the refresh asks for page 1.
        pageIndex = 1;
        loadGeneration++;
        loadPage(true);
    }

    private void loadPage(boolean isRefresh) {
        // Captured now so the callbacks can tell whether a refresh started after this request.
        final int generation = loadGeneration;
        userModel.getSysNotification(pageIndex, new ApiCallbacks.ApiCallback<SystemNotiBean>() {
            @Override
            public void onFailure(int code, String msg) {
                if (generation != loadGeneration) {
                    return;
                }
                // Both the first-load progress bar and the refresh spinner are hidden on every
                // applied reply, success or failure.
                pb_msg.setVisibility(View.GONE);
                mSwipeRefreshLayout.setRefreshing(false);
                if (isRefresh) {
                    DialogHelper.showErrorDialog(activity, msg);
                } else {
                    adapter.loadMoreFail();
                }
            }

            @Override
            public void onSuccess(int code, SystemNotiBean body) {
                if (generation != loadGeneration) {
                    return;
                }
                pb_msg.setVisibility(View.GONE);
                mSwipeRefreshLayout.setRefreshing(false);
                // Advanced only on success, so a failed page is requested again on the next
                // load-more.
                pageIndex++;
                List<SystemNotiBean.NotiBean> list = body.getNoti();
                // A null list counts as zero items.
                int size = list == null ? 0 : list.size();
                // A refresh replaces the data; an empty first page shows the base fragment's
                // emptyView.
                if (isRefresh) {
                    adapter.setNewData(list);
                    if (size == 0) {
                        adapter.setEmptyView(emptyView);
                    }
                } else if (size > 0) {
                    adapter.addData(list);
                }
                // A page shorter than pageSize means there are no more pages. With pageSize 10, 4
                // items calls loadMoreEnd and 10 items calls loadMoreComplete. On a refresh,
                // loadMoreEnd(true) hides the end footer.
                if (size < body.getPageSize()) {
                    adapter.loadMoreEnd(isRefresh);
                } else {
                    adapter.loadMoreComplete();
                }
            }
        });
    }

    private void onNoticeClick(BaseQuickAdapter adapter, View view, int position) {
        // The item is taken from the adapter's data list by the tapped position.
        SystemNotiBean.NotiBean item = (SystemNotiBean.NotiBean) adapter.getData().get(position);
        // A notice without a url does nothing when tapped.
        if (!TextUtils.isEmpty(item.getUrl())) {
            Intent intent = new Intent(activity, NotificationDetailWebViewActivity.class);
            intent.putExtra("h5LinkUrl", item.getUrl());
            startActivity(intent);
        }
    }

    /**
     * Binds each notice's title and release time into item_sys_noti.
     */
    private static class SysNotiAdapter extends BaseQuickAdapter<SystemNotiBean.NotiBean, BaseViewHolder> {

        SysNotiAdapter() {
            super(R.layout.item_sys_noti);
        }

        @Override
        protected void convert(BaseViewHolder helper, SystemNotiBean.NotiBean item) {
            helper.setText(R.id.text_title, item.getTitle())
                    .setText(R.id.text_date, item.getRelease_time());
        }
    }
}
