/*
 * Shows freight prices for one shipping method at a weight the user enters, or lists the reserve
 * options of a hot item. initViews reads the intent extras and sets up the list. The calculate
 * button validates the weight, stores it and calls onRefresh, which requests prices for methodId
 * and weight and fills freightBeans and the adapter. The search box filters freightBeans by name
 * without another request, and tapping an item opens either this screen again with the item's
 * reserve list or the express info screen. freightBeans is the unfiltered list that the refresh,
 * the reserve path and the filter all share.
 */
package com.zalbedex.szjy.view.main;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.os.Parcelable;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.ForegroundColorSpan;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.SearchView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.zalbedex.szjy.R;
import com.zalbedex.szjy.adapter.FreightCalculateAdapter;
import com.zalbedex.szjy.data.model.ResultModel;
import com.zalbedex.szjy.data.network.JyMethodService;
import com.zalbedex.szjy.model.FreightCalculateBean;
import com.zalbedex.szjy.unit.Address;
import com.zalbedex.szjy.view.checkout.ExpressInfoActivity;

import app.net.ApiClient;
import app.ui.base.BaseActivity;
import app.util.DialogHelper;
import app.navigation.ActivityNavigator;

import java.util.ArrayList;
import java.util.List;

public class TryFreightCalculateActivity extends BaseActivity implements SwipeRefreshLayout.OnRefreshListener, SearchView.OnQueryTextListener, BaseQuickAdapter.OnItemClickListener{

    @BindView(R.id.mSearchView)
    SearchView mSearchView;
    @BindView(R.id.mRecyclerView)
    RecyclerView mRecyclerView;
    @BindView(R.id.mSwipeRefreshLayout)
    SwipeRefreshLayout mSwiperereshlayout;

    @BindView(R.id.include_layout)
    ConstraintLayout include_layout;
    @BindView(R.id.line_weight)
    LinearLayout line_weight;
    @BindView(R.id.input_weight)
    AppCompatEditText input_weight;
    @BindView(R.id.text_try_msg)
    TextView text_try_msg, text_exceed;

