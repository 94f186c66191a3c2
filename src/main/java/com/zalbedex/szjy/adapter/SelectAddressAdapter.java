/*
 * Lists address choices by name in a single text view; no selection state is kept, so picking a
 * row is handled by the click listener a host sets.
 */
package com.zalbedex.szjy.adapter;

import android.content.Context;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.zalbedex.szjy.R;
import com.zalbedex.szjy.data.model.AddressModel;

public class SelectAddressAdapter extends BaseQuickAdapter<AddressModel, BaseViewHolder> {
    private Context context;

    public SelectAddressAdapter(Context context) {
        super(R.layout.item_select_address);
        this.context = context;
    }

    @Override
    protected void convert(BaseViewHolder helper, AddressModel item) {
        helper.setText(R.id.text_select_address, item.getName());
    }
}
