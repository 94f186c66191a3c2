/*
 * Shows a heading, a list of member-rights titles and an activate button for a single privilege
 * type, all taken from the fragment arguments. Pressing the button either says the user already
 * holds that privilege or starts activation. Activation can run a server pre-check through
 * ConfirmCallback, or it can open the card dialog directly. The card dialog checks the account,
 * password and rule checkbox before it calls customerCardReg. A successful registration saves the
 * returned user and redraws the button from it. The list is filled from memory, so pull-to-refresh
 * makes no network call.
 */
package com.zalbedex.szjy.view.szmember.fragment;

import android.content.DialogInterface;
import android.os.Handler;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;

import com.google.android.material.button.MaterialButton;
import com.zalbedex.szjy.R;
import com.zalbedex.szjy.SzjyApplication;
import com.zalbedex.szjy.model.JyParentMethodModel;
import com.zalbedex.szjy.model.MemberModel;
import com.zalbedex.szjy.unit.MemberDes;
import com.zalbedex.szjy.unit.User;
import com.zalbedex.szjy.view.szmember.adapter.MemberRightsAdapter;

import java.util.ArrayList;
import java.util.List;

import app.ui.base.BaseFragment;

import app.util.DialogHelper;

import org.greenrobot.eventbus.EventBus;

import api.ApiCallbacks;

import app.ui.dialog.TipDialogHelper;

/**
 * 功能：會員身分註冊
 */

public class MemberRegisterFragment extends BaseFragment implements SwipeRefreshLayout.OnRefreshListener {

    @BindView(R.id.rv_year_year_recycler)
    RecyclerView mRecyclerView;

    @BindView(R.id.srl_year_refreshlayout)
    SwipeRefreshLayout mSwiperereshlayout;

    @BindView(R.id.text_title)
    TextView textTitle;

    @BindView(R.id.button_activate)
    MaterialButton btnActivate;

    /**
     * Only assigned in initView, which is why loadData checks it for null.
     */
    private MemberRightsAdapter rightsAdapter;
    /**
     * Sends both the pre-activation check and the card registration.
     */
    private MemberModel memberModel;

    //啟用產品的類別, type 來自個人資訊 privilege[]
    private int privilegeType;
    /**
     * From the "title" argument; it is inserted into the heading, the button text, the dialog
     * title and the tips, and String.format prints it as "null" when there are no arguments.
     */
    private String title;
    /**
     * Titles copied from the "memberdes" items; it is never null after initView, and an empty list
     * makes onRefresh show the empty view.
     */
    private List<String> memberTitles;
    /**
     * From "is_call_pre_api"; when it is true, activation runs the server check before the card
     * dialog opens.
     */
    private boolean callPreApi;

    private void initView() {
        // Starts the spinner so the list shows as loading until onRefresh stops it.
        mSwiperereshlayout.setRefreshing(true);
        memberModel = new MemberModel(activity);
        memberTitles = new ArrayList<>();
        // Without arguments, privilegeType stays 0, title null, callPreApi false and the rights
        // list empty.
        if (getArguments() != null) {
            privilegeType = getArguments().getInt("type");
            title = getArguments().getString("title");
            List<MemberDes.DataBean.ItemsBean> items = getArguments().getParcelableArrayList("memberdes");
            if(items != null) {
                for (int i = 0; i < items.size(); i++) {
                    memberTitles.add(items.get(i).getTitle());
                }
            }
            callPreApi = getArguments().getBoolean("is_call_pre_api");
        }
        mSwiperereshlayout.setColorSchemeColors(ContextCompat.getColor(activity, R.color.colorPrimary));
        //下拉刷新
        mSwiperereshlayout.setOnRefreshListener(this);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(activity));
        rightsAdapter = new MemberRightsAdapter();
        mRecyclerView.setAdapter(rightsAdapter);
        // The stored user decides whether the button shows the activated state.
        User user = SzjyApplication.getInstance().getUser();

