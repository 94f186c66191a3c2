/*
 * Lists delivery-info rows of title and description. Only the first row can show a header card,
 * whose method name and sub-name come from setHeader. Rows whose title contains the address word
 * and have no description show the address given to setAddress. Both setters only take effect on
 * views bound after they are called.
 */
package com.zalbedex.szjy.adapter;

import android.text.TextUtils;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.zalbedex.szjy.R;
import com.zalbedex.szjy.model.ExpressInfoModel;
import com.zalbedex.szjy.unit.Address;

public class ExpressInfoAdapter extends BaseQuickAdapter<ExpressInfoModel.DataBean, BaseViewHolder> {
    private Address address;
    private ExpressInfoModel.ObjBean header;

    public ExpressInfoAdapter() {
        super(R.layout.item_express_info);
    }

    @Override
    protected void convert(BaseViewHolder helper, ExpressInfoModel.DataBean item) {
        String jy_mothod = "";
        String sub_name = "";
        // The header card appears only at layout position 0, and only when a header has been set.
        int layoutPosition = helper.getLayoutPosition();
        if (layoutPosition == 0) {
            if (header != null) {
                helper.setGone(R.id.cardView_title, true);
                jy_mothod = header.getName();
                helper.setText(R.id.text_jy_method, jy_mothod);
                // The sub-name view is shown only when the header's sub-name is non-empty.
                helper.setGone(R.id.text_jy_method_sub, !TextUtils.isEmpty(header.getSub_name()));
                sub_name = header.getSub_name();
            } else {
                helper.setGone(R.id.cardView_title, false);
                helper.setText(R.id.text_jy_method, jy_mothod);
            }
        } else {
            helper.setGone(R.id.cardView_title, false);
            helper.setText(R.id.text_jy_method, jy_mothod);
        }
        // Non-header rows pass an empty sub_name, which clears text a recycled first-row view may
        // still hold.
        helper.setText(R.id.text_jy_method_sub, sub_name);
        helper.setText(R.id.text_address_title, item.getTitle());
        String text = "";
        // Address rows without a description show the stored receiver address
        if (item.getTitle().contains("地址") && TextUtils.isEmpty(item.getDesc())) {
            // Without an address, this row shows an empty text_address.
            if (address != null) {
                // The four address parts are joined with no separator.
                text = String.format("%s%s%s%s", address.getRegion_name(),
                        address.getArea_name(), address.getLocation_name(), address.getAddress());
            }
        } else {
            text = item.getDesc();
        }
        helper.setText(R.id.text_address, text);
    }

    public void setAddress(Address address) {
        this.address = address;
    }

    public void setHeader(ExpressInfoModel.ObjBean header) {
        this.header = header;
    }
}
