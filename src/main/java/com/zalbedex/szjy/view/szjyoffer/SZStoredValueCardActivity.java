/*
 * One MemberModel.getStoredValue call loads both balances and both record lists into two adapters,
 * and the tab listener swaps which adapter the single RecyclerView shows. The recharge dialog
 * takes the selected tab position as the account type, requires a card number and password, and
 * calls balanceRecharge. On success the returned User is saved, the dialog closed and
 * getStoredValue run again so balances and records refresh. Tab order must match the adapters: tab
 * 0, added first, pairs with fullAdapter and tab 1 with kgAdapter.
 */
package com.zalbedex.szjy.view.szjyoffer;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.google.android.material.tabs.TabLayout;
import com.zalbedex.szjy.R;
import com.zalbedex.szjy.SzjyApplication;
import com.zalbedex.szjy.adapter.SZStoredCardRecordAdapter;
import com.zalbedex.szjy.model.MemberModel;
import com.zalbedex.szjy.unit.StoredValue;
import com.zalbedex.szjy.unit.User;

import api.ApiCallbacks;
import app.ui.base.BaseActivity;
import app.ui.dialog.TipDialogHelper;
import app.util.DialogHelper;

/**
 * The stored-value card: balances of the full (tab 0) and kg (tab 1) accounts, the recharge
 * records of the chosen account, and recharge by card number and password into that account.
 */
public class SZStoredValueCardActivity extends BaseActivity implements TabLayout.OnTabSelectedListener {

    @BindView(R.id.text_balance_full)
    TextView textBalanceFull;
    @BindView(R.id.text_balance_kg)
    TextView textBalanceKg;
    @BindView(R.id.tabLayout)
    TabLayout tabLayout;
    @BindView(R.id.rv_record)
    RecyclerView mRecyclerView;

    /**
     * Both adapters are kept so switching tabs only swaps them and never reloads.
     */
    private SZStoredCardRecordAdapter fullAdapter;
    private SZStoredCardRecordAdapter kgAdapter;
    private MemberModel memberModel;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_sz_stored_value_card;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTitle(R.string.sz_stored_card_title);
        memberModel = new MemberModel(this);
        // The types 0 and 1 given to the adapters match the tab positions.
        fullAdapter = new SZStoredCardRecordAdapter(this, 0);
        kgAdapter = new SZStoredCardRecordAdapter(this, 1);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        mRecyclerView.addItemDecoration(new DividerItemDecoration(this, DividerItemDecoration.VERTICAL));
        // Set directly because the listener is added only after the tabs, so the automatic
        // selection of the first added tab does not reach onTabSelected.
        mRecyclerView.setAdapter(fullAdapter);
        tabLayout.addTab(tabLayout.newTab().setText(R.string.checkout_confirm_allshopcard));
        tabLayout.addTab(tabLayout.newTab().setText(R.string.checkout_confirm_continutecard));
        tabLayout.addOnTabSelectedListener(this);
        loadStoredValue();
    }

    private void loadStoredValue() {
        showLoading(true, "", false);
        memberModel.getStoredValue(new ApiCallbacks.ApiCallback<StoredValue>() {
            @Override
            public void onFailure(int code, String message) {
                dismissLoading();
                DialogHelper.showErrorDialog(SZStoredValueCardActivity.this, message);
            }

            @Override
            public void onSuccess(int code, StoredValue value) {
                dismissLoading();
                // The balances are formatted with a 元 suffix; a balance of 100.00 shows as
                // "100.00元".
                textBalanceFull.setText(String.format("%s元", value.getBalance_full()));
                textBalanceKg.setText(String.format("%s元", value.getBalance_kg()));
                // Both lists are replaced on every load, including the reload after a recharge.
                fullAdapter.setNewData(value.getRecord_full());
                kgAdapter.setNewData(value.getRecord_kg());
            }
        });
    }

    @OnClick(R.id.button_recharge)
    public void showRechargeDialog() {
        View view = View.inflate(this, R.layout.dialog_stored_card_recharge, null);
        AppCompatEditText cardAccountEdit = view.findViewById(R.id.input_cardAccount);
        AppCompatEditText cardPasswordEdit = view.findViewById(R.id.input_cardPassword);
        // The account type is fixed when the dialog opens and also names the dialog, as "充值"
        // followed by that tab's label.
        int type = tabLayout.getSelectedTabPosition();
        // The positive button gets a null listener here; the real one is attached after show().
        AlertDialog dialog = new AlertDialog.Builder(this, R.style.my_dialog)
                .setTitle(String.format("充值%s", tabLayout.getTabAt(type).getText()))
                .setView(view)
                .setNegativeButton(R.string.dialog_cancel, null)
                .setPositiveButton(R.string.dialog_confirm, null)
                .create();
        dialog.show();
        // Set after show() so a failed check keeps the dialog open.
        Button confirm = dialog.getButton(AlertDialog.BUTTON_POSITIVE);
        confirm.setOnClickListener(v -> onRechargeConfirm(cardAccountEdit, cardPasswordEdit, type, dialog));
    }

    private void onRechargeConfirm(AppCompatEditText cardAccountEdit, AppCompatEditText cardPasswordEdit, int type, AlertDialog dialog) {
        String cardAccount = cardAccountEdit.getText().toString();
        String cardPassword = cardPasswordEdit.getText().toString();
        // An empty field takes focus and shows its error; the custom listener does not dismiss, so
        // the dialog stays open.
        if (cardAccount.length() == 0) {
            cardAccountEdit.requestFocus();
            cardAccountEdit.setError(getString(R.string.sz_no_not_null));
            return;
        }
        if (cardPassword.length() == 0) {
            cardPasswordEdit.requestFocus();
            cardPasswordEdit.setError(getString(R.string.sz_pwd_not_null));
            return;
        }
        showLoading(true, "", false);
        // The tab position, 0 or 1, is sent as the account type.
        memberModel.balanceRecharge(cardAccount, cardPassword, type, new ApiCallbacks.ApiCallback<User>() {
            @Override
            public void onFailure(int code, String message) {
                dismissLoading();
                DialogHelper.showErrorDialog(SZStoredValueCardActivity.this, message);
            }

            @Override
            public void onSuccess(int code, User user) {
                // The returned User replaces the cached user before the dialog closes.
                SzjyApplication.getInstance().saveUser(user);
                dismissLoading();
                dialog.dismiss();
                TipDialogHelper.getInstance().showTip(SZStoredValueCardActivity.this, R.mipmap.ic_dialog_tip_finish, "充值成功");
                // Reloads both balances and record lists.
                loadStoredValue();
            }
        });
    }

    @Override
    public void onTabSelected(TabLayout.Tab tab) {
        // Position 0 shows fullAdapter; any other position shows kgAdapter.
        mRecyclerView.setAdapter(tab.getPosition() == 0 ? fullAdapter : kgAdapter);
    }

    @Override
    public void onTabUnselected(TabLayout.Tab tab) {
    }

    @Override
    public void onTabReselected(TabLayout.Tab tab) {
    }
}
