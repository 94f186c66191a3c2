/*
 * Binds reply rows: a rounded avatar, masked names, a coloured "reply to" prefix, a relative time
 * and a delete button. The relative time is measured from openTime, captured once when the adapter
 * is built. The current user is also read once, at construction. The delete click goes to the
 * adapter's child-click listener.
 */
package com.zalbedex.szjy.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.core.content.ContextCompat;

import com.bumptech.glide.Glide;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.zalbedex.szjy.R;
import com.zalbedex.szjy.SzjyApplication;
import com.zalbedex.szjy.model.EvaluateModel;
import com.zalbedex.szjy.unit.User;

import com.bumptech.glide.load.engine.DiskCacheStrategy;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;

import com.bumptech.glide.load.resource.bitmap.RoundedCorners;

import config.ApiConfig;

import com.bumptech.glide.request.RequestOptions;

public class EvaluateReplyAdapter extends BaseQuickAdapter<EvaluateModel.ObjBean.Reply, BaseViewHolder> {
    private Context context;
    private long openTime;
    private User user;
    private boolean readOnly;
    private SimpleDateFormat dateFormat;

    @SuppressLint("SimpleDateFormat")
    public EvaluateReplyAdapter(Context context, boolean readOnly) {
        super(R.layout.item_reply_evaluate);
        this.context = context;
        this.readOnly = readOnly;
        // Times are measured against this fixed moment, so labels do not shift as rows rebind
        // while scrolling.
        this.openTime = new Date().getTime();
        this.user = SzjyApplication.getInstance().getUser();
        this.dateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
    }

    @Override
    protected void convert(BaseViewHolder helper, EvaluateModel.ObjBean.Reply item) {
        // An empty avatar path uses the local drawable; otherwise the path is joined to the base
        // URL with a slash.
        Object url = TextUtils.isEmpty(item.getAvatar()) ? R.mipmap.avatar : String.format("%s/%s", ApiConfig.getBaseUrl(), item.getAvatar());
        AppCompatImageView imageView = helper.getView(R.id.icon_head);
        RequestOptions options = RequestOptions.bitmapTransform(new RoundedCorners(12))
                .diskCacheStrategy(DiskCacheStrategy.NONE)
                .placeholder(R.mipmap.avatar)
                .error(R.mipmap.avatar);
        Glide.with(context).load(url).apply(options).into(imageView);

        String replayName = item.getReply_name();
        // Any name other than the service name is masked when not read-only: under 2 chars becomes
        // "*", 2 chars keep the first plus "*", and longer keep first and last, e.g. "ABCD" ->
        // "A**D".
        if (!TextUtils.equals("神州客服", replayName)) {
            if (!readOnly) {
                if (replayName.length() < 2) {
                    replayName = "*";
                } else if (replayName.length() == 2) {
                    replayName = String.format("%s%s", replayName.substring(0, 1), "*");
                } else {
                    replayName = String.format("%s%s%s", replayName.substring(0, 1), "**", replayName.substring(replayName.length() - 1));
                }
            }
        }
        helper.setText(R.id.text_reply_name, replayName);

        String replyTo = item.getReply_to();
        if (!TextUtils.equals("神州客服", replyTo)) {
            if (!readOnly) {
                if (replyTo.length() < 2) {
                    replyTo = "*";
                } else if (replyTo.length() == 2) {
                    replyTo = String.format("%s%s", replyTo.substring(0, 1), "*");
                } else {
                    replyTo = String.format("%s%s%s", replyTo.substring(0, 1), "**", replyTo.substring(replyTo.length() - 1));
                }
            }
        }

        String replyContent = item.getReply_content();
        SpannableStringBuilder builder = new SpannableStringBuilder();
        builder.append("回復").append(replyTo).append("：").append(replyContent);
        // The span starts after the 2-char prefix and covers the name plus the colon: for replyTo
        // "A**D" it spans indices 2 to 7.
        builder.setSpan(new ForegroundColorSpan(ContextCompat.getColor(context, R.color.colorPrimary)), 2, 2 + replyTo.length() + 1, Spanned.SPAN_INCLUSIVE_INCLUSIVE);
        helper.setText(R.id.text_reply_content, builder);
        try {
            Date date = dateFormat.parse(item.getReply_at());
            long dis = openTime - date.getTime();
            String diff;
            // Under 60 s shows "just now" text, under 60 min minutes, under 24 h whole hours, else
            // the raw timestamp; e.g. 7,500,000 ms -> 125 min -> 2 hours. A future time gives a
            // negative gap and lands in the first case.
            if ((dis / 1000) < 60) {
                diff = "剛剛";
            } else if ((dis / 1000) >= 60 && ((dis / 1000) / 60) < 60) {
                diff = String.format("%s分鐘前", ((dis / 1000) / 60));
            } else if (((dis / 1000) / 60) >= 60 && ((((dis / 1000) / 60) / 60)) < 24) {
                diff = String.format("%s小時前", ((((dis / 1000) / 60) / 60)));
            } else {
                diff = item.getReply_at();
            }
            helper.setText(R.id.text_reply_date, diff);
        } catch (ParseException e) {
            e.printStackTrace();
        }
        if (user == null) {
            // With setGone semantics, true shows the view: delete stays hidden without a user and
            // appears only on the user's own replies.
            helper.setGone(R.id.text_reply_delete, false);
        } else {
            helper.setGone(R.id.text_reply_delete, item.getReply_by() == user.getUid());
        }
        helper.addOnClickListener(R.id.text_reply_delete);
    }
}
