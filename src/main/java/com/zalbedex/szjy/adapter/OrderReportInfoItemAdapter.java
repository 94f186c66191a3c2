/*
 * Binds one goods entry of a declaration into a row of five label-value texts. The parent report
 * adapter creates a new instance for each card and passes that card's goods list as its data, so
 * the only state kept here is the context.
 */
package com.zalbedex.szjy.adapter;

import android.content.Context;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.zalbedex.szjy.R;
import com.zalbedex.szjy.model.OrderReportInfoModel;

import java.util.List;

public class OrderReportInfoItemAdapter extends BaseQuickAdapter<OrderReportInfoModel.DeclareListBean.GoodsListBean, BaseViewHolder> {
    private final Context context;

    /**
     * The list is handed to the base adapter as its backing data; rows are shown in list order.
     */
    public OrderReportInfoItemAdapter(Context context, List<OrderReportInfoModel.DeclareListBean.GoodsListBean> goodsListBeans) {
        super(R.layout.item_order_report_info_item, goodsListBeans);
        this.context = context;
    }

    /**
     * Each value follows its label resource directly, so a count label followed by quantity 3 ends
     * in 3.
     */
    @Override
    protected void convert(BaseViewHolder helper, OrderReportInfoModel.DeclareListBean.GoodsListBean item) {
        helper.setText(R.id.text_item_goods_name, String.format("%s%s", context.getString(R.string.order_goods_report_name_), item.getName()));
        helper.setText(R.id.text_item_customs_code, String.format("%s%s", context.getString(R.string.order_goods_customs_code), item.getCustoms_code()));
        helper.setText(R.id.text_item_material_usage, String.format("%s%s", context.getString(R.string.order_goods_material_use), item.getMaterial_usage()));
        helper.setText(R.id.text_item_quantity, String.format("%s%s", context.getString(R.string.order_goods_report_count), item.getQuantity()));
        helper.setText(R.id.text_item_value, String.format("%s%s", context.getString(R.string.order_goods_report_value), item.getValue()));
    }
}