        textTitle.setText(String.format(getString(R.string.sz_new_or_old_member), title));
        refreshActivateButton(user);
    }

    /**
     * Receives the user captured when refreshActivateButton last set the listener, so after a
     * registration it sees the new privileges.
     */
    private void onActivateClick(User user, View view) {
        if(user != null && user.getPrivilege() != null) {
            for(User.PrivilegeBean p : user.getPrivilege()) {
                // A privilege of the same type only produces a notice and stops activation.
                if( p.getType() == privilegeType) {
                    DialogHelper.showChoiceDialog(activity,
                            getString(R.string.sz_reminder),
                            String.format("%s已激活，無需重複激活。",  title),
                            "",
                            getString(R.string.sz_tip_iknow),
                            null, null, true);
                    return;
                }
            }
        }

        // The loading dialog shown here is dismissed by ConfirmCallback on either outcome.
        if(callPreApi) {
            showLoadingDialog(true, "", false);
            memberModel.confirmActivate(privilegeType, new ConfirmCallback(this));
        } else {
            showRegisterDialog();
        }
    }

    private void showInputKeyboard(AppCompatEditText emailEdit) {
        showKeyboard(emailEdit);
    }

    /**
     * Waits 250 ms after the dialog reports it is shown before it asks for the keyboard on the
     * account field.
     */
    private void onDialogShown(AppCompatEditText emailEdit, DialogInterface dialogInterface) {
        //顯示游標
        new Handler().postDelayed(() -> showInputKeyboard(emailEdit), 250);
    }

    /**
     * Runs its checks in this order: account, password, then the rule checkbox. Each failure
     * returns and leaves the dialog open for correction, and only a length check is made, so
     * whitespace passes.
     */
    private void onConfirmClick(AppCompatEditText cardAccountEdit, AppCompatEditText cardPasswordEdit,
                                CheckBox cbRead, AlertDialog dialog, View v) {
        String cardAccount = cardAccountEdit.getText().toString();
        String cardPassword = cardPasswordEdit.getText().toString();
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

        if (!cbRead.isChecked()) {
            TipDialogHelper.getInstance().showTip(getString(R.string.sz_agree_rule));
            return;
        }
        //激活client
        showLoadingDialog(true, "", false);
        // The loading dialog is closed in both callbacks of submitCardRegistration.
        submitCardRegistration(cardAccount, cardPassword, dialog);
    }

    /**
     * Skips dismiss when the activity is finishing or the dialog is already gone.
     */
    private void onCancelClick(AlertDialog popDialog, View v) {
        if (!activity.isFinishing() && popDialog.isShowing()) {
            popDialog.dismiss();
        }
    }

    /**
     * Uses the first privilege whose type matches. For example, a privilege of type 2 with
     * privilegeType 2 gives "title已激活" plus its start and end times on a second line. With no
     * match, the text becomes "激活" plus the title.
     */
    private void refreshActivateButton(User user) {
        String btnTitle = "";
        if( user != null && user.getPrivilege() != null) {
            for(User.PrivilegeBean p : user.getPrivilege()) {
                if( p.getType() == privilegeType) {
                    btnTitle = String.format("%s已激活\n(有效期限 %s ~ %s)",  title,
                            p.getStart_time(), p.getEnd_time());
                    break;
                }
            }
        }

        if(TextUtils.isEmpty(btnTitle))
            btnTitle = String.format("激活%s", title);
        btnActivate.setText(btnTitle);
        // The listener is set again on every call so that the click handler holds the latest user.
        btnActivate.setOnClickListener(v -> onActivateClick(user, v));

    }

    /**
     * Sends the card account as profile along with the password and privilegeType. On failure the
     * card dialog stays open for another attempt.
     */
    private void submitCardRegistration(String profile, String password, AlertDialog popDialog) {
        memberModel.customerCardReg(profile,
                password,
                privilegeType,
                new ApiCallbacks.ApiCallback<User>() {
                    @Override
                    public void onFailure(int errorCode, String message) {
                        dismissLoadingDialog();
                        DialogHelper.showErrorDialog(activity, message);
                    }

                    @Override
                    public void onSuccess(int code, User user) {
                        // The user is saved before the button is redrawn, so the stored user and
                        // the button text agree.
                        SzjyApplication.getInstance().saveUser(user);
                        refreshActivateButton(user);
                        // Notifies EventBus subscribers that the user's privileges changed.
                        EventBus.getDefault().post(new JyParentMethodModel());
                        dismissLoadingDialog();
                        if (!activity.isFinishing()
                                && popDialog.isShowing()) {
                            popDialog.dismiss();
                        }
                        TipDialogHelper.getInstance().showTip(activity, R.mipmap.ic_dialog_tip_finish, String.format("%s激活成功", title));
                    }
                });
    }

    /**
     * Called by onActivateClick and by ConfirmCallback, and it inflates a new form each time.
     * Because the dialog is not cancelable, back and outside taps leave it open; only the cancel
     * button or a successful registration closes it.
     */
    final void showRegisterDialog() {
        View view = View.inflate(activity, R.layout.dialog_privilege_member, null);
        AppCompatEditText cardAccountEdit = view.findViewById(R.id.input_cardAccount);
        AppCompatEditText cardPasswordEdit = view.findViewById(R.id.input_cardPassword);
        CheckBox cbRead = view.findViewById(R.id.cb_read_rule);
        TextView tvRule = view.findViewById(R.id.tv_rule);

        tvRule.setText(buildMemberRuleText());
        // Lets links in the rule text respond to taps.
        tvRule.setMovementMethod(LinkMovementMethod.getInstance());

        AlertDialog popDialog = new AlertDialog.Builder(activity, R.style.my_dialog)
                    .setTitle(String.format("激活%s", title))
                    .setView(view)
                    .setCancelable(false)
                    .setNegativeButton(R.string.dialog_cancel, null)
                    .setPositiveButton(R.string.dialog_confirm, null)
                    .create();
        // A dialog may have no window, so the animation is only set when one exists.
        if (popDialog.getWindow() != null) {
            popDialog.getWindow().setWindowAnimations(R.style.ScaleAnimStyle);
        }
        popDialog.setOnShowListener(dialogInterface -> onDialogShown(cardAccountEdit, dialogInterface));
        popDialog.show();

        //confirm button
        Button confirm = popDialog.getButton(DialogInterface.BUTTON_POSITIVE);
        // Replacing its listener stops the dialog from
        // closing when validation fails.
        confirm.setOnClickListener(v -> onConfirmClick(cardAccountEdit, cardPasswordEdit, cbRead, popDialog, v));

        //cancel button
        Button cancel = popDialog.getButton(DialogInterface.BUTTON_NEGATIVE);
        cancel.setOnClickListener(v -> onCancelClick(popDialog, v));
    }

    /**
     * 頁面刷新
     */
    @Override
    public void onRefresh() {
        // Reloads the list from memberTitles only; nothing is fetched.
        rightsAdapter.setNewData(memberTitles);
        if (memberTitles.size() == 0) {
            rightsAdapter.setEmptyView(emptyView);
        }
        mSwiperereshlayout.setRefreshing(false);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_member_register;
    }

    @Override
    protected void initViews(View view) {
        // initView must run first because onRefresh uses the adapter and memberTitles it creates.
        initView();
        onRefresh();
    }

    @Override
    protected void loadData() {
        // Only redraws the existing rows.
        if (rightsAdapter != null)
            rightsAdapter.notifyDataSetChanged();
    }

}
