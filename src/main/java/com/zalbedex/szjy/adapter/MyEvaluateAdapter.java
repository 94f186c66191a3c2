/*
 * Binds user evaluations in one of two layouts chosen at construction: detail mode shows the order
 * number, delivery method and an append button, while list mode shows a rounded avatar, a masked
 * username, level name and delivery method. Both modes show the creation date as year-month-day
 * and mark one of three rating buttons from the evaluation level. Append taps go to an
 * OnAppendListener registered through setListener, along with the row's position and its data.
 */
package com.zalbedex.szjy.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.text.TextUtils;
import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatRadioButton;
import androidx.core.content.ContextCompat;

import config.ApiConfig;

import com.bumptech.glide.load.engine.DiskCacheStrategy;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.zalbedex.szjy.R;
import com.zalbedex.szjy.model.MyEvaluateModel;

import com.bumptech.glide.Glide;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;

import com.bumptech.glide.request.RequestOptions;

import com.bumptech.glide.load.resource.bitmap.RoundedCorners;

public class MyEvaluateAdapter extends BaseQuickAdapter<MyEvaluateModel.DataBean, BaseViewHolder> {

    private Context context;
    private boolean detailMode;
    /**
     * One yyyy-MM-dd formatter both parses created_at and formats it for display.
     */
    private SimpleDateFormat dateFormat;
    @SuppressLint("SimpleDateFormat")
    public MyEvaluateAdapter(Context context, boolean detailMode) {
        // detailMode true picks item_my_evaluate and false picks item_my_evaluate2; the branches
        // in convert must match the layout chosen here.
        super(detailMode?R.layout.item_my_evaluate:R.layout.item_my_evaluate2);
        this.context = context;
        this.detailMode = detailMode;
        dateFormat = new SimpleDateFormat("yyyy-MM-dd");

    }

    @Override
    protected void convert(BaseViewHolder holder, MyEvaluateModel.DataBean dataBean) {
        if (detailMode) {
            holder.setText(R.id.text_order, String.format("訂單編號：%s", dataBean.getOrder_id()));
            holder.setText(R.id.text_delivery_name, String.format("集運方式：%s", dataBean.getMethod_name()));
        } else {

            Object avatarOption;
            // An empty avatar path falls back to the bundled avatar resource; otherwise the path
            // is joined to the API base URL with a slash, and Glide takes either an int resource
            // or a URL string as its source.
            if (TextUtils.isEmpty(dataBean.getAvatar())) {
                avatarOption = R.mipmap.avatar;
            } else {
                avatarOption = String.format("%s/%s", ApiConfig.getBaseUrl(), dataBean.getAvatar());
            }
            // 头像
            RequestOptions requestOptions = RequestOptions.bitmapTransform(new RoundedCorners(12))
                    .diskCacheStrategy(DiskCacheStrategy.NONE)
                    .placeholder(R.mipmap.avatar)
                    .error(R.mipmap.avatar);

            AppCompatImageView app=holder.getView(R.id.icon_head);
            Glide.with(context)
                    .load(avatarOption)
                    .apply(requestOptions)
                    .into(app);
            // 用户名
            String name = dataBean.getUsername();
            // Masks the username, keeping only its ends: "ab" becomes "a*", "alice" becomes
            // "a**e", and a one-character or empty name becomes "*".
            if (name.length() >= 2) {
                if (name.length() == 2) {
                    name = String.format("%s%s", name.substring(0, 1), "*");
                } else {
                    name = String.format("%s%s%s", name.substring(0, 1), "**", name.substring(name.length() - 1));
                }
            } else {
                name = "*";
            }

            holder.setText(R.id.text_order, name);
            // A level name is shown in angle brackets after a space; without one only the space is
            // set.
            holder.setText(R.id.text_level, String.format(" %s", !TextUtils.isEmpty(dataBean.getLevel_name()) ? "<" + dataBean.getLevel_name() + ">" : ""));
            holder.setText(R.id.text_delivery_name, String.format(" | %s", dataBean.getMethod_name()));
        }

        // 时间
        try {
            // parse reads only the leading date pattern, so a value with a trailing time of day
            // still parses and is shown as its date alone; on ParseException the date text is not
            // set.
            Date date = dateFormat.parse(dataBean.getCreated_at());
            if (date == null) {
                date = new Date();
            }
            holder.setText(R.id.text_date, dateFormat.format(date));
        } catch (ParseException e) {
            e.printStackTrace();
        }

        if (detailMode) {
            // The append button shows only while no follow-up comment exists.
            holder.setGone(R.id.btn_append, TextUtils.isEmpty(dataBean.getRe_comment_content()));
            holder.getView(R.id.btn_append).setOnClickListener(v -> onAppendClick(holder, dataBean, v));
        }

        AppCompatRadioButton rbPraise = holder.getView(R.id.rb_praise);
        AppCompatRadioButton rbAverage = holder.getView(R.id.rb_average);
        AppCompatRadioButton rbPoor = holder.getView(R.id.rb_poor);

        // Each case sets all three buttons so a recycled row keeps no earlier selection: 1 marks
        // praise, 2 average, and 3 or any other value poor, with the marked button in the primary
        // colour.
        switch (dataBean.getLevel()) {
            case 1:
                rbPoor.setChecked(false);
                rbAverage.setChecked(false);
                rbPraise.setChecked(true);

                rbPraise.setTextColor(ContextCompat.getColor(context, R.color.colorPrimary));
                rbAverage.setTextColor(ContextCompat.getColor(context, R.color.text_color));
                rbPoor.setTextColor(ContextCompat.getColor(context, R.color.text_color));
                break;
            case 2:
                rbPoor.setChecked(false);
                rbAverage.setChecked(true);
                rbPraise.setChecked(false);

                rbPraise.setTextColor(ContextCompat.getColor(context, R.color.text_color));
                rbAverage.setTextColor(ContextCompat.getColor(context, R.color.colorPrimary));
                rbPoor.setTextColor(ContextCompat.getColor(context, R.color.text_color));
                break;
            default:
            case 3:
                rbPoor.setChecked(true);
                rbAverage.setChecked(false);
                rbPraise.setChecked(false);

                rbPraise.setTextColor(ContextCompat.getColor(context, R.color.text_color));
                rbAverage.setTextColor(ContextCompat.getColor(context, R.color.text_color));
                rbPoor.setTextColor(ContextCompat.getColor(context, R.color.colorPrimary));
                break;
        }

    }

    /**
     * Must be called before an append button can be tapped, since onAppendClick calls the listener
     * without a null check.
     */
    public void setListener(OnAppendListener listener) {
        this.listener = listener;
    }

    private OnAppendListener listener;

    public interface OnAppendListener {
        void onAppend(int position, MyEvaluateModel.DataBean dataBean);
    }

    private void onAppendClick(final BaseViewHolder holder, MyEvaluateModel.DataBean dataBean, View v) {
        // The layout position is read at tap time, so it reflects the row's current place in the
        // list.
        int pos = holder.getLayoutPosition();
        listener.onAppend(pos, dataBean);
    }
}
