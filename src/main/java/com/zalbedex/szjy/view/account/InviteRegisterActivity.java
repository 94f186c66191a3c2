/*
 * Shows a registration invite image and lets the user save or share it. onCreate sets the image's
 * side margins and asks SettingService.ShareImage for the "register_share" image. The returned
 * relative path is stored in shareImageUrl and loaded with Glide against ApiConfig's base URL. The
 * menu's save item downloads that same URL through FileDownloader into a share folder, copies it
 * into the system image store and deletes the download; the share item hands the path to
 * ShareHelper. onActivityResult can repeat either action for specific request codes.
 */
package com.zalbedex.szjy.view.account;

import android.content.Intent;
import android.media.MediaScannerConnection;
import android.os.Bundle;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.util.Log;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;

import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.BindView;

import com.bumptech.glide.Glide;
import com.zalbedex.szjy.R;
import com.zalbedex.szjy.data.model.ResultModel;
import com.zalbedex.szjy.data.network.SettingService;
import com.zalbedex.szjy.model.ShareImageModel;

import java.io.File;

import app.net.ApiClient;
import app.ui.base.BaseActivity;
import app.util.DialogHelper;
import app.util.ShareHelper;
import config.ApiConfig;
import common.PermissionChecker;
import download.FileDownloader;
import callback.DownloadCallback;
import app.ui.dialog.TipDialogHelper;
import util.DimensionUtils;

public class InviteRegisterActivity extends BaseActivity
{
    private SettingService settingService;
    private PermissionChecker shareManager;
    /**
     * Relative path returned by the server; it is null until loadShareImage succeeds, and every
     * save or share URL is built from it.
     */
    private String shareImageUrl;
    @BindView(R.id.image_invite)
    ImageView image_invite;
    @BindView(R.id.pb_load)
    ProgressBar pb_load;

    private void applyImageMargins()
    {
        // The cast requires image_invite's parent to be a ConstraintLayout. Left and right margins
        // become 16 dp and top and bottom become 0, replacing whatever margins the layout set.
        ConstraintLayout.LayoutParams imageLayoutParams = (ConstraintLayout.LayoutParams) image_invite.getLayoutParams();
        imageLayoutParams.setMargins(
                DimensionUtils.dpToPx(this, 16.0F),
                0,  // 上边距
                DimensionUtils.dpToPx(this, 16.0F),
                0   // 下边距
        );
        image_invite.setLayoutParams(imageLayoutParams);
    }

    private void loadShareImage()
    {
        /** 獲取圖片 */
        settingService.ShareImage(this, "register_share", new ApiClient.Callback<ResultModel>()
        {
            @Override
            public void onError(int code, String msg)
            {
                // On error the progress bar is hidden before the message is passed to
                // showErrorAndFinish.
                if (pb_load != null && pb_load.getVisibility() == View.VISIBLE)
                {
                    pb_load.setVisibility(View.GONE);
                }
                DialogHelper.showErrorAndFinish(InviteRegisterActivity.this, msg);
            }

            @Override
            public void onSuccess(ResultModel result)
            {
                // A null result or payload returns without loading an image, leaving shareImageUrl
                // unset and the progress bar as it was.
                if (result == null || result.getObj() == null)
                {
                    return;
                }

                Object objBean = result.getObj();
                // The payload must be a ShareImageModel.ObjBean; anything else throws
                // ClassCastException here, and this callback does not catch it.
                ShareImageModel.ObjBean model = (ShareImageModel.ObjBean) objBean;
                shareImageUrl = model.getImg_url();

                // The URL joins base and path with one slash, so base "B" and path "p" give "B/p".
                Glide.with(InviteRegisterActivity.this)
                        .load(String.format("%s/%s", ApiConfig.getBaseUrl(), shareImageUrl))
                        .into(image_invite);

                if (pb_load != null && pb_load.getVisibility() == View.VISIBLE)
                {
                    pb_load.setVisibility(View.GONE);
                }
            }
        });
    }

