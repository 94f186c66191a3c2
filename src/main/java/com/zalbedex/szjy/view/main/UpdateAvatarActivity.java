/*
 * Shows the current avatar from the launching intent and, when a picked File reaches
 * onImagePicked, uploads it with UserModel.editAvatar while a loading dialog is shown. On success
 * the returned avatar address is written into the application's cached User, saved with saveUser,
 * and loaded into the same ImageView. On failure the server message is shown in an error dialog.
 * loadAvatar serves both the first display in onCreate and the refresh after upload.
 */
package com.zalbedex.szjy.view.main;

import android.os.Bundle;
import android.text.TextUtils;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.zalbedex.szjy.R;
import com.zalbedex.szjy.SzjyApplication;
import com.zalbedex.szjy.model.UserModel;
import com.zalbedex.szjy.unit.User;

import java.io.File;

import api.ApiCallbacks;
import app.ui.base.BaseActivity;
import app.ui.dialog.TipDialogHelper;
import app.util.DialogHelper;

/**
 * Shows the avatar passed as the extra "headIcon" and lets the user pick a new picture, which is
 * uploaded and saved on the cached user.
 */
public class UpdateAvatarActivity extends BaseActivity {

    /**
     * Set in onCreate before the first loadAvatar call; both loads draw into this view.
     */
    private ImageView ivAvatar;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_update_avatar;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTitle(R.string.update_avatar_title);
        ivAvatar = findViewById(R.id.iv_avatar);
        // A missing or empty extra is not an error here; loadAvatar falls back to the bundled
        // avatar.
        loadAvatar(getIntent().getStringExtra("headIcon"));
        findViewById(R.id.button_select_avatar).setOnClickListener(v -> pickImage());
    }

    private void loadAvatar(String url) {
        // A null or empty url loads the bundled avatar resource instead, so Glide never gets an
        // empty string; Integer.valueOf boxes the resource id so both branches fit the Object.
        Object source = TextUtils.isEmpty(url) ? Integer.valueOf(R.mipmap.avatar) : url;
        // Disk caching is off, so each load fetches the image anew instead of reading Glide's disk
        // cache; placeholder and error both show the default avatar.
        Glide.with(this).load(source).apply(new RequestOptions().diskCacheStrategy(DiskCacheStrategy.NONE)
                .placeholder(R.mipmap.avatar).error(R.mipmap.avatar)).into(ivAvatar);
    }

    @Override
    protected void onImagePicked(File file) {
        // A null file shows the read-error message and nothing is uploaded.
        if (file == null) {
            DialogHelper.showErrorDialog(this, getString(R.string.update_avatar_read_error));
            return;
        }
        showLoading(false, getString(R.string.account_saving), false);
        new UserModel(this).editAvatar(file, new ApiCallbacks.ApiCallback<String>() {
            @Override
            public void onSuccess(int code, String avatar) {
                dismissLoading();
                User user = SzjyApplication.getInstance().getUser();
                // With no cached user only the on-screen image changes and nothing is saved.
                if (user != null) {
                    user.setAvatar(avatar);
                    SzjyApplication.getInstance().saveUser(user);
                }
                loadAvatar(avatar);
                TipDialogHelper.getInstance().showTip(UpdateAvatarActivity.this, R.mipmap.ic_dialog_tip_finish, getString(R.string.account_saving_success));
            }

            @Override
            public void onFailure(int code, String msg) {
                dismissLoading();
                DialogHelper.showErrorDialog(UpdateAvatarActivity.this, msg);
            }
        });
    }
}
