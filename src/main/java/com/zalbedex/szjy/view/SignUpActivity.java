/*
 * Runs a sign-up screen. It checks each field locally when the field loses focus. For username,
 * email, Taobao name and referral, it then asks the server whether the value already exists and
 * shows the answer as an error on that field's input layout. A checkbox shows or hides the
 * optional Taobao and referral section, and asks before clearing those two fields when they are
 * filled. Submitting re-runs the checks in a fixed order and requires the terms checkbox. It then
 * sends the fields as JSON through `userModel`, showing a loading indicator until the callback
 * arrives, and finishes after the user confirms success. The bound view fields must be set before
 * `onCreate` runs, because it reads `txt_rule_treaty` there.
 */
package com.zalbedex.szjy.view;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnCheckedChanged;
import butterknife.OnClick;
import butterknife.OnFocusChange;

import com.google.android.material.textfield.TextInputLayout;
import com.zalbedex.szjy.R;
import com.zalbedex.szjy.data.model.RegisterVerifyModel;
import com.zalbedex.szjy.data.model.ResultModel;
import com.zalbedex.szjy.data.network.RegisterService;
import com.zalbedex.szjy.model.UserModel;
import com.zalbedex.szjy.view.szjybaseclass.CommonWebViewActivity;

import org.json.JSONException;
import org.json.JSONObject;

import app.ui.base.BaseActivity;

import config.ApiConfig;

import api.ApiCallbacks;

import app.net.ApiClient;

import app.ui.dialog.TipDialogHelper;

import app.util.DialogHelper;
import app.util.EmailValidator;

public class SignUpActivity extends BaseActivity {
    @BindView(R.id.input_username)
    EditText inputUsername;
    @BindView(R.id.input_layout_username)
    TextInputLayout inputLayoutUsername;
    @BindView(R.id.input_email)
    EditText inputEmail;
    @BindView(R.id.input_layout_email)
    TextInputLayout inputLayoutEmail;
    @BindView(R.id.input_password)
    EditText inputPassword;
    @BindView(R.id.input_layout_password)
    TextInputLayout inputLayoutPassword;
    @BindView(R.id.input_confirm_password)
    EditText inputConfirmPassword;
    @BindView(R.id.input_layout_confirm_password)
    TextInputLayout inputLayoutConfirmPassword;
    @BindView(R.id.input_layout_taobao)
    TextInputLayout inputLayoutTaobao;
    @BindView(R.id.input_taobao)
    EditText inputTaobao;
    @BindView(R.id.input_layout_referral)
    TextInputLayout inputLayoutReferral;
    @BindView(R.id.input_referral)
    EditText inputReferral;

    @BindView(R.id.txt_rule_treaty)
    TextView txt_rule_treaty;
    @BindView(R.id.cb_read_treaty)
    CheckBox cb_read_treaty;
    @BindView(R.id.line_layout)
    LinearLayout line_layout;
    @BindView(R.id.cb_open)
    CheckBox cb_open;

    /**
     * Created in `onCreate` and used only by `checkRegisterData` for the server-side existence
     * checks.
     */
    private RegisterService registerService;

    /**
     * Created in `onCreate` and used only by `signUp` to send the registration request.
     */
    private UserModel userModel;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setTitle(R.string.signup_title);

        // The focus handlers and `signUp` dereference these services, so they must be created
        // before any of those run.
        registerService = new RegisterService(this);
        userModel = new UserModel(this);

