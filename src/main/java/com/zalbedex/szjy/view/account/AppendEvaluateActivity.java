/*
 * Shows the order number and delivery method from the extras, lets the user type a follow-up and
 * pick photos, and sends both through UserModel.submitRecomment. Photos come in through
 * onImagePicked after pickImage and wait as paths in a three-column image adapter until submit
 * turns them into files. On success the screen posts an event, sets its result and closes. On
 * failure an error dialog shows and the input stays.
 */
package com.zalbedex.szjy.view.account;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatEditText;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.zalbedex.szjy.R;
import com.zalbedex.szjy.adapter.SelectExceptionImgAdapter;
import com.zalbedex.szjy.model.UserModel;

import org.greenrobot.eventbus.EventBus;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import api.ApiCallbacks;
import app.ui.base.BaseActivity;
import app.ui.dialog.TipDialogHelper;
import app.util.DialogHelper;

/**
 * Adds a follow-up to an evaluation (extras "order_id", "order_delivery"): the text and the picked
 * photos go to /submitRecomment. An empty text is refused, since the lists take an empty follow-up
 * for none. On success the event 2 marks the evaluation as followed up, and the result carries
 * "order_id" for the evaluation detail that waits for it.
 */
public class AppendEvaluateActivity extends BaseActivity {


    private UserModel userModel;
    private SelectExceptionImgAdapter imageAdapter;
    private AppCompatEditText editText_append_evaluate;
    private String orderId;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_append_evaluate;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTitle(R.string.sz_append_evaluate_title);
        userModel = new UserModel(this);
        // Kept in a field because submit sends it and the result hands it back.
        orderId = getIntent().getStringExtra("order_id");
        ((TextView) findViewById(R.id.text_order)).setText(String.format("訂單編號：%s", orderId));
        ((TextView) findViewById(R.id.text_delivery_name)).setText(String.format("集運方式：%s", getIntent().getStringExtra("order_delivery")));
        editText_append_evaluate = findViewById(R.id.editText_append_evaluate);

        RecyclerView imageList = findViewById(R.id.rv_image);
        imageList.setLayoutManager(new GridLayoutManager(this, 3));
        imageAdapter = new SelectExceptionImgAdapter(this, true);
        imageList.setAdapter(imageAdapter);

        findViewById(R.id.button_add_image).setOnClickListener(v -> pickImage());
        findViewById(R.id.btn_submit).setOnClickListener(v -> submit());
    }

    @Override
    protected void onImagePicked(File file) {
        if (file != null) {
            // Appends each picked path to the end of the list; a null file adds nothing.
            imageAdapter.addData(Collections.singletonList(file.getAbsolutePath()));
        }
    }

    private void submit() {
        // Trimmed, so a text of only spaces is refused like an empty one; a null editable counts
        // as empty.
        String content = editText_append_evaluate.getText() == null ? "" : editText_append_evaluate.getText().toString().trim();
        if (TextUtils.isEmpty(content)) {
            editText_append_evaluate.requestFocus();
            TipDialogHelper.getInstance().showTip(this, R.mipmap.ic_dialog_tip_warning, getString(R.string.sz_input_evaluate));
            return;
        }
        List<File> files = new ArrayList<>();
        // Items are read as Object and turned into paths with String.valueOf, so each entry the
        // adapter holds becomes one file.
        for (Object path : imageAdapter.getData()) {
            files.add(new File(String.valueOf(path)));
        }
        // Shows the submitting text while the upload runs.
        showLoading(false, getString(R.string.sz_submit_ing), true);
        userModel.submitRecomment(files, orderId, content, new ApiCallbacks.ApiCallback<String>() {
            @Override
            public void onFailure(int code, String message) {
                dismissLoading();
                DialogHelper.showErrorDialog(AppendEvaluateActivity.this, message);
            }

            @Override
            public void onSuccess(int code, String data) {
                dismissLoading();
                // Posted on the default EventBus before the result is set and the screen finishes.
                EventBus.getDefault().post(2);
                // Set before finish, so the caller gets RESULT_OK with the order id; a failure or
                // a back press leaves the default cancelled result instead.
                setResult(RESULT_OK, new Intent().putExtra("order_id", orderId));
                TipDialogHelper.getInstance().showTip(AppendEvaluateActivity.this, R.mipmap.ic_dialog_tip_finish, getString(R.string.sz_evaluate_ok));
                finish();
            }
        });
    }
}
