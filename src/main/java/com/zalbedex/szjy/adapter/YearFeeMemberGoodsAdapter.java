/*
 * Lists member goods as cards of two kinds. An entry without a batch number shows as one waybill
 * with its goods name, and an entry with one shows as a service batch with its creation time.
 * Every card shows status and remark, and the cancel button appears only when the adapter was
 * built with type 0. Cancel taps go to the CancelListener given to setListener, together with the
 * row's position and item.
 */
package com.zalbedex.szjy.adapter;

import android.text.TextUtils;
import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.zalbedex.szjy.R;
import com.zalbedex.szjy.unit.Goods;
import com.zalbedex.szjy.unit.MemberGoods;

public class YearFeeMemberGoodsAdapter extends BaseQuickAdapter<MemberGoods, BaseViewHolder> {
    /**
     * 0 shows the cancel button on every row; any other value hides it on every row.
     */
    private int type;
    private CancelListener listener;

    public YearFeeMemberGoodsAdapter(int type) {
        super(R.layout.activity_vip_member);
        this.type = type;
    }

    @Override
    protected void convert(BaseViewHolder helper, MemberGoods item) {
        if (TextUtils.isEmpty(item.getBatch_number())) { //单号
            // The main bill code is preferred; the sub bill code is shown only when the bill code
            // is empty.
            helper.setText(R.id.tv_orderId, String.format("運單編號：%s", TextUtils.isEmpty(item.getBillcode()) ? item.getSubBillcode() : item.getBillcode()));
            String text = String.format("貨品內容：%s", item.getGoodsName());
            helper.setText(R.id.tv_goods_content, text);
        } else { //批次号
            helper.setText(R.id.tv_orderId, String.format("服務批次：%s", item.getBatch_number()));
            String content = String.format("創建時間：%s", item.getCreated_at());
            helper.setText(R.id.tv_goods_content, content);
        }

        helper.setText(R.id.tv_statu, TextUtils.isEmpty(item.getStatus_desc()) ? "" : item.getStatus_desc());
        // A missing remark shows as a double dash.
        helper.setText(R.id.tv_remak, String.format("備註：%s", TextUtils.isEmpty(item.getGoodsRemark()) ? "--" : item.getGoodsRemark()));
        helper.setGone(R.id.btn_cancel, type == 0);

        // The visibility set just above decides whether a listener is attached, so when the type
        // is not 0 the button gets no handler; each bind replaces the listener so that it captures
        // the item now bound.
        if (helper.getView(R.id.btn_cancel).getVisibility() == View.VISIBLE) {
            helper.getView(R.id.btn_cancel).setOnClickListener(v -> onCancelClicked(helper, item, v));
        }
    }

    public void setListener(CancelListener listener) {
        this.listener = listener;
    }

    /**
     * setListener must have been called before the first cancel tap. The position is read at tap
     * time, so it stays correct after rows above are removed.
     */
    private void onCancelClicked(BaseViewHolder helper, MemberGoods item, View view) {
        listener.onCancel(helper.getLayoutPosition(), item);

    }

    public interface CancelListener {
        void onCancel(int position, Goods item);
    }
}
