/*
 * Checks and requests the runtime permissions passed in through startForPermissions, and reports
 * back to the caller through the activity result. While checkPending is set, onResume either
 * requests the missing permissions or finishes. onRequestPermissionsResult finishes when all are
 * granted; otherwise it shows a dialog that opens this app's settings page or closes the screen.
 * The caller gets RESULT_CANCELED when nothing is missing or everything was granted, and
 * RESULT_FIRST_USER when the user closes the dialog.
 */
package com.zalbedex.szjy.view;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.provider.Settings;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.app.ActivityCompat;

import com.zalbedex.szjy.R;

import common.PermissionChecker;

/**
 * 检测权限及申请权限的页面，如果无权限则显示设置对话框
 */
public class PermissionsActivity extends AppCompatActivity {

    private PermissionChecker permissionChecker;
    /**
     * True means the next onResume must check permissions. It is set false after a refusal so that
     * the resume following the system prompt is skipped once, while a later resume, such as
     * returning from settings, checks again.
     */
    private boolean checkPending;
    private static final int PERMISSION_REQUEST_CODE = 0;

    private AlertDialog permissionDialog;

    /**
     * 显示设置权限的弹窗
     */
    private void showPermissionDialog() {
        // The dialog is built once and reused; the isShowing check keeps repeated refusals from
        // stacking a second copy.
        if (permissionDialog == null) {
            AlertDialog.Builder builder = new AlertDialog.Builder(this);
            builder.setTitle("幫助");
            builder.setCancelable(false);
            builder.setMessage("當前應用程式缺少必要權限，需要您手動授予權限。\n請點擊\"去設定\"-\"權限(管理)\"-允許所需的權限。\n最後點擊兩次後退按鈕，即可返回。");
            builder.setNegativeButton(R.string.dialog_close, (dialog, which) -> onDialogCloseClick(dialog, which));
            builder.setPositiveButton(R.string.sz_go_setting, (dialog, which) -> onGoSettingsClick(dialog, which));
            permissionDialog = builder.create();
        }

        if (!isFinishing() && !permissionDialog.isShowing()) {
            permissionDialog.show();
        }
    }

    private void openAppSettings() {
        Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
        Uri uri = Uri.parse("package:" + getPackageName());
        intent.setData(uri);
        startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Launching without the permission extra fails at once, so getRequestedPermissions never
        // reads an intent that lacks it.
        if (getIntent() == null || !getIntent().hasExtra(EXTRA_PERMISSION)) {
            throw new RuntimeException("PermissionsActivity需要使用静态startActivityForResult方法启动!");
        }
        permissionChecker = new PermissionChecker(this);
        checkPending = true;
    }

    @Override
    protected void onResume() {
        super.onResume();

        if (checkPending) {
            String[] permissions = getRequestedPermissions();
            if (permissionChecker.needsRequest(permissions)) {
                requestRuntimePermissions(permissions);
            } else {
                // RESULT_CANCELED here means nothing is missing, not that the user gave up.
                cancelAndFinish();
            }
        } else {
            checkPending = true;
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);

        if (requestCode == PERMISSION_REQUEST_CODE && allGranted(grantResults)) {
            checkPending = true;
            cancelAndFinish();
        } else {
            // The refused case leaves the activity open with the dialog; the isFinishing check
            // avoids showing a window on a closing activity.
            checkPending = false;
            if (isFinishing()){
                return;
            }
            showPermissionDialog();
        }
    }

    private void cancelAndFinish() {
        setResult(Activity.RESULT_CANCELED);
        finish();
    }

    private String[] getRequestedPermissions() {
        return getIntent().getStringArrayExtra(EXTRA_PERMISSION);
    }

    private void requestRuntimePermissions(String... permissions) {
        ActivityCompat.requestPermissions(this, permissions, PERMISSION_REQUEST_CODE);
    }

    public static void startForPermissions(Activity activity, int requestCode, String... permissions) {
        Intent intent = new Intent(activity, PermissionsActivity.class);
        intent.putExtra(EXTRA_PERMISSION, permissions);
        ActivityCompat.startActivityForResult(activity, intent, requestCode, null);
    }

    private boolean allGranted(int[] grantResults) {
        // An empty result array, which is returned when the request is interrupted, counts as not
        // granted, so the dialog appears.
        if (grantResults == null || grantResults.length == 0) {
            return false;
        }
        for (int result : grantResults) {
            if (result == PackageManager.PERMISSION_DENIED) {
                return false;
            }
        }
        return true;
    }

    private void onDialogCloseClick(DialogInterface dialog, int which) {
        // RESULT_FIRST_USER lets the caller tell a closed dialog apart from the RESULT_CANCELED of
        // the granted case.
        setResult(RESULT_FIRST_USER);
        finish();
    }

    private void onGoSettingsClick(DialogInterface dialog, int which) {
        openAppSettings();
    }

    private static final String EXTRA_PERMISSION = "com.example.permission.extra_permission";

}
