/*
 * Collects a feedback reason, an optional contact and photos, then sends them through
 * UserModel.feedBack. Photos arrive one at a time through onImagePicked after pickImage, and their
 * paths wait in the image adapter until submit turns them back into files. A blank reason stops
 * submit before any request. A success shows a tip and closes the screen, while a failure shows an
 * error and keeps the input for another try.
 */
package com.zalbedex.szjy.view.aboutus;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.view.Menu;
import android.view.MenuItem;
import android.text.TextUtils;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatEditText;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.zalbedex.szjy.R;
import com.zalbedex.szjy.adapter.FeedBackImageAdapter;
import com.zalbedex.szjy.model.UserModel;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import api.ApiCallbacks;
import app.ui.base.BaseActivity;
import app.ui.dialog.TipDialogHelper;
import app.util.DialogHelper;

/**
 * Feedback: a reason (required, with a live count), a contact and photos picked from the gallery,
 * sent to /submitFeedback. Its menu opens the feedback records.
 */
public class FeedBackActivity extends BaseActivity {

    /**
     * Only used as the upper bound shown in the count line, e.g. "37/200".
     */
    private static final int MAX_LENGTH = 200;

    @BindView(R.id.text_count)
    TextView text_count;
    @BindView(R.id.editReson)
    AppCompatEditText editReson;
    @BindView(R.id.editContact)
    AppCompatEditText editContact;
    @BindView(R.id.mRecyclerView)
    RecyclerView mRecyclerView;

    private FeedBackImageAdapter imageAdapter;
    private UserModel userModel;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_feed_back;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTitle(R.string.sz_feedback_title);
        userModel = new UserModel(this);
        imageAdapter = new FeedBackImageAdapter(this);
        // Three photo thumbnails per row.
        mRecyclerView.setLayoutManager(new GridLayoutManager(this, 3));
        mRecyclerView.setAdapter(imageAdapter);
        // Starts the count at zero, since afterTextChanged only rewrites it once the text changes.
        text_count.setText(String.format("0/%d", MAX_LENGTH));
        findViewById(R.id.button_add_image).setOnClickListener(v -> pickImage());
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_feedback, menu);
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == R.id.menu_feedback_record) {
            startActivity(new Intent(this, FeedBackRecordActivity.class));
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    public void afterTextChanged(Editable editable) {
        // Rebuilds the count from the current length, so 37 typed characters show "37/200".
        text_count.setText(String.format("%d/%d", editable.length(), MAX_LENGTH));
    }

    @Override
    protected void onImagePicked(File file) {
        if (file != null) {
            // Appends each picked path to the end of the list, so photos keep the order they were
            // picked in; a null file adds nothing.
            imageAdapter.addData(Collections.singletonList(file.getAbsolutePath()));
        }
    }

    public void submit() {
        // Trimmed, so a reason of only spaces counts as empty; a null editable is treated as empty
        // too.
        String reason = editReson.getText() == null ? "" : editReson.getText().toString().trim();
        if (TextUtils.isEmpty(reason)) {
            editReson.requestFocus();
            TipDialogHelper.getInstance().showTip(this, R.mipmap.ic_dialog_tip_warning, getString(R.string.sz_feedback_reason_empty));
            return;
        }
        // Built from the adapter's paths at the moment of submit, so the files sent match the list
        // as it stands then.
        List<File> files = new ArrayList<>();
        for (String path : imageAdapter.getData()) {
            files.add(new File(path));
        }
        showLoading(true, "", false);
        // The contact is sent untrimmed and may be an empty string.
        userModel.feedBack(files, reason, editContact.getText() == null ? "" : editContact.getText().toString(), new ApiCallbacks.ApiCallback<String>() {
            @Override
            public void onFailure(int code, String message) {
                dismissLoading();
                DialogHelper.showErrorDialog(FeedBackActivity.this, message);
            }

            @Override
            public void onSuccess(int code, String data) {
                dismissLoading();
                TipDialogHelper.getInstance().showTip(FeedBackActivity.this, R.mipmap.ic_dialog_tip_finish, getString(R.string.sz_feedback_success));
                // The screen closes only on success, so a failed send keeps the typed reason and
                // the picked photos.
                finish();
            }
        });
    }
}
