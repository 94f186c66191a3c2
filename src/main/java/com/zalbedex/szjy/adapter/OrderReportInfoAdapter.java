/*
 * Binds each declaration record of an order report into one card, where every text row is a label
 * string resource followed by the record's value. A nested vertical list inside the card shows the
 * record's goods through OrderReportInfoItemAdapter. The adapter starts with no data, so cards
 * appear only once a host supplies records through the base adapter. Each bind gives the nested
 * list a new layout manager and a new child adapter, so the inner list follows the record now
 * bound, even on a reused card. The confirm button is registered as a child view, so its taps
 * reach the item-child click listener the host sets on this adapter.
 */
package com.zalbedex.szjy.adapter;

import android.content.Context;
import android.text.TextUtils;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.zalbedex.szjy.R;
import com.zalbedex.szjy.model.OrderReportInfoModel;
import com.zalbedex.szjy.szviewkit.DividerItemDecoration;

public class OrderReportInfoAdapter extends BaseQuickAdapter<OrderReportInfoModel.DeclareListBean, BaseViewHolder> {
    /**
     * Resolves the label strings and builds the nested list's layout manager, divider and child
     * adapter.
     */
    private final Context context;

    public OrderReportInfoAdapter(Context context) {
        super(R.layout.item_order_report_info);
        this.context = context;
    }

    /**
     * Each setText joins label and value with no separator, so any colon or spacing must come from
     * the string resource; a label "Order ID:" with order id 42 gives "Order ID:42".
     */
    @Override
    protected void convert(BaseViewHolder helper, OrderReportInfoModel.DeclareListBean item) {
        helper.setText(R.id.text_order_id, String.format("%s%s", context.getString(R.string.order_sub_orderid), item.getOrder_id()));
        helper.setText(R.id.text_sub_billcode, String.format("%s%s", context.getString(R.string.order_sub_billcode), item.getLabel_code()));
        helper.setText(R.id.text_recipient, String.format("%s%s", context.getString(R.string.order_recipient), item.getRecipient()));
        helper.setText(R.id.text_telephone, String.format("%s%s", context.getString(R.string.order_telephone), item.getMobile()));
        helper.setText(R.id.text_address, String.format("%s%s", context.getString(R.string.order_address), item.getAddress()));
        helper.setText(R.id.text_goods_detail_name, String.format("%s%s", context.getString(R.string.order_goods_detail_name), item.getDetail_name()));
        helper.setText(R.id.text_goods_report_name, String.format("%s%s", context.getString(R.string.order_goods_report_name), item.getItems()));
        // The nested list gets a new layout manager and a new child adapter on every bind, so a
        // reused card never keeps the goods of the record it showed before.
        RecyclerView recyclerView = helper.getView(R.id.order_report_list_item);
        recyclerView.setLayoutManager(new LinearLayoutManager(context));
        // Recycled holders already carry the divider; adding it again would stack the spacing
        if (recyclerView.getItemDecorationCount() == 0) {
            recyclerView.addItemDecoration(new DividerItemDecoration(context, LinearLayoutManager.VERTICAL));
        }
        // The record's goods list becomes the child adapter's backing data as it is.
        recyclerView.setAdapter(new OrderReportInfoItemAdapter(context, item.getGoods_list()));
        helper.setText(R.id.text_goods_report_value, String.format("%s%s", context.getString(R.string.order_goods_report_total_value), item.getDeclare_value()));
        helper.setText(R.id.text_net_weight, String.format("%s%s", context.getString(R.string.order_net_weight), item.getWeight()));
        helper.setText(R.id.text_size, String.format("%s%s", context.getString(R.string.order_size), item.getSize()));
        helper.setText(R.id.text_mode_transport, String.format("%s%s", context.getString(R.string.order_mode_transport), item.getDelivery_method()));
        helper.setText(R.id.text_freight, String.format("%s%s", context.getString(R.string.order_freight), item.getTotal_fee()));
        helper.setText(R.id.text_post_code, String.format("%s%s", context.getString(R.string.order_post_code), item.getZip_code()));
        helper.setText(R.id.text_province, String.format("%s%s", context.getString(R.string.order_province), item.getProvince()));
        helper.setText(R.id.text_city, String.format("%s%s", context.getString(R.string.order_city), item.getCity()));
        helper.setText(R.id.text_tax_number, String.format("%s%s", context.getString(R.string.order_tax_number), item.getTax_number()));
        // In this adapter library the boolean passed to setGone is the visible flag, so the remark
        // row shows only when a remark exists and is GONE otherwise; its text is still set below
        // in both cases.
        helper.setGone(R.id.text_tax_remark, !TextUtils.isEmpty(item.getRemark()));
        helper.setText(R.id.text_tax_remark, String.format("%s%s", context.getString(R.string.order_remark), item.getRemark()));
        helper.setText(R.id.text_created_at, item.getCreated_at());
        // Same rule: the confirm button is visible only for records whose status is 0.
        helper.setGone(R.id.btn_confirm, item.getStatus() == 0);
        // Taps on the button go to the adapter's item-child click callback, which receives the row
        // position the host uses to find the record.
        helper.addOnClickListener(R.id.btn_confirm);
    }
}
