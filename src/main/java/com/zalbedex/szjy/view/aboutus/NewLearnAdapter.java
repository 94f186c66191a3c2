package com.zalbedex.szjy.view.aboutus;

import android.content.Context;
import android.widget.ImageView;

import b1.c_2;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.zalbedex.szjy.R;

import h1.j_2;

import config.ApiConfig;

import y1.f_2;

/**
 * Shows each guide image path as a remote image, using a placeholder until it loads.
 */
public class NewLearnAdapter extends BaseQuickAdapter<String, BaseViewHolder> {
    private Context context;

    public NewLearnAdapter(Context context) {
        super(R.layout.item_newlearn);
        this.context = context;
    }

    @Override // com.chad.library.adapter.base.BaseQuickAdapter
    protected void convert(BaseViewHolder helper, String item) {
        // The path is appended to the base URL without a separator.
        String url = String.format("%s%s", ApiConfig.getBaseUrl(), item);
        ImageView view = (ImageView) helper.getView(R.id.tip_imageView);
        c_2.t(this.context).s(url).a(new f_2().S(R.mipmap.ic_placeholder).f(j_2.a)).r0(view);
    }
}
