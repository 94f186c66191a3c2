/*
 * Binds each Goods of an order to a detail row showing its labelled billcode, goods name and
 * weight through string resource formats.
 */
package com.zalbedex.szjy.adapter;

import android.content.Context;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.zalbedex.szjy.R;
import com.zalbedex.szjy.unit.Goods;

public class OrderDetailAdapter extends BaseQuickAdapter<Goods, BaseViewHolder> {

    private Context context;
    public OrderDetailAdapter(Context context) {
        super(R.layout.item_order_detail_goods);
        this.context = context;
    }

    @Override
    protected void convert(BaseViewHolder helper, Goods item) {
        helper.setText(R.id.text_billcode, String.format("%s: %s", context.getString(R.string.register_billcode), item.getSubBillcode()));
        helper.setText(R.id.text_goods_name, String.format(context.getString(R.string.checkout_confirm_items_goods_name), item.getGoodsName()));
        // Shows the larger of actual and dimensional weight: weight 3.0 with dimensional weight
        // 2.5 shows 3.0.
        helper.setText(R.id.text_weight, String.format(context.getString(R.string.checkout_confirm_items_weight), Math.max(item.getWeight(), item.getDimWeight())));

    }
}
