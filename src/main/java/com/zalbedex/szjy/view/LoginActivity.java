/*
 * Login screen that either signs the user in from a stored uid and token or waits for typed
 * credentials, then hands off to HomeActivity. onCreate reads stored preferences. A stored uid
 * plus token starts autoLogin; otherwise an optional route extra opens another screen directly.
 * Both autoLogin and the manual login() go through UserModel with a callback. On success the
 * callback saves the returned user, keeps the server's Android route in mRoute and calls goToHome.
 * On failure it drops the stored uid and shows an error dialog. mRoute is the state shared between
 * these paths and goToHome.
 */
package com.zalbedex.szjy.view;

import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import butterknife.BindView;
import butterknife.OnClick;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.zalbedex.szjy.R;
import com.zalbedex.szjy.SzjyApplication;
import com.zalbedex.szjy.model.UserModel;
import com.zalbedex.szjy.unit.Response;
import com.zalbedex.szjy.view.aboutus.NewLearnActivity;
import com.zalbedex.szjy.view.account.ForgetPasswordActivity;
import com.zalbedex.szjy.view.main.HomeActivity;
import com.tencent.bugly.crashreport.CrashReport;

import api.ApiCallbacks;
import common.UserSession;

import app.ui.base.BaseActivity;

import app.util.DialogHelper;
import app.util.PreferenceHelper;

public class LoginActivity extends BaseActivity {

    private UserModel userModel;
    /**
     * Class name of a screen to open. It is taken from the launch intent when nobody is logged in,
     * replaced by the server's route after a successful login, and forwarded to HomeActivity by
     * goToHome.
     */
    private String mRoute;

    @BindView(R.id.input_username)
    TextInputEditText inputUsername;
    @BindView(R.id.input_layout_username)
    TextInputLayout inputLayoutUsername;
    @BindView(R.id.input_password)
    TextInputEditText inputPassword;
    @BindView(R.id.input_layout_password)
    TextInputLayout inputLayoutPassword;
    @BindView(R.id.button_login)

