/*
 * Shows the shipping methods for an order and lets the user search them, view a method's detail
 * and pick one. On start, initData either loads the list from the server through JyMethodService
 * or builds it from a "reserveList" extra. That extra is passed when a hot item was tapped in
 * another instance of this screen. The full list is kept in itemList, and search only replaces
 * what the adapter shows. A tap may first show the method's tip, then opens either a new instance
 * of this screen with the item's reserve options or CheckoutConfirmV2Activity. The "see more"
 * button fills and opens a reusable bottom sheet.
 */
package com.zalbedex.szjy.view.checkout.v2;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.google.android.material.card.MaterialCardView;
import com.zalbedex.szjy.R;
import com.zalbedex.szjy.adapter.ExpressInfoAdapter;
import com.zalbedex.szjy.adapter.FreightCalculateV2Adapter;
import com.zalbedex.szjy.data.model.ResultModel;
import com.zalbedex.szjy.data.network.JyMethodService;
import com.zalbedex.szjy.model.ExpressInfoModel;
import com.zalbedex.szjy.model.FreightCalculateBean;
import com.zalbedex.szjy.model.FreightCalculateNewBean;
import com.zalbedex.szjy.szviewkit.SpaceItemDecoration;
import com.zalbedex.szjy.unit.Address;
import com.zalbedex.szjy.view.checkout.CheckoutActivity;
import com.zalbedex.szjy.view.main.HomeActivity;

import java.util.ArrayList;
import java.util.List;

import app.ui.base.BaseActivity;
import app.navigation.ActivityNavigator;
import app.net.ApiClient;
import app.util.DialogHelper;
import util.DimensionUtils;
import app.util.GsonUtils;

