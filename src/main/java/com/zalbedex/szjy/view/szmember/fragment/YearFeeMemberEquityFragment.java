/*
 * Shows the benefit descriptions of one membership level, read from the "memberInfoBean" argument,
 * together with a button for upgrading to it. initViews sets up the list and labels the button,
 * and onRefresh fills the list from memberInfo's items. The button either tells a user already on
 * this level to choose a higher one, or opens a card number and password dialog. That dialog's
 * confirm button validates the input and sends the registration; UpgradeCallback handles the reply
 * and calls back into refreshActivateButton. currentUser is reread from the application by
 * refreshActivateButton and whenever the fragment becomes visible.
 */
package com.zalbedex.szjy.view.szmember.fragment;

import android.content.DialogInterface;
import android.os.Handler;
import android.text.method.LinkMovementMethod;
import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;

import com.google.android.material.button.MaterialButton;
import com.zalbedex.szjy.R;
import com.zalbedex.szjy.SzjyApplication;
import com.zalbedex.szjy.model.MemberModel;
import com.zalbedex.szjy.szviewkit.CustLinearLayoutManager;
import com.zalbedex.szjy.unit.User;
import com.zalbedex.szjy.view.szmember.adapter.MemberRightsAdapter;

import app.ui.base.BaseFragment;
import app.util.DialogHelper;

import java.util.ArrayList;
import java.util.List;

import app.ui.dialog.TipDialogHelper;

