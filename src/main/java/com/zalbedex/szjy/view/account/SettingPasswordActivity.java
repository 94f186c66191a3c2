/*
 * Lets a user set a new password for an account name passed in the intent. Two text watchers
 * enable the confirm button only while both password fields hold text. A click then validates the
 * first password, checks that the two match, and sends the reset through SettingService. On
 * success the stored user data is cleared and the login screen is opened; on failure an error
 * dialog shows the returned message.
 */
package com.zalbedex.szjy.view.account;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import butterknife.BindView;
import butterknife.OnClick;

import com.zalbedex.szjy.R;
import com.zalbedex.szjy.SzjyApplication;
import com.zalbedex.szjy.data.network.SettingService;
import com.zalbedex.szjy.view.LoginActivity;

import app.net.ApiClient;
import app.ui.base.BaseActivity;
import app.ui.base.SimpleTextWatcher;
import app.ui.dialog.TipDialogHelper;
import app.util.DialogHelper;
import app.util.EmailValidator;

public class SettingPasswordActivity extends BaseActivity {

    @BindView(R.id.input_username)
    EditText tvPhone;
    @BindView(R.id.input_password)
    EditText etPasswordA;
    @BindView(R.id.input_confirm_password)
    EditText etPasswordB;
    @BindView(R.id.button_confirm)
    Button sureBtn;

    private SettingService settingService;
    private String accountName;

    /**
     * Both watchers run the same check, so editing either field updates the button from the
     * current contents of both.
     */
    private TextWatcher passwordAWatcher = new SimpleTextWatcher() {
        @Override
        public void afterTextChanged(Editable s) {
            sureBtn.setEnabled(isInputValid());
        }
    };

    private TextWatcher passwordBWatcher = new SimpleTextWatcher() {
        @Override
        public void afterTextChanged(Editable s) {
            sureBtn.setEnabled(isInputValid());
        }
    };

    private boolean isInputValid() {
        String passwordA = etPasswordA.getText().toString().trim();
        String passwordB = etPasswordB.getText().toString().trim();

        // Trimming first means a field holding only spaces counts as empty, e.g. "  " leaves the
        // button disabled.
        return (passwordA.length() > 0) && !TextUtils.isEmpty(passwordB);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_settingpassword;
    }

    @OnClick({R.id.button_confirm})
    public void onViewClicked(View view) {
        submitResetPassword();
    }

    private void submitResetPassword() {
        try {
            String passwordA = etPasswordA.getText().toString().trim();
            String passwordB = etPasswordB.getText().toString().trim();

            // The first password must pass EmailValidator.isValid before the match check runs;
            // each failed check focuses the field at fault and returns before any network call.
            if (!EmailValidator.isValid(passwordA)) {
                etPasswordA.requestFocus();
                TipDialogHelper.getInstance().showTip(getString(R.string.sz_legal_pwd));
                return;
            }

            if (!TextUtils.equals(passwordA, passwordB)) {
                etPasswordB.requestFocus();
                TipDialogHelper.getInstance().showTip(this.getApplicationContext(), this.getString(R.string.account_new_password_error));
                return;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        showLoading(false, "正在重置密碼...", false);
        // The password is read and trimmed again, so the value sent is the one just validated.
        settingService.resetPassword(accountName, etPasswordA.getText().toString().trim(),
                new ApiClient.Callback() {

                    @Override
                    public void onError(final int errorCode, final String errorMessage) {
                        dismissLoading();
                        DialogHelper.showErrorDialog(SettingPasswordActivity.this, errorMessage);
                    }

                    @Override
                    public void onSuccess(Object result) {
                        // Stored user data is cleared before the login screen is opened.
                        SzjyApplication.getInstance().clearUserData();

                        dismissLoading();

                        TipDialogHelper.getInstance()
                                .showTip(SettingPasswordActivity.this, R.mipmap.ic_dialog_tip_finish, "重置密码成功，请重新登录！");

                        Intent intent = new Intent(SettingPasswordActivity.this, LoginActivity.class);
                        // FLAG_ACTIVITY_CLEAR_TOP removes any activities above an existing
                        // LoginActivity in the task, and finish() then closes this one as well.
                        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                        startActivity(intent);
                        finish();
                    }
                });
    }

    private void initService() {
        settingService = new SettingService(this);
    }

    private void initViews() {
        setTitle("設置密碼");
        this.accountName = getIntent().getStringExtra("accountName");
        this.tvPhone.setText(this.accountName);

        etPasswordA.addTextChangedListener(passwordAWatcher);
        etPasswordB.addTextChangedListener(passwordBWatcher);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // initService must run before any click can reach submitResetPassword, which uses
        // settingService without a null check.
        initService();
        initViews();
    }
}
