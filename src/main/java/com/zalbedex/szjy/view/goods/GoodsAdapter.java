/*
 * Renders each Goods as an item_goods row: a one-based number, the name, a remark with highlighted
 * tags in front of it, and either bill details or a reduced row, depending on billMode. Weight
 * display in bill mode follows the user's dim-weight setting, read once at construction. Taps on
 * the modify area go to the listener set through setListener.
 */
package com.zalbedex.szjy.view.goods;

import android.content.Context;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;

import androidx.core.content.ContextCompat;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.zalbedex.szjy.R;
import com.zalbedex.szjy.SzjyApplication;
import com.zalbedex.szjy.szviewkit.TagBackgroundSpan;
import com.zalbedex.szjy.unit.Goods;
import com.zalbedex.szjy.unit.User;

public class GoodsAdapter extends BaseQuickAdapter<Goods, BaseViewHolder> {

    /**
     * Null until setListener is called; taps are ignored while it is null.
     */
    private OnModifyListener listener;

    private Context context;
    private User user;
    private Boolean billMode;

    public GoodsAdapter(Context context, Boolean billMode) {
        super(R.layout.item_goods);
        this.context = context;
        this.billMode = billMode;
        // Taken once here, so later changes to the application's user are not seen by this
        // adapter.
        this.user = SzjyApplication.getInstance().getUser();
    }

    @Override
    protected void convert(BaseViewHolder helper, Goods item) {
        int position = helper.getAdapterPosition();
        // Shows the position one-based: position 0 becomes "#1".
        helper.setText(R.id.text_no, String.format("#%s", position + 1));
        helper.setText(R.id.text_goods_name, !TextUtils.isEmpty(item.getGoodsName()) ? item.getGoodsName() : "--");

        String goodsRemark = item.getGoodsRemark() != null ? item.getGoodsRemark() : "";
        // Tags are prepended in order, free shipping first and then the mall tag before it. With
        // both flags set, the text reads mall tag, free-shipping tag, then the remark.
        if (item.getIgnore_weight() == 1) {
            String freeShippingTag = context.getString(R.string.free_shipping);
            goodsRemark = freeShippingTag + goodsRemark;
        }

        if (TextUtils.equals(item.getCategory(), "szmall")) {
            goodsRemark = context.getString(R.string.item_sz_mall) + goodsRemark;
        }

        // Tests the original remark, not the built string, so "--" is appended even after tags.
        // For example, ignore_weight 1 with a null remark gives the free-shipping tag followed by
        // "--".
        if (TextUtils.isEmpty(item.getGoodsRemark())) {
            goodsRemark += "--";
        }
        SpannableString ss = new SpannableString(goodsRemark);
        String freeShippingTag = context.getString(R.string.free_shipping);
        // The highlight spans a fixed four characters from the first occurrence of the tag text,
        // whatever the tag's own length.
        if (goodsRemark.contains(freeShippingTag)) {
            int start = goodsRemark.indexOf(freeShippingTag);
            int end = start + 4;
            int textColor = ContextCompat.getColor(context, R.color.white);
            int backgroundColor = ContextCompat.getColor(context, R.color.green);
            ss.setSpan(new ForegroundColorSpan(textColor), start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            ss.setSpan(new TagBackgroundSpan(context, backgroundColor, textColor), start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        }

        String szmallTag = context.getString(R.string.item_sz_mall);
        if (goodsRemark.contains(szmallTag)) {
            int start = goodsRemark.indexOf(szmallTag);
            int end = start + 4;
            int textColor = ContextCompat.getColor(context, R.color.white);
            int backgroundColor = ContextCompat.getColor(context, android.R.color.holo_orange_dark);
            ss.setSpan(new ForegroundColorSpan(textColor), start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            ss.setSpan(new TagBackgroundSpan(context, backgroundColor, textColor), start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        }

        // 设置带背景色的文本
        helper.setText(R.id.text_remarks, ss);

        // billMode is unboxed here on every bind.
        if (billMode) {
            helper.setText(R.id.text_billcode, item.getSubBillcode()); // 子运单号
            // 到货时间
            helper.setText(R.id.text_inplace, item.getArrivedAt());
            // 所属仓库
            helper.setText(R.id.text_warehouse, item.getWarehouse_description());
            //是否赠品
            helper.setVisible(R.id.tv_gift, item.getIs_gift() == 1);

            // 用户开启时分别显示体积、实重与体积重，否则只显示两者中较大的重量
            boolean showWeight = user != null && user.isIs_show_dim_weight();
            if (showWeight) {
                // setGone with false hides the view. Here the combined weight row is hidden,
                // leaving the three separate fields visible.
                helper.setGone(R.id.linear_text_weight, false);
                // 体积
                helper.setText(R.id.text_size,
                        String.format("%scm", item.getSize()));
                // 实重
                helper.setText(R.id.text_real_weight,
                        String.format(context.getString(R.string.item_goods_kg), item.getWeight()));
                // 体积重
                helper.setText(R.id.text_dim_weight,
                        String.format(context.getString(R.string.item_goods_kg), item.getDimWeight()));
            } else {
                helper.setGone(R.id.linear_text_real_weight, false);
                helper.setGone(R.id.linear_text_dim_weight, false);
                // Shows the larger of the two weights; for example, weight 1.2 and dim weight 2.5
                // display 2.5 in the item_goods_kg format.
                helper.setText(R.id.text_weight,
                        String.format(context.getString(R.string.item_goods_kg), Math.max(item.getWeight(), item.getDimWeight())));
            }

        } else {
            // Outside bill mode the row shows the main billcode and hides arrival time, warehouse
            // and every weight row.
            helper.setText(R.id.text_billcode, item.getBillcode());
            helper.setGone(R.id.linear_text_inplace, false);
            helper.setGone(R.id.text_warehouse, false);
            helper.setGone(R.id.linear_text_real_weight, false);
            helper.setGone(R.id.linear_text_dim_weight, false);
            helper.setGone(R.id.linear_text_weight, false);
        }

        // The listener is read at click time, so one set after binding still works; position is
        // the value captured when this row was bound.
        helper.getView(R.id.frame_modify).setOnClickListener(v -> {
            if (listener != null) {
                listener.onModify(item, position);
            }
        });
    }

    protected void setListener(OnModifyListener listener) {
        this.listener = listener;
    }

    public interface OnModifyListener {
        void onModify(Goods goods, int position);
    }
}
