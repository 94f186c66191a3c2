/*
 * Binds each Goods record to a row of item_goods_pack_v2, which marks optional items with a
 * warning background and a disabled tick and builds the remark as styled text with coloured tag
 * labels. The tick's visibility follows tickVisible, set through setTickVisible. Unlike the first
 * package adapter it has no row number, arrival time or click routing.
 */
package com.zalbedex.szjy.adapter;

import android.content.Context;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;

import androidx.core.content.ContextCompat;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.zalbedex.szjy.R;
import com.zalbedex.szjy.szviewkit.TagBackgroundSpan;
import com.zalbedex.szjy.unit.Goods;

public class GoodsPackV2Adapter extends BaseQuickAdapter<Goods, BaseViewHolder> {

    private final Context context;
    private boolean selectable,tickVisible=true;

    public GoodsPackV2Adapter(Context context, boolean selectable) {
        super(R.layout.item_goods_pack_v2);
        this.context = context;
        this.selectable = selectable;
    }

    @Override
    protected void convert(BaseViewHolder holder, Goods goods) {
        holder.setGone(R.id.image_tick, tickVisible);
        // Optional items (is_optional 1) get the warning background; every other value gets the
        // normal one.
        holder.setBackgroundRes(R.id.line_container,goods.getIs_optional() == 1?R.drawable.item_goods_background_warn:R.drawable.item_goods_background);
        // An unnamed item shows the disabled tick whatever its checked flag, hides the name title
        // and shows a placeholder name in dark gray.
        if (TextUtils.isEmpty(goods.getGoodsName())) {
            holder.setImageResource(R.id.image_tick, R.mipmap.icon_checked_disable);
            holder.setGone(R.id.text_goods_name_title, false);
            holder.setText(R.id.text_goods_name, context.getString(R.string.no_goods_name));
            holder.setTextColor(R.id.text_goods_name, ContextCompat.getColor(context, R.color.darkGray));
        } else {
            // A named optional item also shows the disabled tick; only named, non-optional items
            // reflect isChecked.
            if(goods.getIs_optional() == 1){
                holder.setImageResource(R.id.image_tick,R.mipmap.icon_checked_disable);
            }else{
                holder.setImageResource(R.id.image_tick, goods.isChecked() ? R.mipmap.icon_checkmark_selected : R.mipmap.icon_paymentway_normal);
            }
            holder.setGone(R.id.text_goods_name_title, true);
            holder.setText(R.id.text_goods_name, goods.getGoodsName());
            holder.setTextColor(R.id.text_goods_name, ContextCompat.getColor(context, R.color.text_color_dark));
        }

        if (!TextUtils.isEmpty(goods.getWarehouse_description())) {
            holder.setGone(R.id.text_warehouse, true);
            holder.setText(R.id.text_warehouse, goods.getWarehouse_description());
        } else {
            holder.setGone(R.id.text_warehouse, false);
        }

        // The remark is built by prepending tags: the free shipping label first, then the mall
        // label in front of it, so with ignore_weight 1, category szmall and remark R the text
        // reads mall label, free shipping label, R.
        String remark = goods.getGoodsRemark() == null ? "" : goods.getGoodsRemark();
        if(goods.getIgnore_weight() == 1){
            remark = "" + context.getString(R.string.free_shipping) + remark;
        }
        if(TextUtils.equals(goods.getCategory(), "szmall")) {
            remark = context.getString(R.string.item_sz_mall)+ remark;
        }
        // Checks the original remark, not the built one, so an empty or null remark gets "--"
        // appended even after tag labels were prepended.
        if(TextUtils.isEmpty(goods.getGoodsRemark())) {
            remark = remark + "--";
        }
        SpannableString spannableString = new SpannableString(remark);
        // Each tag is styled from its first occurrence in the built text across exactly four
        // characters, as white text over a coloured tag background; green marks free shipping.
        if(remark.contains(context.getString(R.string.free_shipping))) {
            int firstIndex = remark.indexOf(context.getString(R.string.free_shipping));
            spannableString.setSpan(new ForegroundColorSpan(ContextCompat.getColor(context, R.color.white)), firstIndex, firstIndex + 4, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            spannableString.setSpan(new TagBackgroundSpan(context, ContextCompat.getColor(context, R.color.green), ContextCompat.getColor(context, R.color.white)), firstIndex, firstIndex + 4, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        // The mall tag uses the same four-character span with a dark orange background.
        if(remark.contains(context.getString(R.string.item_sz_mall))) {
            int firstIndex = remark.indexOf(context.getString(R.string.item_sz_mall));
            spannableString.setSpan(new ForegroundColorSpan(ContextCompat.getColor(context, R.color.white)), firstIndex, firstIndex + 4, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            spannableString.setSpan(new TagBackgroundSpan(context, ContextCompat.getColor(context, android.R.color.holo_orange_dark), ContextCompat.getColor(context, R.color.white)), firstIndex, firstIndex + 4, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        holder.setText(R.id.text_remarks, spannableString);
        holder.setText(R.id.text_billcode, String.format("%s", goods.getSubBillcode()));
        // The shown weight is the larger of actual and dimensional weight, formatted through
        // item_goods_kg.
        holder.setText(R.id.text_weight, String.format(context.getString(R.string.item_goods_kg), Math.max(goods.getWeight(), goods.getDimWeight())));
        // The gift tag is shown only when is_gift is 1.
        holder.setGone(R.id.tv_gift, goods.getIs_gift()==1);

    }

    public void setTickVisible(boolean tickVisible) {
        this.tickVisible = tickVisible;
    }
}
