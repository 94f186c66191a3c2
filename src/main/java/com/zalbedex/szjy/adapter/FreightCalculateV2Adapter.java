/*
 * Binds the newer freight quote rows the same way as FreightCalculateAdapter, but without the
 * comment-status rating section. The item's own address wins; otherwise the constructor's receiver
 * address is used. The fee is shown only when positive.
 */
package com.zalbedex.szjy.adapter;

import android.content.Context;
import android.text.TextUtils;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.zalbedex.szjy.R;
import com.zalbedex.szjy.model.FreightCalculateNewBean;
import com.zalbedex.szjy.unit.Address;

public class FreightCalculateV2Adapter extends BaseQuickAdapter<FreightCalculateNewBean.FreightCalculateItemBean, BaseViewHolder> {

    private Context context;
    private Address address;

    public FreightCalculateV2Adapter(Context context, Address address) {
        super(R.layout.item_freight_calculate_v2);
        this.context = context;
        this.address = address;
    }

    @Override
    protected void convert(BaseViewHolder helper, FreightCalculateNewBean.FreightCalculateItemBean item) {
        helper.setText(R.id.text_method_cicle, item.getTitle());
        helper.setText(R.id.text_receive_mark, item.getName());
        String _address;
        if (!TextUtils.isEmpty(item.getAddress())) {
            _address = item.getAddress();
        } else {
            // Empty text when neither the item nor the constructor supplies an address; otherwise
            // the parts are joined with no separator.
            _address = address == null ? "" : String.format("%s%s%s%s", address.getRegion_name(), address.getArea_name(),
                    address.getLocation_name(), address.getAddress());
        }
        helper.setText(R.id.text_receive_address, _address);
        helper.setText(R.id.text_money, String.format("¥%s", item.getTotal_fee()));
        // A zero or negative fee hides the already-set text.
        helper.setGone(R.id.text_money, item.getTotal_fee() > 0);
        helper.setGone(R.id.layout_hot, item.isIs_hot());
        // The see-more button is registered for child clicks on every row, whatever the item
        // holds.
        helper.addOnClickListener(R.id.button_see_more);
    }
}
