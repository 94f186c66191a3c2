/*
 * Validates three password fields and sends them to SettingService.updatePwd. checkField is the
 * one validation routine: it runs for a field when that field loses focus and again for all three
 * when Save is tapped, and it sets or clears the error on the matching CustomTextInputLayout. The
 * confirm check compares against whatever the new-password field holds at that moment, so a later
 * edit to the new password is caught by the check on Save. Success shows a tip and finishes the
 * activity; failure shows the server message and keeps the form.
 */
package com.zalbedex.szjy.view.main;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import butterknife.BindView;
import butterknife.OnClick;
import butterknife.OnFocusChange;

import com.google.android.material.textfield.TextInputEditText;
import com.zalbedex.szjy.R;
import com.zalbedex.szjy.custom.CustomTextInputLayout;
import com.zalbedex.szjy.data.network.SettingService;

import app.net.ApiClient;
import app.ui.base.BaseActivity;
import app.ui.dialog.TipDialogHelper;
import app.util.DialogHelper;
import app.util.EmailValidator;

/**
 * Changes the password of the logged-in user: the current one, the new one and its repeat.
 */
public class UpdatePwdActivity extends BaseActivity {

    /**
     * The six fields are filled by the ButterKnife binding from the layout ids in the annotations.
     */
    @BindView(R.id.txt_input_current_pwd)
    TextInputEditText txt_input_current_pwd;
    @BindView(R.id.txt_input_new_pwd)
    TextInputEditText txt_input_new_pwd;
    @BindView(R.id.txt_input_confirm_pwd)
    TextInputEditText txt_input_confirm_pwd;
    @BindView(R.id.input_current_pwd)
    CustomTextInputLayout input_current_pwd;
    @BindView(R.id.input_new_pwd)
    CustomTextInputLayout input_new_pwd;
    @BindView(R.id.input_confirm_pwd)
    CustomTextInputLayout input_confirm_pwd;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_update_pwd;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTitle(R.string.update_pwd_title);
    }

    /**
     * Validation runs only on loss of focus, so no error shows while the user is still typing in a
     * field.
     */
    @OnFocusChange({R.id.txt_input_current_pwd, R.id.txt_input_new_pwd, R.id.txt_input_confirm_pwd})
    public void onInputPwd(View v, boolean hasFocus) {
        if (!hasFocus) {
            checkField(v.getId());
        }
    }

    /**
     * Shows the field's error under it; returns false when the field is not valid.
     */
    private boolean checkField(int id) {
        // Any id other than the first two falls into the confirm branch.
        CustomTextInputLayout layout;
        String error = null;
        if (id == R.id.txt_input_current_pwd) {
            layout = input_current_pwd;
            // The current password is only checked for emptiness, not for format.
            if (TextUtils.isEmpty(txt_input_current_pwd.getText())) {
                error = getString(R.string.update_pwd_current_error);
            }
        } else if (id == R.id.txt_input_new_pwd) {
            layout = input_new_pwd;
            if (!EmailValidator.isValidPassword(txt_input_new_pwd.getText().toString())) {
                error = getString(R.string.sz_legal_pwd);
            }
        } else {
            layout = input_confirm_pwd;
            // TextUtils.equals compares the two CharSequences; two empty fields count as equal, so
            // an empty new password is left to the new-password check.
            if (!TextUtils.equals(txt_input_new_pwd.getText(), txt_input_confirm_pwd.getText())) {
                error = getString(R.string.account_new_password_error);
            }
        }
        // A valid field passes null to setError and disables the error, which clears any message
        // left from an earlier check.
        layout.setErrorEnabled(error != null);
        layout.setError(error);
        return error == null;
    }

    @OnClick(R.id.button_save)
    public void updatePwd() {
        // The checks short-circuit: if the current password is empty, the other two are not
        // re-checked and keep their earlier error state.
        if (!checkField(R.id.txt_input_current_pwd) || !checkField(R.id.txt_input_new_pwd)
                || !checkField(R.id.txt_input_confirm_pwd)) {
            return;
        }
        showLoading(false, getString(R.string.account_saving), false);
        // The confirm text is sent along, though it was already matched locally.
        new SettingService(this).updatePwd(this, txt_input_current_pwd.getText().toString(),
                txt_input_new_pwd.getText().toString(), txt_input_confirm_pwd.getText().toString(),
                new ApiClient.Callback() {
                    @Override
                    public void onError(int code, String message) {
                        dismissLoading();
                        DialogHelper.showErrorDialog(UpdatePwdActivity.this, message);
                    }

                    @Override
                    public void onSuccess(Object result) {
                        dismissLoading();
                        TipDialogHelper.getInstance().showTip(UpdatePwdActivity.this, R.mipmap.ic_dialog_tip_finish, getString(R.string.update_pwd_success));
                        finish();
                    }
                });
    }
}
