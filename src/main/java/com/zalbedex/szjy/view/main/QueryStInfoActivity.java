/*
 * Shows the detail of one query method, chosen by the "tid" int extra and the "lid" string extra.
 * onCreate builds the list through setupRecyclerView, then reads the extras, then starts the swipe
 * indicator and calls onRefresh. onRefresh asks JyMethodService.getQueryMethodDetail for the data
 * and puts the response's obj into the adapter header and its data list into the rows. A swipe
 * gesture reruns the same onRefresh.
 */
package com.zalbedex.szjy.view.main;

import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;

import com.zalbedex.szjy.R;
import com.zalbedex.szjy.adapter.ExpressInfoAdapter;
import com.zalbedex.szjy.data.model.ResultModel;
import com.zalbedex.szjy.data.network.JyMethodService;
import com.zalbedex.szjy.model.ExpressInfoModel;
import com.zalbedex.szjy.view.szjybaseclass.BaseRecyclerViewActivity;

import java.util.List;

import app.navigation.ActivityNavigator;
import app.net.ApiClient;
import app.util.DialogHelper;

public class QueryStInfoActivity extends BaseRecyclerViewActivity {

    @Override
    protected void setupRecyclerView() {
        // Set before the base setup runs, so that setup sees dividers as turned off.
        setShowDivider(false);

        super.setupRecyclerView();

        // The service and adapter are created here, so setupRecyclerView must run before the first
        // onRefresh.
        jyMethodService = new JyMethodService(this);
        expressInfoAdapter = new ExpressInfoAdapter();
        mRecyclerView.setAdapter(expressInfoAdapter);
    }

    private JyMethodService jyMethodService;
    private ExpressInfoAdapter expressInfoAdapter;

    private int tid;
    private String lid;

    @Override
    public void onRefresh() {
        // Uses the tid and lid read in onCreate; a missing "tid" extra arrives as -1.
        jyMethodService.getQueryMethodDetail(tid, lid, new ApiClient.Callback<ResultModel<List<ExpressInfoModel.DataBean>, ExpressInfoModel.ObjBean>>() {
            @Override
            public void onError(int errCode, String errMsg) {
                if (mSwiperereshlayout != null && mSwiperereshlayout.isRefreshing()) {
                    mSwiperereshlayout.setRefreshing(false);
                }

                dismissLoading();

                // 显示错误对话框
                DialogHelper.showErrorDialog(QueryStInfoActivity.this, errMsg);
            }

            @Override
            public void onSuccess(ResultModel<List<ExpressInfoModel.DataBean>, ExpressInfoModel.ObjBean> result) {
                // The header is set from obj before the rows are replaced with data.
                expressInfoAdapter.setHeader(result.getObj());
                expressInfoAdapter.setNewData(result.getData());

                if (mSwiperereshlayout != null && mSwiperereshlayout.isRefreshing()) {
                    mSwiperereshlayout.setRefreshing(false);
                }
            }
        });
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setupRecyclerView();

        // -1 is the fallback when the caller put no "tid" extra.
        tid = getIntent().getIntExtra("tid", -1);
        lid = getIntent().getStringExtra("lid");

        // Shows the refresh indicator for the first load; both callbacks turn it off.
        mSwiperereshlayout.setRefreshing(true);
        onRefresh();
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_event, menu);
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onPrepareOptionsMenu(Menu menu) {
        MenuItem itemHome = menu.getItem(0);
        itemHome.setTitle(R.string.sz_jy);

        return super.onPrepareOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == R.id.menu_backHome) {
            ActivityNavigator.backTo(HomeActivity.class.getSimpleName());
            return true;
        }

        return super.onOptionsItemSelected(item);
    }
}
