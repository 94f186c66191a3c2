/*
 * Shows the result list of a text search over the query methods of one type. The type id comes
 * from the "_id" extra and the label from the "tName" extra, which QueryStScActivity sends when
 * its search menu item is tapped. onQueryTextChange only records the typed text. onQueryTextSubmit
 * sends that text and the type id to JyMethodService.getQueryMethodList and fills the adapter when
 * the callback returns. Tapping a result opens QueryStInfoActivity with that row's tid and lid.
 */
package com.zalbedex.szjy.view.main;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.SearchView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.zalbedex.szjy.R;
import com.zalbedex.szjy.adapter.FreightCalculateAdapter;
import com.zalbedex.szjy.data.model.ResultModel;
import com.zalbedex.szjy.data.network.JyMethodService;
import com.zalbedex.szjy.model.FreightCalculateBean;

import java.util.List;

import app.ui.base.BaseActivity;
import app.navigation.ActivityNavigator;
import app.net.ApiClient;
import app.ui.dialog.TipDialogHelper;
import app.util.DialogHelper;

public class QueryResultActivity extends BaseActivity implements SearchView.OnQueryTextListener, BaseQuickAdapter.OnItemClickListener {

    @BindView(R.id.mSearchView)
    SearchView mSearchView;

    @BindView(R.id.text_try_msg)
    TextView text_try_msg;

    @BindView(R.id.mRecyclerView)
    RecyclerView mRecyclerView;

    /**
     * Created in onCreate; onQueryTextSubmit uses it for each search.
     */
    private JyMethodService jyMethodService;
    /**
     * Holds the rows of the latest search; onItemClick reads rows back from it by position.
     */
    private FreightCalculateAdapter resultAdapter;

    /**
     * Type id from the "_id" extra, passed unchanged with every search.
     */
    private String typeId;
    /**
     * Last text reported by onQueryTextChange; onQueryTextSubmit checks and sends this field, not
     * its own argument.
     */
    private String queryText;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_query_result;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        typeId = getIntent().getStringExtra("_id");

        text_try_msg.setText(getIntent().getStringExtra("tName"));

        jyMethodService = new JyMethodService(this);

        // Shows the search box expanded as soon as the screen opens, rather than collapsed to an
        // icon.
        mSearchView.onActionViewExpanded();
        mSearchView.setOnQueryTextListener(this);

        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        // Starts with no data; the first successful search fills it.
        resultAdapter = new FreightCalculateAdapter(this, null);
        resultAdapter.setOnItemClickListener(this);
        mRecyclerView.setAdapter(resultAdapter);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_event, menu);
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onPrepareOptionsMenu(Menu menu) {
        // Takes the first item of menu_event by index, so that menu must contain at least one
        // item.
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

        // When the screen comes back into view, the search box is not left holding focus.
        if (mSearchView.hasFocus()) {
            mSearchView.clearFocus();
        }
    }

    @Override
    public boolean onQueryTextChange(String newText) {
        queryText = newText;

        // Returning false keeps SearchView's default handling; no request is made while typing.
        return false;
    }

    @Override
    public boolean onQueryTextSubmit(String query) {
        // Null or empty text shows a tip and sends no request.
        if (TextUtils.isEmpty(queryText)) {
            TipDialogHelper.getInstance().showTip(getString(R.string.sz_input_query_str));
            return false;
        }

        // 执行查询操作
        showLoading(true, "", false);

        // Both callbacks below run when the request ends; onError and onSuccess each end the
        // loading indicator started above.
        jyMethodService.getQueryMethodList(typeId, queryText, new ApiClient.Callback<ResultModel<List<FreightCalculateBean>, Object>>() {
            @Override
            public void onError(int errCode, String errMsg) {
                dismissLoading();

                // Clears the previous results so stale rows are not left on screen after a failed
                // search.
                resultAdapter.setNewData(null);

                // 显示错误对话框
                DialogHelper.showErrorDialog(QueryResultActivity.this, errMsg);
            }

            @Override
            public void onSuccess(ResultModel<List<FreightCalculateBean>, Object> result) {
                resultAdapter.setNewData(result.getData());
                // The empty view is set only when the data list is null or has zero items.
                if (result.getData() == null || result.getData().size() == 0) {
                    resultAdapter.setEmptyView(emptyView);
                }

                mSearchView.clearFocus();

                dismissLoading();
            }
        });

        // True tells SearchView that the submit was handled here.
        return true;
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        // The position is an index into the adapter's current data list, so it matches the latest
        // search result.
        FreightCalculateBean resultItem = resultAdapter.getData().get(position);
        Intent intent = new Intent(this, QueryStInfoActivity.class);
        intent.putExtra("tid", resultItem.getTid());
        intent.putExtra("lid", resultItem.getLid());
        startActivity(intent);
    }
}
