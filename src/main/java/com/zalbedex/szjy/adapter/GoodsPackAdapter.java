/*
 * Binds each Goods record to a package row of item_goods_pack, showing a running number, name,
 * warehouse note, billcode, arrival or update time, chargeable weight, remark, gift tag and a
 * yellow background for optional items. The tick icon's visibility comes from tickVisible, set
 * through setTickVisible, and its image comes from each Goods' name and checked flag. Taps on the
 * billcode, weight, name and remarks all go to the adapter's item click handling with the row's
 * position, so a caller tells them apart by the view it receives.
 */
package com.zalbedex.szjy.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;

import androidx.core.content.ContextCompat;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.zalbedex.szjy.R;
import com.zalbedex.szjy.unit.Goods;

public class GoodsPackAdapter extends BaseQuickAdapter<Goods, BaseViewHolder> {

    private final Context context;
    /**
     * tickVisible defaults to true, so the tick shows until setTickVisible(false) is called, and a
     * change only reaches rows bound after it.
     */
    private boolean selectable,tickVisible=true;

    public GoodsPackAdapter(Context context, boolean selectable) {
        super(R.layout.item_goods_pack);
        this.context = context;
        this.selectable = selectable;
    }

    @Override
    protected void convert(BaseViewHolder holder, Goods goods) {
        // Numbers rows from one: the row at adapter position 0 shows "#1" and position 4 shows
        // "#5".
        holder.setText(R.id.text_no, "#" + (holder.getAdapterPosition() + 1));
         // In this library setGone(id, true) makes the view visible and false makes it gone, and
         // every setGone call below reads the same way.
         holder.setGone(R.id.image_tick, tickVisible);

        // A goods item with no name shows the unchecked icon whatever its checked flag, and a
        // placeholder name in the primary colour.
        if (TextUtils.isEmpty(goods.getGoodsName())) {
            holder.setImageResource(R.id.image_tick,  R.mipmap.icon_paymentway_normal);
            holder.setText(R.id.text_goods_name, context.getString(R.string.no_goods_name));
            holder.setTextColor(R.id.text_goods_name, ContextCompat.getColor(context, R.color.colorPrimary));
        } else {
            holder.setImageResource(R.id.image_tick,  goods.isChecked()?R.mipmap.icon_checkmark_selected:R.mipmap.icon_paymentway_normal);
            holder.setText(R.id.text_goods_name, goods.getGoodsName());
            holder.setTextColor(R.id.text_goods_name, ContextCompat.getColor(context, R.color.text_color));

        }

        if (!TextUtils.isEmpty(goods.getWarehouse_description())) {
            holder.setGone(R.id.text_warehouse, true);
            holder.setText(R.id.text_warehouse, goods.getWarehouse_description());
        } else {
            holder.setGone(R.id.text_warehouse, false);
        }

        holder.setText(R.id.text_billcode, String.format("%s", goods.getSubBillcode()));
        // Shows the arrival time when one exists; otherwise the label switches and the last update
        // time is shown instead.
        if(!TextUtils.isEmpty(goods.getArrivedAt())) {
            holder.setText(R.id.text_inplace_label, context.getString(R.string.item_goods_input_time));
            holder.setText(R.id.text_inplace, goods.getArrivedAt());
        } else {
            holder.setText(R.id.text_inplace_label, context.getString(R.string.goods_opreation));
            holder.setText(R.id.text_inplace, goods.getUpdated_at());
        }

        // Shows the larger of actual and dimensional weight: weight 1.5 with dimensional weight
        // 2.0 displays 2.0 through the item_goods_kg format.
        holder.setText(R.id.text_weight, String.format(context.getString(R.string.item_goods_kg), Math.max(goods.getWeight(), goods.getDimWeight())));
        // The separate dimensional weight view is always hidden, since its value is already part
        // of the figure above.
        holder.setGone(R.id.text_dim_weight, false);
        holder.setText(R.id.text_remarks, !TextUtils.isEmpty(goods.getGoodsRemark()) ? goods.getGoodsRemark() : "-");
        holder.setGone(R.id.tv_gift, goods.getIs_gift()==1);
        // The background is set on every bind, including the transparent case, so a recycled row
        // doesn't keep the yellow of an earlier optional item.
        holder.itemView.setBackgroundColor(ContextCompat.getColor(context, goods.getIs_optional() == 1?R.color.yellow:android.R.color.transparent));
        // Listeners are reattached on each bind and read the holder's layout position when tapped,
        // not the position at bind time.
        holder.getView(R.id.text_billcode).setOnClickListener(v -> onBillcodeClick(holder, v));
        holder.getView(R.id.text_weight).setOnClickListener(v -> onWeightClick(holder, v));
        holder.getView(R.id.text_goods_name).setOnClickListener(v -> onGoodsNameClick(holder, v));
        holder.getView(R.id.text_remarks).setOnClickListener(v -> onRemarksClick(holder, v));
    }

    public void setTickVisible(boolean tickVisible) {
        this.tickVisible = tickVisible;
    }

    private void onRemarksClick(final BaseViewHolder holder, View v) {
        setOnItemClick(v, holder.getLayoutPosition());
    }

    private void onGoodsNameClick(final BaseViewHolder holder, View v) {
        setOnItemClick(v, holder.getLayoutPosition());
    }

    private void onWeightClick(final BaseViewHolder holder, View v) {
        setOnItemClick(v, holder.getLayoutPosition());
    }

    private void onBillcodeClick(final BaseViewHolder holder, View v) {
        setOnItemClick(v, holder.getLayoutPosition());
    }
}