    Button buttonLogin;
    @BindView(R.id.button_signup)
    Button buttonSignUp;
    @BindView(R.id.button_forgetPassword)
    Button buttonForgetPassword;
    @BindView(R.id.text_version_code)
    TextView textVersionCode;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        //沉浸式状态栏
        getWindow().clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS | WindowManager.LayoutParams.FLAG_TRANSLUCENT_NAVIGATION);
        getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION | View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        getWindow().setStatusBarColor(Color.TRANSPARENT);
        getWindow().setNavigationBarColor(Color.TRANSPARENT);
        // The bound view fields are read only after this call returns, so it must have bound them
        // by then.
        super.onCreate(savedInstanceState);
        doubleBackToExit = true;
        try {
            // 显示当前版本名称
            String versionName = getPackageManager().getPackageInfo(getPackageName(), 0).versionName;
            textVersionCode.setText(String.format(getString(R.string.login_version_code), versionName));
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
            // If the package lookup fails, the label still appears, with "-1" in place of the
            // version name.
            textVersionCode.setText(String.format(getString(R.string.login_version_code), "-1"));
        }
        userModel = new UserModel(this);

        int uid = PreferenceHelper.getInt(this, "uid");
        String token = PreferenceHelper.getString(this, "token");
        int isFirst = PreferenceHelper.getInt(LoginActivity.this, "isFirstAppKey");
        // A negative stored value is treated as never set; writing 1 before showing the guide
        // means later launches skip it.
        if (isFirst < 0) {
            PreferenceHelper.putInt(this, "isFirstAppKey", 1);
            showNewUserGuide();
        }
        // Auto-login needs both a stored uid other than -1 and a non-empty token; with only one of
        // them the user must log in by hand.
        if (uid != -1 && !TextUtils.isEmpty(token)) {
            showLoading(false, getString(R.string.login_auto_loading), true);
            autoLogin(uid, token);
        } else {
            // 未登录时直接打开 route 指定的页面
            try {
                mRoute = getIntent().getStringExtra("route");
                if (TextUtils.isEmpty(mRoute)) {
                    return;
                }
                // The route extra must be a fully qualified class name; an unknown name raises
                // ClassNotFoundException, which is only logged, and the login screen stays.
                Intent intent = new Intent(this, Class.forName(mRoute));
                String h5LinkUrl = getIntent().getStringExtra("h5LinkUrl");
                String actionContent = getIntent().getStringExtra("content");
                // Only one payload is forwarded, and h5LinkUrl wins: with h5LinkUrl "u" and
                // content "c", only "u" is passed. With neither, nothing is started and mRoute
                // keeps the route.
                if (!TextUtils.isEmpty(h5LinkUrl)) {
                    intent.putExtra("h5LinkUrl", h5LinkUrl);
                } else if (!TextUtils.isEmpty(actionContent)) {
                    intent.putExtra("content", actionContent);
                } else {
                    return;
                }
                startActivity(intent);
                // Clearing mRoute after the screen has opened keeps a later goToHome from passing
                // the same route on again.
                mRoute = "";
            } catch (ClassNotFoundException e) {
                e.printStackTrace();
            }
        }
    }

    public void autoLogin(int uid, String token) {
        userModel.loginWithToken(uid, token, new ApiCallbacks.ApiCallback<Response.Login>() {

            @Override
            public void onFailure(int errorCode, String msg) {
                // Dropping the stored uid makes the next onCreate skip auto-login with this token,
                // and the user falls back to the form.
                PreferenceHelper.remove(LoginActivity.this, "uid");
                dismissLoading();
                DialogHelper.showErrorDialog(LoginActivity.this, msg);
            }

            @Override
            public void onSuccess(int statusCode, Response.Login data) {
                CrashReport.setUserId(String.valueOf(uid));
                PreferenceHelper.putBoolean(LoginActivity.this, "is_show_point", data.getUser().isIs_show_point());
                SzjyApplication.getInstance().saveUser(data.getUser());
                // The route from the server replaces any route from the launch intent. goToHome
                // runs before the loading view is dismissed. Unlike login(), this path does not
                // call UserSession.refresh().
                mRoute = data.getRoute_android();
                goToHome();
                dismissLoading();
            }
        });
    }

    /**
     * The login screen is not finished, so it stays under HomeActivity; mRoute may be null or
     * empty here, and HomeActivity receives it as it is.
     */
    public void goToHome() {
        Intent mainActivityIntent = new Intent(this, HomeActivity.class);
        mainActivityIntent.putExtra("route", mRoute);
        startActivity(mainActivityIntent);
    }

    public void showNewUserGuide() {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle("溫馨堤示");
        builder.setMessage("首次集运不懂使用怎麽辦？不用怕，點擊當前對話框右下方按鈕查看新手教程！");
        builder.setPositiveButton("查看新手教程", (dialog, which) -> openNewLearnActivity(dialog, which));
        builder.setNeutralButton("跳過", null);
        builder.show();
    }

    private void openNewLearnActivity( DialogInterface dialog, int which) {
        startActivity(new Intent(this, NewLearnActivity.class));
    }

    @Override
    protected void onRestart() {
        super.onRestart();
        // Clears the password whenever this screen comes back into view, for example after
        // returning from HomeActivity or another screen, so a stale password is not resent.
        if (!TextUtils.isEmpty(inputPassword.getText())) {
            inputPassword.setText("");
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_login;
    }

    /**
     * No ids are given here; the click wiring to the buttons is done in LoginActivity_ViewBinding.
     */
    @OnClick
    public void goToForgetPassword() {
        startActivity(new Intent(this, ForgetPasswordActivity.class));
    }

    @OnClick
    public void goToSignUp() {
        Intent intent = new Intent(this, SignUpActivity.class);
        intent.putExtra("registerType", 168);
        startActivity(intent);
    }

    @OnClick
    public void login() {
        // Username is checked before password, so only the first empty field is flagged and
        // focused; each passing check clears that field's error.
        if (TextUtils.isEmpty(inputUsername.getText())) {
            inputUsername.requestFocus();
            inputLayoutUsername.setErrorEnabled(true);
            inputLayoutUsername.setError(getString(R.string.login_username_error));
            return;
        }

        inputLayoutUsername.setErrorEnabled(false);
        inputLayoutUsername.setError(null);

        if (TextUtils.isEmpty(inputPassword.getText())) {
            inputPassword.requestFocus();
            inputLayoutPassword.setErrorEnabled(true);
            inputLayoutPassword.setError(getString(R.string.login_password_error));
            return;
        }

        inputLayoutPassword.setErrorEnabled(false);
        inputLayoutPassword.setError(null);

        if (!inputUsername.getText().toString().equals("") && !inputPassword.getText().toString().equals("")) {
            showLoading(false, getString(R.string.login_loading), true);
            // Values are trimmed only when sent, so input of only spaces passes both checks and is
            // sent as an empty string.
            userModel.login(inputUsername.getText().toString().trim(), inputPassword.getText().toString().trim(), new ApiCallbacks.ApiCallback<Response.Login>() {

                @Override
                public void onFailure(int errorCode, String msg) {
                    // The stored uid is removed only if one is present, so a failed manual login
                    // also stops later auto-login attempts with the old uid.
                    if (PreferenceHelper.getInt(LoginActivity.this, "uid") != -1) {
                        PreferenceHelper.remove(LoginActivity.this, "uid");
                    }
                    dismissLoading();
                    DialogHelper.showErrorDialog(LoginActivity.this, msg);
                }

                @Override
                public void onSuccess(int statusCode, Response.Login data) {
                    // Here the crash reporter's user id comes from the returned user, not from a
                    // stored uid as in autoLogin.
                    CrashReport.setUserId(String.valueOf(data.getUser().getUid()));
                    PreferenceHelper.putBoolean(LoginActivity.this, "is_show_point", data.getUser().isIs_show_point());
                    SzjyApplication.getInstance().saveUser(data.getUser());
                    UserSession.refresh();
                    mRoute = data.getRoute_android();
                    goToHome();
                    dismissLoading();
                }
            });
        }
    }

}
