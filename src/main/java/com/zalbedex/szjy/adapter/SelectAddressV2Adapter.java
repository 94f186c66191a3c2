/*
 * Lists address choices by name and marks each checked model with an icon and primary-color text;
 * unchecked rows hide the icon and use the normal text color.
 */
package com.zalbedex.szjy.adapter;

import android.content.Context;

import androidx.core.content.ContextCompat;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.zalbedex.szjy.R;
import com.zalbedex.szjy.data.model.AddressModelV2;

public class SelectAddressV2Adapter extends BaseQuickAdapter<AddressModelV2, BaseViewHolder> {
    private Context context;

    public SelectAddressV2Adapter(Context context) {
        super(R.layout.item_select_address_v2);
        this.context = context;
    }

    @Override
    protected void convert(BaseViewHolder helper, AddressModelV2 item) {
        // In this library setVisible switches between VISIBLE and INVISIBLE, so an unchecked row
        // keeps the icon's space and the names stay aligned.
        helper.setVisible(R.id.iv_select_address, item.isChecked());
        helper.setText(R.id.text_select_address, item.getName());
        // The color comes from the same checked flag, so icon and color always agree.
        helper.setTextColor(R.id.text_select_address, ContextCompat.getColor(context,
                item.isChecked() ? R.color.colorPrimary : R.color.text_color));
    }
}
