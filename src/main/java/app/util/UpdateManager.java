/*
 * Checks the server for a newer Android build and leads the user through updating, either through
 * a store app or by downloading and installing an APK. checkUpdate fetches the version entries,
 * compares the first entry of type android with the installed versionName, and shows an update
 * dialog whose radio group picks the route. The process-wide singleton keeps state between these
 * callbacks: the chosen version, the selected radio id, the downloader and the progress dialog
 * with its views. downloadUpdate relies on showUpdateDialog having stored versionModel first. Its
 * downloader callbacks build, feed and close the progress dialog.
 */
package app.util;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;
import android.text.format.Formatter;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import com.zalbedex.szjy.R;
import com.zalbedex.szjy.data.model.ResultModel;
import com.zalbedex.szjy.data.model.VersionModel;
import com.zalbedex.szjy.data.network.SettingService;
import com.zalbedex.szjy.szviewkit.BaseDialog;
import com.zalbedex.szjy.szviewkit.NumberProgressBar;

import java.io.File;
import java.util.List;

import app.net.ApiClient;
import app.ui.base.BaseActivity;
import callback.DownloadCallback;
import common.AppUtils;
import common.PermissionChecker;
import common.VersionUtils;
import download.FileDownloader;
import app.ui.dialog.TipDialogHelper;

public class UpdateManager {

    /**
     * The views and dialogs held by this singleton are replaced each time a new dialog is built.
     */
    @SuppressLint("StaticFieldLeak")
    private static UpdateManager instance = null;

    private BaseDialog loadingDialog;
    private FileDownloader downloader;
    private NumberProgressBar progressBar;
    private TextView downloadSizeView;
    /**
     * Stays 0 until the user touches the radio group. Both 0 and the store button's id select the
     * store route.
     */
    private int checkedId;
    private RadioButton googlePlayButton;
    private VersionModel versionModel;
    private AlertDialog updateDialog;

    private UpdateManager(){}

    /**
     * Created lazily on the first call and kept for the life of the process.
     */
    public static UpdateManager getInstance(){
        if(null == instance) {
            instance = new UpdateManager();
        }

        return instance;
    }

    /**
     * Only builds the dialog, storing it in updateDialog along with fresh progressBar and
     * downloadSizeView references; onStart shows it. A cancel button is added only for updates
     * that are not forced, so the progress dialog of a forced update cannot be closed by the user.
     */
    private void showProgressDialog(Context context)
    {
        AlertDialog.Builder builder = new AlertDialog.Builder(context);
        builder.setTitle("版本更新");
        View view =  LayoutInflater.from(context).inflate(R.layout.update_prgress, null);
        progressBar = view.findViewById(R.id.pb_update_progress);
        downloadSizeView = view.findViewById(R.id.downloadSize);
        builder.setView(view);
        builder.setCancelable(false);

        if((null != versionModel) && !versionModel.isForce_update()) {
            builder.setNegativeButton("取消更新", this::cancelUpdate);
        }

        updateDialog = builder.create();
    }


    /**
     * Uses the downloader created in downloadUpdate, which is the only path that builds this
     * progress dialog.
     */
    private void cancelUpdate(DialogInterface dialog, int which)
    {
        downloader.cancel();
        progressBar.setProgress(0);
        dialog.dismiss();
    }

    private void onUpdateTypeChanged(RadioGroup group, int checkedId)
    {
        this.checkedId = checkedId;
    }

    /**
     * Example: if the user never touched the group, checkedId is 0 and the store route runs. Only
     * a different selected radio id leads to the direct download.
     */
    private void onUpdateClick(Context context, View view)
    {
        if((checkedId == 0) || (googlePlayButton.getId() == checkedId)) {

            boolean  gpInstalled =  AppUtils.isAppInstalled(context.getApplicationContext(), "com.android.vending");
            if(gpInstalled) {
                openMarket("com.example.app", "com.android.vending", context);
            } else {
                TipDialogHelper.getInstance().showTip("您需要安裝Play 商店或者選擇官網升級更新");
            }
        } else {
            downloadUpdate(context);
        }
    }


