/*
 * Lists stored-value card top-up records. The card kind given to the constructor picks one of two
 * type labels for every row. Each row also shows the id, the platform and channel, the amounts and
 * the time.
 */
package com.zalbedex.szjy.adapter;

import android.content.Context;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.zalbedex.szjy.R;
import com.zalbedex.szjy.unit.StoredValue;

public class SZStoredCardRecordAdapter extends BaseQuickAdapter<StoredValue.RecordItems, BaseViewHolder> {
    private Context context;
    /**
     * 0 selects the first card-type string for all rows; any other value selects the second.
     */
    private int type;

    public SZStoredCardRecordAdapter(Context context, int type) {
        super(R.layout.item_storecard_recharge);
        this.context = context;
        this.type = type;
    }

    @Override
    protected void convert(BaseViewHolder helper, StoredValue.RecordItems item) {
        helper.setText(R.id.textView_orderId, String.format("充值編號：%s", item.get_id()));
        helper.setText(R.id.textView_type, String.format("充值類型：%s", type == 0 ? context.getString(R.string.checkout_confirm_allshopcard) : context.getString(R.string.checkout_confirm_continutecard)));
        // The method reads as the platform, a spaced dash, then the channel.
        helper.setText(R.id.textView_method, String.format("充值方式：%s", String.format("%s - %s", item.getRecharge_platform(), item.getPay_channel())));
        helper.setText(R.id.textView_top_up, String.format("充值金額：%s元", item.getRecharge_fee()));
        // The frozen part is appended only when freeze is above zero; with freeze 0 the line ends
        // right after the account amount and its unit.
        helper.setText(R.id.textView_book_keeping, String.format("記賬金額：%s元%s", item.getAccount_fee(), item.getFreeze() > 0 ? String.format("(含凍結金額%s元)", item.getFreeze()) : ""));
        helper.setText(R.id.textView_time, String.format("充值時間：%s", item.getRecharge_at()));
    }
}
