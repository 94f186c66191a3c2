/*
 * Lists shipping methods for the checkout and lets the user filter, inspect and pick one.
 * initViews chooses one of two sources for the list. With no "reserveList" extra, it asks
 * JyMethodService for methods matching the station id, the space-free full address and the
 * selected item ids. With that extra, it builds the list locally from the reserve entries and
 * never calls the server. methodList keeps the full list so onQueryTextChange can filter it into
 * the adapter, and navigateToMethod opens either another instance of this screen for a hot method
 * or ExpressInfoActivity.
 */
package com.zalbedex.szjy.view.checkout;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.SearchView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.android.material.card.MaterialCardView;
import com.zalbedex.szjy.R;
import com.zalbedex.szjy.adapter.FreightCalculateAdapter;
import com.zalbedex.szjy.data.model.ResultModel;
import com.zalbedex.szjy.data.network.JyMethodService;
import com.zalbedex.szjy.model.FreightCalculateBean;
import com.zalbedex.szjy.unit.Address;
import com.zalbedex.szjy.view.account.MyEvaluateListActivity;
import com.zalbedex.szjy.view.main.HomeActivity;

import app.net.ApiClient;
import app.ui.base.BaseActivity;
import app.util.DialogHelper;
import app.util.GsonUtils;
import app.navigation.ActivityNavigator;

import java.util.ArrayList;
import java.util.List;

