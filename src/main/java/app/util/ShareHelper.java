/*
 * Shares an image through the system chooser. The three-argument constructor immediately asks
 * SettingService for the image's path. shareImageFile then downloads that path from the API base
 * URL into a share folder and sends the file with ACTION_SEND. The stored BaseActivity shows a
 * loading indicator when the download starts and hides it on success, failure, cancel or a failed
 * path request; errors go to DialogHelper's error dialog. The one-argument constructor only stores
 * the activity, for callers that call shareImageFile themselves.
 */
package app.util;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;

import androidx.core.content.FileProvider;

import com.zalbedex.szjy.R;
import com.zalbedex.szjy.data.model.ResultModel;
import com.zalbedex.szjy.data.network.SettingService;
import com.zalbedex.szjy.model.ShareImageModel;

import java.io.File;

import app.net.ApiClient;
import app.ui.base.BaseActivity;
import callback.DownloadCallback;
import config.ApiConfig;
import download.FileDownloader;

public class ShareHelper {

    private BaseActivity activity;

    /**
     * The context must be a BaseActivity, or the cast throws before any request is sent.
     */
    public ShareHelper (Context context, SettingService settingService, String imageId) {

        this.activity = (BaseActivity )context;

        this.shareImage(context, settingService, imageId);
    }

    public ShareHelper(BaseActivity activity){
         this.activity = activity;
    }


    private   void  shareImage(Context context, SettingService settingService, String imageId)
    {

        settingService.ShareImage(context,  imageId, new ApiClient.Callback<ResultModel>() {
            @Override
            public void onSuccess(ResultModel result) {

                if (null != result) {
                    // result.getObj() must be a ShareImageModel.ObjBean or this cast throws. A
                    // null result or a null obj ends the flow without a download.
                    ShareImageModel.ObjBean shareResult = (ShareImageModel.ObjBean)result.getObj();

                    if(null != shareResult) {
                        String  imageUrl = shareResult.getImg_url();

                        shareImageFile(context, imageUrl, imageId);
                    }

                }

            }

            @Override
            public void onError(int errorCode,  String message) {
                if(null != activity) {
                    activity.dismissLoading();
                }
                DialogHelper.showErrorDialog(context, message);
            }
        });

    }


    public void  shareImageFile(Context context, String path, String imageId)   {

        // Example: imageId 42 is saved as szjy42.png under DOWNLOAD_DIR/share. Overwrite is on, so
        // sharing the same image again replaces the earlier copy.
        String shareDir = String.format("%s%s", FileDownloader.DOWNLOAD_DIR, "/share");

        String  fileUrl = String.format("%s/%s", ApiConfig.getBaseUrl(), path);


        String localFileName = String.format("szjy%s.png", imageId);
        FileDownloader.DownloadRequestBuilder request = new FileDownloader.DownloadRequestBuilder().setUrl(fileUrl)
                .setFileName(localFileName)
                .setSavePath(shareDir)
                .setOverwrite(true)
                .setCallback(new DownloadCallback() {
                    @Override
                    public void onSuccess(File file) {

                        Intent shareIntent = new Intent();
                        shareIntent.setAction( Intent.ACTION_SEND);

                        Uri uri ;
                        if (Build.VERSION.SDK_INT >= 24){
                            uri= FileProvider.getUriForFile(context, context.getPackageName()+".fileProvider",new File(shareDir+"/"+String.format("szjy%s.png", imageId)));
                            shareIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);


                        } else {
                            uri = Uri.fromFile(new File(file.getPath()));
                        }

                        shareIntent.putExtra(Intent.EXTRA_STREAM, uri);
                        shareIntent.setType("image/*");
                        if(null != activity) {
                            activity.dismissLoading();
                        }
                        context.startActivity(Intent.createChooser(shareIntent,"分享到"));
                    }

                    @Override
                    public void onFailure(Exception e) {
                        if(null != activity) {
                            activity.dismissLoading();
                        }
                        DialogHelper.showErrorDialog(context, e.getMessage());

                    }

                    // Progress is not displayed; only the loading indicator marks the download.
                    @Override
                    public void onProgress(long max, long progress) {

                    }

                    @Override
                    public void onStart() {
                        if(null != activity) {
                            activity.showLoading(false, context.getString(R.string.sz_share_image), true);
                        }
                    }

                    @Override
                    public void onCancel() {
                        if(null != activity) {
                            activity.dismissLoading();
                        }

                    }
                });
        FileDownloader downloader = new FileDownloader(request);
        downloader.start();
    }


}
