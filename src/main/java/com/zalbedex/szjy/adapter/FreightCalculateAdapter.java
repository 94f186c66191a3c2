/*
 * Binds freight quote rows: method title, receiver name, address, fee, a hot badge and a rating
 * section. The item's own address is used when present; otherwise the receiver address given at
 * construction is used. The rating section depends on comment_status: 1 shows stars only, 2 adds a
 * clickable "see more" button, and any other value hides the section.
 */
package com.zalbedex.szjy.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.google.android.material.button.MaterialButton;
import com.zalbedex.szjy.R;
import com.zalbedex.szjy.model.FreightCalculateBean;
import com.zalbedex.szjy.unit.Address;

public class FreightCalculateAdapter extends BaseQuickAdapter<FreightCalculateBean, BaseViewHolder> {

    private Context context;
    private Address address;

    public FreightCalculateAdapter(Context context, Address address) {
        super(R.layout.item_freight_calculate);
        this.context = context;
        this.address = address;
    }

    @Override
    protected void convert(BaseViewHolder helper, FreightCalculateBean item) {
        helper.setText(R.id.text_method_cicle, item.getTitle());
        helper.setText(R.id.text_receive_mark, item.getName());
        String _address;
        if (!TextUtils.isEmpty(item.getAddress())) {
            _address = item.getAddress();
        } else {
            // With no item address and no fallback address the field is empty; otherwise the four
            // parts are joined with no separator.
            _address = address == null ? "" : String.format("%s%s%s%s", address.getRegion_name(), address.getArea_name(),
                    address.getLocation_name(), address.getAddress());
        }
        helper.setText(R.id.text_receive_address, _address);
        helper.setText(R.id.text_money, String.format("¥%s", item.getTotal_fee()));
        // The fee text is always set, but it is visible only when total_fee is above 0.
        helper.setGone(R.id.text_money, item.getTotal_fee() > 0);
        helper.setGone(R.id.layout_hot, item.isIs_hot());
        switch (item.getComment_status()) {
            // Though listed first, default runs only for statuses other than 1 and 2; the return
            // skips the rest of the bind.
            default:
                helper.setGone(R.id.mLinearLayout, false);
                return;
            case 1:
                helper.setGone(R.id.mLinearLayout, true);
                MaterialButton seeMoreButton = helper.getView(R.id.button_see_more);
                // Hidden explicitly, because a recycled view may still show the button from a
                // status-2 row.
                seeMoreButton.setVisibility(View.GONE);

                helper.setRating(R.id.ratingBar, item.getFive_star());
                helper.setText(R.id.text_score, String.format("%s分", item.getFive_star()));

                break;
            case 2:
                helper.setGone(R.id.mLinearLayout, true);
                helper.setGone(R.id.button_see_more, true);
                // Taps go to the adapter's child-click listener, which the caller uses to open the
                // full comments.
                helper.addOnClickListener(R.id.button_see_more);

                helper.setRating(R.id.ratingBar, item.getFive_star());
                helper.setText(R.id.text_score, String.format("%s分", item.getFive_star()));
                break;
        }
    }
}
