/*
 * Shows a refreshable list of service series fetched from a method service and opens
 * TransMethodV2Activity for the one the user picks. onCreate sets up the list and the refresh
 * indicator, then reads the switch_jy_method flag and starts the first load. Pull-to-refresh
 * reruns the same request. Each successful response replaces the list and sets the title from its
 * banner. Tapping an item opens the next screen, after a confirmation dialog if the item has a
 * tip, and passes on the checkout items plus, in switch mode, the caller's address data.
 */
package com.zalbedex.szjy.view.checkout.v2;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.zalbedex.szjy.R;
import com.zalbedex.szjy.adapter.BottomSheetDialogAdapter;
import com.zalbedex.szjy.data.model.ResultModel;
import com.zalbedex.szjy.data.network.JyMethodService;
import com.zalbedex.szjy.model.JyParentMethodModel;
import com.zalbedex.szjy.model.OrderMethodModel;
import com.zalbedex.szjy.model.OrderMethodObjectModel;
import com.zalbedex.szjy.unit.Address;
import com.zalbedex.szjy.view.checkout.CheckoutActivity;

import app.ui.base.BaseActivity;
import app.net.ApiClient;
import app.util.DialogHelper;
import app.util.GsonUtils;

import java.util.ArrayList;
import java.util.List;

public class CheckoutSeriesActivity extends BaseActivity implements BaseQuickAdapter.OnItemClickListener, SwipeRefreshLayout.OnRefreshListener {


    @BindView(R.id.includeLayout)
    LinearLayoutCompat includeLayout;
    @BindView(R.id.jv_method)
    LinearLayoutCompat jv_method;
    @BindView(R.id.text_progress4)
    TextView text_progress4;
    @BindView(R.id.recycler_view)
    protected RecyclerView mRecyclerView;
    @BindView(R.id.swiperefreshlayout)
    protected SwipeRefreshLayout mSwiperereshlayout;
    private JyMethodService methodService;
    private BottomSheetDialogAdapter methodAdapter;
    /**
     * Read once in initData. When true, the step-4 row stays hidden and openTransMethod forwards
     * address extras with require_address and need_select_address set to false.
     */
    private boolean switchJyMethod = false;
    /**
     * Passed unchanged to the next screen. It is null when the launching intent had no
     * checkout_item extra.
     */
    private ArrayList<String> checkoutItems;
    public static String checkoutItemKey = "checkout_item";
    @Override
    protected int getLayoutId() {
        return R.layout.activity_checkout_order_v2;
    }

    private void loadOrderMethods() {
        // The string "-1" goes to the service as-is. Both callbacks dismiss the loading dialog and
        // stop the swipe spinner, so no indicator keeps running whichever way the request ends.
        methodService.getSelectOrderMethodV2("-1",new ApiClient.Callback<ResultModel<List<OrderMethodModel.DataBean>, OrderMethodObjectModel>>() {
            @Override
            public void onError(int code, String errorMessage) {
                dismissLoading();
                if (mSwiperereshlayout != null && mSwiperereshlayout.isRefreshing())
                    mSwiperereshlayout.setRefreshing(false);
                DialogHelper.showErrorDialog(CheckoutSeriesActivity.this, errorMessage);
            }
            @Override
            public void onSuccess(ResultModel<List<OrderMethodModel.DataBean>, OrderMethodObjectModel> o) {
                dismissLoading();
                String banner = "";
                if (o.getObj() != null)
                    banner = o.getObj().getBanner();
                // Step 4 and the method row appear only when the response has an object with no
                // address and the screen is not in switch mode.
                if (o.getObj() != null && o.getObj().getAddress() == null && !switchJyMethod) {
                    text_progress4.setText("4");
                    jv_method.setVisibility(View.VISIBLE);
                }
                // A missing or empty banner falls back to the default title. For example, a null
                // obj leaves banner as "", so choose_service_series is shown.
                setTitle(TextUtils.isEmpty(banner) ? getString(R.string.choose_service_series) : banner);
                List<JyParentMethodModel> methodModels = new ArrayList<>();
                for (OrderMethodModel.DataBean data : o.getData()) {
                    methodModels.add(new JyParentMethodModel(data.get_id(), data.getName(), data.getMethod_tip(), data.getHtml_name()));
                }
                // setNewData replaces the whole list, so a refresh shows the latest response
                // instead of adding to the old rows.
                methodAdapter.setNewData(methodModels);
                if (mSwiperereshlayout != null && mSwiperereshlayout.isRefreshing())
                    mSwiperereshlayout.setRefreshing(false);
            }
        });
    }