    private void openMarket(String  packageName, String  marketPkg,  Context context) {

        try {
            if(TextUtils.isEmpty(packageName)) {
                return ;
            }

            final Uri uri = Uri.parse("market://details?id="+packageName);
            final Intent openURL = new Intent(Intent.ACTION_VIEW,uri);
            if (!TextUtils.isEmpty(marketPkg)){
                openURL.setPackage(marketPkg);
            }
            openURL.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            context.getApplicationContext().startActivity(openURL);

        }catch (Exception e){
            e.printStackTrace();
        }
    }


    /**
     * The bar is scaled to 0..10000 for finer steps. Example: 2.5 MB of 10 MB gives 0.25*10000 =
     * 2500, and the text reads "2.5 MB/10 MB". With max 0, the float division yields Infinity or
     * NaN, and the int cast turns that into Integer.MAX_VALUE or 0.
     */
    private void updateProgress(long max, long progress, Context context)
    {
        String progressFormat = Formatter.formatFileSize(context, progress);
        String maxFormet = Formatter.formatFileSize(context, max);
        downloadSizeView.setText(String.format("%s/%s",progressFormat,maxFormet));


        progressBar.setMax(10000);
        progressBar.setProgress((int)(progress*1.0f/max*10000));
    }

    /**
     * Resets checkedId so every dialog starts on the store route, and stores versionModel for
     * downloadUpdate. The positive button gets a null listener at build time and its real listener
     * is set after show(). A builder listener would always close the dialog on click; setting it
     * afterwards keeps the dialog open while the chosen route runs.
     */
    private void showUpdateDialog(VersionModel versionModel, Context context, PermissionChecker permissionChecker)
    {
        this.checkedId = 0;
        this.versionModel = versionModel;

        View customDialogView =  LayoutInflater.from(context).inflate(R.layout.main_dialog, null);
        TextView updateIntro =  customDialogView.findViewById(R.id.tv_upDesc);
        updateIntro.setText(String.format("更新描述：\n%s", versionModel.getIntroduce()));
        RadioGroup updateGroup = customDialogView.findViewById(R.id.rg_upType);
        updateGroup.setOnCheckedChangeListener(this::onUpdateTypeChanged);

        googlePlayButton = customDialogView.findViewById(R.id.rb_googlepaly);



        AlertDialog.Builder builder = new AlertDialog.Builder(context);
        builder.setCancelable(false);
        builder.setTitle(String.format("可升級至v%s版本", versionModel.getVersion_number()));
        builder.setPositiveButton("立即更新", null);
        builder.setView(customDialogView);
        if(!versionModel.isForce_update()) {
            builder.setNegativeButton(R.string.sz_about_later, null);
        }

        AlertDialog dialog = builder.create();

        Activity activity = (Activity)context;

        // Only a finishing Activity skips the dialog; the dialog has already been built by this
        // point.
        if(activity.isFinishing()) {
            return;
        }
        dialog.show();

        // getButton returns a usable button only after show(), which is why this comes after the
        // show call.
        Button downloadButton = dialog.getButton(DialogInterface.BUTTON_POSITIVE);
        downloadButton.setOnClickListener(view -> onUpdateClick(context, view));

    }


    /**
     * When showLoading is true, the context must be a BaseActivity. The loading dialog stored in
     * loadingDialog is closed again on both the success path and the error path.
     */
    public   void  checkUpdate(Context context, SettingService settingService, PermissionChecker permissionChecker, boolean showLoading) {

        if(showLoading) {
             loadingDialog =  ((BaseActivity)context).showLoading(true, "", true);
        }

        settingService.getAppVisionData(new ApiClient.Callback<ResultModel>() {
            @Override
            public void onSuccess(ResultModel result) {

                if (null != result.getData())  {

                    // Unchecked cast: the data is assumed to be a list of VersionModel.
                    List<VersionModel> versions = (List<VersionModel>)result.getData();
                    // only the first entry for android is checked
                    for (VersionModel version : versions) {
                        if (version.getType().equals("android"))  {
                            try {


                                String versionName =context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
                                int comparison = VersionUtils.compareVersion(versionName, version.getVersion_number());
                                // Only a result of -1 opens the update dialog. Any other value is
                                // treated as current, and the up-to-date message appears only when
                                // showLoading is true.
                                if (comparison == -1) {
                                    showUpdateDialog(version,   context, permissionChecker);
                                } else {
                                    if(showLoading) {
                                        DialogHelper.showReminderDialog(context,  "當前版本已經是最新版本");
                                    }
                                }

                            }  catch (Exception e) {
                                // Failures such as missing package info are printed; the finally
                                // block still closes the loading dialog.
                                e.printStackTrace();
                            } finally {

                                if((null != loadingDialog)&& (loadingDialog.isShowing())) {
                                    loadingDialog.dismiss();
                                }
                            }

                            break;
                        }
                    }
                }
                // Also reached when data is null or no android entry exists, so the loading dialog
                // closes in those cases too.
                if((null != loadingDialog) && (loadingDialog.isShowing())) {
                    loadingDialog.dismiss();
                }
            }
            @Override
            public   void onError(int errorCode,  String message){
                if((null != loadingDialog) && (loadingDialog.isShowing())) {
                    loadingDialog.dismiss();
                }
            }

        });
    }

