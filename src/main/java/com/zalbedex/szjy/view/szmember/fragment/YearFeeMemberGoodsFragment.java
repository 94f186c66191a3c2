/*
 * Shows one tab of year-fee member goods orders as a paged list with pull-to-refresh and
 * load-more, configured by the position, isOperation, typeId and typeName arguments. onRefresh
 * fetches page one through SettingService and replaces the list, while loadMoreOrders fetches the
 * next pageIndex and appends. Both end in handleOrderList, which advances pageIndex and tells the
 * adapter whether more pages exist. The create button opens a form whose submit goes through
 * AddOrderCallback or RejectOrderCallback by typeId, and confirmed cancels go through
 * CancelOrderCallback. Those callbacks read this fragment's package-private fields, and activity
 * results either refresh the list or remove one row.
 */
package com.zalbedex.szjy.view.szmember.fragment;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import app.ui.base.BaseFragment;

import butterknife.BindView;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.gson.Gson;
import com.zalbedex.szjy.R;
import com.zalbedex.szjy.adapter.YearFeeMemberGoodsAdapter;
import com.zalbedex.szjy.data.model.ResultModel;
import com.zalbedex.szjy.data.network.SettingService;
import com.zalbedex.szjy.szviewkit.CustLinearLayoutManager;
import com.zalbedex.szjy.unit.Goods;
import com.zalbedex.szjy.unit.MemberGoods;
import com.zalbedex.szjy.view.szmember.activity.YearFeeMemberGoodsChoiceActivity;
import com.zalbedex.szjy.view.szmember.activity.YearFeeMemberGoodsRateActivity;

import java.util.List;

import app.net.ApiClient;

import app.util.DialogHelper;

public class YearFeeMemberGoodsFragment extends BaseFragment implements SwipeRefreshLayout.OnRefreshListener, YearFeeMemberGoodsAdapter.CancelListener, BaseQuickAdapter.OnItemClickListener {

    /**
     * Built in setupRecyclerView, so it is null before initViews; loadData checks for that.
     */
    YearFeeMemberGoodsAdapter adapter;
    /**
     * Read from the arguments; together with tab 0 it decides whether the button bar is shown.
     */
    private boolean isOperation;
    /**
     * Order kind. "EXAMINE_GOODS" hides the create button, while "PAY_ON_BEHALF" and
     * "REJECT_ENTRY" choose the add request. Every list and cancel request also sends it.
     */
    private String typeId;
    String typeName;

    @BindView(R.id.btn_create)
    Button btn_create;
    @BindView(R.id.btn_choose)
    Button btn_choose;
    @BindView(R.id.layout_btn)
    LinearLayout layout;
    @BindView(R.id.srl_year_refreshlayout)
    SwipeRefreshLayout mSwiperereshlayout; //下拉对象
    @BindView(R.id.rv_vip_member)
    RecyclerView mRecyclerView;
    private SettingService settingService;

