/*
 * Shows the delivery details for one chosen shipping method and lets the user continue to order
 * confirmation. onCreate runs initViews, which reads the method id, lid values, address and
 * display flags from the launching Intent, and then calls onRefresh. onRefresh asks
 * JyMethodService for the method detail and fills ExpressInfoAdapter with the address, a header
 * object and a row list. The noProgress flag set in initViews decides both whether the step
 * indicator is shown and which service call onRefresh makes. The Next button copies the checkout
 * state into an Intent for CheckoutConfirmActivity.
 */
package com.zalbedex.szjy.view.checkout;

import android.content.Intent;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;
import butterknife.OnClick;

import com.google.android.material.card.MaterialCardView;
import com.zalbedex.szjy.R;
import com.zalbedex.szjy.adapter.ExpressInfoAdapter;
import com.zalbedex.szjy.data.model.ResultModel;
import com.zalbedex.szjy.data.network.JyMethodService;
import com.zalbedex.szjy.model.ExpressInfoModel;
import com.zalbedex.szjy.unit.Address;
import com.zalbedex.szjy.view.main.HomeActivity;

import app.net.ApiClient;
import app.ui.base.BaseActivity;
import app.util.DialogHelper;
import app.util.GsonUtils;
import app.navigation.ActivityNavigator;

import java.util.List;

public class ExpressInfoActivity extends BaseActivity implements SwipeRefreshLayout.OnRefreshListener {

    @BindView(R.id.include_layout)
    ConstraintLayout include_layout;
    @BindView(R.id.btn_next)
    Button btn_next;
    @BindView(R.id.mRecyclerView)
    RecyclerView mRecyclerView;
    @BindView(R.id.mSwipeRefreshLayout)
    SwipeRefreshLayout mSwipeRefreshLayout;