    /**
     * Returns at once if no version has been stored. Example: version 1.3.0 maps to
     * szjy_client_1.3.0.apk. If that file already exists, it is installed directly. Otherwise
     * every file in the download folder whose name ends in apk is deleted first, and then a new
     * download starts.
     */
    public void downloadUpdate(Context context) {
        if(this.versionModel == null) {
            return;
        }
        final String fileName = String.format("szjy_client_%s.apk",this.versionModel.getVersion_number());

        FileDownloader.DownloadRequestBuilder request = new FileDownloader.DownloadRequestBuilder().setUrl(this.versionModel.getUrl())
                .setFileName(fileName)
                .setSavePath(FileDownloader.DOWNLOAD_DIR)
                .setOverwrite(true)
                .setCallback(new DownloadCallback() {
                    @Override
                    public void onSuccess(File file) {

                        // The progress dialog is closed only while the Activity is still alive.
                        // installApk is then called with the file name on the same downloader.
                        if(!((Activity) context).isFinishing() && (updateDialog!=null) && (updateDialog.isShowing())){
                            updateDialog.cancel();
                        }

                        downloader.installApk(fileName,context);
                    }

                    @Override
                    public void onFailure(Exception e) {

                        if(!((Activity) context).isFinishing() && (updateDialog!=null) && (updateDialog.isShowing())){
                            updateDialog.cancel();
                        }

                        TipDialogHelper.getInstance().showTip((Activity) context, R.mipmap.ic_dialog_tip_warning,"更新失敗");


                    }

                    @Override
                    public void onProgress(long max, long progress) {
                        // Runs before onStart has built the progress views only if the downloader
                        // reports progress early; updateProgress writes to the views built in
                        // showProgressDialog.
                        updateProgress(max,progress,context);

                    }

                    @Override
                    public void onStart() {
                        // Builds a fresh progress dialog on each start, replacing the views that
                        // onProgress updates.
                        showProgressDialog(context);
                        if((!((Activity) context).isFinishing()) && (updateDialog != null) && (!updateDialog.isShowing())) {
                            updateDialog.show();
                        }
                    }

                    @Override
                    public void onCancel() {
                        if(!((Activity) context).isFinishing() && (updateDialog != null) && (updateDialog.isShowing())){
                            updateDialog.cancel();
                        }
                        TipDialogHelper.getInstance().showTip((Activity) context, R.mipmap.ic_dialog_tip_warning,"取消更新");
                    }
                });
        downloader = new FileDownloader(request);

        File file = new File(FileDownloader.DOWNLOAD_DIR+ File.separator+fileName);
        if(!file.exists())  {
            // remove older apk files before downloading
            File directory = new File(FileDownloader.DOWNLOAD_DIR);
            File[] files = directory.listFiles();
            if (files != null) {

                for (File oldFile : files) {
                    String oldFileName = oldFile.getName();
                    // Matches any name ending in the letters apk, not only names with a ".apk"
                    // extension.
                    if(oldFileName.endsWith("apk")) {
                        boolean  deleted = oldFile.delete();

                        Log.d("TAG", "删除"+deleted);
                    }
                }
            }
            downloader.start();
        }
        else {
            downloader.installApk(fileName,context);
        }


    }
}
