/*
 * Lets the user type an order number into a search view and shows that order's logistics progress
 * in a list. Typing only caches the text in orderNo. The search button (bound to btnSearch) and
 * the keyboard submit both run the same empty check, then call queryLogistics. That call shows a
 * loading indicator and asks OrderModel for the progress. On success it puts the description in
 * the title and the entries into LogisticProgressAdapter; on failure it shows an error dialog.
 */
package com.zalbedex.szjy.view.order;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.SearchView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.zalbedex.szjy.R;
import com.zalbedex.szjy.adapter.LogisticProgressAdapter;
import com.zalbedex.szjy.model.OrderModel;
import com.zalbedex.szjy.unit.LogisticProgress;

import api.ApiCallbacks;
import app.ui.base.BaseActivity;
import app.ui.dialog.TipDialogHelper;
import app.util.DialogHelper;

public class LogisticsQueryActivity extends BaseActivity implements SearchView.OnQueryTextListener {

    private OrderModel orderModel;
    private LogisticProgressAdapter logisticProgressAdapter;

    @BindView(R.id.text_title)
    TextView text_title;
    @BindView(R.id.mSearchView)
    SearchView mSearchView;
    @BindView(R.id.mRecyclerView)
    RecyclerView mRecyclerView;

    /**
     * Latest text from the search view, updated on every keystroke; both search paths read it.
     */
    private String orderNo;

    @OnClick
    public void btnSearch(){
        if (!TextUtils.isEmpty(orderNo)){
            queryLogistics(orderNo);
        }else{
            TipDialogHelper.getInstance().showTip(getString(R.string.sz_input_order_no));
        }
    }

    @Override
    public boolean onQueryTextChange(String newText) {
        orderNo = newText;
        // Returning false lets the SearchView keep its default behaviour, such as showing
        // suggestions.
        return false;
    }

    @Override
    public boolean onQueryTextSubmit(String query) {
        // Reads the cached orderNo instead of the query argument, so keyboard submit and the
        // button behave the same.
        if (!TextUtils.isEmpty(orderNo)){
            queryLogistics(orderNo);
        }else{
            TipDialogHelper.getInstance().showTip(getString(R.string.sz_input_order_no));
        }
        return false;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        orderModel = new OrderModel(this);

        // Expands the search view at once so its text field shows without tapping the icon first.
        mSearchView.onActionViewExpanded();
        mSearchView.setOnQueryTextListener(this);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        logisticProgressAdapter = new LogisticProgressAdapter(this);
        mRecyclerView.setAdapter(logisticProgressAdapter);
    }

    private void queryLogistics(final String orderNo) {
        showLoading(true, "", false);
        orderModel.getOrderLogistic(orderNo, new ApiCallbacks.ApiCallback<LogisticProgress>() {
            @Override
            public void onSuccess(int code, LogisticProgress logisticProgress) {
                String title = logisticProgress.getDesc();
                // An empty description leaves the title text and its visibility as they were
                // before.
                if (!TextUtils.isEmpty(title)) {
                    text_title.setText(title);
                    text_title.setVisibility(View.VISIBLE);
                }
                // Replaces the whole list with the new entries rather than appending them.
                logisticProgressAdapter.setNewData(logisticProgress.getData());
                dismissLoading();
                // Posted to the view's queue so focus is cleared after this callback has returned.
                mSearchView.post(new Runnable() {
                    @Override
                    public void run() {
                        clearSearchFocus();
                    }
                });
            }

            @Override
            public void onFailure(int code, String msg) {
                // On failure the list and title keep whatever they showed before the query.
                dismissLoading();
                DialogHelper.showErrorDialog(LogisticsQueryActivity.this, msg);
            }

            private void clearSearchFocus() {
                mSearchView.clearFocus();
            }
        });
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_logistics_query;
    }
}
