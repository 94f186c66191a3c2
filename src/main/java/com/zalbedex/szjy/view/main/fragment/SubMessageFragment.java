/*
 * Shows the notifications of one category in a paged list, with pull-to-refresh, load-more and
 * marking as read. loadFirstPage and onRefresh reset pageIndex to 1 and bump loadGeneration before
 * replacing the adapter's data. loadNextPage captures the generation and drops any result that
 * arrives after a reset. appendNotis advances pageIndex and decides whether more pages exist.
 * Unread counts reach the host through UnreadCountListener and reach other subscribers through an
 * EventBus post. initViews must run before any load, because it creates notiAdapter and userModel.
 */
package com.zalbedex.szjy.view.main.fragment;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ProgressBar;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.zalbedex.szjy.R;
import com.zalbedex.szjy.model.UserModel;
import com.zalbedex.szjy.unit.Noti;
import com.zalbedex.szjy.unit.Response;
import com.zalbedex.szjy.view.notification.NotiAdapter;
import com.zalbedex.szjy.view.notification.NotificationDetailActivity;
import com.zalbedex.szjy.view.notification.NotificationDetailWebViewActivity;

import java.util.List;

import api.ApiCallbacks;
import app.ui.base.BaseFragment;
import org.greenrobot.eventbus.EventBus;
import app.util.DialogHelper;

/**
 * 主入口 消息
 */

