/*
 * Loads the rating items for the order first, and closes the screen with an error if they cannot
 * be fetched. The user then picks a level, may type a text and may add photos. Submit sends the
 * level, the text, the files and the rating items as JSON through UserModel.submitComment. Because
 * the evaluation adapter holds the rating items, they are serialized from its list at the moment
 * of submit. A success posts an event and closes, and a failure shows an error and keeps the
 * input.
 */
package com.zalbedex.szjy.view.account;

import android.content.Intent;
import android.os.Bundle;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatEditText;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.zalbedex.szjy.R;
import com.zalbedex.szjy.adapter.EvaluateAdapter;
import com.zalbedex.szjy.adapter.SelectExceptionImgAdapter;
import com.zalbedex.szjy.model.EvaluateModel;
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
 * Rates a finished order (extras "order_id", "order_delivery"): the rating items come from
 * /getCommentConfig, then the level, the text and the picked photos go to /submitComment. On
 * success the event 1 tells the order detail that the order can now get a follow-up.
 */
public class EvaluateActivity extends BaseActivity {


    private UserModel userModel;
    private EvaluateAdapter evaluateAdapter;
    private SelectExceptionImgAdapter imageAdapter;
    private RadioGroup levelGroup;
    private AppCompatEditText editText_evaluate;
    private String orderId;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_evaluate;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTitle(R.string.sz_evaluate_title);
        userModel = new UserModel(this);
        orderId = getIntent().getStringExtra("order_id");
        ((TextView) findViewById(R.id.text_order)).setText(String.format("訂單編號：%s", orderId));
        ((TextView) findViewById(R.id.text_delivery_name)).setText(String.format("集運方式：%s", getIntent().getStringExtra("order_delivery")));
        levelGroup = findViewById(R.id.radioGroup);
        editText_evaluate = findViewById(R.id.editText_evaluate);

        RecyclerView scoreList = findViewById(R.id.mRecyclerView);
        scoreList.setLayoutManager(new LinearLayoutManager(this));
        evaluateAdapter = new EvaluateAdapter(this, false);
        scoreList.setAdapter(evaluateAdapter);

        RecyclerView imageList = findViewById(R.id.rv_image);
        imageList.setLayoutManager(new GridLayoutManager(this, 3));
        imageAdapter = new SelectExceptionImgAdapter(this, true);
        imageList.setAdapter(imageAdapter);

        findViewById(R.id.button_add_image).setOnClickListener(v -> pickImage());
        findViewById(R.id.btn_submit).setOnClickListener(v -> submit());
        // Called last, once the evaluation adapter exists, because the config callback fills it.
        loadConfig();
    }

    private void loadConfig() {
        showLoading(true, "", false);
        userModel.getCommentConfig(orderId, new ApiCallbacks.ApiCallback<EvaluateModel>() {
            @Override
            public void onFailure(int code, String message) {
                dismissLoading();
                // The error closes the screen instead of leaving it open, since without the config
                // there are no items to rate.
                DialogHelper.showErrorAndFinish(EvaluateActivity.this, message);
            }

            @Override
            public void onSuccess(int code, EvaluateModel data) {
                dismissLoading();
                // Only the five_star part of the returned object fills the rating list.
                evaluateAdapter.setNewData(data.getObj().getFive_star());
            }
        });
    }

    @Override
    protected void onImagePicked(File file) {
        if (file != null) {
            imageAdapter.addData(Collections.singletonList(file.getAbsolutePath()));
        }
    }

    // 1 好評, 2 中評, 3 差評, as the evaluation lists read the level
    private int checkedLevel() {
        int id = levelGroup.getCheckedRadioButtonId();
        // Any other checked button gives 1, and so does no checked button (-1). For example,
        // rb_average gives 2 and rb_poor gives 3.
        return id == R.id.rb_poor ? 3 : id == R.id.rb_average ? 2 : 1;
    }

    private void submit() {
        List<File> files = new ArrayList<>();
        for (Object path : imageAdapter.getData()) {
            files.add(new File(String.valueOf(path)));
        }
        // Unlike the follow-up screen, an empty text is allowed here and is sent as "".
        String content = editText_evaluate.getText() == null ? "" : editText_evaluate.getText().toString().trim();
        showLoading(false, getString(R.string.sz_submit_ing), true);
        // The rating items go as one JSON string built from the adapter's current list.
        userModel.submitComment(files, orderId, checkedLevel(), content, new Gson().toJson(evaluateAdapter.getData()), new ApiCallbacks.ApiCallback<String>() {
            @Override
            public void onFailure(int code, String message) {
                dismissLoading();
                DialogHelper.showErrorDialog(EvaluateActivity.this, message);
            }

            @Override
            public void onSuccess(int code, String data) {
                dismissLoading();
                // Posted before the tip and finish.
                EventBus.getDefault().post(1);
                TipDialogHelper.getInstance().showTip(EvaluateActivity.this, R.mipmap.ic_dialog_tip_finish, getString(R.string.sz_evaluate_ok));
                finish();
            }
        });
    }
}