public class FreightCalculateActivity extends BaseActivity implements
        SwipeRefreshLayout.OnRefreshListener,
        SearchView.OnQueryTextListener,
        BaseQuickAdapter.OnItemClickListener,
        BaseQuickAdapter.OnItemChildClickListener {

    @BindView(R.id.mSearchView)
    SearchView mSearchView;
    @BindView(R.id.mRecyclerView)
    RecyclerView mRecyclerView;
    @BindView(R.id.mSwipeRefreshLayout)
    SwipeRefreshLayout mSwiperereshlayout;
    @BindView(R.id.line_layout)
    LinearLayout line_layout;
    @BindView(R.id.text_main_cabinet)
    TextView text_main_cabinet;
    @BindView(R.id.include_layout)
    ConstraintLayout include_layout;

    private FreightCalculateAdapter adapter;
    /**
     * Non-null only when the screen is opened for a hot method; it switches both initViews and
     * onRefresh to the offline path.
     */
    private List<FreightCalculateBean.ReserveBean> reserveList;
    private String stationId;
    private ArrayList<String> selectedIds;
    private String fullAddress;
    private Address address;
    private JyMethodService methodService;
    /**
     * Unfiltered source for search; the adapter holds only the current filtered view of it.
     */
    private List<FreightCalculateBean> methodList;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_freight_calculate;
    }

    private void initViews() {
        mSwiperereshlayout.setRefreshing(true);
        stationId = getIntent().getStringExtra("_id");
        selectedIds = getIntent().getStringArrayListExtra(CheckoutActivity.EXTRA_ITEM_KEY);
        address = GsonUtils.fromJson(getIntent().getStringExtra("address"), Address.class);
        // Example: region "A ", area "B", location "C" and address "D 1" concatenate to "A BCD 1",
        // and the replaceAll below turns that into "ABCD1"; with no address the result is empty.
        fullAddress = address != null ? String.format("%s%s%s%s",
                address.getRegion_name(),
                address.getArea_name(),
                address.getLocation_name(),
                address.getAddress()) : "";
        fullAddress = fullAddress.replaceAll(" ", "");
        methodService = new JyMethodService(this);
        // Expands the search field so it is always visible, then drops focus so the keyboard does
        // not open on entry.
        mSearchView.onActionViewExpanded();
        mSearchView.clearFocus();
        mSearchView.setOnQueryTextListener(this);
        mSwiperereshlayout.setColorSchemeColors(ContextCompat.getColor(this, R.color.colorPrimary));
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        adapter = new FreightCalculateAdapter(this, address);
        adapter.setOnItemClickListener(this);
        adapter.setOnItemChildClickListener(this);
        mRecyclerView.setAdapter(adapter);
        reserveList = getIntent().getParcelableArrayListExtra("reserveList");
        mSwiperereshlayout.setOnRefreshListener(this);
        // Only this case loads from the server; the else branch builds the entries locally and
        // stops the spinner started above.
        if (reserveList == null) {
            onRefresh();
        } else {
            // Opened from a hot method: list its reserve options instead of loading from the server
            line_layout.setVisibility(View.VISIBLE);
            // Shows the hot method's name, passed as "name" by navigateToMethod, in the
            // main-cabinet label.
            text_main_cabinet.setText(String.format("主櫃：%s", getIntent().getStringExtra("name")));
            List<FreightCalculateBean> methodList = new ArrayList<>();
            for (FreightCalculateBean.ReserveBean bean : reserveList) {
                // Only these seven fields are copied from each reserve entry; others, such as the
                // tip and the hot flag, are not set from it.
                FreightCalculateBean freightCalculateBean = new FreightCalculateBean();
                freightCalculateBean.setTid(bean.getTid());
                freightCalculateBean.setLid(bean.getLid());
                freightCalculateBean.setLid_reserve(bean.getLid_reserve());
                freightCalculateBean.setName(bean.getName());
                freightCalculateBean.setTotal_fee(bean.getTotal_fee());
                freightCalculateBean.setAddress(bean.getAddress());
                freightCalculateBean.setTitle(bean.getTitle());
                methodList.add(freightCalculateBean);
            }
            // The local list shadows the field, so it is assigned here for search to use.
            this.methodList = methodList;
            adapter.setNewData(methodList);
            mSwiperereshlayout.setRefreshing(false);
        }

        // Highlights the method and receive steps of the progress indicator.
        MaterialCardView cardJvMethod = include_layout.findViewById(R.id.card_jv_method);
        TextView textJvMethod = include_layout.findViewById(R.id.text_jv_method);
        cardJvMethod.setCardBackgroundColor(ContextCompat.getColor(this, R.color.red));
        textJvMethod.setTextColor(ContextCompat.getColor(this, R.color.colorAccent));
        MaterialCardView cardReceiveInfo = include_layout.findViewById(R.id.card_receive_info);
        TextView textReceiveInfo = include_layout.findViewById(R.id.text_receive_info);
        cardReceiveInfo.setCardBackgroundColor(ContextCompat.getColor(this, R.color.red));
        textReceiveInfo.setTextColor(ContextCompat.getColor(this, R.color.colorAccent));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTitle(R.string.checkout_choose_method);
        initViews();
    }

    @Override
    public void onRefresh() {
        if (reserveList == null) {
            methodService.getOrderMethodList(stationId, fullAddress, selectedIds,
                    new ApiClient.Callback<ResultModel>() {
                        @Override
                        public void onSuccess(ResultModel result) {
                            // Replaces the filter source as well as the adapter data, so later
                            // searches run against the fresh list.
                            methodList = (List) result.getData();
                            adapter.setNewData(methodList);
                            // The empty view is attached only when the adapter has none yet.
                            if (methodList.size() == 0 && adapter.getEmptyViewCount() == 0) {
                                adapter.setEmptyView(emptyView);
                            }
                            if (mSwiperereshlayout != null && mSwiperereshlayout.isRefreshing()) {
                                mSwiperereshlayout.setRefreshing(false);
                            }
                            // Clears leftover search text without submitting, so the refreshed
                            // list is not shown under an old query.
                            mSearchView.setQuery("", false);
                            if (mSearchView.hasFocus()) {
                                mSearchView.clearFocus();
                            }
                        }

                        @Override
                        public void onError(int code, String message) {
                            if (mSwiperereshlayout != null && mSwiperereshlayout.isRefreshing()) {
                                mSwiperereshlayout.setRefreshing(false);
                            }
                            // On failure the spinner is stopped, then the message goes to
                            // DialogHelper.showErrorAndFinish.
                            DialogHelper.showErrorAndFinish(FreightCalculateActivity.this, message);
                        }
                    });
        } else {
            // The list is local and there is nothing to reload, so refresh only resets the search
            // and stops the spinner.
            mSearchView.setQuery("", false);
            if (mSearchView.hasFocus()) {
                mSearchView.clearFocus();
            }
            mSwiperereshlayout.setRefreshing(false);
        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_event, menu);
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onQueryTextSubmit(String query) {
        // Returning false leaves submit to SearchView's default handling; filtering happens on
        // each text change instead.
        return false;
    }

    @Override
    public boolean onQueryTextChange(String newText) {
        List<FreightCalculateBean> methods = new ArrayList<>();
        if (methodList != null) {
            for (FreightCalculateBean methodBean : methodList) {
                // Falls back to the user's address when the method has none. Example: a method
                // named "Sea" with an empty address and user address "Road 5" matches the query
                // "Road" through the fallback; an empty query matches every entry, since
                // contains("") is true.
                String address = !TextUtils.isEmpty(methodBean.getAddress())
                        ? methodBean.getAddress()
                        : this.address != null ? this.address.getAddress() : "";
                // Matching is a case-sensitive substring test on either the name or the address.
                if (methodBean.getName().contains(newText) ||
                        address.contains(newText)) {
                    methods.add(methodBean);
                }
            }
        }
        adapter.setNewData(methods);
        // With no matches the shared emptyView is shown.
        if (methods.size() == 0) {
            adapter.setEmptyView(emptyView);
        }
        return false;
    }

    @Override
    public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
        switch (view.getId()) {
            case R.id.button_see_more:
                // position indexes the adapter's current, possibly filtered, data, so the item is
                // read from this.adapter and not from methodList.
                FreightCalculateBean methodBean = this.adapter.getData().get(position);
                Intent intent = new Intent(this, MyEvaluateListActivity.class);
                intent.putExtra("tid", methodBean.getTid());
                startActivity(intent);
                break;
        }
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        final FreightCalculateBean methodBean = this.adapter.getData().get(position);
        // A method with a tip shows it first. If the method is flagged not selectable, no close
        // label and no confirm listener are passed, so the dialog cannot lead to navigateToMethod;
        // otherwise confirming navigates.
        if (!TextUtils.isEmpty(methodBean.getMethod_tip())) {
            DialogHelper.showChoiceDialog(this, getString(R.string.sz_reminder), methodBean.getMethod_tip(),
                    methodBean.isIs_not_select() ? null : getString(R.string.dialog_close),
                    getString(methodBean.isIs_not_select() ? R.string.sz_tip_iknow : R.string.dialog_confirm),
                    null, methodBean.isIs_not_select() ? null : (dialog, which) -> {
                        navigateToMethod(methodBean);
                    }, true);
        } else {
            navigateToMethod(methodBean);
        }
    }

    private void navigateToMethod(final FreightCalculateBean methodBean) {
        Intent intent;
        // A hot method reopens this screen with its reserve list. No "_id" is passed, and none is
        // needed, because a non-null reserveList means onRefresh never calls the server.
        if (methodBean.isIs_hot()) {
            intent = new Intent(this, FreightCalculateActivity.class);
            intent.putExtra("name", methodBean.getName());
            intent.putParcelableArrayListExtra("reserveList", (ArrayList) methodBean.getReserve());
        } else {
            // ExpressInfoActivity gets no hasNext, noProgress or isLast extras, so it uses its
            // defaults: Next shown, step indicator shown, not the last step.
            intent = new Intent(this, ExpressInfoActivity.class);
            intent.putExtra("lid", methodBean.getLid());
            intent.putExtra("lid_reserve", methodBean.getLid_reserve());
        }
        // Both targets receive the address as JSON, plus tid, the selected address index (default
        // -1) and the item ids.
        intent.putExtra("address", GsonUtils.toJson(address));
        intent.putExtra("tid", methodBean.getTid());
        intent.putExtra("selectedAddress", getIntent().getIntExtra("selectedAddress", -1));
        intent.putStringArrayListExtra(CheckoutActivity.EXTRA_ITEM_KEY, selectedIds);
        startActivity(intent);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case R.id.menu_backHome:
                ActivityNavigator.backTo(HomeActivity.class.getSimpleName());
                return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public boolean onPrepareOptionsMenu(Menu menu) {
        // Assumes menu_event has at least one item; the first one is retitled each time the menu
        // is prepared.
        menu.getItem(0).setTitle(R.string.sz_jy);
        return super.onPrepareOptionsMenu(menu);
    }

    @Override
    protected void onRestart() {
        super.onRestart();
        // Dropping focus on return keeps the keyboard from reopening over the list.
        if (mSearchView.hasFocus()) {
            mSearchView.clearFocus();
        }
    }
}
