/*
 * Shows a paged list of evaluations in a recycler view with pull-to-refresh and load-more: either
 * the user's own, or those for the tid passed in the intent. onRefresh fetches page 1 and replaces
 * the list, while loadComments fetches the page held in pageNo and appends it. Both pass their
 * results to showComments, which advances pageNo and tells the adapter whether more pages remain.
 * Tapping a row or its append action records that row as selected and opens another screen. A
 * later bus event with value 2 then updates the selected row in place.
 */
package com.zalbedex.szjy.view.account;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.zalbedex.szjy.adapter.MyEvaluateAdapter;
import com.zalbedex.szjy.model.MyEvaluateModel;
import com.zalbedex.szjy.model.UserModel;
import com.zalbedex.szjy.view.szjybaseclass.BaseRecyclerViewActivity;

import java.util.List;

import org.greenrobot.eventbus.ThreadMode;

import org.greenrobot.eventbus.Subscribe;
import api.ApiCallbacks;
import app.util.DialogHelper;

public class MyEvaluateListActivity extends BaseRecyclerViewActivity implements BaseQuickAdapter.OnItemClickListener, MyEvaluateAdapter.OnAppendListener {

    private MyEvaluateAdapter evaluateAdapter;
    private int pageNo = 1;
    private boolean isMyEvaluate;
    /**
     * Stays -1 when listing the user's own evaluations, because it is read from the intent only
     * otherwise; every getCommentList call passes it.
     */
    private int tid = -1;
    private UserModel userModel;
    /**
     * Remembered together with selectedPosition so setOrderEvent can update the row last opened; a
     * position of -1 means no row has been opened yet.
     */
    private MyEvaluateModel.DataBean selectedItem;
    private int selectedPosition = -1;
    // Bumped on every refresh so replies to page loads requested before it are dropped.
    private int loadGeneration;

    @Override
    protected void setupViews() {
        super.setupViews();
        userModel = new UserModel(this);
        // The same extra key is forwarded to MyEvaluateListDescActivity in onItemClick, so the
        // detail screen gets the same mode.
        isMyEvaluate = getIntent().getBooleanExtra("isMyEvalute", false);
        if (!isMyEvaluate) {
            setTitle("評價列表");
            tid = getIntent().getIntExtra("tid", -1);
        }

        evaluateAdapter = new MyEvaluateAdapter(this, isMyEvaluate);
        evaluateAdapter.setOnItemClickListener(this);
        evaluateAdapter.setListener(this);
        mRecyclerView.setAdapter(evaluateAdapter);

        // Load-more asks for the current pageNo, which showComments has already moved past the
        // last page shown.
        evaluateAdapter.setOnLoadMoreListener(() -> loadComments(), mRecyclerView);

        // Loads page 1 as soon as the views exist; userModel and the adapter must be created above
        // before this call.
        onRefresh();
    }

    @Override
    public void onRefresh() {
        SwipeRefreshLayout swipeRefreshLayout = mSwiperereshlayout;
        if (swipeRefreshLayout != null && !swipeRefreshLayout.isRefreshing()) {
            mSwiperereshlayout.setRefreshing(true);
        }
        pageNo = 1;
        // Load-more stays off while page 1 is fetched, so a scroll cannot request a page while
        // pageNo is being reset; both callbacks turn it back on. A loadComments reply still
        // pending from before the reset is dropped.
        loadGeneration++;
        evaluateAdapter.setEnableLoadMore(false);
        userModel.getCommentList(pageNo, tid, new ApiCallbacks.ApiCallback<MyEvaluateModel>() {
            @Override
            public void onFailure(int i, String s) {
                evaluateAdapter.setEnableLoadMore(true);
                if (mSwiperereshlayout != null && mSwiperereshlayout.isRefreshing()) {
                    mSwiperereshlayout.setRefreshing(false);
                }
                DialogHelper.showErrorDialog(MyEvaluateListActivity.this, s);
            }

            @Override
            public void onSuccess(int i, MyEvaluateModel myEvaluateModel) {
                showComments(true, myEvaluateModel.getData(), myEvaluateModel.getPageSize());
                evaluateAdapter.setEnableLoadMore(true);
                // The empty view is set only when the first page comes back empty; an empty
                // appended page leaves the list as it is.
                if (myEvaluateModel.getData() == null || myEvaluateModel.getData().size() == 0) {
                    evaluateAdapter.setEmptyView(emptyView);
                }
                if (mSwiperereshlayout != null && mSwiperereshlayout.isRefreshing()) {
                    mSwiperereshlayout.setRefreshing(false);
                }
            }
        });
    }

