/*
 * Shows the selectable methods for one order, whose id comes from the "_id" extra, as a
 * swipe-to-refresh list, and opens the next checkout screen when an entry is tapped. onCreate runs
 * initViews to build the empty adapter and the service, then initAndLoad, which reads the switch
 * flag and calls onRefresh. The request callback stores the response object in methodObject and
 * replaces the list contents. A tap may first show the entry's tip in a confirm dialog, then calls
 * navigateTo. navigateTo picks the destination from the entry, methodObject's address and
 * switchJyMethod, and forwards the ids and address data as extras.
 */
package com.zalbedex.szjy.view.checkout.v2;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Menu;
import android.view.MenuItem;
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
import com.google.android.material.card.MaterialCardView;
import com.zalbedex.szjy.R;
import com.zalbedex.szjy.adapter.SelectJyMethodAdapter;
import com.zalbedex.szjy.data.model.ResultModel;
import com.zalbedex.szjy.data.network.JyMethodService;
import com.zalbedex.szjy.model.OrderMethodModel;
import com.zalbedex.szjy.model.OrderMethodObjectModel;
import com.zalbedex.szjy.unit.Address;
import com.zalbedex.szjy.view.account.AddressSettingV2Activity;
import com.zalbedex.szjy.view.checkout.CheckoutActivity;
import com.zalbedex.szjy.view.main.HomeActivity;

import app.navigation.ActivityNavigator;
import app.net.ApiClient;
import app.ui.base.BaseActivity;
import app.util.DialogHelper;
import app.util.GsonUtils;

import java.util.ArrayList;
import java.util.List;

