/*
 * Shows a sectioned list of transaction methods and lets the user step down through nested
 * choices. initData builds the rows from a method list passed in the launching Intent, or, when
 * none is passed, calls onRefresh, which fetches methods for the current id and replaces the
 * adapter's data. Both paths put history entries first, framed by two title rows. Tapping a row
 * may first show its tip in a dialog, then openMethod starts either this same screen again for a
 * method with children or the address settings screen for a final method.
 */
package com.zalbedex.szjy.view.checkout;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.zalbedex.szjy.R;
import com.zalbedex.szjy.adapter.SelectJyMethodAdapter;
import com.zalbedex.szjy.data.model.ResultModel;
import com.zalbedex.szjy.data.network.JyMethodService;
import com.zalbedex.szjy.model.OrderMethodModel;
import com.zalbedex.szjy.view.account.AddressSettingActivity;
import com.zalbedex.szjy.view.main.HomeActivity;
import com.zalbedex.szjy.view.szjybaseclass.BaseRecyclerViewActivity;

import java.util.ArrayList;
import java.util.List;

import app.navigation.ActivityNavigator;
import app.net.ApiClient;
import app.util.DialogHelper;

public class TransMethodActivity extends BaseRecyclerViewActivity implements BaseQuickAdapter.OnItemClickListener {

    private SelectJyMethodAdapter adapter;
    private JyMethodService service;
    private String orderId;
    /**
     * Passed unchanged to every screen opened from openMethod, so the checkout item list travels
     * down through each nested level.
     */
    private ArrayList<String> stringExtras;

    @Override
    protected void initData() {
        super.initData();
        View view = LayoutInflater.from(this).inflate(R.layout.activity_order_progress, null);

        service = new JyMethodService(this);
        // On a nested screen this holds the _id of the method chosen one level up, because
        // openMethod puts that id under the same key.
        orderId = getIntent().getStringExtra("_id");
        String title = getIntent().getStringExtra("title");
        setTitle(TextUtils.isEmpty(title) ? "" : title);

        stringExtras = getIntent().getStringArrayListExtra(CheckoutActivity.EXTRA_ITEM_KEY);
        //判断是否有数据
        List<OrderMethodModel.DataBean> list = getIntent().getParcelableArrayListExtra("order_method_list");
        List<OrderMethodModel.MySection> mySections = new ArrayList<>();
        // With no list in the Intent, the adapter starts empty, the refresh spinner is shown, and
        // onRefresh's callback fills the rows.
        if (list == null) {
            mSwiperereshlayout.setRefreshing(true);
            //无数据，加载网络请求
            onRefresh();
        } else {//有数据，按Item样式刷新界面
            List<OrderMethodModel.DataBean> historyList = getIntent().getParcelableArrayListExtra("historyList");
            if (historyList != null) {
                for (OrderMethodModel.DataBean m : historyList) {
                    mySections.add(new OrderMethodModel.MySection(m));
                }
            }
            // The two title rows are added only when there is history. For example, 2 history
            // entries and 3 methods give title, h1, h2, title, m1, m2, m3, which is 7 rows. With
            // no history, only the 3 method rows appear.
            if (mySections.size() > 0) {
                mySections.add(0, new OrderMethodModel.MySection(true, getString(R.string.sz_jy_method_history)));
                mySections.add(new OrderMethodModel.MySection(true, getString(R.string.sz_jy_method)));
            }
            for (OrderMethodModel.DataBean m : list) {
                mySections.add(new OrderMethodModel.MySection(m));
            }
        }
        adapter = new SelectJyMethodAdapter(this, mySections);
        adapter.setOnItemClickListener(this);
        adapter.addHeaderView(view);
        mRecyclerView.setAdapter(adapter);
    }