    /**
     * Row opened in the rate screen, kept so an OK result for request code 2 can remove it; -1
     * until a row is clicked.
     */
    private int clickedPosition = -1;
    /**
     * Next page to request: onRefresh sets it to 1, and each handled page adds one, so it is 2
     * after page one loads.
     */
    private int pageIndex = 1;
    /**
     * Bumped by onRefresh, so load-more responses requested before a refresh are dropped.
     */
    private int listGeneration = 0;
    /**
     * Tab index from the arguments, passed to the adapter and the list request; only tab 0 can
     * show the button bar.
     */
    int position = 0;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_year_fee_member_goods;
    }

    @Override
    protected void initViews(View view) {
        // Without arguments the defaults stay: tab 0, not operational, and typeId and typeName
        // null.
        if(getArguments()!=null){
            position = getArguments().getInt("position");
            isOperation = getArguments().getBoolean("isOperation");
            typeId = getArguments().getString("typeId");
            typeName = getArguments().getString("typeName");
        }
        // Must follow the argument reads, since setup uses typeId, position and isOperation.
        setupRecyclerView();
    }

    @Override
    protected void loadData() {
        // 只更新数据显示，不发起网络请求
        if (adapter != null) {
            adapter.notifyDataSetChanged();
        }
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // 当Activity创建完成后，如果Fragment是可见的，则刷新数据
        if (getUserVisibleHint()) {
            onRefresh();
        }
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // isVisible() is false before the view is attached, so a hint given that early leaves the
        // first load to onActivityCreated.
        if (isVisibleToUser && isVisible()) {
            // 当Fragment可见时，刷新数据
            onRefresh();
        }
    }

    private void setupRecyclerView() {
        // For "EXAMINE_GOODS" only choosing from stored goods is offered, so the create button is
        // hidden and the choose button relabeled.
        if (TextUtils.equals("EXAMINE_GOODS", typeId)){
            btn_create.setVisibility(View.GONE);
            btn_choose.setText("從已入庫貨品中選擇");
        }
        settingService = new SettingService(activity);
        mSwiperereshlayout.setColorSchemeColors(ContextCompat.getColor(activity, R.color.colorPrimary));//设置刷新进度条的颜色
        mSwiperereshlayout.setOnRefreshListener(this);

        mRecyclerView.addItemDecoration(new DividerItemDecoration(mRecyclerView.getContext(), DividerItemDecoration.VERTICAL));
        CustLinearLayoutManager linearLayoutManager = new CustLinearLayoutManager(activity);
        mRecyclerView.setLayoutManager(linearLayoutManager);
        // This fragment receives the adapter's cancel clicks and item clicks.
        adapter = new YearFeeMemberGoodsAdapter(position);
        adapter.setListener(this);
        adapter.setOnItemClickListener(this);
        mRecyclerView.setAdapter(adapter);
        // The button bar shows only on tab 0 of an operational list.
        layout.setVisibility((position == 0&&isOperation)?View.VISIBLE:View.GONE);
        // Load-more calls loadMoreOrders; onRefresh turns it off while page one loads, so the two
        // requests do not both advance pageIndex.
        adapter.setOnLoadMoreListener(this::loadMoreOrders, mRecyclerView);
    }

    /**
     * 显示新增订单对话框
     */
    private void showAddOrderDialog() {
        // The registration layout is reused as the form: its own submit button and the pay, refuse
        // and link sections are hidden, and the amount field is shown only for "PAY_ON_BEHALF".
        View formView = activity.getLayoutInflater().inflate(R.layout.activity_register, null);
        formView.findViewById(R.id.button_register).setVisibility(View.GONE);
        EditText billCodeEt = formView.findViewById(R.id.input_billcode);
        EditText goodsNameEt = formView.findViewById(R.id.input_goods_name);
        EditText remarksEt = formView.findViewById(R.id.input_remarks);
        formView.findViewById(R.id.layout_pay).setVisibility(View.GONE);
        formView.findViewById(R.id.layout_refuse).setVisibility(View.GONE);
        formView.findViewById(R.id.input_layout_link).setVisibility(View.GONE);
        if (TextUtils.equals("PAY_ON_BEHALF", typeId))
            formView.findViewById(R.id.input_layout_payonbehalf).setVisibility(View.VISIBLE);

        AppCompatEditText payonbehalfEt = formView.findViewById(R.id.input_payonbehalf);
        // The positive button gets a null listener and is overridden after show(), so a failed
        // check leaves the dialog open instead of letting AlertDialog's default handler close it.
        AlertDialog dialog = new AlertDialog.Builder(activity, R.style.my_dialog)
                .setTitle(String.format("%s%s貨品", getString(R.string.register_register), typeName))
                .setCancelable(false)
                .setView(formView)
                .setNegativeButton(R.string.dialog_close, null)
                .setPositiveButton(R.string.register_register, null)
                .create();
        if (dialog.getWindow() != null) {
            dialog.getWindow().setWindowAnimations(R.style.ScaleAnimStyle);
        }
        dialog.setOnShowListener(di -> onDialogShow(billCodeEt, di));
        dialog.show();

        // getButton returns the button only once the dialog is shown, which is why this comes
        // after show().
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).setOnClickListener(v -> onAddConfirm(billCodeEt,
                goodsNameEt, payonbehalfEt, remarksEt, dialog, v));
    }

    private void showKeyboardOn(EditText inputView) {
        showKeyboard(inputView);
    }

    /**
     * The keyboard is requested 250 ms after showing, so the dialog window can take focus on the
     * bill code field first.
     */
    private void onDialogShow(EditText billCodeEt, DialogInterface di) {
        // 对话框显示后延迟弹出键盘
        new Handler().postDelayed(() -> showKeyboardOn(billCodeEt), 250);
    }

    private void onAddConfirm(EditText billCodeEt, EditText goodsNameEt, AppCompatEditText payonbehalfEt,
                              EditText remarksEt, AlertDialog dialog, View v) {
        // Checks run in order: bill code, goods name, then amount. The first empty field gets
        // focus and an error, and nothing is sent.
        if (TextUtils.isEmpty(billCodeEt.getText())) {
            billCodeEt.requestFocus();
            billCodeEt.setError(getString(R.string.register_billcode_error));
        } else if (TextUtils.isEmpty(goodsNameEt.getText())) {
            goodsNameEt.requestFocus();
            goodsNameEt.setError(getString(R.string.register_goods_name_error));
        } else if (TextUtils.equals("PAY_ON_BEHALF", typeId)) {
            if (TextUtils.isEmpty(payonbehalfEt.getText())) {
                payonbehalfEt.requestFocus();
                payonbehalfEt.setError(getString(R.string.register_pay_onbehalf_error));
            } else if (parsePayonbehalf(payonbehalfEt) <= 0) {
                payonbehalfEt.requestFocus();
                payonbehalfEt.setError("代付金額必須大於0");
            } else {
                // The loading dialog stays up until the error path or the refresh after success
                // dismisses it.
                showLoadingDialog(true, "", false);
                // Parsed again after validation, so the value sent is the rounded one.
                double payonbehalf = parsePayonbehalf(payonbehalfEt);
                settingService.addPayonbehaf(activity, "", billCodeEt.getText().toString(), payonbehalf, goodsNameEt.getText().toString(), remarksEt.getText().toString(), new AddOrderCallback(this,dialog));
            }
        } else if (TextUtils.equals("REJECT_ENTRY", typeId)) {
            showLoadingDialog(true, "", false);
            settingService.addReject(activity, "", billCodeEt.getText().toString(), goodsNameEt.getText().toString(), remarksEt.getText().toString(), new RejectOrderCallback(this,dialog));
        }
    }


    private double parsePayonbehalf(AppCompatEditText payonbehalfEt) {
        try {
            // Rounds to two decimals as round(x*100)/100, e.g. "3.456" gives 345.6, then 346, then
            // 3.46. Non-numeric text returns 0, which the caller's <= 0 check rejects, as it does
            // negatives.
            return Math.round(Double.parseDouble(payonbehalfEt.getText().toString()) * 100.0) / 100.0;
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    /**
     * 取消订单
     */
    private void cancelOrder(final Goods goods, final int position, DialogInterface di, int which) {
        // position is the adapter index at confirmation; CancelOrderCallback removes that row on
        // success.
        showLoadingDialog(true, "", false);
        settingService.cancelVipOrder(activity, typeId, goods.getId(), new CancelOrderCallback(this, position));
    }

    /**
     * 加载更多订单
     */
    private void loadMoreOrders() {
        // Captures the generation so a reply that arrives after an onRefresh is dropped; otherwise
        // a stale page could be appended to the new list and advance pageIndex.
        final int generation = listGeneration;
        settingService.getListVipOrder(activity, pageIndex, typeId, position, new ApiClient.Callback<ResultModel>() {
            @Override
            public void onError(int code, String message) {
                if (generation != listGeneration) return;
                adapter.loadMoreFail();
            }

            @SuppressWarnings("unchecked")
            @Override
            public void onSuccess(ResultModel resultModel) {
                if (generation != listGeneration) return;
                // The reply counts as a refresh only when no page has been handled since the last
                // reset.
                handleOrderList(pageIndex == 1, (List<MemberGoods>)resultModel.getData(), resultModel.getPageSize());
            }
        });
    }

    /**
     * 处理订单列表
     * @param isRefresh 是否刷新
     * @param orderList 订单列表
     * @param pageSize 分页大小
     */
    private void handleOrderList(boolean isRefresh, List<MemberGoods> orderList, int pageSize) {
        // pageIndex advances before the data is checked, so even an empty page moves it on.
        pageIndex++;
        // A null list counts as zero rows.
        final int size = orderList == null ? 0 : orderList.size();
        if (isRefresh) {
            adapter.setNewData(orderList);
        } else {
            if (size > 0) {
                adapter.addData(orderList);
            }
        }
        // Fewer rows than pageSize marks the last page: with pageSize 10, 7 rows end load-more,
        // while exactly 10 allow another request.
        if (size < pageSize) {
            adapter.loadMoreEnd(isRefresh);
        } else {
            adapter.loadMoreComplete();
        }
    }

    @Override
    public void onCancel(int position,Goods goods) {
        // The cancel request is sent from the confirm dialog's callback, carrying this row's
        // position and goods.
        DialogHelper.showConfirmDialog(activity, "本次操作將會取消該訂單，恢復使用會員權益次數且不會刪除貨品登記記錄。是否確認操作？", (di, which) -> cancelOrder(goods, position, di, which));
    }

    @Override
    public void onRefresh() {
        // The spinner is only started when not already spinning, since a swipe has already shown
        // it.
        if (mSwiperereshlayout != null && !mSwiperereshlayout.isRefreshing()) {
            mSwiperereshlayout.setRefreshing(true);
        }
        pageIndex = 1;
        // Bumping the generation makes every load-more reply still in flight ignore itself.
        listGeneration++;
        // Load-more stays off while page one loads and is turned back on in both outcomes.
        adapter.setEnableLoadMore(false);
        settingService.getListVipOrder(activity, pageIndex, typeId, position, new ApiClient.Callback<ResultModel>() {
            @Override
            public void onError(int code, String message) {
                dismissLoadingDialog();
                adapter.setEnableLoadMore(true);
                if (mSwiperereshlayout != null && mSwiperereshlayout.isRefreshing()) {
                    mSwiperereshlayout.setRefreshing(false);
                }
                DialogHelper.showErrorDialog(activity, message);
            }

            @SuppressWarnings("unchecked")
            @Override
            public void onSuccess(ResultModel resultModel) {
                dismissLoadingDialog();
                List<MemberGoods> orderList = (List<MemberGoods>)resultModel.getData();
                // Always handled as a refresh: the list is replaced and pageIndex becomes 2.
                handleOrderList(true, orderList, resultModel.getPageSize());
                adapter.setEnableLoadMore(true);
                if (orderList == null || orderList.size() == 0) {
                    // An empty first page shows the empty view.
                    adapter.setEmptyView(emptyView);
                }
                if (mSwiperereshlayout != null && mSwiperereshlayout.isRefreshing()) {
                    mSwiperereshlayout.setRefreshing(false);
                }
            }
        });
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Request 1 is the choose screen; an OK result reloads the whole list.
        if (requestCode == 1 && resultCode == Activity.RESULT_OK) {
            onRefresh();
        } else if (requestCode == 2 && resultCode == Activity.RESULT_OK) {
            // Request 2 is the rate screen; an OK result removes only the row saved in
            // clickedPosition and, on an operational tab 0, brings back the button bar.
            adapter.remove(clickedPosition);
            if (adapter.getData().size() == 0) adapter.setEmptyView(emptyView);
            if (position == 0 && isOperation && layout != null && layout.getVisibility() == View.GONE){
                layout.setVisibility(View.VISIBLE);
            }
        }
    }

    @OnClick({R.id.btn_create, R.id.btn_choose})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btn_create:
                showAddOrderDialog();
                break;
            case R.id.btn_choose:
                Intent intent = new Intent(activity, YearFeeMemberGoodsChoiceActivity.class);
                intent.putExtra("typeId",typeId);
                intent.putExtra("typeName",typeName);
                // Request code 1 routes the result to the full refresh in onActivityResult.
                startActivityForResult(intent, 1);
                break;
        }
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        // The adapter parameter shadows the field, so this.adapter is used for data; position here
        // is the row, and this.position is the tab.
        this.clickedPosition = position;
        Intent intent = new Intent(activity, YearFeeMemberGoodsRateActivity.class);
        intent.putExtra("position", this.position);
        intent.putExtra("typeId",typeId);
        // The clicked row is passed to the next screen as JSON text.
        intent.putExtra("membergoods", new Gson().toJson(this.adapter.getData().get(position)));
        // typeName comes from the host activity's intent here, not from this fragment's arguments.
        intent.putExtra("typeName",activity.getIntent().getStringExtra("typeName"));
        // With request code 2, an OK result removes clickedPosition without a reload.
        startActivityForResult(intent, 2);
    }
}
