/*
 * Binds the five views a FeedBackRecordDetailActivity uses by id when constructed: the content and
 * date text, the image and reply lists, and the reply heading. unbind sets the same five fields
 * back to null. No listeners are attached, so unbind only drops references, and the binding holds
 * the activity until then.
 */
package com.zalbedex.szjy.view.aboutus;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;

import com.zalbedex.szjy.R;

import butterknife.internal.Utils;

public class FeedBackRecordDetailActivity_ViewBinding implements Unbinder {
    private FeedBackRecordDetailActivity target;

    public FeedBackRecordDetailActivity_ViewBinding(FeedBackRecordDetailActivity feedBackRecordDetailActivity, View view) {
        this.target = feedBackRecordDetailActivity;
        // Each required lookup throws with the quoted field description if the id is absent or the
        // view has another class, so a layout missing any of these views fails here.
        feedBackRecordDetailActivity.text_feedback_content = Utils.findRequiredViewAsType(view, R.id.text_feedback_content, "field 'text_feedback_content'", TextView.class);
        feedBackRecordDetailActivity.mRecyclerView_feedback = Utils.findRequiredViewAsType(view, R.id.mRecyclerView_feedback, "field 'mRecyclerView_feedback'", RecyclerView.class);
        feedBackRecordDetailActivity.text_feedback_date = Utils.findRequiredViewAsType(view, R.id.text_feedback_date, "field 'text_feedback_date'", TextView.class);
        feedBackRecordDetailActivity.mRecyclerView_reply = Utils.findRequiredViewAsType(view, R.id.mRecyclerView_reply, "field 'mRecyclerView_reply'", RecyclerView.class);
        feedBackRecordDetailActivity.text_repay_title = Utils.findRequiredViewAsType(view, R.id.text_repay_title, "field 'text_repay_title'", TextView.class);
    }

    @Override // butterknife.Unbinder
    public void unbind() {
        FeedBackRecordDetailActivity feedBackRecordDetailActivity = this.target;
        // target doubles as the bound flag: null means unbind already ran, so a second call
        // throws.
        if (feedBackRecordDetailActivity == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;
        feedBackRecordDetailActivity.text_feedback_content = null;
        feedBackRecordDetailActivity.mRecyclerView_feedback = null;
        feedBackRecordDetailActivity.text_feedback_date = null;
        feedBackRecordDetailActivity.mRecyclerView_reply = null;
        feedBackRecordDetailActivity.text_repay_title = null;
    }
}
