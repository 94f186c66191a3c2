/*
 * Binds a feedback reply's name, content and time. When the reply has images, it builds a nested
 * 3-column grid of FeedBackImageAdapter. Image paths are prefixed with the base URL, and tapping
 * one opens BigImageActivity at that position with the whole URL list. The context must be an
 * Activity, because it is cast for the transition.
 */
package com.zalbedex.szjy.adapter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.zalbedex.szjy.R;
import com.zalbedex.szjy.unit.Reply;
import com.zalbedex.szjy.view.main.BigImageActivity;

import java.util.ArrayList;
import java.util.List;

import config.ApiConfig;

public class FeedBackReplyAdapter extends BaseQuickAdapter<Reply.ReplyBean, BaseViewHolder> {
    private Context context;

    public FeedBackReplyAdapter(Context context) {
        super(R.layout.item_feedbak_reply);
        this.context = context;
    }

    @Override
    protected void convert(BaseViewHolder helper, Reply.ReplyBean item) {
        helper.setText(R.id.text_custom_name, item.getReply_name())
                .setText(R.id.text_repay_content, item.getReply_content())
                .setText(R.id.text_repay_date, item.getReply_at());
        List<String> imageList = item.getImages();
        // Replies without images clear the image grid and return.
        if (imageList == null || imageList.size() <= 0) {
            ((RecyclerView) helper.getView(R.id.rv_reply_image)).setAdapter(null);
            return;
        }
        // A fresh grid adapter per bind keeps a recycled row from showing the previous reply's
        // images.
        final FeedBackImageAdapter adapter = new FeedBackImageAdapter(context);
        RecyclerView rv = helper.getView(R.id.rv_reply_image);
        rv.setLayoutManager(new GridLayoutManager(context, 3));
        rv.setAdapter(adapter);
        // Nested scrolling is off so the grid scrolls with the outer list instead of on its own.
        rv.setNestedScrollingEnabled(false);
        List<String> image = new ArrayList<>();
        for (String net_image : imageList) {
            // The base URL and path are joined with no separator, so any needed slash must already
            // be in one of them.
            image.add(String.format("%s%s", ApiConfig.getBaseUrl(), net_image));
        }
        adapter.setNewData(image);
        adapter.setOnItemClickListener((adapter1, view, position) -> {
            Intent intent = new Intent(context, BigImageActivity.class);
            intent.putExtra("position", position);
            intent.putStringArrayListExtra("imageList", (ArrayList<String>) adapter.getData());
            context.startActivity(intent);
            ((Activity) context).overridePendingTransition(R.anim.dialog_bottom_in, R.anim.dialog_bottom_out);
        });
    }
}