    private ExpressInfoAdapter adapter;
    /**
     * Method id from the Intent, or -1 when the launcher supplied none; it is passed unchanged to
     * the service and to the confirm screen.
     */
    private int tid;
    private String lid;
    private String lidReserve;
    /**
     * Parsed from the JSON "address" extra; onClick checks it for null and sends empty strings
     * instead of its fields.
     */
    private Address address;
    /**
     * Set once in initViews; true hides the step indicator and makes onRefresh call
     * getTryOrderMethodDetail instead of getOrderMethodDetail.
     */
    private boolean noProgress;
    private JyMethodService methodService;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_express_info;
    }

    private void initViews() {
        // The spinner is switched on before the first load so progress shows until a callback in
        // onRefresh turns it off.
        mSwipeRefreshLayout.setRefreshing(true);
        tid = getIntent().getIntExtra("tid", -1);
        address = GsonUtils.fromJson(getIntent().getStringExtra("address"), Address.class);
        methodService = new JyMethodService(this);
        mSwipeRefreshLayout.setColorSchemeColors(ContextCompat.getColor(this, R.color.colorPrimary));
        mSwipeRefreshLayout.setOnRefreshListener(this);
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        mRecyclerView.setLayoutManager(layoutManager);
        adapter = new ExpressInfoAdapter();
        mRecyclerView.setAdapter(adapter);
        lid = getIntent().getStringExtra("lid");
        lidReserve = getIntent().getStringExtra("lid_reserve");
        // The default is true, so the Next button is hidden only when the launcher explicitly
        // passes hasNext=false.
        if (!getIntent().getBooleanExtra("hasNext", true)) {
            btn_next.setVisibility(View.GONE);
        }
        noProgress = getIntent().getBooleanExtra("noProgress", false);
        if (noProgress) {
            include_layout.setVisibility(View.GONE);
        } else {
            // On the last step the indicator texts are swapped and the confirm-order card is
            // hidden; otherwise the info card is highlighted too. Both paths then highlight the
            // method and receive cards below.
            if (getIntent().getBooleanExtra("isLast", false)) {
                TextView textJvMethod = include_layout.findViewById(R.id.text_jv_method);
                TextView textJyInfo = include_layout.findViewById(R.id.text_jy_info);
                textJvMethod.setText(R.string.sz_jy_info2);
                textJyInfo.setText(R.string.sz_confirm_order2);
                include_layout.findViewById(R.id.confirm_order).setVisibility(View.GONE);
            } else {
                MaterialCardView cardJyInfo = include_layout.findViewById(R.id.card_jy_info);
                TextView textJyInfo = include_layout.findViewById(R.id.text_jy_info);
                cardJyInfo.setCardBackgroundColor(ContextCompat.getColor(this, R.color.red));
                textJyInfo.setTextColor(ContextCompat.getColor(this, R.color.colorAccent));
            }
            MaterialCardView cardJvMethod = include_layout.findViewById(R.id.card_jv_method);
            TextView textJvMethod = include_layout.findViewById(R.id.text_jv_method);
            cardJvMethod.setCardBackgroundColor(ContextCompat.getColor(this, R.color.red));
            textJvMethod.setTextColor(ContextCompat.getColor(this, R.color.colorAccent));
            MaterialCardView cardReceiveInfo = include_layout.findViewById(R.id.card_receive_info);
            TextView textReceiveInfo = include_layout.findViewById(R.id.text_receive_info);
            cardReceiveInfo.setCardBackgroundColor(ContextCompat.getColor(this, R.color.red));
            textReceiveInfo.setTextColor(ContextCompat.getColor(this, R.color.colorAccent));
        }
    }

    @OnClick(R.id.btn_next)
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btn_next:
                Intent intent = new Intent(this, CheckoutConfirmActivity.class);
                // Forwards the selected item ids unchanged so the confirm screen works on the same
                // cart selection.
                intent.putStringArrayListExtra(CheckoutActivity.EXTRA_ITEM_KEY,
                        getIntent().getStringArrayListExtra(CheckoutActivity.EXTRA_ITEM_KEY));
                intent.putExtra(CheckoutActivity.EXTRA_METHOD_KEY, tid);
                // The selected address index defaults to -1 when the launcher did not supply one.
                intent.putExtra(CheckoutActivity.EXTRA_ADDRESS_CHOICE_KEY, getIntent().getIntExtra("selectedAddress", -1));
                // Each address field falls back to an empty string when the address extra did not
                // parse, so a missing address does not throw here.
                intent.putExtra(CheckoutActivity.EXTRA_RECIPIENT_KEY, address != null ? address.getRecipient() : "");
                intent.putExtra(CheckoutActivity.EXTRA_MOBILE_KEY, address != null ? address.getMobile_code() : "");
                intent.putExtra(CheckoutActivity.EXTRA_ADDRESS_KEY, address != null ? address.getAddress() : "");
                // The lid values are read from the Intent again; they equal the lid and lidReserve
                // fields set in initViews.
                intent.putExtra("lid", getIntent().getStringExtra("lid"));
                intent.putExtra("lid_reserve", getIntent().getStringExtra("lid_reserve"));
                intent.putExtra("region", address != null ? address.getRegion() : "");
                intent.putExtra("area", address != null ? address.getArea() : "");
                intent.putExtra("location", address != null ? address.getLocation() : "");
                intent.putExtra("area_code", address != null ? address.getCountry_code() : "");
                intent.putExtra("isLast", getIntent().getBooleanExtra("isLast", false));
                startActivity(intent);
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTitle(R.string.sz_express_info);
        // initViews must run before onRefresh because it sets tid, lid, noProgress and
        // methodService, which onRefresh reads.
        initViews();
        onRefresh();
    }

    @Override
    public void onRefresh() {
        // Both branches handle results the same way and differ only in which service method is
        // called.
        if (noProgress) {
            methodService.getTryOrderMethodDetail(tid, lid, lidReserve,
                    new ApiClient.Callback<ResultModel>() {
                        @Override
                        public void onSuccess(ResultModel result) {
                            adapter.setAddress(address);
                            // The response's obj is cast to the header type and its data to a raw
                            // List, so the adapter relies on the service returning those shapes.
                            adapter.setHeader((ExpressInfoModel.ObjBean) result.getObj());
                            adapter.setNewData((List) result.getData());
                            // The field is checked for null because the binding's unbind clears
                            // it, and this callback can arrive after that.
                            if (mSwipeRefreshLayout != null && mSwipeRefreshLayout.isRefreshing()) {
                                mSwipeRefreshLayout.setRefreshing(false);
                            }
                        }

                        @Override
                        public void onError(int code, String message) {
                            if (mSwipeRefreshLayout != null && mSwipeRefreshLayout.isRefreshing()) {
                                mSwipeRefreshLayout.setRefreshing(false);
                            }
                            // On failure the spinner is stopped first, then the server message
                            // goes to DialogHelper.showErrorAndFinish; nothing is retried.
                            DialogHelper.showErrorAndFinish(ExpressInfoActivity.this, message);
                        }
                    });
        } else {
            methodService.getOrderMethodDetail(tid, lid, lidReserve,
                    new ApiClient.Callback<ResultModel>() {
                        @Override
                        public void onSuccess(ResultModel result) {
                            adapter.setAddress(address);
                            adapter.setHeader((ExpressInfoModel.ObjBean) result.getObj());
                            adapter.setNewData((List) result.getData());
                            if (mSwipeRefreshLayout != null && mSwipeRefreshLayout.isRefreshing()) {
                                mSwipeRefreshLayout.setRefreshing(false);
                            }
                        }

                        @Override
                        public void onError(int code, String message) {
                            if (mSwipeRefreshLayout != null && mSwipeRefreshLayout.isRefreshing()) {
                                mSwipeRefreshLayout.setRefreshing(false);
                            }
                            DialogHelper.showErrorAndFinish(ExpressInfoActivity.this, message);
                        }
                    });
        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_event, menu);
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case R.id.menu_backHome:
                // Returns to the HomeActivity entry by its simple class name; returning true marks
                // the item handled.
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
}
