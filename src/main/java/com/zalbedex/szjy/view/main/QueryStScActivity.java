/*
 * Walks a tree of query categories, one level per screen. Each screen loads the children of
 * selectedType through JyMethodService.getQueryOrderMethod, wraps each DataBean in a MySection and
 * shows them under a red header that holds the category path. Tapping a child opens this same
 * activity when it has children, or QueryStScListActivity when it does not. Each tap passes the
 * child's id and a path that grows by one level. The search menu item opens QueryResultActivity
 * for the current category.
 */
package com.zalbedex.szjy.view.main;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.zalbedex.szjy.R;
import com.zalbedex.szjy.adapter.SelectJyMethodAdapter;
import com.zalbedex.szjy.data.model.ResultModel;
import com.zalbedex.szjy.data.network.JyMethodService;
import com.zalbedex.szjy.model.OrderMethodModel;
import com.zalbedex.szjy.view.szjybaseclass.BaseRecyclerViewActivity;

import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.List;

import app.navigation.ActivityNavigator;
import app.net.ApiClient;
import util.DimensionUtils;
import app.util.DialogHelper;

public class QueryStScActivity extends BaseRecyclerViewActivity implements BaseQuickAdapter.OnItemClickListener {

    private JyMethodService jyMethodService;
    private SelectJyMethodAdapter selectJyMethodAdapter;

    /**
     * Id of the category whose children this screen lists; it comes from the "selectedType" extra.
     */
    private String selectedType;
    /**
     * Slash-joined path of category names, shown in the header and extended for each child screen.
     */
    private String categoryName;

    @Override
    protected void setupRecyclerView() {
        super.setupRecyclerView();

        jyMethodService = new JyMethodService(this);

        selectJyMethodAdapter = new SelectJyMethodAdapter(this, null);
        selectJyMethodAdapter.setOnItemClickListener(this);
        mRecyclerView.setAdapter(selectJyMethodAdapter);
    }

    @Override
    public void onRefresh() {
        // Each callback stops the swipe indicator and the loading indicator shown in onCreate.
        jyMethodService.getQueryOrderMethod(selectedType, new ApiClient.Callback<ResultModel<List<OrderMethodModel.DataBean>, OrderMethodModel.ObjBean>>() {
            @Override
            public void onError(int errCode, String errMsg) {
                if (mSwiperereshlayout != null && mSwiperereshlayout.isRefreshing()) {
                    mSwiperereshlayout.setRefreshing(false);
                }

                dismissLoading();

                // 显示错误对话框
                DialogHelper.showErrorDialog(QueryStScActivity.this, errMsg);
            }

            @Override
            public void onSuccess(ResultModel<List<OrderMethodModel.DataBean>, OrderMethodModel.ObjBean> result) {
                // The screen title changes only when obj exists and its banner text is not empty;
                // otherwise the current title stays.
                if (result.getObj() != null && !TextUtils.isEmpty(result.getObj().getBanner())) {
                    setTitle(result.getObj().getBanner());
                }

                // Each DataBean becomes one MySection, keeping the server's order.
                List<OrderMethodModel.MySection> mySectionList = new ArrayList<>();
                for (OrderMethodModel.DataBean dataBean : result.getData()) {
                    mySectionList.add(new OrderMethodModel.MySection(dataBean));
                }

                selectJyMethodAdapter.setNewData(mySectionList);

                if (mSwiperereshlayout != null && mSwiperereshlayout.isRefreshing()) {
                    mSwiperereshlayout.setRefreshing(false);
                }

                dismissLoading();
            }
        });
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setupRecyclerView();

        // Loading is shown before the first request; both callbacks dismiss it.
        showLoading(true, "", false);

        selectedType = getIntent().getStringExtra("selectedType");
        categoryName = getIntent().getStringExtra("tName");

        // Builds a list header that shows the category path in red, padded 20 dp on the left, top
        // and right with no bottom padding.
        TextView textView = new TextView(this);
        int padding = DimensionUtils.dpToPx(this, 20.0F);
        textView.setPadding(padding, padding, padding, 0);
        textView.setTextColor(ContextCompat.getColor(this, R.color.red));
        textView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        textView.setText(categoryName);
        // The adapter exists only after setupRecyclerView, so the header has to be added after
        // that call.
        selectJyMethodAdapter.addHeaderView(textView);

        onRefresh();
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.search_toolbar_search_view, menu);
        return true;
    }

    @Override
    public boolean onMenuOpened(int featureId, Menu menu) {
        if (menu != null) {
            // Only a menu whose class is named MenuBuilder is changed.
            if (menu.getClass().getSimpleName().equalsIgnoreCase("MenuBuilder")) {
                try {
                    // Calls setOptionalIconsVisible(true) by reflection so overflow menu items
                    // show their icons; if the call fails, the stack trace is printed and the menu
                    // opens without the change.
                    Method method = menu.getClass().getDeclaredMethod("setOptionalIconsVisible", Boolean.TYPE);
                    method.setAccessible(true);
                    method.invoke(menu, true);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }

        return super.onMenuOpened(featureId, menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == R.id.menu_home) {
            ActivityNavigator.backTo(HomeActivity.class.getSimpleName());
            return true;
        } else if (item.getItemId() == R.id.menu_search_view) {
            // Opens the text search for this category, passing the same id and path under the
            // "_id" and "tName" keys that QueryResultActivity reads.
            Intent intent = new Intent(this, QueryResultActivity.class);
            intent.putExtra("_id", selectedType);
            intent.putExtra("tName", categoryName);
            startActivity(intent);
        }

        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        // The section's t holds the DataBean; rows where t is null do nothing.
        OrderMethodModel.DataBean dataBean = selectJyMethodAdapter.getData().get(position).t;
        if (dataBean == null) {
            return;
        }

        Intent intent;
        // has_child decides the next screen: true goes one level deeper with this same activity,
        // false opens the list of query methods.
        if (dataBean.isHas_child()) {
            intent = new Intent(this, QueryStScActivity.class);
        } else {
            intent = new Intent(this, QueryStScListActivity.class);
        }

        intent.putExtra("selectedType", dataBean.get_id());
        // Appends the child name to the path, so "Goods" plus "Fruit" becomes "Goods/Fruit".
        intent.putExtra("tName", String.format("%s/%s", categoryName, dataBean.getName()));

        startActivity(intent);
    }
}
