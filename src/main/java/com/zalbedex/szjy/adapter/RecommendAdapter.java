package com.zalbedex.szjy.adapter;

import android.content.Context;
import android.widget.ImageView;

import b1.c_2;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.zalbedex.szjy.R;
import com.zalbedex.szjy.model.RecommendModel;

import config.ApiConfig;

import h1.j_2;

import p1.t_2;

import y1.f_2;

public class RecommendAdapter extends BaseQuickAdapter<RecommendModel.DataBean, BaseViewHolder> {
    private Context context;

    public RecommendAdapter(Context context) {
        super(R.layout.item_recommend);
        this.context = context;
    }

    @Override
    protected void convert(BaseViewHolder helper, RecommendModel.DataBean item) {
        ImageView imageView = helper.getView(R.id.icon_head);
        // The avatar drawable is used both while loading and on error.
        f_2 requestOptions = f_2.g0(new t_2(12)).f(j_2.b).S(R.mipmap.avatar).h(R.mipmap.avatar);
        // The avatar is a path joined straight onto the base URL with no separator added, so one
        // of the two must carry the slash.
        c_2.t(context).s(String.format("%s%s", ApiConfig.getBaseUrl(), item.getAvatar())).a(requestOptions).r0(imageView);

        // The labels are fixed literals, so these rows are not localized.
        helper.setText(R.id.text_memb_name, String.format("會員名稱：%s", item.getUsername()))
                .setText(R.id.text_recom_name, String.format("推介人名：%s", item.getReferral_username()))
                .setText(R.id.text_register_time, String.format("註冊時間：%s", item.getRegister_at()))
                .setText(R.id.text_custom_count, String.format("消費金額：¥ %s", item.getConsume_fee()))
                .setText(R.id.text_coefficient, String.format("我的收益(神州豆)：%s", item.getReward_bean()));

    }
}
