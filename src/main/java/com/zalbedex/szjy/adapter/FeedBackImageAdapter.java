package com.zalbedex.szjy.adapter;

import android.content.Context;

import androidx.appcompat.widget.AppCompatImageView;

import b1.c_2;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.zalbedex.szjy.R;

import h1.j_2;

import y1.f_2;

/**
 * Each item is a complete image location string. FeedBackReplyAdapter prefixes the base URL before
 * adding items.
 */
public class FeedBackImageAdapter extends BaseQuickAdapter<String, BaseViewHolder> {
    private Context context;

    public FeedBackImageAdapter(Context context) {
        super(R.layout.item_select_image2);
        this.context = context;
    }

    @Override
    protected void convert(BaseViewHolder helper, String item) {
        AppCompatImageView imageView = helper.getView(R.id.ic_image);
        f_2 options = new f_2()
                .S(R.mipmap.ic_placeholder)
                .f(j_2.b)
                .h(R.mipmap.ic_placeholder);
        c_2.t(context).s(item).a(options).r0(imageView);
    }
}