    private void loadComments() {
        final int generation = loadGeneration;
        userModel.getCommentList(pageNo, tid, new ApiCallbacks.ApiCallback<MyEvaluateModel>() {
            @Override
            public void onFailure(int i, String s) {
                if (generation != loadGeneration) {
                    return;
                }
                evaluateAdapter.loadMoreFail();
            }

            @Override
            public void onSuccess(int i, MyEvaluateModel myEvaluateModel) {
                if (generation != loadGeneration) {
                    return;
                }
                // If the refresh failed, pageNo is still 1 and load-more is back on, so this reply
                // replaces the list instead of appending to it.
                showComments(pageNo == 1, myEvaluateModel.getData(), myEvaluateModel.getPageSize());
            }
        });
    }

    private void showComments(boolean isRefresh, List<MyEvaluateModel.DataBean> data, int pageSize) {
        // Advanced before the adapter is updated, on refresh and on append alike. For example,
        // after page 1 loads, pageNo becomes 2 and the next load-more requests page 2.
        pageNo = pageNo + 1;
        int siz = data == null ? 0 : data.size();

        if (isRefresh) {
            evaluateAdapter.setNewData(data);
        } else {
            if (siz > 0) {
                evaluateAdapter.addData(data);
            }
        }
        // A page shorter than the page size means there is nothing more to load
        if (siz < pageSize) {
            // For example, with a page size of 10, a reply of 7 rows ends loading, while a reply
            // of 10 rows keeps load-more open.
            evaluateAdapter.loadMoreEnd(isRefresh);
        } else {
            evaluateAdapter.loadMoreComplete();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initBaseView(false);
        // setupViews runs only after initBaseView, since it uses mRecyclerView and ends by
        // starting the first refresh.
        setupViews();
    }


    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        selectedPosition = position;
        // The position indexes the adapter's data list directly, so it must match the row shown.
        selectedItem = evaluateAdapter.getData().get(position);
        Intent intent = new Intent(this, MyEvaluateListDescActivity.class);
        intent.putExtra("uid", selectedItem.getUid());
        intent.putExtra("isMyEvalute", isMyEvaluate);
        intent.putExtra("order_id", selectedItem.getOrder_id());
        intent.putExtra("order_delivery", selectedItem.getMethod_name());
        startActivity(intent);
    }

    @Override
    public void onAppend(int index, MyEvaluateModel.DataBean dataBean) {
        selectedPosition = index;
        // The row is read from the adapter by index, while the extras below come from the dataBean
        // the adapter passed in.
        selectedItem = evaluateAdapter.getData().get(index);
        Intent intent = new Intent(this, AppendEvaluateActivity.class);
        intent.putExtra("order_id", dataBean.getOrder_id());
        intent.putExtra("order_delivery", dataBean.getMethod_name());
        startActivity(intent);
    }

    // Event 2 marks the selected item as re-commented and refreshes its row
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void setOrderEvent(Integer integer) {
        if (integer == 2) {
            if (selectedItem != null && selectedPosition != -1) {
                // A single space is stored rather than the actual reply text, marking the row as
                // re-commented; the item is passed as the payload of the row update.
                selectedItem.setRe_comment_content(" ");
                evaluateAdapter.notifyItemChanged(selectedPosition, selectedItem);
            }
        }
    }
}
