/*
 * Lets the user edit their profile and opens the avatar editor. Fields are filled from the
 * application's cached user. Email is checked when the field loses focus and again on save. Saving
 * builds a JSON payload and sends it through UserModel.updateProfile. A reply with a user
 * refreshes the fields and replaces the cached user. The Taobao id and referral fields are locked
 * once the user has them, and the avatar is reloaded in onCreate and again in every onResume.
 */
package com.zalbedex.szjy.view.account;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;

import androidx.appcompat.widget.AppCompatImageView;

import butterknife.BindView;
import butterknife.OnClick;
import butterknife.OnFocusChange;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.request.RequestOptions;
import com.zalbedex.szjy.R;
import com.zalbedex.szjy.SzjyApplication;
import com.zalbedex.szjy.custom.CustomTextInputLayout;
import com.zalbedex.szjy.model.UserModel;
import com.zalbedex.szjy.unit.User;
import com.zalbedex.szjy.view.main.UpdateAvatarActivity;

import org.json.JSONException;
import org.json.JSONObject;

import api.ApiCallbacks;

import app.ui.dialog.TipDialogHelper;

import app.util.DialogHelper;
import app.util.EmailValidator;
import app.ui.base.BaseActivity;

public class AccountSettingActivity extends BaseActivity {
    private UserModel userModel;

    @BindView(R.id.input_name)
    EditText inputName;
    @BindView(R.id.input_email)
    EditText inputEmail;
    @BindView(R.id.input_mobile)
    EditText inputMobile;
    @BindView(R.id.input_taobao)
    EditText inputTaobao;
    @BindView(R.id.input_referral)
    EditText inputReferral;
    @BindView(R.id.input_layout_email)
    CustomTextInputLayout input_layout_email;
    @BindView(R.id.iv_avatar)
    AppCompatImageView ivAvatar;
    /**
     * Holds either the avatar URL string or the Integer id of the bundled default image. onClick
     * forwards it only when it is a string.
     */
    private Object avatarSource;

    @OnFocusChange(R.id.input_email)
    public void onInputPwd(View v, boolean hasFocus) {
        // Runs only when focus leaves the field. The error goes on the wrapping layout, not on the
        // EditText.
        if (!hasFocus) {
            String error = "";
            if (v.getId() == R.id.input_email) {
                if (TextUtils.isEmpty(inputEmail.getText())) {
                    input_layout_email.setErrorEnabled(true);
                    error = getString(R.string.account_email_error);
                } else if (!EmailValidator.isValid(inputEmail.getText().toString())) {
                    input_layout_email.setErrorEnabled(true);
                    error = getString(R.string.signup_email_error);
                } else {
                    input_layout_email.setErrorEnabled(false);
                }
                input_layout_email.setError(error);
            }
        }
    }