public class SubMessageFragment extends BaseFragment implements
        SwipeRefreshLayout.OnRefreshListener, BaseQuickAdapter.OnItemChildClickListener, View.OnClickListener {

    /**
     * The next page to request. It starts at 1, and appendNotis increments it after every
     * successful response, so it reads 2 after the first page arrives.
     */
    private int pageIndex = 1;
    /**
     * Increased by each reset so that load-more results requested before the reset can be
     * recognised and ignored.
     */
    private int loadGeneration;

    @BindView(R.id.recycler_noti)
    RecyclerView mRecyclerView;

    @BindView(R.id.mSwipeRefreshLayout)
    SwipeRefreshLayout mSwipeRefreshLayout;

    @BindView(R.id.pb_msg)
    ProgressBar pb_msg;

    /**
     * Not private because ReadNotiCallback reads notiAdapter and unreadHeaderView directly.
     */
    NotiAdapter notiAdapter;

    View unreadHeaderView;

    private UserModel userModel;

    /**
     * The category from the "position" argument, passed to NotiAdapter and to every
     * getNotification call; only category 1 can show the mark-all-read header.
     */
    private int position;

    private UnreadCountListener unreadCountListener;


    public interface UnreadCountListener {
        void onUnreadCountChanged(int count);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_sub_noti;
    }

    @Override
    protected void initViews(View view) {
        // With no arguments the category defaults to 0.
        position = getArguments() != null ? getArguments().getInt("position") : 0;
        mRecyclerView.setLayoutManager(new LinearLayoutManager(activity));
        int colorPrimary = ContextCompat.getColor(activity, R.color.colorPrimary);
        mSwipeRefreshLayout.setColorSchemeColors(colorPrimary);
        mSwipeRefreshLayout.setOnRefreshListener(this);
        notiAdapter = new NotiAdapter(activity, position);
        mRecyclerView.setAdapter(notiAdapter);
        notiAdapter.setOnLoadMoreListener(() -> loadNextPage(), mRecyclerView);
        // The header is inflated once with no parent and reused. It is added only while the
        // adapter has no header, so repeated loads never stack copies.
        unreadHeaderView = LayoutInflater.from(activity).inflate(R.layout.item_read_noti, null);
        notiAdapter.setOnItemChildClickListener(this);
        userModel = new UserModel(activity);
    }

    @Override
    protected void loadData() {
        // Only redraws the rows already loaded; fetching happens in loadFirstPage.
        if (notiAdapter != null) {
            notiAdapter.notifyDataSetChanged();
        }
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // The first load runs here, after initViews has created the adapter and the model it uses.
        loadFirstPage();
    }

    @Override
    public void onClick(View v) {
        // The only view given this listener is unreadHeaderView, so every click here comes from
        // the mark-all-read header.
        DialogHelper.showConfirmDialog(activity,
                "將我的消息全部標爲已讀？",
                (dialog, which) -> markAllRead(dialog, which));
    }

    @Override
    public void onItemChildClick(BaseQuickAdapter adapter, final View view, final int position) {
        // The position parameter here is the row index and shadows the category field.
        if (view.getId() == R.id.card_noti) {
            Noti item = notiAdapter.getData().get(position);
            Intent intent;
            // An item with no URL opens the plain detail screen with its content; any other item
            // opens the web view on its URL.
            if (TextUtils.isEmpty(item.getUrl())) {
                intent = new Intent(activity, NotificationDetailActivity.class);
                intent.putExtra("content", item.getContent());
            } else {
                intent = new Intent(activity, NotificationDetailWebViewActivity.class);
                intent.putExtra("h5LinkUrl", item.getUrl());
            }
            startActivity(intent);
            // Only items with status 0 are sent as read. A failed request is ignored and leaves
            // the item unread; on success the row is updated to status 1 and the new unread count
            // is published both ways.
            if (item.getStatus() == 0) {
                userModel.readNoti(0, item.get_id(), new ApiCallbacks.ApiCallback<Response.ReadNoti>() {
                    @Override
                    public void onFailure(int errCode, String errMsg) {
                    }

                    @Override
                    public void onSuccess(int httpCode, Response.ReadNoti readNoti) {
                        item.setStatus(1);
                        notiAdapter.setData(position, item);
                        if (unreadCountListener != null)
                            unreadCountListener.onUnreadCountChanged(readNoti.getUnread_count());
                        EventBus.getDefault().post(new Response.NotiList(readNoti.getUnread_count()));
                    }
                });
            }
        }
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // It reloads only when becoming visible while already visible on screen, which keeps a
        // hint that arrives before the views exist from reaching loadFirstPage.
        if (isVisibleToUser && isVisible()) {
            loadFirstPage();
        }
    }

    public void setUnreadCountListener(UnreadCountListener l) {
        this.unreadCountListener = l;
    }

    private void markAllRead(DialogInterface dialog, int which) {
        // ReadNotiCallback finishes the work: it removes the header and reloads the first page.
        userModel.readNoti(1, "", new ReadNotiCallback(this));
    }

    final void loadFirstPage() {
        // pb_msg may be null once the views are unbound, hence the check.
        if (pb_msg != null && pb_msg.getVisibility() == View.GONE) {
            pb_msg.setVisibility(View.VISIBLE);
        }
        pageIndex = 1;
        // Bumping the generation makes any load-more response still in flight return without
        // touching the list.
        loadGeneration++;
        // Load-more stays off during the reset so a scroll cannot request page 1 a second time
        // alongside this call.
        notiAdapter.setEnableLoadMore(false);
        userModel.getNotification(position, pageIndex, new ApiCallbacks.ApiCallback<Response.NotiList>() {
            @Override
            public void onFailure(int errCode, String errMsg) {
                // On failure the old rows stay, load-more is re-enabled and no message is shown.
                notiAdapter.setEnableLoadMore(true);
                if (null != pb_msg && pb_msg.getVisibility() == View.VISIBLE)
                    pb_msg.setVisibility(View.GONE);
            }

            @Override
            public void onSuccess(int httpCode, Response.NotiList body) {
                appendNotis(true, body.getNoti(), body.getPageSize());
                notiAdapter.setEnableLoadMore(true);
                // The empty view is set only when the replaced data has no rows.
                if (notiAdapter.getData().size() == 0) {
                    notiAdapter.setEmptyView(emptyView);
                }
                if (unreadCountListener != null) {
                    unreadCountListener.onUnreadCountChanged(body.getUnread_count());
                }
                // The header needs category 1 and more than 2 unread items, so 3 unread adds it
                // and 2 does not. This method never removes a header that is already shown.
                if (position == 1 && body.getUnread_count() > 2) {
                    if (notiAdapter.getHeaderLayoutCount() == 0) {
                        unreadHeaderView.setOnClickListener(SubMessageFragment.this);
                        notiAdapter.addHeaderView(unreadHeaderView);
                    }
                }
                // The same unread count is broadcast as a new Response.NotiList for any EventBus
                // subscriber.
                EventBus.getDefault().post(new Response.NotiList(body.getUnread_count()));
                if (null != pb_msg && pb_msg.getVisibility() == View.VISIBLE)
                    pb_msg.setVisibility(View.GONE);
            }
        });
    }

    private void loadNextPage() {
        // The generation is captured at request time and compared when the reply arrives.
        final int generation = loadGeneration;
        userModel.getNotification(position, pageIndex, new ApiCallbacks.ApiCallback<Response.NotiList>() {
            @Override
            public void onFailure(int errCode, String errMsg) {
                // A failure marks the load as failed whatever the generation is.
                notiAdapter.loadMoreFail();
            }

            @Override
            public void onSuccess(int httpCode, Response.NotiList body) {
                if (generation != loadGeneration) {
                    return;
                }
                // pageIndex is still 1 only if no first page has succeeded since the last reset,
                // for example after loadFirstPage failed. In that case this reply replaces the
                // list instead of appending to it.
                appendNotis(pageIndex == 1, body.getNoti(), body.getPageSize());
            }
        });
    }


    private void appendNotis(boolean isRefresh, List<Noti> list, int pageSize) {
        // pageIndex advances even when the page is empty.
        pageIndex++;
        // A null list counts as zero items.
        int size = list == null ? 0 : list.size();

        if (isRefresh) {
            notiAdapter.setNewData(list);
        } else {
            if (size > 0) {
                notiAdapter.addData(list);
            }
        }

        // A short page ends the list. With pageSize 20, 12 items call loadMoreEnd, while exactly
        // 20 call loadMoreComplete and allow another request. Passing isRefresh hides the end
        // footer when the whole list fit in the first page.
        if (size < pageSize) {
            // the end
            notiAdapter.loadMoreEnd(isRefresh);
        } else {
            // have next page
            notiAdapter.loadMoreComplete();
        }
    }

    /**
     * This repeats the first-page load but drives the swipe indicator instead of pb_msg. Unlike
     * loadFirstPage, a failure here is shown in an error dialog.
     */
    @Override
    public void onRefresh() {
        pageIndex = 1;
        loadGeneration++;
        notiAdapter.setEnableLoadMore(false);
        userModel.getNotification(position, pageIndex, new ApiCallbacks.ApiCallback<Response.NotiList>() {
            @Override
            public void onFailure(int errCode, String errMsg) {
                notiAdapter.setEnableLoadMore(true);
                // The spinner is stopped only if it is running; the layout can be null after
                // unbind.
                if (mSwipeRefreshLayout != null && mSwipeRefreshLayout.isRefreshing()) {
                    mSwipeRefreshLayout.setRefreshing(false);
                }
                DialogHelper.showErrorDialog(activity, errMsg);
            }

            @Override
            public void onSuccess(int httpCode, Response.NotiList body) {
                appendNotis(true, body.getNoti(), body.getPageSize());
                notiAdapter.setEnableLoadMore(true);
                if (notiAdapter.getData().size() == 0) {
                    notiAdapter.setEmptyView(emptyView);
                }
                if (unreadCountListener != null) {
                    unreadCountListener.onUnreadCountChanged(body.getUnread_count());
                }
                if (position == 1 && body.getUnread_count() > 2) {
                    if (notiAdapter.getHeaderLayoutCount() == 0) {
                        unreadHeaderView.setOnClickListener(SubMessageFragment.this);
                        notiAdapter.addHeaderView(unreadHeaderView);
                    }
                }
                EventBus.getDefault().post(new Response.NotiList(body.getUnread_count()));
                if (mSwipeRefreshLayout != null && mSwipeRefreshLayout.isRefreshing()) {
                    mSwipeRefreshLayout.setRefreshing(false);
                }
            }
        });
    }
}
