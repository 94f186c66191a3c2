/*
 * Lets the user pick one goods entry of the service type given by the typeId extra and submit it.
 * Goods are loaded through SettingService into YearFeeMemberGoodsChoiceAdapter on create and on
 * each pull-to-refresh. Row taps and the adapter's edit callback change the checked flag and money
 * held on the adapter's Goods objects, and each selection step unchecks every other entry. The
 * finish button takes the checked entry and sends it to the service call matching typeId,
 * returning RESULT_OK on success.
 */
package com.zalbedex.szjy.view.szmember.activity;

import android.content.DialogInterface;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import app.ui.base.BaseActivity;
import app.net.ApiClient;
import app.util.DialogHelper;

import butterknife.BindView;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.zalbedex.szjy.R;
import com.zalbedex.szjy.adapter.YearFeeMemberGoodsChoiceAdapter;
import com.zalbedex.szjy.data.model.ResultModel;
import com.zalbedex.szjy.data.network.SettingService;
import com.zalbedex.szjy.szviewkit.CustLinearLayoutManager;
import com.zalbedex.szjy.unit.Goods;

import java.util.List;

import app.ui.dialog.TipDialogHelper;

public class YearFeeMemberGoodsChoiceActivity extends BaseActivity implements SwipeRefreshLayout.OnRefreshListener, BaseQuickAdapter.OnItemClickListener, YearFeeMemberGoodsChoiceAdapter.OnEditClickListener {

    @BindView(R.id.btn_finish)
    Button btnComplate;
    @BindView(R.id.rv_choice)
    RecyclerView mRecyclerView;
    @BindView(R.id.swipe_choice)
    SwipeRefreshLayout mSwiperereshlayout;

