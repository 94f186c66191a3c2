package com.zalbedex.szjy.view.notification;

import android.content.Context;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.zalbedex.szjy.R;
import com.zalbedex.szjy.unit.Noti;

/**
 * Rows of "my messages": the text and whether it is read. A tap on the card reaches the fragment
 * as an item child click.
 */
public class NotiAdapter extends BaseQuickAdapter<Noti, BaseViewHolder> {
    private Context context;

    public NotiAdapter(Context context, int type) {
        super(R.layout.item_noti);
        this.context = context;
    }

    @Override
    protected void convert(BaseViewHolder helper, Noti item) {
        helper.setText(R.id.text_content, item.getContent())
                .setText(R.id.text_status, context.getString(item.getStatus() == 0 ? R.string.noti_unread : R.string.noti_read))
                .addOnClickListener(R.id.card_noti);
    }
}