public class FreightCalculateV2Activity extends BaseActivity implements
        SwipeRefreshLayout.OnRefreshListener,
        androidx.appcompat.widget.SearchView.OnQueryTextListener,
        BaseQuickAdapter.OnItemClickListener,
        BaseQuickAdapter.OnItemChildClickListener {

    @BindView(R.id.mSearchView)
    androidx.appcompat.widget.SearchView mSearchView;
    @BindView(R.id.mRecyclerView)
    RecyclerView mRecyclerView;
    @BindView(R.id.mSwipeRefreshLayout)
    SwipeRefreshLayout mSwiperereshlayout;
    @BindView(R.id.line_layout)
    LinearLayout line_layout;
    @BindView(R.id.text_main_cabinet)
    TextView text_main_cabinet;
    @BindView(R.id.card_jv_method)
    MaterialCardView card_jv_method;
    @BindView(R.id.jv_method)
    androidx.appcompat.widget.LinearLayoutCompat jv_method;
    @BindView(R.id.text_jv_method)
    TextView text_jv_method;
    @BindView(R.id.text_progress4)
    TextView text_progress4;
    @BindView(R.id.card_receive_info)
    MaterialCardView card_receive_info;
    @BindView(R.id.card_jy_info)
    MaterialCardView card_jy_info;
    @BindView(R.id.text_receive_info)
    TextView text_receive_info;
    @BindView(R.id.text_jy_info)
    TextView text_jy_info;
    @BindView(R.id.include_layout)
    androidx.appcompat.widget.LinearLayoutCompat includeLayout;

    /**
     * Read from the "need_select_address" extra. It shows the extra progress step in initData and
     * is forwarded to the confirm screen.
     */
    private boolean needSelectAddress;
    /**
     * Order id from the "_id" extra, sent with every list request.
     */
    private String orderId;
    /**
     * Full unfiltered list. onQueryTextChange filters into a new list for the adapter and leaves
     * this intact, so clearing the query restores every item.
     */
    private List<FreightCalculateNewBean.FreightCalculateItemBean> itemList;
    /**
     * Region, area, location and street joined, with all spaces removed. It is sent to the server
     * and written into items that require an address.
     */
    private String fullAddress;
    private boolean switchJyMethod = false;

    private JyMethodService jyMethodService;
    private FreightCalculateV2Adapter freightAdapter;
    /**
     * Ids of the selected goods. They are sent with the list request and passed on unchanged to
     * whichever screen is opened next.
     */
    private ArrayList<String> selectedLids;
    /**
     * Non-null only when this instance was opened for a hot item. It switches onRefresh from a
     * network load to a local reset.
     */
    private List<FreightCalculateBean.ReserveBean> reserveList;

    /**
     * Built once in initExpressInfoDialog and reused for every "see more" request. Only its
     * adapter contents change.
     */
    private BottomSheetDialog expressInfoDialog;
    private ExpressInfoAdapter expressInfoAdapter;
    /**
     * Parsed from the "address" JSON extra and may be null. Each later read either checks it or
     * passes it on as is.
     */
    private Address address;

    /**
     * Shows the loading overlay and requests the detail of one method. On success it fills the
     * header and rows of the sheet's adapter, then opens the sheet. On failure it shows an error
     * dialog but keeps the screen open, unlike a failed list load.
     */
    private void showOrderMethodDetail(int tid, String lid, String lidReserve) {
        showLoading(true, "", true);
        jyMethodService.getOrderMethodDetailV2(tid, lid, lidReserve, new ApiClient.Callback<ResultModel>() {
            @Override
            public void onSuccess(ResultModel data) {
                FreightCalculateV2Activity.this.dismissLoading();
                expressInfoAdapter.setAddress(address);
                expressInfoAdapter.setHeader((ExpressInfoModel.ObjBean) data.getObj());
                expressInfoAdapter.setNewData((List) data.getData());

                // The reply can arrive after the activity has finished, and showing a dialog on a
                // window that is gone fails. The isShowing check stops a second tap from reopening
                // an already open sheet.
                if (!isDestroyed() && !isFinishing()) {
                    if (!expressInfoDialog.isShowing()) {
                        expressInfoDialog.show();
                    }
                }
            }

            @Override
            public void onError(int errorCode, String errorMsg) {
                FreightCalculateV2Activity.this.dismissLoading();
                DialogHelper.showErrorDialog(FreightCalculateV2Activity.this, errorMsg);
            }
        });
    }

    /**
     * Builds the detail bottom sheet around expressInfoAdapter. That adapter must already exist,
     * so initData calls this only after creating it.
     */
    private void initExpressInfoDialog() {
        View dialogView = LayoutInflater.from(this).inflate(R.layout.item_express_info_v2, null);
        RecyclerView recyclerView = dialogView.findViewById(R.id.mRecyclerView);

        DisplayMetrics dm = getResources().getDisplayMetrics();
        // Falls back to fixed pixel sizes if the display metrics are unavailable.
        int screenWidth = dm != null ? dm.widthPixels : 1080;
        int screenHeight = dm != null ? dm.heightPixels : 1920;

        ConstraintLayout.LayoutParams params = (ConstraintLayout.LayoutParams) recyclerView.getLayoutParams();
        params.width = screenWidth;
        // The list takes three fifths of the screen height, for example 1920 * 3 / 5 = 1152 px.
        params.height = screenHeight * 3 / 5;
        // These margins are raw pixels, not dp.
        params.setMargins(8, 0, 8, 0);
        recyclerView.setLayoutParams(params);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setAdapter(expressInfoAdapter);

        expressInfoDialog = new BottomSheetDialog(this, R.style.CustomBottomSheetDialogTheme);
        expressInfoDialog.setContentView(dialogView);
        if (expressInfoDialog.getWindow() != null) {
            expressInfoDialog.getWindow().setWindowAnimations(R.style.BottomAnimStyle);
        }
        dialogView.findViewById(R.id.btn_close).setOnClickListener(this::dismissExpressInfoDialog);
    }

    /**
     * Reads the intent extras, sets up the search box, refresh layout and list, then fills the
     * list. The steps are ordered: fullAddress must be set before onRefresh sends it, and
     * expressInfoAdapter must exist before initExpressInfoDialog attaches it.
     */
    private void initData() {
        orderId = getIntent().getStringExtra("_id");
        selectedLids = getIntent().getStringArrayListExtra(CheckoutActivity.EXTRA_ITEM_KEY);
        // address may be null here; every later use checks for that.
        address = GsonUtils.fromJson(getIntent().getStringExtra("address"), Address.class);

        String region = "";
        String area = "";
        String location = "";
        if (address != null) {
            region = address.getRegion_name();
            area = address.getArea_name();
            location = address.getLocation_name();
            fullAddress = String.format("%s%s%s%s", region, area, location, address.getAddress());
        } else {
            fullAddress = "";
        }

        // Strips every space from the joined address, so "North District 5 Road" becomes
        // "NorthDistrict5Road".
        fullAddress = fullAddress.replaceAll(" ", "");

        needSelectAddress = getIntent().getBooleanExtra("need_select_address", false);

        jyMethodService = new JyMethodService(this);

        mSearchView.onActionViewExpanded();
        mSearchView.clearFocus();
        mSearchView.setOnQueryTextListener(this);
        mSwiperereshlayout.setColorSchemeColors(ContextCompat.getColor(this, R.color.colorPrimary));
        mSwiperereshlayout.setOnRefreshListener(this);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        mRecyclerView.addItemDecoration(new SpaceItemDecoration(this, DimensionUtils.dpToPx(this, 4.0f)));

        freightAdapter = new FreightCalculateV2Adapter(this, address);
        freightAdapter.setOnItemClickListener(this);
        freightAdapter.setOnItemChildClickListener(this);
        mRecyclerView.setAdapter(freightAdapter);

        // This extra decides the mode: without it the list comes from the server, with it the
        // reserve options are copied locally.
        reserveList = getIntent().getParcelableArrayListExtra("reserveList");
        expressInfoAdapter = new ExpressInfoAdapter();
        if (reserveList == null) {
            // The overlay is shown here because onRefresh itself never shows it. onRefresh's
            // callbacks dismiss it.
            showLoading(true, "", true);
            onRefresh();
        } else {
            // The reserve options of a hot item are shown without loading them from the server
            line_layout.setVisibility(View.VISIBLE);
            text_main_cabinet.setText(String.format("主櫃：%s", getIntent().getStringExtra("name")));
            List<FreightCalculateNewBean.FreightCalculateItemBean> items = new ArrayList<>();
            // Each reserve entry is copied field by field into the item type the adapter expects.
            for (FreightCalculateBean.ReserveBean serveBean : reserveList) {
                FreightCalculateNewBean.FreightCalculateItemBean item = new FreightCalculateNewBean.FreightCalculateItemBean();
                item.setTid(serveBean.getTid());
                item.setLid(serveBean.getLid());
                item.setLid_reserve(serveBean.getLid_reserve());
                item.setName(serveBean.getName());
                item.setTotal_fee(serveBean.getTotal_fee());
                item.setAddress(serveBean.getAddress());
                item.setTitle(serveBean.getTitle());
                items.add(item);
            }
            itemList = items;
            freightAdapter.setNewData(itemList);
            mSwiperereshlayout.setRefreshing(false);
        }

        initExpressInfoDialog();

        switchJyMethod = getIntent().getBooleanExtra("switch_jy_method", false);
        // When an address must be selected, the extra method step is shown, highlighted and
        // numbered as step 4.
        if (needSelectAddress) {
            jv_method.setVisibility(View.VISIBLE);
            card_jv_method.setCardBackgroundColor(ContextCompat.getColor(this, R.color.colorPrimary));
            text_jv_method.setTextColor(ContextCompat.getColor(this, R.color.colorPrimary));
            text_progress4.setText("4");

        }

        card_receive_info.setCardBackgroundColor(ContextCompat.getColor(this, R.color.colorPrimary));
        text_receive_info.setTextColor(ContextCompat.getColor(this, R.color.colorPrimary));

        card_jy_info.setCardBackgroundColor(ContextCompat.getColor(this, R.color.colorPrimary));
        text_jy_info.setTextColor(ContextCompat.getColor(this, R.color.colorPrimary));

    }

    private void dismissExpressInfoDialog(View v) {
        expressInfoDialog.dismiss();
    }

    /**
     * The dialog and button index are not used; confirming the tip simply continues to the
     * selected item.
     */
    private void onMethodTipConfirmed(FreightCalculateNewBean.FreightCalculateItemBean item, DialogInterface dialog, int index) {
        openSelectedItem(item);
    }

    /**
     * Starts the next screen for a chosen item. A hot item reopens this activity with its reserve
     * list and name, so that instance skips the network. Any other item opens the confirm screen
     * with the address fields. Both paths share the method id, the address JSON, the selected ids
     * and the address choice.
     */
    private void openSelectedItem(FreightCalculateNewBean.FreightCalculateItemBean item) {
        Intent intent;
        if (item.isIs_hot()) {
            intent = new Intent(this, FreightCalculateV2Activity.class);
            intent.putExtra("name", item.getName());
            intent.putParcelableArrayListExtra("reserveList", (ArrayList<? extends android.os.Parcelable>) item.getReserve());
        } else {
            intent = new Intent(this, CheckoutConfirmV2Activity.class);
            intent.putExtra("lid", item.getLid());
            intent.putExtra("lid_reserve", item.getLid_reserve());
            intent.putExtra("require_address", item.isRequire_address());
            intent.putExtra("title", item.getTitle());
            // Each address field falls back to an empty string when no address was passed in.
            intent.putExtra(CheckoutActivity.EXTRA_RECIPIENT_KEY, address != null ? address.getRecipient() : "");
            intent.putExtra(CheckoutActivity.EXTRA_MOBILE_KEY, address != null ? address.getMobile_code() : "");
            intent.putExtra(CheckoutActivity.EXTRA_ADDRESS_KEY, address != null ? address.getAddress() : "");
            intent.putExtra("region", address != null ? address.getRegion() : "");
            intent.putExtra("area", address != null ? address.getArea() : "");
            intent.putExtra("location", address != null ? address.getLocation() : "");
            intent.putExtra("area_code", address != null ? address.getCountry_code() : "");
            intent.putExtra("need_select_address", needSelectAddress);

        }
        intent.putExtra(CheckoutActivity.EXTRA_METHOD_KEY, item.getTid());
        intent.putExtra("address", GsonUtils.toJson(address));
        intent.putStringArrayListExtra(CheckoutActivity.EXTRA_ITEM_KEY, selectedLids);
        // The address choice is passed straight through from this screen's own intent, defaulting
        // to 0.
        intent.putExtra(CheckoutActivity.EXTRA_ADDRESS_CHOICE_KEY, getIntent().getIntExtra(CheckoutActivity.EXTRA_ADDRESS_CHOICE_KEY, 0));
        startActivity(intent);
    }

    @Override
    public void onRefresh() {
        // In server mode this reloads the list. In reserve mode there is nothing to reload, so it
        // only clears the search and stops the spinner.
        if (reserveList == null) {
            jyMethodService.getOrderMethodListV2(orderId, fullAddress, selectedLids,
                    new ApiClient.Callback<ResultModel<List<FreightCalculateNewBean.FreightCalculateItemBean>, Address>>() {
                        @Override
                        public void onSuccess(ResultModel<List<FreightCalculateNewBean.FreightCalculateItemBean>, Address> data) {
                            dismissLoading();
                            itemList = data.getData();
                            // Items that need an address take fullAddress. The adapter and the
                            // search in onQueryTextChange then see it instead of an empty field.
                            for (FreightCalculateNewBean.FreightCalculateItemBean bean : itemList){
                                if (bean.isRequire_address()){
                                    bean.setAddress(fullAddress);
                                }
                            }
                            freightAdapter.setNewData(itemList);
                            // The empty view is added only once, when the result is empty and none
                            // is attached yet.
                            if (itemList.size() == 0 && freightAdapter.getEmptyViewCount() == 0) {
                                freightAdapter.setEmptyView(emptyView);
                            }

                            if (mSwiperereshlayout != null && mSwiperereshlayout.isRefreshing()) {
                                mSwiperereshlayout.setRefreshing(false);
                            }

                            // Clearing the query text fires onQueryTextChange with "". Every item
                            // matches that, because contains("") is always true, so the full new
                            // list is shown.
                            mSearchView.setQuery("", false);
                            if (mSearchView.hasFocus()) {
                                mSearchView.clearFocus();
                            }

                        }

                        @Override
                        public void onError(int errorCode, String errorMsg) {
                            dismissLoading();
                            if (mSwiperereshlayout != null && mSwiperereshlayout.isRefreshing()) {
                                mSwiperereshlayout.setRefreshing(false);
                            }
                            // A failed list load leaves nothing to show, so this error path goes
                            // through showErrorAndFinish.
                            DialogHelper.showErrorAndFinish(FreightCalculateV2Activity.this, errorMsg);
                        }
                    });
        } else {
            mSearchView.setQuery("", false);
            if (mSearchView.hasFocus()) {
                mSearchView.clearFocus();
            }
            mSwiperereshlayout.setRefreshing(false);
        }
    }

    @Override
    public boolean onQueryTextSubmit(String query) {
        // Returning false leaves the submit to the SearchView's default handling. Filtering
        // happens as the text changes.
        return false;
    }

    /**
     * Keeps the items whose name or address contains the text, case-sensitively. For example,
     * "Road" keeps an item addressed "5Road" even if its name lacks it. The result replaces the
     * adapter data, and an empty result shows the empty view.
     */
    @Override
    public boolean onQueryTextChange(String newText) {
        List<FreightCalculateNewBean.FreightCalculateItemBean> itemBeans = new ArrayList<>();
        if (itemList != null) {
            for (FreightCalculateNewBean.FreightCalculateItemBean itemBean : itemList) {
                // The local name hides the field. Items without an address fall back to
                // this.address, or to an empty string when there is none.
                String address = !TextUtils.isEmpty(itemBean.getAddress()) ? itemBean.getAddress() : (this.address != null ? this.address.getAddress() : "");
                if (itemBean.getName().contains(newText) || address.contains(newText)) {
                    itemBeans.add(itemBean);
                }
            }
        }
        freightAdapter.setNewData(itemBeans);
        List<FreightCalculateNewBean.FreightCalculateItemBean> datas = freightAdapter.getData();
        if (datas.size() == 0) {
            freightAdapter.setEmptyView(emptyView);
        }

        return false;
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
    public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
        // Only the "see more" button is handled. Its position indexes the currently shown,
        // possibly filtered, adapter data.
        if (view.getId() == R.id.button_see_more) {
            FreightCalculateBean selectedItem = freightAdapter.getData().get(position);
            if (selectedItem != null) {
                showOrderMethodDetail(selectedItem.getTid(), selectedItem.getLid(), selectedItem.getLid_reserve());
            }
        }
    }

    /**
     * Items with a method tip show it first. If the item cannot be selected, the dialog has only
     * an acknowledge button and no listener, so the user stays here. Otherwise it offers close and
     * confirm, and confirm calls openSelectedItem. Items without a tip open directly.
     */
    @Override
    public void onItemClick(BaseQuickAdapter baseQuickAdapter, View view, int position) {
        FreightCalculateNewBean.FreightCalculateItemBean selectedItem = freightAdapter.getData().get(position);
        String name = getString(R.string.sz_reminder);
        if (!TextUtils.isEmpty(selectedItem.getMethod_tip())) {
            String body = selectedItem.getMethod_tip();
            String negativeTitle = selectedItem.isIs_not_select() ? null : getString(R.string.dialog_close);
            String positiveTitle = getString(selectedItem.isIs_not_select() ? R.string.sz_tip_iknow : R.string.dialog_confirm);
            DialogInterface.OnClickListener positiveListener = selectedItem.isIs_not_select() ? null : (dialog, index) -> onMethodTipConfirmed(selectedItem, dialog, index);
            DialogHelper.showChoiceDialog(this, name, body, negativeTitle, positiveTitle, null, positiveListener, true);
        } else {
            openSelectedItem(selectedItem);
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == R.id.menu_backHome) {
            // Returns to the home screen, found by its simple class name.
            ActivityNavigator.backTo(HomeActivity.class.getSimpleName());
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public boolean onPrepareOptionsMenu(Menu menu) {
        // Retitles the first item of menu_event, so that menu must have at least one item.
        menu.getItem(0).setTitle(R.string.sz_jy);
        return super.onPrepareOptionsMenu(menu);
    }

    @Override
    protected void onRestart() {
        super.onRestart();
        // Drops search focus when the user comes back from a later screen.
        if (mSearchView.hasFocus()) {
            mSearchView.clearFocus();
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_freight_calculate_v2;
    }
}