    @OnClick(R.id.button_save)
    public void saveSettings() {

        // Save repeats the email checks because the user can tap the button without leaving the
        // field. Here the error is set on the EditText itself.
        if (TextUtils.isEmpty(inputEmail.getText())) {
            inputEmail.requestFocus();
            inputEmail.setError(getString(R.string.account_email_error));
            return;
        }

        if (!EmailValidator.isValid(inputEmail.getText().toString())) {
            inputEmail.requestFocus();
            inputEmail.setError(getString(R.string.signup_email_error));
            return;
        }
        JSONObject settings = new JSONObject();
        try {
            settings.put("name", inputName.getText().toString().trim());
            settings.put("email", inputEmail.getText().toString().trim());
            settings.put("mobile", inputMobile.getText().toString().trim());
            // The Taobao id is sent only when the field is still editable, which means the cached
            // user had none, and only when it has text.
            if (inputTaobao.isEnabled() && !inputTaobao.getText().toString().isEmpty())
                settings.put("tid", inputTaobao.getText().toString().trim());
            String referral = inputReferral.getText().toString().trim();
            // The referral is sent only while editable and non-empty. If there is no cached user,
            // or the referral equals the user's own username, a dialog is shown and no request is
            // made. Its OK action moves focus back to the referral field.
            if (inputReferral.isEnabled() && !TextUtils.isEmpty(referral)) {
                User user = SzjyApplication.getInstance().getUser();
                if (user == null || TextUtils.equals(user.getUsername(), referral)) {
                    DialogHelper.showOkDialog(this, "推介人不能填寫自己！", (dialog, which) -> focusReferral(dialog, which));
                    return;
                }
                settings.put("referral", referral);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // The loading indicator is dismissed first in both callbacks.
        showLoading(false, getString(R.string.account_saving), false);
        userModel.updateProfile(settings, new ApiCallbacks.ApiCallback<User>() {
            @Override
            public void onSuccess(int code, User entity) {
                dismissLoading();
                // fillUserInfo ignores a null entity, and a null entity is also not saved. The tip
                // is still shown in that case.
                fillUserInfo(entity);
                if (entity != null) {
                    SzjyApplication.getInstance().saveUser(entity);
                }
                hideKeyboard();
                TipDialogHelper.getInstance().showTip(AccountSettingActivity.this, R.mipmap.ic_dialog_tip_finish, getString(R.string.account_saving_success));
            }

            @Override
            public void onFailure(int code, String desc) {
                dismissLoading();
                DialogHelper.showOkDialog(AccountSettingActivity.this, desc, (dialog, which) ->  dialog.dismiss());
            }
        });
    }

    private void focusReferral(DialogInterface dialog, int which) {
        inputReferral.requestFocus();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTitle(R.string.account_title);
        userModel = new UserModel(this);
        fillUserInfo(SzjyApplication.getInstance().getUser());

        // Callers can pass initFocus=true to put focus straight on the Taobao id field.
        boolean initFocus = getIntent().getBooleanExtra("initFocus", false);
        if (initFocus) {
            inputTaobao.requestFocus();
        }
        loadAvatar();
    }

    public void fillUserInfo(User user) {
        if (user == null) {
            return;
        }

        // The display name falls back to the username when the name is empty or null.
        inputName.setText(!TextUtils.isEmpty(user.getName()) ? user.getName() : user.getUsername());
        inputEmail.setText(user.getEmail());
        inputMobile.setText(user.getMobile());
        // A stored tid or referral is shown read-only. Because it is then disabled, saveSettings
        // leaves it out of later payloads.
        if (user.getTid() != null && !user.getTid().isEmpty()) {
            inputTaobao.setText(user.getTid());
            inputTaobao.setEnabled(false);
        } else {
            inputTaobao.setEnabled(true);
        }
        if (user.getReferral() != null && !user.getReferral().isEmpty()) {
            inputReferral.setText(user.getReferral());
            inputReferral.setEnabled(false);
        } else {
            inputReferral.setEnabled(true);
        }
    }

    @OnClick({R.id.rl_item_head})
    public void onClick(View v) {
        if (v.getId() == R.id.rl_item_head) {
            Intent intent = new Intent(this, UpdateAvatarActivity.class);
            if (avatarSource instanceof String) {
                intent.putExtra("headIcon", String.valueOf(avatarSource));
            }
            startActivity(intent);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        loadAvatar();
    }

    private void loadAvatar() {
        User user = SzjyApplication.getInstance().getUser();
        // Falls back to the bundled avatar resource when there is no user or the user has no
        // avatar URL.
        avatarSource = (user != null && !TextUtils.isEmpty(user.getAvatar()))
                ? user.getAvatar() : Integer.valueOf(R.mipmap.avatar);
        // Disk caching is off, so each call fetches the image again rather than reusing a cached
        // copy. Corners are rounded by 12 px, and the bundled avatar is used while loading and on
        // error.
        Glide.with(this).load(avatarSource).apply(RequestOptions
                .bitmapTransform(new RoundedCorners(12)).diskCacheStrategy(DiskCacheStrategy.NONE)
                .placeholder(R.mipmap.avatar).error(R.mipmap.avatar)
            ).into(ivAvatar);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_settings_account;
    }
}
