/*
 * Binds each feedback record's content and creation time to a list row.
 */
package com.zalbedex.szjy.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.zalbedex.szjy.R;
import com.zalbedex.szjy.unit.FeedBack;

public class FeedBackRecordAdapter extends BaseQuickAdapter<FeedBack.DataBean, BaseViewHolder> {

    public FeedBackRecordAdapter() {
        super(R.layout.item_feedback_list);
    }

    @Override
    protected void convert(BaseViewHolder helper, FeedBack.DataBean item) {
        helper.setText(R.id.text_content, item.getContent())
                .setText(R.id.text_date, item.getCreated_at());
    }
}
