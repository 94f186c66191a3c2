/*
 * Shows one member service order passed in as JSON in the membergoods extra. A header gives its
 * codes, status and remark, and its waybill labels follow in a GoodsPackAdapter list. Nothing is
 * fetched, so the refresh gesture is disabled. For an in-progress order the finish button becomes
 * a cancel button, which after confirmation sends cancelVipOrder and leaves the outcome to
 * CancelOrderCallback.
 */
package com.zalbedex.szjy.view.szmember.activity;

import android.content.DialogInterface;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import app.ui.base.BaseActivity;
import app.util.DialogHelper;

import butterknife.BindView;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.zalbedex.szjy.R;
import com.zalbedex.szjy.adapter.GoodsPackAdapter;
import com.zalbedex.szjy.data.network.SettingService;
import com.zalbedex.szjy.szviewkit.CustDividerItemDecoration;
import com.zalbedex.szjy.unit.Goods;
import com.zalbedex.szjy.unit.MemberGoods;

import java.util.ArrayList;
import java.util.List;

public class YearFeeMemberGoodsRateActivity extends BaseActivity {

    @BindView(R.id.btn_finish)
    Button btn_finish;
    @BindView(R.id.rv_choice)
    RecyclerView mRecyclerView;
    @BindView(R.id.swipe_choice)
    SwipeRefreshLayout mSwiperereshlayout;

    private String typeId;
    private SettingService settingService;
    private MemberGoods memberGoods;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_year_member_goods_choice;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initData();
    }

    private void initData() {
        settingService = new SettingService(this);
        typeId = getIntent().getStringExtra("typeId");
        // position 0 means in progress, with the title suffix 進行中 and a visible cancel button. Any
        // other value, including the default -1 when the extra is absent, means finished and hides
        // the button.
        int position = getIntent().getIntExtra("position", -1);
        setTitle(String.format("%s詳情(%s)", getIntent().getStringExtra("typeName"), position == 0 ? "進行中" : "已完成"));
        btn_finish.setVisibility(position == 0 ? View.VISIBLE : View.GONE);
        btn_finish.setText(getString(R.string.dialog_cancel));
        mSwiperereshlayout.setEnabled(false);
        mRecyclerView.addItemDecoration(new CustDividerItemDecoration(mRecyclerView.getContext(), LinearLayoutManager.VERTICAL));
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        // Gson returns null for a missing extra, and then neither the header nor the list is
        // filled.
        memberGoods = new Gson().fromJson(getIntent().getStringExtra("membergoods"), MemberGoods.class);
        GoodsPackAdapter adapter = new GoodsPackAdapter(this, true);
        mRecyclerView.setAdapter(adapter);
        if (memberGoods != null) {
            View headerView = LayoutInflater.from(this).inflate(R.layout.activity_vip_member, null);
            headerView.findViewById(R.id.view_line).setVisibility(View.VISIBLE);
            // Without a batch number the header shows the waybill code (billcode, or subBillcode
            // when billcode is empty) and the goods name. With one, it shows the batch and its
            // creation time.
            if (TextUtils.isEmpty(memberGoods.getBatch_number())) {
                ((TextView) headerView.findViewById(R.id.tv_orderId)).setText(String.format("運單編號：%s", TextUtils.isEmpty(memberGoods.getBillcode()) ? memberGoods.getSubBillcode() : memberGoods.getBillcode()));
                ((TextView) headerView.findViewById(R.id.tv_goods_content)).setText(String.format("貨品內容：%s", memberGoods.getGoodsName()));
            } else {
                ((TextView) headerView.findViewById(R.id.tv_orderId)).setText(String.format("服務批次：%s", memberGoods.getBatch_number()));
                ((TextView) headerView.findViewById(R.id.tv_goods_content)).setText(String.format("創建時間：%s", memberGoods.getCreated_at()));
            }
            ((TextView) headerView.findViewById(R.id.tv_statu)).setText(TextUtils.isEmpty(memberGoods.getStatus_desc()) ? "" : memberGoods.getStatus_desc());
            ((TextView) headerView.findViewById(R.id.tv_remak)).setText(String.format("備註：%s", TextUtils.isEmpty(memberGoods.getGoodsRemark()) ? "--" : memberGoods.getGoodsRemark()));
            adapter.addHeaderView(headerView);
            List<Goods> goodsList = new ArrayList<>();
            List<MemberGoods.BillcodeLabelBean> labelBeanList = memberGoods.getBillcode_label();
            // Each label bean is a Goods and goes into the list as is; a null or empty label list
            // leaves the adapter with only the header.
            if (labelBeanList != null && labelBeanList.size() != 0) {
                for (MemberGoods.BillcodeLabelBean billcodeLabelBean : labelBeanList) {
                    // Labels without an in_billcode get their billcode copied into sub_billcode,
                    // so sub_billcode holds a code for those rows.
                    if (TextUtils.isEmpty(billcodeLabelBean.getIn_billcode())) {
                        billcodeLabelBean.setSub_billcode(billcodeLabelBean.getBillcode());
                    }
                    goodsList.add(billcodeLabelBean);
                }
                adapter.setNewData(goodsList);
            }
        }
    }

    /**
     * Asks for confirmation first. On confirm, the loader is shown and cancelVipOrder is sent with
     * typeId and the order id. CancelOrderCallback later hides the loader and, on success, closes
     * this screen with RESULT_OK.
     */
    @OnClick(R.id.btn_finish)
    public void onClick(final View view) {
        if (view.getId() == R.id.btn_finish) {
            DialogHelper.showConfirmDialog(this, "本次操作在取消會員權益的使用記錄的但不會刪除貨品登記記錄，您確定要取消該訂單嗎？", new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialogInterface, int i) {
                    showLoading(true, "", false);
                    settingService.cancelVipOrder(YearFeeMemberGoodsRateActivity.this, typeId, memberGoods.getId(), new CancelOrderCallback(YearFeeMemberGoodsRateActivity.this));
                }
            });
        }
    }
}
