/*
 * Shows one feedback record: its text, its date, its attached images in a three-column grid and,
 * when any exist, its replies in a divided vertical list. onCreate first builds both lists with
 * empty adapters, then requests the record whose id arrives in the "_id" intent extra. The
 * callback fills the adapters and text views, or closes the screen on failure or on an empty
 * result. Tapping an image opens BigImageActivity with the whole image list and the tapped index.
 */
package com.zalbedex.szjy.view.aboutus;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.ui.base.BaseActivity;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.zalbedex.szjy.R;
import com.zalbedex.szjy.adapter.FeedBackImageAdapter;
import com.zalbedex.szjy.adapter.FeedBackReplyAdapter;
import com.zalbedex.szjy.model.UserModel;
import com.zalbedex.szjy.unit.Reply;
import com.zalbedex.szjy.view.main.BigImageActivity;

import java.util.ArrayList;

import config.ApiConfig;
import api.ApiCallbacks;
import app.util.DialogHelper;

public class FeedBackRecordDetailActivity extends BaseActivity {
    private UserModel userModel;
    private FeedBackImageAdapter imageAdapter;
    private FeedBackReplyAdapter replyAdapter;

    @BindView(R.id.mRecyclerView_feedback)
    RecyclerView mRecyclerView_feedback;

    @BindView(R.id.mRecyclerView_reply)
    RecyclerView mRecyclerView_reply;

    @BindView(R.id.text_feedback_content)
    TextView text_feedback_content;

    @BindView(R.id.text_feedback_date)
    TextView text_feedback_date;

    @BindView(R.id.text_repay_title)
    TextView text_repay_title;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_feed_back_record_detail;
    }

    @Override
    protected void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        // initViews must run first, because the load callback writes into imageAdapter and
        // replyAdapter, which initViews creates.
        initViews();
        loadFeedbackDetail();
    }

    private void initViews() {
        this.userModel = new UserModel(this);
        FeedBackImageAdapter feedBackImageAdapter = new FeedBackImageAdapter(this);
        this.imageAdapter = feedBackImageAdapter;
        feedBackImageAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override // com.chad.library.adapter.base.BaseQuickAdapter.OnItemClickListener
            public final void onItemClick(BaseQuickAdapter baseQuickAdapter, View view, int position) {
                onImageItemClick(baseQuickAdapter, view, position);
            }
        });
        this.mRecyclerView_feedback.setLayoutManager(new GridLayoutManager(this, 3));
        this.mRecyclerView_feedback.setAdapter(this.imageAdapter);
        this.mRecyclerView_feedback.setNestedScrollingEnabled(false);
        this.replyAdapter = new FeedBackReplyAdapter(this);
        this.mRecyclerView_reply.setLayoutManager(new LinearLayoutManager(this));
        this.mRecyclerView_reply.addItemDecoration(new DividerItemDecoration(this, DividerItemDecoration.VERTICAL));
        this.mRecyclerView_reply.setAdapter(this.replyAdapter);
        this.mRecyclerView_reply.setNestedScrollingEnabled(false);
    }

    private void onImageItemClick(BaseQuickAdapter adapter, View view, int position) {
        // The adapter's data holds the full image URLs built in onSuccess, so the viewer gets
        // loadable addresses; position is the tapped index within that same list.
        ArrayList arrayList = (ArrayList) this.imageAdapter.getData();
        Intent intent = new Intent(this, BigImageActivity.class);
        intent.putExtra("position", position);
        intent.putStringArrayListExtra("imageList", arrayList);
        startActivity(intent);
        overridePendingTransition(R.anim.dialog_bottom_in, R.anim.dialog_bottom_out);
    }

    private void loadFeedbackDetail() {
        // Both callbacks dismiss this loading indicator before doing anything else.
        showLoading(true, "", false);
        this.userModel.feedbackDetail(getIntent().getStringExtra("_id"), new ApiCallbacks.ApiCallback<Reply>() {
            @Override
            public void onFailure(int errorCode, String message) {
                FeedBackRecordDetailActivity.this.dismissLoading();
                // On failure, the server message goes to DialogHelper.showErrorAndFinish and
                // nothing is filled in.
                DialogHelper.showErrorAndFinish(FeedBackRecordDetailActivity.this, message);
            }

            @Override
            public void onSuccess(int code, Reply response) {
                FeedBackRecordDetailActivity.this.dismissLoading();
                // A success with no obj closes the screen at the end of this method instead of
                // showing an empty record.
                if (response.getObj() != null) {
                    FeedBackRecordDetailActivity.this.text_feedback_content.setText(response.getObj().getContent());
                    ArrayList arrayList = new ArrayList();
                    for (String str : response.getObj().getImages()) {
                        // Each image path is appended directly after ApiConfig.getBaseUrl(), with
                        // no separator inserted between them.
                        arrayList.add(String.format("%s%s", ApiConfig.getBaseUrl(), str));
                    }
                    FeedBackRecordDetailActivity.this.imageAdapter.setNewData(arrayList);
                    FeedBackRecordDetailActivity.this.text_feedback_date.setText(response.getObj().getCreated_at());
                    // The reply heading keeps its layout visibility unless at least one reply
                    // exists; only then is it made visible and the reply list filled.
                    if (response.getObj().getReply() != null && response.getObj().getReply().size() > 0) {
                        FeedBackRecordDetailActivity.this.text_repay_title.setVisibility(View.VISIBLE);
                        FeedBackRecordDetailActivity.this.replyAdapter.setNewData(response.getObj().getReply());
                        return;
                    }
                    return;
                }
                FeedBackRecordDetailActivity.this.finish();
            }
        });
    }
}