        // `buildTreatyText` returns null when either linked phrase is missing from the treaty
        // string, so the text view then gets no spans.
        txt_rule_treaty.setText(buildTreatyText());
        // Without `LinkMovementMethod`, taps on the text would not reach the `ClickableSpan`s set
        // in `buildTreatyText`.
        txt_rule_treaty.setMovementMethod(LinkMovementMethod.getInstance());
    }

    /**
     * Target codes are 0 for username, 1 for email, 2 for Taobao name and 3 for referral. The
     * reply arrives asynchronously. An error only shows a toast and leaves the field's current
     * error state unchanged. On success, `showVerifyResult` picks the field from the target
     * carried in the response, not from the parameter passed here.
     */
    private void checkRegisterData(final int target, String account) {
        registerService.checkoutRegisterData(target, account, new ApiClient.Callback<ResultModel>() {
            @Override
            public void onError(int code, String message) {
                Toast.makeText(SignUpActivity.this, message, Toast.LENGTH_LONG).show();
            }

            @Override
            public void onSuccess(ResultModel resultModel) {
                // The cast assumes the result object for this call is always a
                // `RegisterVerifyModel`.
                showVerifyResult((RegisterVerifyModel) resultModel.getObj());
            }
        });
    }

    /**
     * For targets 0 to 2, the count is how many accounts already use the value: a count of 1 on
     * username sets the "already registered" error, while 0 clears it. For target 3 the meaning
     * flips, because a referral must exist: 0 sets the "does not exist" error and 1 clears it. Any
     * other target changes nothing.
     */
    private void showVerifyResult(RegisterVerifyModel verifyResult) {
        int target = verifyResult.getTarget();
        int num = verifyResult.getCount();

        switch (target) {
            case 0:
                // 验证用户名
                if (num > 0) {
                    inputLayoutUsername.setErrorEnabled(true);
                    inputLayoutUsername.setError("該用戶名稱已被註冊");
                } else {
                    inputLayoutUsername.setErrorEnabled(false);
                    inputLayoutUsername.setError("");
                }

                break;

            case 1:
                // 验证电子邮件
                if (num > 0) {
                    inputLayoutEmail.setErrorEnabled(true);
                    inputLayoutEmail.setError("該電郵已被註冊");
                } else {
                    inputLayoutEmail.setErrorEnabled(false);
                    inputLayoutEmail.setError("");
                }

                break;

            case 2:
                // 验证淘宝帐号
                if (num > 0) {
                    inputLayoutTaobao.setErrorEnabled(true);
                    inputLayoutTaobao.setError("該淘寶用戶名已被註冊");
                } else {
                    inputLayoutTaobao.setErrorEnabled(false);
                    inputLayoutTaobao.setError("");
                }

                break;

            case 3:
                // 验证推荐人
                if (num <= 0) {
                    inputLayoutReferral.setErrorEnabled(true);
                    inputLayoutReferral.setError("該推介人不存在");
                } else {
                    inputLayoutReferral.setErrorEnabled(false);
                    inputLayoutReferral.setError("");
                }

                break;
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_signup;
    }

    /**
     * Locates the agreement phrase and the privacy-policy phrase inside the treaty string, and
     * makes each one clickable so it opens `CommonWebViewActivity` with a URL. Each span starts
     * one character before its phrase. The agreement span covers six characters: with
     * `agreementIndex` 10 it spans [9, 15). The policy span runs from `policyIndex - 1` to the end
     * of the text.
     */
    protected SpannableString buildTreatyText() {
        String treatyTitle = getString(R.string.sz_rule_treaty);
        int agreementIndex = treatyTitle.indexOf(getString(R.string.sz_user_agreement_sign));
        int policyIndex = treatyTitle.indexOf(getString(R.string.sz_privacy_policy));

        if (agreementIndex != -1 && policyIndex != -1) {
            SpannableString treatyString = new SpannableString(treatyTitle);
            ClickableSpan agreement = new ClickableSpan() {
                @Override
                public void onClick(View widget) {
                    Intent intent = new Intent(SignUpActivity.this, CommonWebViewActivity.class);
                    // The agreement page URL is built from the configured base URL plus "/term",
                    // read at click time.
                    intent.putExtra("url", String.format("%s/term", ApiConfig.getBaseUrl()));
                    startActivity(intent);
                }
            };
            treatyString.setSpan(agreement, agreementIndex - 1, agreementIndex + 5,
                    SpannableString.SPAN_EXCLUSIVE_EXCLUSIVE);

            ClickableSpan policy = new ClickableSpan() {
                @Override
                public void onClick(View widget) {
                    Intent intent = new Intent(SignUpActivity.this, CommonWebViewActivity.class);
                    intent.putExtra("url", getString(R.string.privacy_policy_url2));
                    startActivity(intent);
                }
            };
            // `SPAN_EXCLUSIVE_EXCLUSIVE` keeps text inserted at either edge outside the span.
            treatyString.setSpan(policy, policyIndex - 1, treatyString.length(),
                    Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

            return treatyString;
        }

        // Reached when either phrase is not found (`indexOf` returns -1).
        return null;
    }

    /**
     * Runs only when the field loses focus. It checks format first, then a length of 6 to 20
     * characters inclusive: 5 or 21 characters give the length error. The server check runs only
     * if both pass, and its reply may later replace the cleared error.
     */
    @OnFocusChange(R.id.input_username)
    public void onInputUserNameFocusChange(View v, boolean hasFocus) {
        if (!hasFocus) {
            if (!EmailValidator.isValidUsername(inputUsername.getText().toString())) {
                inputLayoutUsername.setErrorEnabled(true);
                inputLayoutUsername.setError(getString(R.string.signup_username_error));
            } else if (inputUsername.getText().toString().length() <6 || inputUsername.getText().toString().length()>20) {
                inputLayoutUsername.setErrorEnabled(true);
                inputLayoutUsername.setError(getString(R.string.signup_username_len_error));
            } else {
                inputLayoutUsername.setErrorEnabled(false);
                inputLayoutUsername.setError("");

                checkRegisterData(0, inputUsername.getText().toString());
            }
        }
    }

    /**
     * Same pattern as the username handler. Only a locally valid email triggers the server
     * existence check (target 1).
     */
    @OnFocusChange(R.id.input_email)
    public void onInputEmailFocusChange(View v, boolean hasFocus) {
        if (!hasFocus) {
            if (!EmailValidator.isValidEmail(inputEmail.getText().toString())) {
                inputLayoutEmail.setErrorEnabled(true);
                inputLayoutEmail.setError(getString(R.string.signup_email_error));
            } else {
                inputLayoutEmail.setErrorEnabled(false);
                inputLayoutEmail.setError("");

                checkRegisterData(1, inputEmail.getText().toString());
            }
        }
    }

    /**
     * Password is checked locally only; there is no server call.
     */
    @OnFocusChange(R.id.input_password)
    public void onInputPasswordFocusChange(View v, boolean hasFocus) {
        if (!hasFocus) {
            if (!EmailValidator.isValidPassword(inputPassword.getText().toString())) {
                inputLayoutPassword.setErrorEnabled(true);
                inputLayoutPassword.setError(getString(R.string.sz_legal_pwd));
            } else {
                inputLayoutPassword.setErrorEnabled(false);
                inputLayoutPassword.setError("");
            }
        }
    }

    /**
     * Exact, untrimmed string comparison with the password field. Empty confirm text matches an
     * empty password.
     */
    @OnFocusChange(R.id.input_confirm_password)
    public void onInputConfirmPasswordFocusChange(View v, boolean hasFocus) {
        if (!hasFocus) {
            if (!inputPassword.getText().toString().equals(inputConfirmPassword.getText().toString())) {
                inputLayoutConfirmPassword.setErrorEnabled(true);
                inputLayoutConfirmPassword.setError(getString(R.string.account_new_password_error));
            } else {
                inputLayoutConfirmPassword.setErrorEnabled(false);
                inputLayoutConfirmPassword.setError("");
            }
        }
    }

    /**
     * The Taobao name is optional, so empty text just clears any earlier error. Non-empty text
     * goes straight to the server check (target 2) with no local format check.
     */
    @OnFocusChange(R.id.input_taobao)
    public void onInputTaobaoFocusChange(View v, boolean hasFocus) {
        if (!hasFocus) {
            if (!TextUtils.isEmpty(inputTaobao.getText().toString())) {
                checkRegisterData(2, inputTaobao.getText().toString());
            } else {
                inputLayoutTaobao.setErrorEnabled(false);
                inputLayoutTaobao.setError("");
            }
        }
    }

    /**
     * The referral is optional: empty text clears the error, and non-empty text is checked on the
     * server (target 3), which flags it if not found.
     */
    @OnFocusChange(R.id.input_referral)
    public void onInputReferralFocusChange(View v, boolean hasFocus) {
        if (!hasFocus) {
            if (!TextUtils.isEmpty(inputReferral.getText())) {
                checkRegisterData(3, inputReferral.getText().toString());
            } else {
                inputLayoutReferral.setErrorEnabled(false);
                inputLayoutReferral.setError("");
            }
        }
    }

    /**
     * Unticking only shows a tip and leaves the box unticked. `signUp` checks the box again before
     * submitting.
     */
    @OnCheckedChanged(R.id.cb_read_treaty)
    public void onCheckedChanged(CompoundButton onCheckedChanged, boolean checked) {
        if (!checked) {
            TipDialogHelper.getInstance().showTip(getString(R.string.sz_agree_clause));
        }
    }

    /**
     * Ticking always shows the optional section. Unticking hides it at once if both optional
     * fields are empty. Otherwise it asks for confirmation while the box stays unticked:
     * `checkOpenBox` re-ticks the box, and `clearTaobaoAndReferral` wipes the fields and hides the
     * section.
     */
    @OnCheckedChanged(R.id.cb_open)
    public void showTaobaoDetail(CompoundButton onCheckedChanged, boolean checked) {
        if (checked) {
            line_layout.setVisibility(View.VISIBLE);
        } else {
            if (!TextUtils.isEmpty(inputTaobao.getText()) || !TextUtils.isEmpty(inputReferral.getText())) {
                DialogHelper.showChoiceDialog(SignUpActivity.this,
                        getString(R.string.sz_reminder),
                        "取消勾選後將會清除您填寫的淘寶用戶名和推介人，是否繼續？",
                        getString(R.string.dialog_cancel),
                        getString(R.string.dialog_confirm),
                        (dialogInterface, i) -> checkOpenBox(dialogInterface, i),
                        (dialogInterface, i) -> clearTaobaoAndReferral(dialogInterface, i),
                        true);
            } else {
                line_layout.setVisibility(View.GONE);
            }
        }
    }

    /**
     * 如果点击取消，再将开选框勾选上
     */
    private void checkOpenBox(DialogInterface dialog, int which) {
        // `setChecked(true)` fires the bound checked listener again, which takes the checked
        // branch of `showTaobaoDetail` and keeps the section visible.
        cb_open.setChecked(true);
    }

    /**
     * 如果点击确定，则清除并隐藏淘宝账号和推荐人的输入框
     */
    private void clearTaobaoAndReferral(DialogInterface dialog, int which) {
        // Emptying both fields means the section can be hidden without sending stale values:
        // `signUp` only adds tid and referral when they are non-empty.
        inputTaobao.setText("");
        inputReferral.setText("");

        line_layout.setVisibility(View.GONE);
    }

    /**
     * Validates in order: username format, username length, email, password, confirmation match,
     * then terms box. It stops at the first failure, focusing that field and putting the error on
     * the `EditText` itself rather than on its layout.
     */
    @OnClick(R.id.button_signup)
    public void signUp() {
        if (!EmailValidator.isValidUsername(inputUsername.getText().toString())) {
            inputUsername.requestFocus();
            inputUsername.setError(getString(R.string.signup_username_error));

            return;
        } else if (inputUsername.getText().toString().length()<6 || inputUsername.getText().toString().length()>20) {
            inputUsername.requestFocus();
            inputUsername.setError(getString(R.string.signup_username_len_error));

            return;
        } else {
            inputUsername.setError(null);
        }

        if (!EmailValidator.isValidEmail(inputEmail.getText().toString())) {
            inputEmail.requestFocus();
            inputEmail.setError(getString(R.string.signup_email_error));

            return;
        } else {
            inputEmail.setError(null);
        }

        if (!EmailValidator.isValidPassword(inputPassword.getText().toString())) {
            inputPassword.requestFocus();
            inputPassword.setError(getString(R.string.sz_legal_pwd));

            return;
        } else {
            inputPassword.setError(null);
        }

        // `TextUtils.equals` compares the two texts character by character, so equal content
        // passes even though the `Editable` objects differ.
        if (!TextUtils.equals(inputPassword.getText(), inputConfirmPassword.getText())) {
            inputConfirmPassword.requestFocus();
            inputConfirmPassword.setError(getString(R.string.signup_confirm_password_error));

            return;
        } else {
            inputConfirmPassword.setError(null);
            // Also clears the layout error that the confirm-password focus handler may have set
            // earlier.
            inputLayoutConfirmPassword.setErrorEnabled(false);
            inputLayoutConfirmPassword.setError("");
        }

        if (!cb_read_treaty.isChecked()) {
            TipDialogHelper.getInstance().showTip(getString(R.string.sz_agree_clause));
            return;
        }

        // The required fields are sent trimmed, so "  ab " goes out as "ab". tid and referral are
        // sent as typed, and only when non-empty.
        JSONObject user = new JSONObject();

        try {
            user.put("username", inputUsername.getText().toString().trim());
            user.put("email", inputEmail.getText().toString().trim());
            user.put("password", inputPassword.getText().toString().trim());
            user.put("repassword", inputConfirmPassword.getText().toString().trim());

            if (!TextUtils.isEmpty(inputTaobao.getText().toString())) {
                user.put("tid", inputTaobao.getText().toString());
            }

            if (!TextUtils.isEmpty(inputReferral.getText().toString())) {
                user.put("referral", inputReferral.getText().toString());
            }
        } catch (JSONException e) {
            // A JSON failure aborts the submit without showing anything to the user.
            e.printStackTrace();

            return;
        }

        // Both callbacks dismiss this loading indicator before showing their dialog.
        showLoading(false, getString(R.string.signup_loading), false);
        userModel.signUp(user, new ApiCallbacks.SignUpCallback() {
            @Override
            public void onError(int code, String message) {
                dismissLoading();
                DialogHelper.showErrorDialog(SignUpActivity.this, message);
            }

            @Override
            public void onSuccess(int id) {
                dismissLoading();

                // The activity closes only after the user acknowledges the success dialog.
                DialogHelper.showOkDialog(SignUpActivity.this, getString(R.string.signup_success), (dialogInterface, i) -> finishOnDismiss(dialogInterface, i));
            }

            private void finishOnDismiss(DialogInterface dialog, int which) {
                dialog.dismiss();
                finish();
            }
        });
    }
}
