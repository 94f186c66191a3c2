/*
 * Shows a single-choice list of payment options under two headers and, on confirm, opens one of
 * two links passed in the starting intent. initData reads the links and builds the rows, initViews
 * attaches them to the list, and setupListeners connects row taps and the confirm button. The
 * tapped row's item type is stored in selectedPayType, which decides which link opens.
 */
package com.zalbedex.szjy.view.szcashierdesk;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.zalbedex.szjy.R;
import com.zalbedex.szjy.adapter.PaymentWayAdapter;
import com.zalbedex.szjy.data.menumodel.PaymentWayMenuModel;

import java.util.ArrayList;

import app.ui.base.BaseActivity;

public class PaymentWayActivity extends BaseActivity {

    @BindView(R.id.paymentWay_recyclerView)
    RecyclerView mRecyclerView;
    @BindView(R.id.surePayment_button)
    Button surePaymentBtn;

    @BindView(R.id.totalPayMoney_textView)
    TextView totalPayMoneyTextView;

    private ArrayList<PaymentWayMenuModel> payWays;
    private RecyclerView.LayoutManager layoutManager;
    private PaymentWayAdapter adapter;
    private int selectedPayType;

    /**
     * Either may be null when the intent lacks that extra; the matching open method then does
     * nothing.
     */
    public String primaryLink;
    public String secondaryLink;

    private void setupListeners() {
        adapter.setOnItemClickListener(this::onPayWayClick);
        surePaymentBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Type 4 matches neither branch, so confirming it does nothing.
                if (selectedPayType == 2 /*第一种支付方式*/) {
                    openPrimaryLink();
                } else if (selectedPayType == 3 /*第二种支付方式*/) {
                    openSecondaryLink();
                }
            }
        });
    }

    /**
     * Every non-header row is cleared first so at most one stays marked; a header tap leaves
     * selectedPayType unchanged.
     */
    private void onPayWayClick(BaseQuickAdapter adapter, View view, int position) {
        for (int i = 0; i < payWays.size(); i++) {
            PaymentWayMenuModel payWay = payWays.get(i);
            if (!payWay.isHeader()) {
                payWay.setSelected(false);
            }
        }

        PaymentWayMenuModel item = payWays.get(position);
        if (!item.isHeader()) {
            item.setSelected(true);
            // Example: rows are built as header, 2, 3, header, 4, so tapping position 2 stores
            // type 3 and confirm opens secondaryLink.
            selectedPayType = item.getItemType();

            this.adapter.notifyDataSetChanged();
        }
    }

    private void initData() {
        Intent intent = getIntent();
        primaryLink = intent.getStringExtra("taobaoLink1");
        secondaryLink = intent.getStringExtra("taobaoLink2");

        payWays = new ArrayList<>();
        buildPayWays();
        // Starts at 2, matching the only row that buildPayWays creates with its flag set to true.
        selectedPayType = 2;
    }

    private void initViews() {
        setTitle("神州收銀臺");
        totalPayMoneyTextView.setText("需要支付：188元");
        // 使用LinearLayoutManager 设置一个线性布局管理器
        layoutManager = new LinearLayoutManager(this);

        mRecyclerView.setLayoutManager(layoutManager);
        // 添加分割线
        DividerItemDecoration itemDecoration = new DividerItemDecoration(mRecyclerView.getContext(),
                DividerItemDecoration.VERTICAL);
        mRecyclerView.addItemDecoration(itemDecoration);
        // 设置自定义的adapter
        adapter = new PaymentWayAdapter(payWays);
        mRecyclerView.setAdapter(adapter);
    }

    /**
     * Both header rows use type 1 with a label; option rows use types 2, 3 and 4 with no label.
     */
    private void buildPayWays() {
        final int default_way = 1;
        payWays.add(PaymentWayMenuModel.newInstant(default_way, "在线支付", false)); // header
        payWays.add(PaymentWayMenuModel.newInstant(2, null, true));
        payWays.add(PaymentWayMenuModel.newInstant(3, null, false));
        payWays.add(PaymentWayMenuModel.newInstant(default_way, "货到付款", false));
        payWays.add(PaymentWayMenuModel.newInstant(4, null, false));
    }

    public void openPrimaryLink() {
        if (primaryLink != null) {
            Intent action = new Intent(Intent.ACTION_VIEW, Uri.parse(primaryLink));
            startActivity(action);
        }
    }

    public void openSecondaryLink() {
        if (secondaryLink != null) {
            Intent action = new Intent(Intent.ACTION_VIEW, Uri.parse(secondaryLink));
            startActivity(action);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // initData must run first because initViews hands payWays to the adapter, and
        // setupListeners needs that adapter.
        initData();
        initViews();
        setupListeners();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_paymentway;
    }

}
