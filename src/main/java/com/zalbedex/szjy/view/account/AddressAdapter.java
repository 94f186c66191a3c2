/*
 * Binds addresses to list rows and reports edit taps to a listener the caller supplies. The
 * constructor flag picks between two row layouts, and only the regional layout gets the combined
 * region, area, location and address line.
 */
package com.zalbedex.szjy.view.account;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.zalbedex.szjy.R;
import com.zalbedex.szjy.unit.Address;

public class AddressAdapter extends BaseQuickAdapter<Address, BaseViewHolder> {

    private boolean showRegion;
    private OnEditClickListener editListener;

    public AddressAdapter(Context context, boolean showRegion) {
        // showRegion picks item_address; otherwise item_address2 is used, and the address text is
        // never set.
        super(showRegion ? R.layout.item_address : R.layout.item_address2);
        this.showRegion = showRegion;
    }

    private void onEditClick(Address item, BaseViewHolder vHolder, View view) {
        if (editListener != null) {
            editListener.onEditClick(item, vHolder.getLayoutPosition());
        }
    }

    @Override
    protected void convert(BaseViewHolder helper, final Address item) {
        // The default label is visible only on the row at layout position 0, and every other row
        // hides it.
        helper.setGone(R.id.text_default, helper.getLayoutPosition() == 0);
        helper.setText(R.id.text_recipient, item.getRecipient());
        helper.setText(R.id.text_mobile, item.getMobile());
        if (showRegion) {
            // Empty or null name parts become blank, and the spaces around them stay. With no
            // area, for example, the output is region, two spaces, location, a space, then the
            // address.
            helper.setText(R.id.text_address, String.format("%s %s %s %s",
                !TextUtils.isEmpty(item.getRegion_name()) ? item.getRegion_name() : "",
                !TextUtils.isEmpty(item.getArea_name()) ? item.getArea_name() : "",
                !TextUtils.isEmpty(item.getLocation_name()) ? item.getLocation_name() : "",
                item.getAddress()));
        }
        // The click listener is replaced on every bind. The position is read when the tap happens,
        // so it follows moved rows.
        helper.getView(R.id.line_edit_address).setOnClickListener((view) -> {
            onEditClick(item, helper, view);
        });
        // Shows the recipient's first character, or nothing when the recipient is empty or null.
        helper.setText(R.id.text_method_cicle,
        !TextUtils.isEmpty(item.getRecipient()) ? item.getRecipient().substring(0, 1) : "");
    }

    public void setEditListener(OnEditClickListener listener) {
        this.editListener = listener;
    }

    public interface OnEditClickListener {
        void onEditClick(Address item, int position);
    }
}
