package com.zalbedex.szjy.view.account;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.zalbedex.szjy.R;
import com.zalbedex.szjy.model.UserModel;
import com.zalbedex.szjy.unit.Address;
import com.zalbedex.szjy.unit.Response;
import com.zalbedex.szjy.view.checkout.CheckoutActivity;
import com.zalbedex.szjy.view.checkout.ExpressInfoActivity;
import com.zalbedex.szjy.view.checkout.FreightCalculateActivity;

import java.util.ArrayList;

import api.ApiCallbacks;
import app.ui.base.BaseActivity;
import app.util.DialogHelper;
import app.util.GsonUtils;

/**
 * The user's receiving addresses (checkout v1 and the home screen). Adds and edits go through
 * SettingReceiverAddressActivity. Opened from checkout (an "_id" extra), choosing a row goes on
 * to the freight list of the method, or straight to the express info when the route is already
 * fixed (isLast with a line id).
 */
public class AddressSettingActivity extends BaseActivity implements SwipeRefreshLayout.OnRefreshListener,
        BaseQuickAdapter.OnItemClickListener, AddressAdapter.OnEditClickListener {

    private static final int REQUEST_ADDRESS = 1;

    protected AddressAdapter adapter;
    private SwipeRefreshLayout mSwipeRefreshLayout;
    private UserModel userModel;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_address_setting;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTitle(R.string.address_setting_title);
        userModel = new UserModel(this);
        mSwipeRefreshLayout = findViewById(R.id.mSwipeRefreshLayout);
        mSwipeRefreshLayout.setOnRefreshListener(this);
        RecyclerView recyclerView = findViewById(R.id.mRecyclerView);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        // Without require_address only recipient and mobile matter, so the region line is left out.
        adapter = new AddressAdapter(this, getIntent().getBooleanExtra("require_address", true));
        adapter.setEditListener(this);
        adapter.setOnItemClickListener(this);
        recyclerView.setAdapter(adapter);
        findViewById(R.id.button_add_address).setOnClickListener(this::onAddClick);
        mSwipeRefreshLayout.setRefreshing(true);
        onRefresh();
    }

    @Override
    public void onRefresh() {
        userModel.getAddressList(new ApiCallbacks.ApiCallback<Response.AddressList>() {
            @Override
            public void onSuccess(int code, Response.AddressList data) {
                mSwipeRefreshLayout.setRefreshing(false);
                adapter.setNewData(data.getAddress() != null ? data.getAddress() : new ArrayList<>());
                if (adapter.getData().isEmpty()) {
                    adapter.setEmptyView(emptyView);
                }
            }

            @Override
            public void onFailure(int code, String message) {
                mSwipeRefreshLayout.setRefreshing(false);
                DialogHelper.showErrorDialog(AddressSettingActivity.this, message);
            }
        });
    }

    // A new address takes the next index; the first one is the default.
    private void onAddClick(View view) {
        openAddressForm(null, adapter.getData().size());
    }

    @Override
    public void onEditClick(Address item, int position) {
        openAddressForm(item, position);
    }

    private void openAddressForm(Address address, int position) {
        Intent intent = new Intent(this, SettingReceiverAddressActivity.class);
        intent.putExtra("position", position);
        if (address != null) {
            intent.putExtra("isEdit", true);
            intent.putExtra("address", GsonUtils.toJson(address));
        }
        startActivityForResult(intent, REQUEST_ADDRESS);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The form answers 1 after a save or a delete.
        if (requestCode == REQUEST_ADDRESS && resultCode == 1) {
            onRefresh();
        }
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        // Only a checkout goes on from here; from the home screen the list is for managing.
        if (!getIntent().hasExtra("_id")) {
            return;
        }
        Address address = this.adapter.getData().get(position);
        Intent intent;
        // A fixed route (tid and line known) needs no freight list: its express info comes next.
        if (getIntent().getBooleanExtra("isLast", false) && !TextUtils.isEmpty(getIntent().getStringExtra("lid"))) {
            intent = new Intent(this, ExpressInfoActivity.class);
            intent.putExtra("isLast", true);
            intent.putExtra("tid", getIntent().getIntExtra("tid", -1));
            intent.putExtra("lid", getIntent().getStringExtra("lid"));
            intent.putExtra("lid_reserve", getIntent().getStringExtra("lid_reserve"));
        } else {
            intent = new Intent(this, FreightCalculateActivity.class);
            intent.putExtra("_id", getIntent().getStringExtra("_id"));
        }
        intent.putExtra("address", GsonUtils.toJson(address));
        intent.putExtra("selectedAddress", position);
        intent.putStringArrayListExtra(CheckoutActivity.EXTRA_ITEM_KEY,
                getIntent().getStringArrayListExtra(CheckoutActivity.EXTRA_ITEM_KEY));
        startActivity(intent);
    }
}
