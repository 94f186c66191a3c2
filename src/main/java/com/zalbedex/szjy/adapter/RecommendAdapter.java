/*
 * Binds referral records: a rounded avatar fetched from the API base URL joined with the record's
 * avatar path, and five fixed-label lines for username, referrer username, register time, consume
 * fee and reward beans.
 */
package com.zalbedex.szjy.adapter;

import android.content.Context;
import android.widget.ImageView;

import com.bumptech.glide.Glide;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.zalbedex.szjy.R;
import com.zalbedex.szjy.model.RecommendModel;

import config.ApiConfig;

import com.bumptech.glide.load.engine.DiskCacheStrategy;

import com.bumptech.glide.load.resource.bitmap.RoundedCorners;

import com.bumptech.glide.request.RequestOptions;

public class RecommendAdapter extends BaseQuickAdapter<RecommendModel.DataBean, BaseViewHolder> {
    private Context context;

    public RecommendAdapter(Context context) {
        super(R.layout.item_recommend);
        this.context = context;
    }

    @Override
    protected void convert(BaseViewHolder helper, RecommendModel.DataBean item) {
        ImageView imageView = helper.getView(R.id.icon_head);
        // Corners are rounded with a radius of 12 pixels. Disk caching is off, so a changed avatar
        // at the same path is fetched again. The default avatar shows while loading and on
        // failure.
        RequestOptions requestOptions = RequestOptions.bitmapTransform(new RoundedCorners(12)).diskCacheStrategy(DiskCacheStrategy.NONE).placeholder(R.mipmap.avatar).error(R.mipmap.avatar);
        // The avatar path is appended to the base URL with no separator, so one of the two must
        // carry the slash, as in a base ending in "/" plus "img/a.png".
        Glide.with(context).load(String.format("%s%s", ApiConfig.getBaseUrl(), item.getAvatar())).apply(requestOptions).into(imageView);

        // setText returns the holder, so the five lines chain on one call; the fee line puts a
        // yuan sign before the value.
        helper.setText(R.id.text_memb_name, String.format("會員名稱：%s", item.getUsername()))
                .setText(R.id.text_recom_name, String.format("推介人名：%s", item.getReferral_username()))
                .setText(R.id.text_register_time, String.format("註冊時間：%s", item.getRegister_at()))
                .setText(R.id.text_custom_count, String.format("消費金額：¥ %s", item.getConsume_fee()))
                .setText(R.id.text_coefficient, String.format("我的收益(神州豆)：%s", item.getReward_bean()));

    }
}