    private FreightCalculateAdapter freightAdapter;
    /**
     * Latest unfiltered list, either from the server or built from reserveList. onQueryTextChange
     * filters from it, so clearing the search brings back every item.
     */
    private List<FreightCalculateBean> freightBeans;
    private JyMethodService jyMethodService;
    /**
     * Method id from the "_id" extra, sent with each price request. A hot-item reopen from
     * onItemClick does not put "_id", so it is null there.
     */
    private String methodId;
    /**
     * Weight accepted by the last valid calculate press, and 0 before any press. onRefresh sends
     * this value, not the text currently in the field.
     */
    private double weight;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_freight_calculate;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTitle("試算價格明細");
        initViews();
    }

    @Override
    protected void onRestart() {
        super.onRestart();
        // Coming back to this screen drops the search box's focus so it does not keep it.
        if (mSearchView.hasFocus()) {
            mSearchView.clearFocus();
        }
    }

    private void initViews() {
        // By default the included layout is hidden and the weight row is shown. The reserve path
        // below hides the weight row again.
        include_layout.setVisibility(View.GONE);
        line_weight.setVisibility(View.VISIBLE);
        methodId = getIntent().getStringExtra("_id");
        jyMethodService = new JyMethodService(this);
        // Expanding the search view and then clearing its focus keeps the box open without it
        // taking focus. The weight input takes focus instead.
        mSearchView.onActionViewExpanded();
        mSearchView.clearFocus();     //一开始始界面不获取焦点
        mSearchView.setOnQueryTextListener(this);
        input_weight.requestFocus();
        // 设置颜色
        mSwiperereshlayout.setColorSchemeColors(ContextCompat.getColor(this, R.color.colorPrimary));
        // 列表状态，不设置就显示空白列表
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        Address defaultAddress = new Address();
        defaultAddress.setAddress("運送到客戶指定的地址");
        freightAdapter = new FreightCalculateAdapter(this, defaultAddress);
        freightAdapter.setOnItemClickListener(this);
        mRecyclerView.setAdapter(freightAdapter);
        mSwiperereshlayout.setOnRefreshListener(this);

        // tryMsg is the method path built by the method chooser, for example "A/B", shown above
        // the list. The view is made visible even when the extra is absent.
        String tryMsg = getIntent().getStringExtra("tryMsg");
        text_try_msg.setVisibility(View.VISIBLE);
        text_try_msg.setText(tryMsg);
        String remark = getIntent().getStringExtra("remark");
        // An empty or missing remark hides the reminder line. Otherwise the remark is shown behind
        // a highlighted prefix.
        if (TextUtils.isEmpty(remark)) {
            text_exceed.setVisibility(View.GONE);
        } else {
            text_exceed.setText(buildRemarkText(remark));
        }

        // Opened from a hot item: its reserve options, priced at the weight already tried, are listed
        List<FreightCalculateBean.ReserveBean> reserveList = getIntent().getParcelableArrayListExtra("reserveList");
        // Without reserveList the list stays empty until a weight is calculated. With it, weight
        // entry and pull to refresh are turned off, and each reserve option is copied field by
        // field into a FreightCalculateBean so the same adapter can show it.
        if (reserveList != null) {
            line_weight.setVisibility(View.GONE);
            mSwiperereshlayout.setEnabled(false);
            ((TextView) findViewById(R.id.text_main_cabinet)).setText(String.format("主櫃：%s", getIntent().getStringExtra("name")));
            freightBeans = new ArrayList<>();
            for (FreightCalculateBean.ReserveBean bean : reserveList) {
                FreightCalculateBean freightCalculateBean = new FreightCalculateBean();
                freightCalculateBean.setTid(bean.getTid());
                freightCalculateBean.setLid(bean.getLid());
                freightCalculateBean.setLid_reserve(bean.getLid_reserve());
                freightCalculateBean.setName(bean.getName());
                freightCalculateBean.setTotal_fee(bean.getTotal_fee());
                freightCalculateBean.setAddress(bean.getAddress());
                freightCalculateBean.setTitle(bean.getTitle());
                freightBeans.add(freightCalculateBean);
            }
            freightAdapter.setNewData(freightBeans);
        }
    }

    @OnClick
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btn_try_calculate:
                // Validation runs in order. Empty text sets an error on the field. Otherwise the
                // text is parsed, and a parse failure lands in the catch, which shows the
                // exception message. For example, "0" gets the correct-weight dialog, "1000000"
                // the too-heavy dialog, and "12.5" is stored and requested.
                if (TextUtils.isEmpty(input_weight.getText())) {
                    input_weight.requestFocus();
                    input_weight.setError("請輸入試算貨物的重量！");
                    return;
                }

                try {
                    double inputWeight = Float.parseFloat(input_weight.getText().toString()) ;
                    if (inputWeight <= 0) {
                        // The dialog's confirm callback puts focus back on the weight field.
                        DialogHelper.showOkDialog(TryFreightCalculateActivity.this, "請輸入正確試算貨物的重量！", this::focusWeightInput);
                        return;
                    }
                    if (inputWeight > 999999) {
                        DialogHelper.showErrorDialog(TryFreightCalculateActivity.this, "你的貨太重了，請聯係客服進行商業洽談！");
                        return;
                    }
                    // Only a value in (0, 999999] is stored. The spinner is started by hand
                    // because onRefresh is called directly here rather than by a swipe.
                    weight = inputWeight;
                    mSwiperereshlayout.setRefreshing(true);
                    onRefresh();

                } catch (Exception e) {
                    DialogHelper.showErrorDialog(TryFreightCalculateActivity.this, e.getMessage());
                    e.printStackTrace();
                }
                break;
        }
    }
    @Override
    public void onRefresh() {
        // An empty weight field clears the list and stops the spinner without calling the server,
        // so pulling down with no weight shows nothing.
        if (TextUtils.isEmpty(input_weight.getText())) {
            freightAdapter.setNewData(null);
            if (mSwiperereshlayout != null && mSwiperereshlayout.isRefreshing()) {
                mSwiperereshlayout.setRefreshing(false);
            }
            return;
        }
        // The request uses weight from the last accepted press. If the field is edited and then
        // pulled to refresh, the old value is sent until the button is pressed again.
        jyMethodService.getTryOrderMethodList(methodId, weight, new ApiClient.Callback<ResultModel>() {
            @Override
            public void onSuccess(ResultModel data) {
                // The result is cast to the bean list here. It also replaces freightBeans, so the
                // search filter works on the new prices.
                freightBeans = (List<FreightCalculateBean>) data.getData();
                freightAdapter.setNewData(freightBeans);
                // The empty view is attached only when the result is empty and none has been set
                // yet.
                if (freightBeans.size() == 0 && freightAdapter.getEmptyViewCount() == 0) {
                    freightAdapter.setEmptyView(emptyView);
                }
                if (mSwiperereshlayout != null && mSwiperereshlayout.isRefreshing()) {
                    mSwiperereshlayout.setRefreshing(false);
                }
                if (mSearchView != null) {
                    // The search text is cleared because the list now shows the full new result.
                    mSearchView.setQuery("", false);
                    if (mSearchView.hasFocus()) {
                        mSearchView.clearFocus();
                    }
                }
                // A non-empty server message is shown as a reminder after the list is updated.
                if (!TextUtils.isEmpty(data.getMessage())) {
                    DialogHelper.showReminderDialog(TryFreightCalculateActivity.this, data.getMessage());
                }

                hideKeyboard();
            }

            @Override
            public void onError(int statusCode, String errorMsg) {
                if (mSwiperereshlayout != null && mSwiperereshlayout.isRefreshing()) {
                    mSwiperereshlayout.setRefreshing(false);
                }
                // The error dialog has only a confirm button. Its callback, retryOnConfirm, hides
                // the keyboard and does not repeat the request.
                DialogHelper.showChoiceDialog(TryFreightCalculateActivity.this, getString(R.string.dialog_error_title), errorMsg, "", getString(R.string.dialog_confirm), null, this::retryOnConfirm, true);
            }

            private void retryOnConfirm(DialogInterface dialog, int buttonType) {
                hideKeyboard();
            }
        });
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_event, menu);
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onPrepareOptionsMenu(Menu menu) {
        // The first item of menu_event is retitled, so the menu must have at least one item.
        menu.getItem(0).setTitle(R.string.sz_jy);
        return super.onPrepareOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        if (id == R.id.menu_backHome) {
            // 调用工具，转到首页
            ActivityNavigator.backTo(HomeActivity.class.getSimpleName());
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public boolean onQueryTextSubmit(String query) {
        // Returning false leaves submit handling to SearchView. Filtering happens in
        // onQueryTextChange as the text changes.
        return false;
    }

    /**
     * 根据文本框输入的文本过滤列表
     */
    @Override
    public boolean onQueryTextChange(String newText) {
        // 模糊搜索
        List<FreightCalculateBean> data = new ArrayList<>();
        // Matching is a case-sensitive substring test on the name, so an empty query keeps every
        // item. A null freightBeans gives an empty list.
        if (freightBeans != null) {
            for (FreightCalculateBean bean : freightBeans) {
                if (bean.getName().contains(newText)) {
                    data.add(bean);
                }
            }
        }
        freightAdapter.setNewData(data);
        // Unlike onRefresh, this sets the empty view each time nothing matches.
        if (data.size() == 0) {
            freightAdapter.setEmptyView(emptyView);
        }
        return false;
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        // position indexes the adapter's current data, which may be the filtered list, so the bean
        // is taken from getData and not from freightBeans.
        FreightCalculateBean bean = freightAdapter.getData().get(position);
        Intent intent;
        // Hot items reopen this screen with name and reserveList, which it lists in place of a trial.
        if (bean.isIs_hot()) {
            intent = new Intent(this, TryFreightCalculateActivity.class);
            intent.putExtra("name", bean.getName());
            // getReserve is cast to ArrayList to fit the Parcelable list extra, and the new screen
            // reads it back in initViews.
            intent.putParcelableArrayListExtra("reserveList", (ArrayList<? extends Parcelable>) bean.getReserve());
        } else {
            intent = new Intent(this, ExpressInfoActivity.class);
            intent.putExtra("lid", bean.getLid());
            intent.putExtra("hasNext", false);
            intent.putExtra("noProgress", true);
            intent.putExtra("lid_reserve", bean.getLid_reserve());
        }
        // tid is sent on both paths.
        intent.putExtra("tid", bean.getTid());
        startActivity(intent);
    }


    /**
     * The signature matches the dialog callback, and both arguments are ignored.
     */
    private void focusWeightInput(DialogInterface d, int w) {
        input_weight.requestFocus();
    }

    /**
     * Builds the reminder as a fixed prefix followed by remark. Only the prefix gets the accent
     * color and the 14 dp size, because both spans run from 0 to the prefix length and are set
     * after remark is appended.
     */
    private SpannableStringBuilder buildRemarkText(String remark) {
        String tip = "溫馨提醒：";
        SpannableStringBuilder tipBuilder = new SpannableStringBuilder(tip);
        tipBuilder.append(remark);
        tipBuilder.setSpan(new ForegroundColorSpan(ContextCompat.getColor(TryFreightCalculateActivity.this, R.color.colorAccent)), 0, tip.length(), Spannable.SPAN_INCLUSIVE_INCLUSIVE);
        tipBuilder.setSpan(new AbsoluteSizeSpan(14, true), 0, tip.length(),Spanned.SPAN_EXCLUSIVE_INCLUSIVE);
        return tipBuilder;
    }

}
