/*
 * Binds each Goods item to a selectable list row showing the agent and bill code, the goods
 * details, the registration time and a tick image that follows the item's checked flag. The
 * payType fixed at construction is compared with "PAY_ON_BEHALF" to set the visibility of the
 * repay amount and the edit button. Edit taps go to the listener given to setEditListener, with
 * the item and its current adapter position.
 */
package com.zalbedex.szjy.adapter;

import android.content.Context;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.View;

import androidx.core.content.ContextCompat;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.zalbedex.szjy.R;
import com.zalbedex.szjy.unit.Goods;

public class YearFeeMemberGoodsChoiceAdapter extends BaseQuickAdapter<Goods, BaseViewHolder> {

    private OnEditClickListener editListener;
    private String payType;
    private Context context;

    public YearFeeMemberGoodsChoiceAdapter(Context context, String payType) {
        super(R.layout.item_year_feemember_choice);
        this.payType = payType;
        this.context = context;
    }

    /**
     * The position is read through getAdapterPosition at click time, so the listener gets the
     * row's current place even if items moved after binding.
     */
    private void onEditClick(Goods goods, BaseViewHolder holder, View v) {
        editListener.onEdit(goods, holder.getAdapterPosition());
    }


    @Override
    protected void convert(BaseViewHolder holder, Goods item) {
        // A non-empty sub-bill code is shown in place of the main bill code.
        holder.setText(R.id.text_billcode, String.format("%s - %s", item.getInAgent(), TextUtils.isEmpty(item.getSubBillcode()) ? item.getBillcode() : item.getSubBillcode()));
        holder.setBackgroundRes(R.id.image_tick, item.isChecked() ? R.mipmap.icon_checkmark_selected : R.mipmap.icon_paymentway_normal);
        holder.setText(R.id.text_goods_name, String.format("貨品內容：%s", item.getGoodsName()));
        holder.setText(R.id.text_weight, String.format("實際重量：%s", item.getWeight()));
        holder.setText(R.id.text_dim_weight, String.format("體積重量：%s(%sKG)", item.getSize(), item.getDimWeight()));
        // An empty remark shows "--" after the label.
        holder.setText(R.id.text_remarks, TextUtils.isEmpty(item.getGoodsRemark()) ? String.format("備註：%s", "--")
                : String.format("備註：%s", item.getGoodsRemark()));
        holder.setGone(R.id.text_repay, TextUtils.equals(payType, "PAY_ON_BEHALF"));
        // This reads the visibility that setGone just applied, so the amount is only formatted for
        // rows where the repay text is shown.
        if (holder.getView(R.id.text_repay).getVisibility() == View.VISIBLE) {
            // The money is rounded to two places: 12.345 becomes round(1234.5) = 1235, then 12.35,
            // because the cast makes the division by 100 a double division. The colour span starts
            // at index 5, right after the five-character label, and covers the currency sign and
            // the amount.
            SpannableStringBuilder ssb = new SpannableStringBuilder(String.format("代付金額：¥ %s", (double) Math.round(item.getMoney() * 100) / 100));
            ssb.setSpan(new ForegroundColorSpan(ContextCompat.getColor(context, R.color.colorPrimary)), 5, ssb.length(), Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
            holder.setText(R.id.text_repay, ssb);
        }
        holder.setText(R.id.text_inplace, String.format("登記時間：%s", item.getCreated_at()));

        holder.setGone(R.id.button_edit, TextUtils.equals(payType, "PAY_ON_BEHALF"));
        // The click listener is set again on every bind because a recycled holder would otherwise
        // keep the previous item's listener.
        holder.getView(R.id.button_edit).setOnClickListener(v -> onEditClick(item, holder, v));
    }

    public void setEditListener(OnEditClickListener editListener) {
        this.editListener = editListener;
    }

    public interface OnEditClickListener {
        void onEdit(Goods goods, int position);
    }
}