public class YearFeeMemberEquityFragment extends BaseFragment implements
        SwipeRefreshLayout.OnRefreshListener {

    /**
     * Cached user. Its member conf_id is compared with memberInfo's conf_id to decide whether the
     * user already holds this level.
     */
    private User currentUser;
    @BindView(R.id.tv_title)
    TextView textTitle;
    @BindView(R.id.sr_refresh)
    SwipeRefreshLayout mSwiperereshlayout;
    @BindView(R.id.recyclerView)
    RecyclerView mRecyclerView;
    @BindView(R.id.year_btn_activate)
    MaterialButton btnActivate;
    private MemberRightsAdapter rightsAdapter;
    /**
     * Package-private so UpgradeCallback can read the member name for its success tip.
     */
    User.MemberInfoBean memberInfo;
    private MemberModel memberModel;

    /**
     * Returns an empty list when memberInfo is null; otherwise one description for each item, in
     * item order.
     */
    private List<String> buildRightsList() {

        List<String> data = new ArrayList<>();
        if (memberInfo == null)
            return data;

        for(User.ItemsBean bean:memberInfo.getItems()) {
            data.add(bean.getDescription());
        }

        return data;
    }

    private void initViews() {
        // memberInfo comes only from this argument. refreshActivateButton and onActivateClicked
        // read it directly, so the fragment expects to be created with it.
        if (getArguments() != null) {
            memberInfo = getArguments().getParcelable("memberInfoBean");
        }


        memberModel = new MemberModel(activity);
        mSwiperereshlayout.setColorSchemeColors(
                ContextCompat.getColor(activity, R.color.colorPrimary));
        mSwiperereshlayout.setOnRefreshListener(this);

        CustLinearLayoutManager layoutManager = new CustLinearLayoutManager(activity);
        mRecyclerView.setLayoutManager(layoutManager);

        rightsAdapter = new MemberRightsAdapter();
        mRecyclerView.setAdapter(rightsAdapter);

        textTitle.setText(R.string.sz_year_member);
        // Runs after memberInfo is loaded, because the label is built from it and from the saved
        // user.
        refreshActivateButton();

    }

    private void showSoftInput(final AppCompatEditText input){
        showKeyboard(input);
    }

    private void scheduleFocus(AppCompatEditText input, DialogInterface dialog) {
        new Handler().postDelayed(() -> showSoftInput(input), 250/*显示输入法稍微延迟一会儿*/);
    }

    /**
     * Checks card number, then password, then the rule checkbox, and stops at the first failure
     * with a field error or a tip.
     */
    private void submitUpgrade(AppCompatEditText cardNumberInput, AppCompatEditText cardPasswordInput, CheckBox cb_read_rule,  AlertDialog dialog,View v) {
        String cardNumber = cardNumberInput.getText().toString();
        String cardPassword = cardPasswordInput.getText().toString();
        // (因为单击监听器被覆盖，要对话框不会自动消失的


        if(cardNumber.length()==0){
            cardNumberInput.requestFocus();
            cardNumberInput.setError(getString(R.string.sz_no_not_null));
            return;
        }

        if(cardPassword.length()==0){
            cardPasswordInput.requestFocus();
            cardPasswordInput.setError(getString(R.string.sz_pwd_not_null));
            return;
        }

        if(!cb_read_rule.isChecked()){
            TipDialogHelper.getInstance().showTip(getString(R.string.sz_agree_rule));
            return;
        }

        // UpgradeCallback dismisses this loading dialog on either outcome, and receives the
        // upgrade dialog so it can close it on success.
        showLoadingDialog(true,"",false);
        memberModel.annualMembershipReg(cardNumber, cardPassword, memberInfo.getConf_id(), new UpgradeCallback(this, dialog));
    }

    private void dismissDialog(AlertDialog dialog, View v) {
        // Nothing is done once the activity is finishing.
        if(activity.isFinishing()){
            return;
        }
       if(dialog.isShowing()){
           dialog.dismiss();
       }
    }

    private void onActivateClicked(View v) {
        // A matching conf_id means the user already holds this level, so only an informational
        // dialog is shown.
        if (currentUser != null && currentUser.getMember_info() != null && currentUser.getMember_info().getConf_id() == memberInfo.getConf_id()) {

            DialogHelper.showChoiceDialog(activity,
                    getString(R.string.sz_reminder),
                    String.format("當前為%s，如需更多權益請升級更高級別會員！", memberInfo.getMember_name()),
                    "", getString(R.string.sz_tip_iknow), null, null, true);
        }else {

            View dialogView = View.inflate(activity, R.layout.dialog_year_member, null);

            AppCompatEditText cardNumberInput = dialogView.findViewById(R.id.input_cardAccount);
            AppCompatEditText cardPasswordInput = dialogView.findViewById(R.id.input_cardPassword);
            CheckBox cb_read_rule = dialogView.findViewById(R.id.cb_read_rule);
            TextView tv_rule = dialogView.findViewById(R.id.tv_rule);
            tv_rule.setText(buildMemberRuleText());
            tv_rule.setMovementMethod(LinkMovementMethod.getInstance());

            // The buttons get null listeners here; the real listeners are attached after show.
            AlertDialog dialog = new AlertDialog.Builder(activity, R.style.my_dialog)
                    .setTitle(String.format("升級為%s",memberInfo.getMember_name()))
                    .setView(dialogView)
                    .setCancelable(false)
                    .setNegativeButton(R.string.dialog_cancel, null)
                    .setPositiveButton(R.string.dialog_confirm, null)
                    .create();

            if (dialog.getWindow() != null) {
                dialog.getWindow().setWindowAnimations(R.style.ScaleAnimStyle);
            }

            dialog.setOnShowListener(d -> scheduleFocus(cardNumberInput, d));
            dialog.show();
            // getButton returns the buttons only after show(). Setting the listener directly means
            // a failed validation leaves the dialog open.
            dialog.getButton(AlertDialog.BUTTON_POSITIVE).setOnClickListener(view -> submitUpgrade(cardNumberInput, cardPasswordInput, cb_read_rule, dialog, view));
            dialog.getButton(AlertDialog.BUTTON_NEGATIVE).setOnClickListener(view -> dismissDialog(dialog, view));

        }
    }

    /**
     * Package-private so UpgradeCallback can call it after saving the new user.
     */
    final void refreshActivateButton() {
        String btnShowText;
        currentUser = SzjyApplication.getInstance().getUser();

        // A user on this level sees the name and validity dates on two lines; anyone else sees an
        // upgrade label.
        if ( currentUser != null && currentUser.getMember_info() != null && currentUser.getMember_info().getConf_id() == memberInfo.getConf_id()) {

            btnShowText = String.format("當前為%s\n(有效期限 %s ~ %s)", memberInfo.getMember_name(),
                    currentUser.getMember_info().getStr_start_time(), currentUser.getMember_info().getStr_end_time());
        } else {

            btnShowText = String.format("升級為%s",memberInfo.getMember_name());
        }

        btnActivate.setText(btnShowText);
        // Reassigned on every call, replacing the previous listener.
        btnActivate.setOnClickListener(this::onActivateClicked);
    }

    @Override
    public void onRefresh() {
        // The list is built synchronously, so the indicator is switched on and off within this one
        // call.
        mSwiperereshlayout.setRefreshing(true);
        List<String> data = buildRightsList();
        rightsAdapter.setNewData(data);
        mSwiperereshlayout.setRefreshing(false);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_year_fee_member;
    }

    @Override
    protected void initViews(View view) {
        // initViews must come first, because onRefresh uses the adapter and memberInfo that it
        // sets up.
        initViews();
        onRefresh();
    }

    @Override
    protected void loadData() {
       if (rightsAdapter != null){
           rightsAdapter.notifyDataSetChanged();
       }
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);

        if(isVisibleToUser){
            // Only the cached user is refreshed here; the button text is not updated.
            currentUser = SzjyApplication.getInstance().getUser();
        }
    }
}
