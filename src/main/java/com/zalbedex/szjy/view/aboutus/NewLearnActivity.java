/*
 * Shows a horizontally scrolling list of guide images fetched from SettingService, with a progress
 * bar visible until the request ends. A menu item opens a video in an external player. onCreate
 * shows the progress bar, installs an empty NewLearnAdapter and starts the request; the callback
 * either fills the adapter or shows the error and finishes. Choosing the video item first checks
 * the active network: on Wi-Fi it plays at once, otherwise it asks for confirmation in a dialog.
 */
package com.zalbedex.szjy.view.aboutus;

import android.content.DialogInterface;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.widget.ProgressBar;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.ui.base.BaseActivity;
import app.net.ApiClient;
import app.util.DialogHelper;

import butterknife.BindView;

import com.zalbedex.szjy.R;
import com.zalbedex.szjy.data.model.ResultModel;
import com.zalbedex.szjy.data.network.SettingService;

import java.util.List;

public class NewLearnActivity extends BaseActivity {
    private NewLearnAdapter adapter;
    @BindView(R.id.recycler_newLearn)
    RecyclerView mRecyclerView;
    @BindView(R.id.progressBar)
    ProgressBar progressBar;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_newlearn;
    }

    @Override
    protected void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setTitle("\u65b0\u624b\u6559\u7a0b");
        this.progressBar.setVisibility(View.VISIBLE);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        linearLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        this.mRecyclerView.setLayoutManager(linearLayoutManager);
        NewLearnAdapter newLearnAdapter = new NewLearnAdapter(this);
        this.adapter = newLearnAdapter;
        this.mRecyclerView.setAdapter(newLearnAdapter);
        new SettingService(this).getBeginnerGuide(new ApiClient.Callback<ResultModel>() {
            @Override
            public void onError(int errorCode, String msg) {
                // The null check covers a callback that arrives after unbind has cleared the
                // field.
                View view = NewLearnActivity.this.progressBar;
                if (view != null) {
                    view.setVisibility(View.GONE);
                }
                DialogHelper.showErrorAndFinish(NewLearnActivity.this, msg);
            }

            @Override
            public void onSuccess(ResultModel resultModel) {
                // The result's data is cast without a check to a List; the adapter treats each
                // element as an image path string.
                NewLearnActivity.this.adapter.setNewData((List) resultModel.getData());
                View view = NewLearnActivity.this.progressBar;
                if (view != null) {
                    view.setVisibility(View.GONE);
                }
            }
        });
    }

    @Override // android.app.Activity
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == R.id.menu_newLearnVideo) {
            if (isWifiConnected()) {
                playVideo();
            } else {
                showMobileDataDialog();
            }
        }
        // The video item still falls through to super, so the return value comes from the base
        // class and does not signal that the item was handled here.
        return super.onOptionsItemSelected(item);
    }

    public boolean isWifiConnected() {
        ConnectivityManager connectivityManager = (ConnectivityManager) getSystemService("connectivity");
        NetworkInfo activeNetworkInfo = connectivityManager != null ? connectivityManager.getActiveNetworkInfo() : null;
        // Returns true only when an active network exists, is connected and has type 1, which is
        // ConnectivityManager.TYPE_WIFI; mobile data, no network or a missing service all give
        // false.
        return activeNetworkInfo != null && activeNetworkInfo.isConnected() && activeNetworkInfo.getType() == 1;
    }

    public void showMobileDataDialog() {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle("\u6eab\u99a8\u5824\u793a");
        builder.setMessage("\u7576\u524d\u70ba\u975eWiFi\u74b0\u5883\uff0c\u662f\u5426\u7e7c\u7e8c\u64ad\u653e\uff1f");
        builder.setPositiveButton("\u7e7c\u7e8c\u64ad\u653e", new DialogInterface.OnClickListener() {
            @Override // android.content.DialogInterface.OnClickListener
            public final void onClick(DialogInterface dialogInterface, int which) {
                onResumeConfirm(dialogInterface, which);
            }
        });
        // The neutral button has no listener, so it only dismisses the dialog.
        builder.setNeutralButton("\u66ab\u6642\u4e0d\u64ad\u653e", null);
        builder.show();
    }

    private void onResumeConfirm(DialogInterface dialog, int which) {
        playVideo();
    }

    public void playVideo() {
        // An ACTION_VIEW intent with a video MIME type lets any installed player handle the
        // stream; startActivity throws ActivityNotFoundException if no app can handle it.
        Intent intent = new Intent("android.intent.action.VIEW");
        intent.setDataAndType(Uri.parse("http://clips.vorwaerts-gmbh.de/big_buck_bunny.mp4"), "video/*");
        startActivity(intent);
    }
}
