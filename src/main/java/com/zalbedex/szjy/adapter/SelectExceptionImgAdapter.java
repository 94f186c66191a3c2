/*
 * Shows a row of images, each loaded with Glide from whatever model object the data holds, without
 * disk caching and with a placeholder while loading and on error. The constructor flag picks one
 * of two layouts and decides whether this adapter wires its own close buttons.
 */
package com.zalbedex.szjy.adapter;

import android.content.Context;
import android.view.View;

import androidx.appcompat.widget.AppCompatImageButton;
import androidx.appcompat.widget.AppCompatImageView;

import com.bumptech.glide.Glide;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.zalbedex.szjy.R;

import com.bumptech.glide.load.engine.DiskCacheStrategy;

import com.bumptech.glide.request.RequestOptions;

public class SelectExceptionImgAdapter extends BaseQuickAdapter<Object, BaseViewHolder> {
    private Context context;
    /**
     * Fixed at construction; when false, rows use item_select_image and this adapter binds its
     * close button and deletes rows itself.
     */
    private boolean closable;

    public SelectExceptionImgAdapter(Context context, boolean closable) {
        super(closable ? R.layout.item_select_image2 : R.layout.item_select_image);
        this.context = context;
        this.closable = closable;
    }

    @Override
    protected void convert(BaseViewHolder helper, Object item) {
        AppCompatImageView imageView = helper.getView(R.id.ic_image);
        Glide.with(context).load(item).apply(new RequestOptions().placeholder(R.mipmap.ic_placeholder)
                .diskCacheStrategy(DiskCacheStrategy.NONE).error(R.mipmap.ic_placeholder)).into(imageView);
        if (!closable) {
            AppCompatImageButton imageButton = helper.getView(R.id.close_imageButton);
            // The click reads the layout position when tapped, not when bound, so it still removes
            // the right row after earlier rows have been deleted.
            imageButton.setOnClickListener(view -> {
                onCloseClicked(helper, view);
            });
            // The last row never shows a close button: with three items, positions 0 and 1 show it
            // and position 2 hides it.
            imageButton.setVisibility(helper.getLayoutPosition() == getData().size() - 1 ? View.GONE : View.VISIBLE);
        }
    }

    /**
     * remove deletes the data entry at that position and notifies the list of the removal.
     */
    private void onCloseClicked(BaseViewHolder helper, View view) {
        remove(helper.getLayoutPosition());
    }
}
