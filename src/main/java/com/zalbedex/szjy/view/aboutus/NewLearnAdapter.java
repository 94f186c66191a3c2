/*
 * Displays each guide entry, a server path string, as an image. convert joins the path to the base
 * URL and has Glide load the result into the item's image view.
 */
package com.zalbedex.szjy.view.aboutus;

import android.content.Context;
import android.widget.ImageView;

import com.bumptech.glide.Glide;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.zalbedex.szjy.R;

import com.bumptech.glide.load.engine.DiskCacheStrategy;

import config.ApiConfig;

import com.bumptech.glide.request.RequestOptions;

public class NewLearnAdapter extends BaseQuickAdapter<String, BaseViewHolder> {
    private Context context;

    public NewLearnAdapter(Context context) {
        super(R.layout.item_newlearn);
        this.context = context;
    }

    @Override // com.chad.library.adapter.base.BaseQuickAdapter
    protected void convert(BaseViewHolder helper, String item) {
        String url = String.format("%s%s", ApiConfig.getBaseUrl(), item);
        ImageView view = helper.getView(R.id.tip_imageView);
        // Glide shows the placeholder until the load finishes, and DiskCacheStrategy.ALL caches
        // both the downloaded and the transformed image on disk.
        Glide.with(this.context).load(url).apply(new RequestOptions().placeholder(R.mipmap.ic_placeholder).diskCacheStrategy(DiskCacheStrategy.ALL)).into(view);
    }
}