    @Override
    public void onRefresh() {
        service.getSelectOrderMethod(orderId, new ApiClient.Callback<ResultModel<List<OrderMethodModel.DataBean>, OrderMethodModel.ObjBean>>() {
            @Override
            public void onError(int code, String message) {
                if (mSwiperereshlayout != null && mSwiperereshlayout.isRefreshing()) {
                    mSwiperereshlayout.setRefreshing(false);
                }
                DialogHelper.showErrorDialog(TransMethodActivity.this, message);
            }

            @Override
            public void onSuccess(ResultModel<List<OrderMethodModel.DataBean>, OrderMethodModel.ObjBean> model) {
                // The server banner becomes the title; an empty banner falls back to the default
                // choose-method text.
                String banner = model.getObj().getBanner();
                setTitle(TextUtils.isEmpty(banner) ? getString(R.string.checkout_choose_method) : banner);

                List<OrderMethodModel.MySection> mySections = new ArrayList<>();
                for (OrderMethodModel.DataBean m : model.getObj().getHistory_list()) {
                    mySections.add(new OrderMethodModel.MySection(m));
                }
                if (mySections.size() > 0) {
                    mySections.add(0, new OrderMethodModel.MySection(true, getString(R.string.sz_jy_method_history)));
                    mySections.add(new OrderMethodModel.MySection(true, getString(R.string.sz_jy_method)));
                }
                for (OrderMethodModel.DataBean d : model.getData()) {
                    mySections.add(new OrderMethodModel.MySection(d));
                }
                // This replaces the whole list, so a pull to refresh also discards any list that
                // came from the Intent.
                adapter.setNewData(mySections);
                if (mSwiperereshlayout != null && mSwiperereshlayout.isRefreshing()) {
                    mSwiperereshlayout.setRefreshing(false);
                }
            }
        });
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initData();
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_event, menu);
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        // Title rows built with the (true, text) constructor carry no DataBean here, so tapping
        // one returns without action.
        OrderMethodModel.DataBean dataBean = this.adapter.getData().get(position).t;
        if (dataBean == null) {
            return;
        }
        // A method with no tip opens at once; otherwise the dialog's listener calls confirmMethod,
        // which ignores the dialog and button and just opens the method.
        if (TextUtils.isEmpty(dataBean.getMethod_tip())) {
            openMethod(dataBean);
        } else {
            DialogHelper.showChoiceDialog(this, getString(R.string.sz_reminder), dataBean.getMethod_tip(), getString(R.string.dialog_cancel), getString(R.string.dialog_confirm), null, (dialog, which) -> confirmMethod(dataBean, dialog, which), true);
        }
    }

    private void confirmMethod(OrderMethodModel.DataBean dataBean, DialogInterface dialog, int which) {
        openMethod(dataBean);
    }

    private void openMethod(OrderMethodModel.DataBean dataBean) {
        Intent intent;
        // A method with children opens another level of this screen, keyed by its _id. A final
        // method goes to address settings, and the isLast, tid, lid and lid_reserve extras are
        // added only when tid is above 0.
        if (dataBean.isHas_child()) {
            intent = new Intent(this, TransMethodActivity.class);
        } else {
            intent = new Intent(this, AddressSettingActivity.class);
            intent.putExtra("require_address", dataBean.isRequire_address());
            if (dataBean.getTid() > 0) {
                intent.putExtra("isLast", true);
                intent.putExtra("tid", dataBean.getTid());
                intent.putExtra("lid", dataBean.getLid());
                intent.putExtra("lid_reserve", dataBean.getLid_reserve());
            }
        }
        intent.putExtra("_id", dataBean.get_id());
        intent.putStringArrayListExtra(CheckoutActivity.EXTRA_ITEM_KEY, stringExtras);
        startActivity(intent);
    }

    @Override
    public boolean onPrepareOptionsMenu(Menu menu) {
        // Retitles the first item of menu_event each time the menu is prepared, which relies on
        // that menu having at least one item.
        menu.getItem(0).setTitle(R.string.sz_jy);
        return super.onPrepareOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Returns to the home screen by handing its simple class name to ActivityNavigator.
        if (item.getItemId() == R.id.menu_backHome) {
            ActivityNavigator.backTo(HomeActivity.class.getSimpleName());
            return true;
        }
        return super.onOptionsItemSelected(item);
    }
}
