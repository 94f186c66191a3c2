/*
 * A multi-type list adapter for YearFeeMemberGoodsRateModel items. DESC rows show a goods entry
 * with its bill code, goods name and a tick image, and every other row shows a timeline entry with
 * its date, status and an indicator dot.
 */
package com.zalbedex.szjy.adapter;

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.zalbedex.szjy.R;
import com.zalbedex.szjy.model.YearFeeMemberGoodsRateModel;

public class YearFeeMemberGoodsRate extends BaseMultiItemQuickAdapter<YearFeeMemberGoodsRateModel, BaseViewHolder> {

    private int tickMode;

    @Override
    protected void convert(BaseViewHolder holder, YearFeeMemberGoodsRateModel item) {
        // A DESC row is a goods row. Every other type is a progress (rate) row.
        if (holder.getItemViewType() == YearFeeMemberGoodsRateModel.DESC) {
            holder.setText(R.id.text_billcode, item.getBillcode());
            // The tick's visibility follows whether tickMode equals 1, while its image still
            // follows the item's checked flag.
            holder.setGone(R.id.image_tick, tickMode == 1);
            holder.setImageResource(R.id.image_tick, item.isChecked() ? R.mipmap.icon_checkmark_selected : R.mipmap.icon_paymentway_normal);
            holder.setText(R.id.text_goods_name, String.format("貨品內容：%s", item.getGoods_name()));
        } else {
            // Each space in the rate date becomes a line break, so a date and a time separated by
            // a space are shown on two lines.
            holder.setText(R.id.tv_date, item.getRateDate().replaceAll(" ", "\n"));
            // PROGRESS rows get circle_dot2. All other progress rows get circle_dot1.
            holder.setImageResource(R.id.iv_indcator, holder.getItemViewType() == YearFeeMemberGoodsRateModel.PROGRESS ? R.drawable.circle_dot2 : R.drawable.circle_dot1);
            holder.setText(R.id.tv_statue, item.getRateStatu());
        }
    }

    protected YearFeeMemberGoodsRate() {
        // The adapter starts with a null data list.
        super(null);
    }
}
