/*
 * Settings screen that shows the app version and sends each row tap to a separate action. onCreate
 * sets the title, creates the SettingService and PermissionChecker that the update check needs,
 * and reads the version name from the package manager. onViewClicked switches on the view id: the
 * update row runs UpdateManager's check, four rows open other screens, and the logout button asks
 * for confirmation first. A confirmed logout clears the stored user data and session, stops push,
 * and returns to LoginActivity.
 */
package com.zalbedex.szjy.view.main;

import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import butterknife.BindView;
import butterknife.OnClick;

import cn.jpush.android.api.JPushInterface;

import com.zalbedex.szjy.R;
import com.zalbedex.szjy.SzjyApplication;
import com.zalbedex.szjy.data.network.SettingService;
import com.zalbedex.szjy.view.LoginActivity;
import com.zalbedex.szjy.view.aboutus.AboutUsActivity;
import com.zalbedex.szjy.view.aboutus.FeedBackActivity;
import com.zalbedex.szjy.view.aboutus.NewLearnActivity;

import app.ui.base.BaseActivity;
import app.navigation.ActivityNavigator;
import common.PermissionChecker;
import common.UserSession;
import app.util.PreferenceHelper;
import app.util.UpdateManager;

public class SettingActivity extends BaseActivity {

    private SettingService settingService;
    /**
     * Passed with settingService to UpdateManager.checkUpdate when the update row is tapped.
     */
    private PermissionChecker updateHelper;

    @BindView(R.id.textVersion)
    TextView textVersion;

    /**
     * The dialog and which arguments come from the dialog button and are not read here.
     */
    private void logout(DialogInterface dialog, int which) {
        SzjyApplication.getInstance().clearUserData();
        // Two stored preference keys are removed along with the application user data and the
        // session.
        PreferenceHelper.remove(this, "dialogCount");
        PreferenceHelper.remove(this, "imageUrl");
        UserSession.clear();

        // Push is stopped on the application context, so it stays stopped after this activity
        // closes.
        JPushInterface.stopPush(SzjyApplication.getInstance().getApplicationContext());

        // 跳转到登录
        if (!ActivityNavigator.isInStack(LoginActivity.class.getSimpleName())) {
            // Starts LoginActivity only when it is not already in the stack, so the call below has
            // a screen to return to and no second copy is made.
            startActivity(new Intent(this, LoginActivity.class));
            overridePendingTransition(R.anim.push_right_in, R.anim.push_right_out);
        }

        // Runs in both cases, going back to LoginActivity by its simple class name.
        ActivityNavigator.backTo(LoginActivity.class.getSimpleName());
    }

    public void showLogoutDialog() {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle(R.string.sz_reminder);
        builder.setMessage(R.string.sz_login_out_msg);
        builder.setNegativeButton(R.string.dialog_close, null);
        // Only the confirm button logs out; the close button has no listener and just dismisses
        // the dialog.
        builder.setPositiveButton(R.string.dialog_confirm_login_out, (dialog, which) -> logout(dialog, which));
        builder.show();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setTitle(R.string.sz_setting);

        settingService = new SettingService(this);
        updateHelper = new PermissionChecker(this);

        // 显示版本号
        try {
            // Version name of this installed package, put into the login_version_code format
            // string.
            String versionName = getPackageManager().getPackageInfo(getPackageName(), 0).versionName;
            textVersion.setText(String.format(getString(R.string.login_version_code), versionName));
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
            // If the package is not found, "-1" is shown in place of the version name.
            textVersion.setText(String.format(getString(R.string.login_version_code), "-1"));
        }
    }

    /**
     * One handler serves all six views; the switch below picks the action by view id.
     */
    @OnClick({R.id.olv_update, R.id.olv_update_pwd, R.id.olv_about, R.id.olv_feedback, R.id.olv_glue, R.id.button_logout})
    public void onViewClicked(View view) {
        Intent intent;
        switch (view.getId()) {
            // The last argument, true, is passed to checkUpdate as-is when the user asks for an
            // update check from this screen.
            case R.id.olv_update:
                // 更新
                UpdateManager.getInstance().checkUpdate(this, settingService, updateHelper, true);
                break;
            case R.id.olv_update_pwd:
                // 更改密码
                intent = new Intent(this, UpdatePwdActivity.class);
                startActivity(intent);
                break;
            case R.id.olv_about:
                // 关于我们
                intent = new Intent(this, AboutUsActivity.class);
                startActivity(intent);
                break;
            case R.id.olv_feedback:
                // 意见反馈
                intent = new Intent(this, FeedBackActivity.class);
                startActivity(intent);
                break;
            case R.id.olv_glue:
                intent = new Intent(this, NewLearnActivity.class);
                startActivity(intent);
                break;
            // Logout does not happen on this tap; it waits for confirmation in the dialog.
            case R.id.button_logout:
                // 退出登录
                showLogoutDialog();
                break;
            default:
                break;
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_setting;
    }
}
