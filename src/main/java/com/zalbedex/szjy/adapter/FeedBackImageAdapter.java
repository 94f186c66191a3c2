/*
 * Loads each string item with Glide into a cell's image view, showing the placeholder while
 * loading and on failure.
 */
package com.zalbedex.szjy.adapter;

import android.content.Context;

import androidx.appcompat.widget.AppCompatImageView;

import com.bumptech.glide.Glide;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.zalbedex.szjy.R;

import com.bumptech.glide.load.engine.DiskCacheStrategy;

import com.bumptech.glide.request.RequestOptions;

public class FeedBackImageAdapter extends BaseQuickAdapter<String, BaseViewHolder> {
    private Context context;

    public FeedBackImageAdapter(Context context) {
        super(R.layout.item_select_image2);
        this.context = context;
    }

    @Override
    protected void convert(BaseViewHolder helper, String item) {
        AppCompatImageView imageView = helper.getView(R.id.ic_image);
        // With disk caching off, rebinding a cell fetches the image again unless it is still in
        // Glide's memory cache.
        RequestOptions options = new RequestOptions()
                .placeholder(R.mipmap.ic_placeholder)
                .diskCacheStrategy(DiskCacheStrategy.NONE)
                .error(R.mipmap.ic_placeholder);
        Glide.with(context).load(item).apply(options).into(imageView);
    }
}
