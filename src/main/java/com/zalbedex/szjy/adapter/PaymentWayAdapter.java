/*
 * Renders the payment-method picker as a multi-type list, where each model reports its own item
 * type and the base adapter maps it to one of the four layouts registered in the constructor. Type
 * 1 rows are section headers that show text; types 2 to 4 are option rows whose only bound state
 * is a selected or unselected icon. Selection lives in the models, so a host moves the checkmark
 * by changing isSelected and refreshing the rows.
 */
package com.zalbedex.szjy.adapter;

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.zalbedex.szjy.R;
import com.zalbedex.szjy.data.menumodel.PaymentWayMenuModel;

import java.util.List;

public class PaymentWayAdapter extends BaseMultiItemQuickAdapter<PaymentWayMenuModel, BaseViewHolder> {

    /**
     * A model's item type must be one of the four registered keys for a layout to exist for it.
     */
    public PaymentWayAdapter(List<PaymentWayMenuModel> data) {
        super(data);
        addItemType(1, R.layout.item_paymentwayheader);//设计一个头部
        addItemType(2, R.layout.item_paymentway);//设计一个正常的条目
        addItemType(3, R.layout.item_paymenttaobao2);//设计一个正常的条目
        addItemType(4, R.layout.item_paymentoffline);//设计一个正常的条目
    }

    /**
     * The holder's view type is the model's item type, so this switch picks the binding for the
     * layout it was inflated with.
     */
    @Override
    protected void convert(BaseViewHolder helper, PaymentWayMenuModel item) {
        switch (helper.getItemViewType()) {
            case 1:
                // Header text is written only when the model also flags itself as a header;
                // otherwise the text view is left as it was.
                if (item.isHeader()) {
                    helper.setText(R.id.paymentWayHeader_textView, item.getHeader());
                }
                break;
            case 2:
                // Types 2, 3 and 4 use the same icon logic and differ only in layout; both
                // branches set an image, so a reused row always shows the current state.
                if (item.isSelected()) {
                    helper.setImageResource(R.id.select_imageView, R.mipmap.icon_checkmark_selected);
                } else {
                    helper.setImageResource(R.id.select_imageView, R.mipmap.icon_paymentway_normal);
                }
                break;
            case 3:
                if (item.isSelected()) {
                    helper.setImageResource(R.id.select_imageView, R.mipmap.icon_checkmark_selected);
                } else {
                    helper.setImageResource(R.id.select_imageView, R.mipmap.icon_paymentway_normal);
                }
                break;
            case 4:
                if (item.isSelected()) {
                    helper.setImageResource(R.id.select_imageView, R.mipmap.icon_checkmark_selected);
                } else {
                    helper.setImageResource(R.id.select_imageView, R.mipmap.icon_paymentway_normal);
                }
                break;
        }
    }
}