    /**
     * Holds the loaded Goods list; the checked flag and money on its items are the selection state
     * that onClick reads.
     */
    private YearFeeMemberGoodsChoiceAdapter adapter;
    private String typeName;
    /**
     * Decides both which list onRefresh loads and which submit call onClick makes; only
     * EXAMINE_GOODS, PAY_ON_BEHALF and REJECT_ENTRY lead to a request.
     */
    private String typeId;
    private SettingService settingService;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_year_member_goods_choice;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        typeName = getIntent().getStringExtra("typeName");
        setTitle(String.format("選擇%s貨品", typeName));
        typeId = getIntent().getStringExtra("typeId");
        settingService = new SettingService(this);
        // The spinner is switched on by hand because the first load below calls onRefresh directly
        // rather than through a swipe.
        mSwiperereshlayout.setRefreshing(true);
        initViews();
        // Must come after initViews, because the success callback writes into the adapter created
        // there.
        onRefresh();
    }

    private void initViews() {
        mSwiperereshlayout.setColorSchemeColors(ContextCompat.getColor(this, R.color.colorPrimary));
        mSwiperereshlayout.setOnRefreshListener(this);
        mRecyclerView.setLayoutManager(new CustLinearLayoutManager(this));
        mRecyclerView.addItemDecoration(new DividerItemDecoration(mRecyclerView.getContext(), DividerItemDecoration.VERTICAL));
        // typeId is handed to the adapter too, so it has to be read from the intent before
        // initViews runs.
        adapter = new YearFeeMemberGoodsChoiceAdapter(this, typeId);
        mRecyclerView.setAdapter(adapter);
        adapter.setOnItemClickListener(this);
        adapter.setEditListener(this);
    }

    private void requestInputFocus(final AppCompatEditText inputApprovedWrittenWord) {
        showSoftKeyboard(inputApprovedWrittenWord);
    }

    private void onMoneyDialogShow(AppCompatEditText inputApprovedWrittenWord, DialogInterface dialogInterface) {
        // Requests the soft keyboard for the amount field 250 ms after the show event instead of
        // immediately, giving the dialog's window time to appear.
        new Handler().postDelayed(() -> requestInputFocus(inputApprovedWrittenWord), 250L);
    }

    /**
     * The dialog stays open with an error on the field when the text is empty, unparsable or not
     * above zero. Otherwise the amount is stored, goods becomes the only checked entry, and the
     * dialog closes.
     */
    private void onMoneyConfirm(AppCompatEditText inputMessage, Goods goods, AlertDialog dialog, View view) {
        if (TextUtils.isEmpty(inputMessage.getText())) {
            inputMessage.setError("代付金額不能為空");
        } else {
            double money;
            try {
                // Rounds to two decimals: "3.456" gives 345.6, Math.round makes 346, and dividing
                // by 100.0 yields 3.46. "0.004" rounds to 0 and unparsable text falls to 0, so
                // both are rejected below.
                money = Math.round(Double.parseDouble(inputMessage.getText().toString()) * 100) / 100.0;
            } catch (NumberFormatException e) {
                money = 0;
            }
            if (money > 0) {
                // Unchecks every other entry so the confirmed goods is the only one selected.
                for (Goods goods1 : adapter.getData()) {
                    if (goods1 != goods) {
                        goods1.setChecked(false);
                    }
                }
                goods.setChecked(true);
                goods.setMoney(money);
                // A full refresh redraws every row whose checked flag may have changed.
                adapter.notifyDataSetChanged();
                if (!isFinishing() && dialog.isShowing()) {
                    dialog.dismiss();
                }
            } else {
                inputMessage.setError("代付金額必須大於0");
            }
        }
    }

    private void onMoneyCancel(AlertDialog dialog, View view) {
        if (!isFinishing() && dialog.isShowing()) {
            dialog.dismiss();
        }
    }

    /**
     * Prefills the current amount only when it is above zero. The title joins getInAgent() with
     * getSubBillcode(), or with getBillcode() when the sub code is empty.
     */
    private void showMoneyDialog(final Goods goods) {
        final View view = LayoutInflater.from(this).inflate(R.layout.item_input_money_layout, null);
        final AppCompatEditText inputApprovedWrittenWord = view.findViewById(R.id.input_money);
        if (goods.getMoney() > 0) {
            inputApprovedWrittenWord.setText(String.valueOf(goods.getMoney()));
            inputApprovedWrittenWord.setSelection(String.valueOf(goods.getMoney()).length());
        }
        final AlertDialog dialog = new AlertDialog.Builder(this, R.style.my_dialog)
                .setTitle(String.format("%s - %s代付金額", goods.getInAgent(), TextUtils.isEmpty(goods.getSubBillcode()) ? goods.getBillcode() : goods.getSubBillcode()))
                .setView(view)
                .setNegativeButton(R.string.dialog_close, null)
                .setPositiveButton(R.string.dialog_confirm, null)
                .create();

        if (dialog.getWindow() != null) {
            dialog.getWindow().setWindowAnimations(R.style.ScaleAnimStyle);
        }
        dialog.setOnShowListener(dialogInterface -> onMoneyDialogShow(inputApprovedWrittenWord, dialogInterface));
        dialog.show();
        // The button listeners are set after show() so the dialog is not closed on invalid input
        Button btnPositive = dialog.getButton(AlertDialog.BUTTON_POSITIVE);
        btnPositive.setOnClickListener(view1 -> onMoneyConfirm(inputApprovedWrittenWord, goods, dialog, view1));
        Button btnNegative = dialog.getButton(AlertDialog.BUTTON_NEGATIVE);
        // Close only dismisses; the goods keeps its previous amount and checked state.
        btnNegative.setOnClickListener(view1 -> onMoneyCancel(dialog, view1));
    }

    /**
     * Acts as the swipe listener and is also called once from onCreate; the result replaces the
     * adapter's data.
     */
    @Override
    public void onRefresh() {
        settingService.getOrderListVipOrder(this, typeId, new ApiClient.Callback<ResultModel>() {
            @Override
            public void onError(int status, String msg) {
                // View fields are nulled when bindings are cleared, so a response arriving after
                // that must not touch the refresh layout.
                if (mSwiperereshlayout != null) {
                    mSwiperereshlayout.setRefreshing(false);
                }
                DialogHelper.showErrorDialog(YearFeeMemberGoodsChoiceActivity.this, msg);
            }

            @Override
            public void onSuccess(final ResultModel data) {
                // setNewData replaces the whole list, so a refresh discards any earlier selection
                // and typed amounts; the payload is cast unchecked to List<Goods>.
                adapter.setNewData((List<Goods>) data.getData());
                adapter.setEmptyView(emptyView);
                if (mSwiperereshlayout != null) {
                    mSwiperereshlayout.setRefreshing(false);
                }
            }
        });
    }

    /**
     * The adapter's edit callback always opens the amount dialog, whatever typeId is.
     */
    @Override
    public void onEdit(Goods goods, int position) {
        showMoneyDialog(goods);
    }

    /**
     * Submits the first checked goods; with none checked, only a warning tip appears. Each branch
     * shows a blocking loader. Its callback either reports the error and keeps the screen open for
     * another try, or shows a success tip, sets RESULT_OK and finishes. A typeId outside the three
     * known values sends nothing.
     */
    @OnClick(R.id.btn_finish)
    public void onClick(View view) {
        Goods goods = null;
        for (Goods goods1 : adapter.getData()) {
            if (goods1.isChecked()) {
                goods = goods1;
                break;
            }
        }
        if (goods == null) {
            TipDialogHelper.getInstance().showTip(YearFeeMemberGoodsChoiceActivity.this,
                    R.mipmap.ic_dialog_tip_warning,
                    String.format("請選擇%s貨品", typeName));
        } else if (TextUtils.equals("EXAMINE_GOODS", typeId)) {
            showLoading(true, "", false);
            // Examine requests identify the goods by sub-waybill code and id.
            settingService.addExamine(this, goods.getSubBillcode(), goods.getId(), goods.getGoodsName(), goods.getGoodsRemark(), new ApiClient.Callback() {
                @Override
                public void onError(final int status, final String msg) {
                    dismissLoading();
                    DialogHelper.showErrorDialog(YearFeeMemberGoodsChoiceActivity.this, msg);
                }

                @Override
                public void onSuccess(Object data) {
                    dismissLoading();
                    TipDialogHelper.getInstance().showTip(YearFeeMemberGoodsChoiceActivity.this,
                            R.mipmap.ic_dialog_tip_finish,
                            String.format("新增%s成功", typeName));
                    setResult(RESULT_OK);
                    finish();
                }
            });
        } else if (TextUtils.equals("PAY_ON_BEHALF", typeId)) {
            showLoading(true, "", false);
            // Only this request carries the amount entered through the money dialog.
            settingService.addPayonbehaf(this, goods.getId(), goods.getBillcode(), goods.getMoney(), goods.getGoodsName(), goods.getGoodsRemark(), new ApiClient.Callback() {
                @Override
                public void onError(final int status, final String msg) {
                    dismissLoading();
                    DialogHelper.showErrorDialog(YearFeeMemberGoodsChoiceActivity.this, msg);
                }

                @Override
                public void onSuccess(Object data) {
                    dismissLoading();
                    TipDialogHelper.getInstance().showTip(YearFeeMemberGoodsChoiceActivity.this,
                            R.mipmap.ic_dialog_tip_finish,
                            String.format("新增%s成功", typeName));
                    setResult(RESULT_OK);
                    finish();
                }
            });
        } else if (TextUtils.equals("REJECT_ENTRY", typeId)) {
            showLoading(true, "", false);
            // Reject entries use the main waybill code, as pay-on-behalf does.
            settingService.addReject(this, goods.getId(), goods.getBillcode(), goods.getGoodsName(), goods.getGoodsRemark(), new ApiClient.Callback() {
                @Override
                public void onError(final int status, final String msg) {
                    dismissLoading();
                    DialogHelper.showErrorDialog(YearFeeMemberGoodsChoiceActivity.this, msg);
                }

                @Override
                public void onSuccess(Object data) {
                    dismissLoading();
                    TipDialogHelper.getInstance().showTip(YearFeeMemberGoodsChoiceActivity.this,
                            R.mipmap.ic_dialog_tip_finish,
                            String.format("新增%s成功", typeName));
                    setResult(RESULT_OK);
                    finish();
                }
            });
        }
    }

    /**
     * Flips the tapped row's checked flag and clears all others, so tapping the selected row again
     * leaves nothing selected. For PAY_ON_BEHALF, a row whose amount is 0 opens the amount dialog
     * instead, and selection happens on confirm.
     */
    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        // The adapter parameter shadows the field, so the field is reached through this.
        Goods goods = this.adapter.getData().get(position);
        // Pay-on-behalf goods need an amount before they can be selected
        if (TextUtils.equals(typeId, "PAY_ON_BEHALF") && (TextUtils.isEmpty(String.valueOf(goods.getMoney())) || goods.getMoney() == 0)) {
            showMoneyDialog(goods);
        } else {
            for (Goods goods1 : this.adapter.getData()) {
                if (goods1 == goods) {
                    goods1.setChecked(!goods1.isChecked());
                } else {
                    goods1.setChecked(false);
                }
            }
            this.adapter.notifyDataSetChanged();
        }
    }
}