    /**
     * type is sent as the "_id" extra, together with the checkout items.
     */
    private void openTransMethod(String type) {
        Intent intent = new Intent(CheckoutSeriesActivity.this, TransMethodV2Activity.class);
        intent.putExtra("_id", type);
        intent.putStringArrayListExtra(checkoutItemKey, checkoutItems);
        if (switchJyMethod) {
            intent.putExtra("switch_jy_method", true);
            intent.putExtra("require_address", false);
            intent.putExtra("need_select_address", false);
            // The address choice defaults to 0 when the launching intent did not carry one.
            intent.putExtra(CheckoutActivity.EXTRA_ADDRESS_CHOICE_KEY, getIntent().getIntExtra(CheckoutActivity.EXTRA_ADDRESS_CHOICE_KEY, 0));
            // The address arrives as a JSON string. When it parses to an object, its parts go out
            // as separate extras and the whole object is serialized again under "address".
            // Otherwise only the flags and the choice are sent.
            Address address = GsonUtils.fromJson(getIntent().getStringExtra("address"), Address.class);
            if (address != null) {
                intent.putExtra(CheckoutActivity.EXTRA_RECIPIENT_KEY, address.getRecipient());
                intent.putExtra(CheckoutActivity.EXTRA_MOBILE_KEY, address.getMobile_code());
                intent.putExtra(CheckoutActivity.EXTRA_ADDRESS_KEY, address.getAddress());
                intent.putExtra("region", address.getRegion());
                intent.putExtra("area", address.getArea());
                intent.putExtra("location", address.getLocation());
                intent.putExtra("area_code", address.getCountry_code());
                intent.putExtra("address", GsonUtils.toJson(address));
            }
        }
        startActivity(intent);
    }

    /**
     * switchJyMethod must be set before the first load, because onSuccess checks it to decide
     * whether to show step 4.
     */
    private void initData() {
        switchJyMethod = getIntent().getBooleanExtra("switch_jy_method", false);
        showLoading(true, "", true);
        onRefresh();
    }

    /**
     * Must run before initData, because loadOrderMethods uses the methodService and methodAdapter
     * created here.
     */
    protected void initViews() {
        checkoutItems = getIntent().getStringArrayListExtra(checkoutItemKey);
        mSwiperereshlayout.setColorSchemeColors(ContextCompat.getColor(this, R.color.colorPrimary));
        mSwiperereshlayout.setOnRefreshListener(this);
        methodService = new JyMethodService(this);
        methodAdapter = new BottomSheetDialogAdapter();
        methodAdapter.setOnItemClickListener(this);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        mRecyclerView.addItemDecoration(new DividerItemDecoration(this, DividerItemDecoration.VERTICAL));
        mRecyclerView.setAdapter(methodAdapter);
    }

    /**
     * Runs from the tip dialog's confirm callback. It opens the next screen with the model's
     * selected type, and only the model decides the result.
     */
    private void onMethodConfirmed(JyParentMethodModel model, DialogInterface dialog, int which) {
        openTransMethod(model.getSelected_type());
    }

    @Override
    public void onRefresh() {
        loadOrderMethods();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initViews();
        initData();
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        JyParentMethodModel item = (JyParentMethodModel) adapter.getItem(position);
        if (item != null) {
            if (!TextUtils.isEmpty(item.getMethod_tip())) {
                DialogHelper.showChoiceDialog(this, getString(R.string.sz_reminder), item.getMethod_tip(), getString(R.string.dialog_cancel), getString(R.string.dialog_confirm), null, (dialog, which) -> {
                    onMethodConfirmed(item, dialog, which);
                }, true);
            } else
                openTransMethod(item.getSelected_type());
        }
    }
}