    private void saveShareImage()
    {
        // The same key is used for the server request, the saved file name and the gallery
        // description.
        final String userId = "register_share";
        // The file lands in DOWNLOAD_DIR + "/share" as "szjyregister_share.png"; overwrite lets
        // each save replace the previous one.
        String directory = String.format("%s%s", FileDownloader.DOWNLOAD_DIR, "/share");
        FileDownloader.DownloadRequestBuilder builder = new FileDownloader.DownloadRequestBuilder()
                .setUrl(String.format("%s/%s", ApiConfig.getBaseUrl(), shareImageUrl))
                .setFileName(String.format("szjy%s.png", userId))
                .setSavePath(directory)
                .setOverwrite(true)
                .setCallback(new DownloadCallback()
                {
                    @Override
                    public void onStart()
                    {
                        showLoading(false, "推介二維碼保存中...", true);
                    }

                    @Override
                    public void onSuccess(final File file)
                    {
                        // saved becomes true only after the gallery insert, the scan request and
                        // the delete attempt have all run without an exception; the delete's own
                        // result only changes the log line.
                        boolean saved = false;
                        try
                        {
                            Thread.sleep(250);

                            // 将图片插入到系统图库
                            MediaStore.Images.Media.insertImage(getContentResolver(), file.getAbsolutePath(), file.getName(), userId);
                            // 通知图库更新
                            MediaScannerConnection.scanFile(getApplicationContext(), new String[]{file.getAbsolutePath()}, null, null);

                            Log.d("TAG", String.format("临时文件删除%s", file.delete() ? "成功" : "失败"));
                            saved = true;
                        }
                        catch (Exception e)
                        {
                            e.printStackTrace();
                        }
                        finally
                        {
                            // dismissLoading runs whether or not the copy failed, and always
                            // before either tip is shown.
                            dismissLoading();
                        }
                        // The success tip shows only when the gallery insert completed.
                        if (saved)
                        {
                            TipDialogHelper.getInstance().showTip(InviteRegisterActivity.this, R.mipmap.ic_dialog_tip_finish, "推介二維碼保存成功");
                        }
                        else
                        {
                            TipDialogHelper.getInstance().showTip(InviteRegisterActivity.this, R.mipmap.ic_dialog_tip_warning, "推介二維碼保存失敗");
                        }
                    }

                    @Override
                    public void onProgress(long currentProgress, long totalSize)
                    {
                    }

                    @Override
                    public void onFailure(Exception e)
                    {
                        dismissLoading();
                        TipDialogHelper.getInstance().showTip(InviteRegisterActivity.this, R.mipmap.ic_dialog_tip_warning, "推介二維碼保存失敗");
                    }

                    @Override
                    public void onCancel()
                    {
                        dismissLoading();
                        TipDialogHelper.getInstance().showTip(InviteRegisterActivity.this, R.mipmap.ic_dialog_tip_warning, "推介二維碼保存取消");
                    }
                });

        // The builder holds all request settings; start begins the download, and results arrive
        // through the callback above.
        FileDownloader fileDownloader = new FileDownloader(builder);
        fileDownloader.start();
    }

    @Override
    protected int getLayoutId()
    {
        return R.layout.activity_invite_register;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        settingService = new SettingService(this);
        shareManager = new PermissionChecker(this);
        applyImageMargins();
        loadShareImage();
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu)
    {
        getMenuInflater().inflate(R.menu.menu_invite, menu);
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item)
    {
        switch (item.getItemId())
        {
            case R.id.menu_save:
            {
                // Saving needs a path from loadShareImage; without one, a warning tip is shown
                // instead.
                if (!TextUtils.isEmpty(shareImageUrl))
                {
                    saveShareImage();
                }
                else
                {
                    TipDialogHelper.getInstance().showTip(this, R.mipmap.ic_dialog_tip_warning, "推介碼地址解析錯誤");
                }
                break;
            }
            case R.id.menu_share:
            {
                // Hands shareImageUrl and the "register_share" key to ShareHelper; both menu items
                // then fall through to the superclass handler.
                new ShareHelper(this).shareImageFile(this, shareImageUrl, "register_share");
                break;
            }
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data)
    {
        super.onActivityResult(requestCode, resultCode, data);
        // A result code of 1 skips both actions. For any other code, request 203 repeats the save,
        // and request 202 repeats the share when a path is known.
        if (resultCode == 1)
        {
            return;
        }

        switch (requestCode)
        {
            // This save does not check shareImageUrl first, so the download URL is built from
            // whatever value the field holds.
            case 203:
            {
                saveShareImage();
                break;
            }
            case 202:
            {
                if (!TextUtils.isEmpty(shareImageUrl))
                {
                    new ShareHelper(this).shareImageFile(this, shareImageUrl, "register_share");
                }
                break;
            }
        }
    }
}
