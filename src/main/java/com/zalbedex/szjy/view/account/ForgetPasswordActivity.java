/*
 * Drives a two-step account recovery screen. The code button asks SettingService to send a
 * verification code for the first field's text. The next button submits both fields to
 * checkOutVerificationCode and, on success, opens SettingPasswordActivity with an "accountName"
 * extra. One TextWatcher on both fields keeps the two buttons' enabled states in step with the
 * input. After a successful send, a 120-second CountDownTimer disables the code button and sets
 * the shared isCountingDown flag, which the watcher reads so typing cannot re-enable the button
 * mid-countdown; onDestroy cancels the timer.
 */
package com.zalbedex.szjy.view.account;

import android.content.Intent;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.google.gson.internal.LinkedTreeMap;
import com.zalbedex.szjy.R;
import com.zalbedex.szjy.data.model.ResultModel;
import com.zalbedex.szjy.data.network.SettingService;

import app.net.ApiClient;
import app.ui.base.BaseActivity;
import app.ui.base.SimpleTextWatcher;
import app.util.DialogHelper;
import app.ui.dialog.TipDialogHelper;

public class ForgetPasswordActivity extends BaseActivity
{
    @BindView(R.id.input_username)
    EditText etPhone;
    @BindView(R.id.input_password)
    EditText etPassword;
    @BindView(R.id.button_get_code)
    Button btnGetCode;
    @BindView(R.id.button_next)
    Button btnLogin;

    private SettingService settingService;
    private CountDownTimer countDownTimer;
    /**
     * True from a successful send until the countdown's onFinish; inputWatcher reads it to keep
     * the code button disabled for that whole period.
     */
    private boolean isCountingDown;

    /**
     * Runs after every edit of either field. The code button needs a non-blank first field and no
     * countdown in progress; the next button needs isInputValid to pass.
     */
    private TextWatcher inputWatcher = new SimpleTextWatcher()
    {
        @Override
        public void afterTextChanged(Editable s)
        {
            btnGetCode.setEnabled(!isCountingDown && etPhone.getText().toString().trim().length() > 0);
            btnLogin.setEnabled(isInputValid());
        }
    };

    /**
     * Both fields must hold something other than whitespace once trimmed; for example "  " in
     * either field gives false.
     */
    private boolean isInputValid()
    {
        String phone = etPhone.getText().toString().trim();
        String password = etPassword.getText().toString().trim();
        return phone.length() > 0 && !TextUtils.isEmpty(password);
    }

    /**
     * Sends the trimmed first field and the trimmed second field. Both the error path and the
     * success path close the loading dialog before any dialog or new screen appears.
     */
    private void checkVerificationCode()
    {
        showLoading(false, "正在驗證中...", true);
        settingService.checkOutVerificationCode(etPhone.getText().toString().trim(), etPassword.getText().toString().trim(), new ApiClient.Callback()
        {
            @Override
            public void onError(int code, String msg)
            {
                dismissLoading();
                DialogHelper.showErrorDialog(ForgetPasswordActivity.this, msg);
            }

            @Override
            public void onSuccess(Object response)
            {
                try
                {
                    ResultModel result = (ResultModel) response;
                    // An exception in this block is logged and reported in an error dialog, and no screen is opened.
                    LinkedTreeMap treeMap = (LinkedTreeMap) result.getObj();
                    String account = (String) treeMap.get("username");
                    // Falls back to the typed account when the server's "username" entry is
                    // missing or empty, so the next screen still gets a name.
                    final String resultName = TextUtils.isEmpty(account) ? etPhone.getText().toString().trim() : account;

                    dismissLoading();
                    Intent intent = new Intent(ForgetPasswordActivity.this, SettingPasswordActivity.class);
                    intent.putExtra("accountName", resultName);
                    startActivity(intent);
                }
                catch (Exception e)
                {
                    e.printStackTrace();
                    dismissLoading();
                    DialogHelper.showErrorDialog(ForgetPasswordActivity.this, "驗證失敗");
                }
            }
        });
    }

    /**
     * Passes the first field as typed, without trimming, unlike checkVerificationCode. On success
     * the countdown starts and a tip dialog reports the send.
     */
    private void sendVerificationCode()
    {
        showLoading(false, "郵件發送中...", true);
        settingService.getForgetPasswordVerificationCode(etPhone.getText().toString(), new ApiClient.Callback()
        {
            @Override
            public void onError(int code, String msg)
            {
                dismissLoading();
                DialogHelper.showErrorDialog(ForgetPasswordActivity.this, msg);
            }

            @Override
            public void onSuccess(Object response)
            {
                dismissLoading();
                startCountdown(btnGetCode);
                TipDialogHelper.getInstance().showTip(ForgetPasswordActivity.this, R.mipmap.ic_dialog_tip_finish, "驗證碼發送到郵箱，請查收");
            }
        });
    }

    private void initService()
    {
        settingService = new SettingService(this);
    }

    private void setupListeners()
    {
        setTitle("驗證賬戶郵箱");
        etPhone.addTextChangedListener(inputWatcher);
        etPassword.addTextChangedListener(inputWatcher);
    }

    /**
     * Disables the given view for 120 s and ticks once per second. Each tick shows the whole
     * seconds left; for example 119,998 ms left shows "119s" because of integer division. onFinish
     * clears isCountingDown and restores the button text, re-enabling it whatever the first field
     * holds.
     */
    private void startCountdown(TextView view)
    {
        isCountingDown = true;
        view.setEnabled(false);

        countDownTimer = new CountDownTimer(120000, 1000)
        {
            @Override
            public void onTick(long millisUntilFinished)
            {
                view.setText(millisUntilFinished / 1000 + "s");
            }

            @Override
            public void onFinish()
            {
                isCountingDown = false;
                view.setEnabled(true);
                view.setText("點擊獲取驗證碼");
            }
        };

        countDownTimer.start();
    }

    @Override
    protected int getLayoutId()
    {
        return R.layout.activity_forgetpassword;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        initService();
        setupListeners();
    }

    @Override
    protected void onDestroy()
    {
        // Cancelling keeps pending ticks and onFinish from touching the button after the screen is
        // gone; nulling lets a repeat call skip this block.
        super.onDestroy();
        if (countDownTimer != null)
        {
            countDownTimer.cancel();
            countDownTimer = null;
        }
    }

    @OnClick({R.id.button_get_code, R.id.button_next})
    public void onViewClicked(View view)
    {
        // The generated binding routes both buttons here; any other id is ignored.
        switch (view.getId())
        {
            case R.id.button_get_code:
                sendVerificationCode();
                break;
            case R.id.button_next:
                checkVerificationCode();
                break;
        }
    }
}