public class TransMethodV2Activity extends BaseActivity implements BaseQuickAdapter.OnItemClickListener, SwipeRefreshLayout.OnRefreshListener {
    @BindView(R.id.rv_year_year_recycler)
    protected RecyclerView mRecyclerView;
    @BindView(R.id.srl_year_refreshlayout)
    protected SwipeRefreshLayout mSwiperereshlayout;
    /**
     * Holds MySection wrappers of the DataBean list; each successful load replaces its whole
     * contents.
     */
    private SelectJyMethodAdapter adapter;
    private JyMethodService jyMethodService;
    private String orderId;
    @BindView(R.id.include_layout)
    LinearLayoutCompat includeLayout;
    @BindView(R.id.card_receive_info)
    MaterialCardView card_receive_info;
    @BindView(R.id.text_receive_info)
    TextView text_receive_info;
    /**
     * Object part of the last successful response, or null before the first one arrives. Whether
     * it carries an address decides both the step row shown in onSuccess and the destination
     * chosen in navigateTo.
     */
    private OrderMethodObjectModel methodObject;
    @BindView(R.id.jv_method)
    LinearLayoutCompat jv_method;
    @BindView(R.id.text_progress4)
    TextView text_progress4;
    /**
     * Read from the "switch_jy_method" extra in initAndLoad. When true, the step row is never
     * shown and every leaf entry goes to FreightCalculateV2Activity with address fields copied
     * from this screen's own intent.
     */
    private boolean switchJyMethod = false;
    /**
     * Item ids received from the caller; passed on unchanged, and may be null, to whichever screen
     * is opened next.
     */
    private ArrayList<String> extraIds;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_checkout_order_v2;
    }

    /**
     * Must run before initAndLoad, because onRefresh needs jyMethodService and orderId. It starts
     * the adapter with an empty list so the RecyclerView has an adapter before any data arrives.
     */
    protected void initViews() {
        jyMethodService = new JyMethodService(this);
        orderId = getIntent().getStringExtra("_id");
        extraIds = getIntent().getStringArrayListExtra(CheckoutActivity.EXTRA_ITEM_KEY);
        List<OrderMethodModel.MySection> myData = new ArrayList<>();
        adapter = new SelectJyMethodAdapter(this, myData);
        adapter.setOnItemClickListener(this);
        mSwiperereshlayout.setColorSchemeColors(ContextCompat.getColor(this, R.color.colorPrimary));
        mSwiperereshlayout.setOnRefreshListener(this);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        mRecyclerView.addItemDecoration(new DividerItemDecoration(this, LinearLayoutManager.VERTICAL));
        mRecyclerView.setAdapter(adapter);
        card_receive_info.setCardBackgroundColor(ContextCompat.getColor(this, R.color.colorPrimary));
        text_receive_info.setTextColor(ContextCompat.getColor(this, R.color.colorPrimary));
    }

    @Override
    public void onRefresh() {
        // Runs for the initial load and for every swipe; each call sends a new request for the
        // same orderId.
        jyMethodService.getSelectOrderMethodV2(orderId, new ApiClient.Callback<ResultModel<List<OrderMethodModel.DataBean>, OrderMethodObjectModel>>() {
            @Override
            public void onError(int code, String msg) {
                // dismissLoading ends the spinner from initAndLoad, while the swipe indicator is
                // stopped separately; the null check covers a callback that arrives after the
                // views are gone.
                dismissLoading();
                if (mSwiperereshlayout != null && mSwiperereshlayout.isRefreshing()) {
                    mSwiperereshlayout.setRefreshing(false);
                }
                DialogHelper.showErrorDialog(TransMethodV2Activity.this, msg);
            }

            @Override
            public void onSuccess(ResultModel<List<OrderMethodModel.DataBean>, OrderMethodObjectModel> resultModel) {
                dismissLoading();
                methodObject = resultModel.getObj();
                String banner = "";
                if (methodObject != null) {
                    banner = methodObject.getBanner();
                }
                // Shows the step row, labelled "4", only when no address is known and switch mode
                // is off. This matches the case in which navigateTo sends a leaf entry to the
                // address screen; for example, obj null with switchJyMethod false makes the row
                // visible.
                if ((methodObject == null || methodObject.getAddress() == null) && !switchJyMethod) {
                    jv_method.setVisibility(View.VISIBLE);
                    text_progress4.setText("4");
                }
                // An empty banner, or a null obj, gives the default title.
                setTitle(TextUtils.isEmpty(banner) ? getString(R.string.choose_service_sort) : banner);
                List<OrderMethodModel.MySection> list = new ArrayList<>();
                for (OrderMethodModel.DataBean datum : resultModel.getData()) {
                    list.add(new OrderMethodModel.MySection(datum));
                }
                // Replaces the old list instead of appending to it, so repeated refreshes do not
                // duplicate entries.
                adapter.setNewData(list);
                if (mSwiperereshlayout != null && mSwiperereshlayout.isRefreshing()) {
                    mSwiperereshlayout.setRefreshing(false);
                }
            }
        });
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initViews();
        initAndLoad();
    }

    private void initAndLoad() {
        // Set before onRefresh so that onSuccess and navigateTo see the flag from the intent.
        switchJyMethod = getIntent().getBooleanExtra("switch_jy_method", false);
        showLoading(true, "", true);
        onRefresh();
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_event, menu);
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public void onItemClick(com.chad.library.adapter.base.BaseQuickAdapter adapter, View view, int position) {
        // Looks up the entry through the field adapter, not the parameter, using position as its
        // index. Sections whose t is null get no reaction.
        OrderMethodModel.MySection section = this.adapter.getData().get(position);
        OrderMethodModel.DataBean selected = section.t;
        if (selected == null) {
            return;
        }
        // Without a tip the entry navigates at once. Otherwise navigation happens only from the
        // confirm button, and cancel has no listener.
        if (TextUtils.isEmpty(selected.getMethod_tip())) {
            navigateTo(selected);
            return;
        }
        DialogHelper.showChoiceDialog(this,
                getString(R.string.sz_reminder),
                selected.getMethod_tip(),
                getString(R.string.dialog_cancel),
                getString(R.string.dialog_confirm),
                null,
                (dialog, which) -> onTipConfirmed(selected, dialog, which),
                true);
    }

    /**
     * dialog and which are ignored; any call from the dialog's positive button navigates.
     */
    private void onTipConfirmed(OrderMethodModel.DataBean selected, DialogInterface dialog, int which) {
        navigateTo(selected);
    }

    /**
     * Chooses one of three destinations. An entry with children opens a new instance of this
     * activity, forwarding only "_id" and the item ids. A leaf entry opens the freight screen when
     * in switch mode or an address is known, and the address screen otherwise.
     */
    private void navigateTo(OrderMethodModel.DataBean selected) {
        final Intent intent;
        if (selected.isHas_child()) {
            // 需要选择子模式，跳转到新的分拣模式选择页
            intent = new Intent(TransMethodV2Activity.this, TransMethodV2Activity.class);
        } else {
            if (switchJyMethod || (methodObject != null && methodObject.getAddress() != null)) {
                intent = new Intent(TransMethodV2Activity.this, FreightCalculateV2Activity.class);
                // In switch mode methodObject may be null, in which case null is serialized here;
                // with an address in the intent, it is replaced below.
                intent.putExtra("address", GsonUtils.toJson(methodObject != null ? methodObject.getAddress() : null));
                // Forwards the caller's selectedType, or -1 when the caller gave none.
                intent.putExtra("selectedType", getIntent().getIntExtra("selectedType", -1));
            } else {
                // 还没有地址时先跳转到设置地址
                intent = new Intent(TransMethodV2Activity.this, AddressSettingV2Activity.class);
                intent.putExtra("require_address", selected.isRequire_address());
            }
            // tid, lid and lid_reserve go to both leaf destinations.
            intent.putExtra("tid", selected.getTid());
            intent.putExtra("lid", selected.getLid());
            intent.putExtra("lid_reserve", selected.getLid_reserve());
            // Switch mode always leads to the freight screen (see the condition above). It turns
            // off the address requirement and address selection there and passes the address
            // choice on, defaulting to 0.
            if (switchJyMethod) {
                intent.putExtra("switch_jy_method", true);
                intent.putExtra("require_address", false);
                intent.putExtra("need_select_address", false);
                intent.putExtra(CheckoutActivity.EXTRA_ADDRESS_CHOICE_KEY, getIntent().getIntExtra(CheckoutActivity.EXTRA_ADDRESS_CHOICE_KEY, 0));
                // 从Intent中获取之前封装的Address对象
                Address currentAddress = GsonUtils.fromJson(getIntent().getStringExtra("address"), Address.class);
                if (currentAddress != null) {
                    // 将用户数据传递到下一个页面
                    intent.putExtra(CheckoutActivity.EXTRA_RECIPIENT_KEY, currentAddress.getRecipient());
                    intent.putExtra(CheckoutActivity.EXTRA_MOBILE_KEY, currentAddress.getMobile_code());
                    intent.putExtra(CheckoutActivity.EXTRA_ADDRESS_KEY, currentAddress.getAddress());
                    intent.putExtra("region", currentAddress.getRegion());
                    intent.putExtra("area", currentAddress.getArea());
                    intent.putExtra("location", currentAddress.getLocation());
                    intent.putExtra("area_code", currentAddress.getCountry_code());
                    // Overwrites the "address" extra set earlier from methodObject, so the
                    // intent's own address takes precedence.
                    intent.putExtra("address", GsonUtils.toJson(currentAddress));
                }
            }
        }
        // Uses the selected entry's _id, not this screen's orderId, so a nested instance loads the
        // children of that entry.
        intent.putExtra("_id", selected.get_id());
        intent.putStringArrayListExtra(CheckoutActivity.EXTRA_ITEM_KEY, extraIds);
        startActivity(intent);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == R.id.menu_backHome) {
            // Returns to the home screen through ActivityNavigator, matching it by class simple
            // name.
            ActivityNavigator.backTo(HomeActivity.class.getSimpleName());
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public boolean onPrepareOptionsMenu(Menu menu) {
        // Retitles the first item inflated from menu_event; relies on that menu having at least
        // one item.
        MenuItem item = menu.getItem(0);
        item.setTitle(R.string.sz_jy);
        return super.onPrepareOptionsMenu(menu);
    }
}
