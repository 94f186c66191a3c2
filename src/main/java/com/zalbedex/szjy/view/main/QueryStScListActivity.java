/*
 * Lists every query method of one category and filters the list locally while the user types.
 * onCreate wires the search box, swipe refresh and adapter, then starts a load. onRefresh fetches
 * the whole list with an empty query string and keeps it in allItems. onQueryTextChange builds a
 * new list from allItems on each keystroke without a new request. Tapping a row opens
 * QueryStInfoActivity with its tid and lid; its see-more button opens MyEvaluateListActivity with
 * its tid.
 */
package com.zalbedex.szjy.view.main;

import android.content.Intent;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.SearchView;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.zalbedex.szjy.R;
import com.zalbedex.szjy.adapter.FreightCalculateAdapter;
import com.zalbedex.szjy.data.model.ResultModel;
import com.zalbedex.szjy.data.network.JyMethodService;
import com.zalbedex.szjy.model.FreightCalculateBean;
import com.zalbedex.szjy.view.account.MyEvaluateListActivity;

import java.util.ArrayList;
import java.util.List;

import app.ui.base.BaseActivity;
import app.navigation.ActivityNavigator;
import app.net.ApiClient;
import app.util.DialogHelper;

public class QueryStScListActivity extends BaseActivity implements SwipeRefreshLayout.OnRefreshListener, SearchView.OnQueryTextListener, BaseQuickAdapter.OnItemClickListener, BaseQuickAdapter.OnItemChildClickListener {

    @BindView(R.id.mSearchView)
    SearchView mSearchView;

    @BindView(R.id.text_try_msg)
    TextView text_try_msg;

    @BindView(R.id.mRecyclerView)
    protected RecyclerView mRecyclerView;

    @BindView(R.id.mSwipeRefreshLayout)
    protected SwipeRefreshLayout mSwipeRefreshLayout;

    private FreightCalculateAdapter listAdapter;
    private JyMethodService jyMethodService;
    private String selectedType;

    /**
     * Full list from the latest successful load; onQueryTextChange filters from this and never
     * changes it.
     */
    private List<FreightCalculateBean> allItems;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_query_st_sc_list;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        jyMethodService = new JyMethodService(this);

        selectedType = getIntent().getStringExtra("selectedType");

        text_try_msg.setText(getIntent().getStringExtra("tName"));

        // The box is shown expanded, then losing focus right away leaves it not focused when the
        // screen opens.
        mSearchView.onActionViewExpanded();
        mSearchView.clearFocus();
        mSearchView.setOnQueryTextListener(this);

        mSwipeRefreshLayout.setOnRefreshListener(this);
        mSwipeRefreshLayout.setColorSchemeColors(ContextCompat.getColor(this, R.color.colorPrimary));

        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        listAdapter = new FreightCalculateAdapter(this, null);
        listAdapter.setOnItemClickListener(this);
        listAdapter.setOnItemChildClickListener(this);
        mRecyclerView.setAdapter(listAdapter);

        // Shows the indicator for the first load; both callbacks turn it off.
        mSwipeRefreshLayout.setRefreshing(true);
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

    @Override
    protected void onRestart() {
        super.onRestart();

        if (mSearchView.hasFocus()) {
            mSearchView.clearFocus();
        }
    }

    @Override
    public void onRefresh() {
        // An empty query string asks for the whole list of the category, which is then filtered on
        // the device.
        jyMethodService.getQueryMethodList(selectedType, "", new ApiClient.Callback<ResultModel<List<FreightCalculateBean>, Object>>() {
            @Override
            public void onError(int errCode, String errMsg) {
                if (mSwipeRefreshLayout != null && mSwipeRefreshLayout.isRefreshing()) {
                    mSwipeRefreshLayout.setRefreshing(false);
                }

                // 显示错误对话框
                DialogHelper.showErrorDialog(QueryStScListActivity.this, errMsg);
            }

            @Override
            public void onSuccess(ResultModel<List<FreightCalculateBean>, Object> result) {
                // Kept so later text changes can filter it without another request.
                allItems = result.getData();
                listAdapter.setNewData(allItems);

                if (mSwipeRefreshLayout != null && mSwipeRefreshLayout.isRefreshing()) {
                    mSwipeRefreshLayout.setRefreshing(false);
                }

                // Clears any filter text left from before the refresh; passing false means
                // onQueryTextSubmit is not called.
                mSearchView.setQuery("", false);
                if (mSearchView.hasFocus()) {
                    mSearchView.clearFocus();
                }
            }
        });
    }

    @Override
    public boolean onQueryTextChange(String newText) {
        // A new list each time, so allItems itself is never narrowed.
        List<FreightCalculateBean> queryItems = new ArrayList<>();

        if (allItems != null) {
            for (FreightCalculateBean item : allItems) {
                // Case-sensitive substring match on the name: with names "Alpha" and "Beta", text
                // "ta" keeps only "Beta", and empty text keeps every item.
                if (item.getName().contains(newText)) {
                    queryItems.add(item);
                }
            }
        }

        listAdapter.setNewData(queryItems);
        // With zero matches the empty view is set; the result list is still put into the adapter
        // first.
        if (queryItems.size() == 0) {
            listAdapter.setEmptyView(emptyView);
        }

        return false;
    }

    @Override
    public boolean onQueryTextSubmit(String query) {
        // Submitting does nothing extra, because filtering already runs on every text change.
        return false;
    }

    @Override
    public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
        // Only the see-more button reacts; clicks on other child views are ignored.
        if (view.getId() == R.id.button_see_more) {
            FreightCalculateBean resultItem = listAdapter.getData().get(position);

            Intent intent = new Intent(this, MyEvaluateListActivity.class);
            intent.putExtra("tid", resultItem.getTid());
            startActivity(intent);
        }
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        // The position indexes the adapter's current, possibly filtered, list, so it matches the
        // row on screen.
        FreightCalculateBean resultItem = listAdapter.getData().get(position);

        Intent intent = new Intent(this, QueryStInfoActivity.class);
        intent.putExtra("tid", resultItem.getTid());
        intent.putExtra("lid", resultItem.getLid());
        startActivity(intent);
    }
}
