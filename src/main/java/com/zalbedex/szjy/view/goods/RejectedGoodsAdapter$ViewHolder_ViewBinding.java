/*
 * Looks up the six TextViews of one RejectedGoodsAdapter row by id and stores them in the
 * ViewHolder's package-visible fields; ButterKnife.bind in the ViewHolder constructor relies on
 * it. Each lookup fails if its view is missing or is not a TextView. unbind sets target to null
 * before clearing the fields, so a second call throws IllegalStateException.
 */
package com.zalbedex.szjy.view.goods;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;

import com.zalbedex.szjy.R;

import butterknife.internal.Utils;

/**
 * 拒收貨物項目 - 视图绑定
 */
public class RejectedGoodsAdapter$ViewHolder_ViewBinding implements Unbinder {
    private RejectedGoodsAdapter.ViewHolder target; //當前物件

    public RejectedGoodsAdapter$ViewHolder_ViewBinding(RejectedGoodsAdapter.ViewHolder target, View source) {
        this.target = target;

        // The ids belong to item_goods, which RejectedGoodsAdapter inflates for each row.
        target.textBillcode = Utils.findRequiredViewAsType(source, R.id.text_billcode, "field 'textBillcode'", TextView.class);  //提單號碼
        target.textGoodsName = Utils.findRequiredViewAsType(source, R.id.text_goods_name, "field 'textGoodsName'", TextView.class);  //名字
        target.textRemarks = Utils.findRequiredViewAsType(source, R.id.text_remarks, "field 'textRemarks'", TextView.class);  //备注
        target.textInplace = Utils.findRequiredViewAsType(source, R.id.text_inplace, "field 'textInplace'", TextView.class); //陸至時間
        target.textWeight = Utils.findRequiredViewAsType(source, R.id.text_weight, "field 'textWeight'", TextView.class); //實重
        target.textDimWeight = Utils.findRequiredViewAsType(source, R.id.text_dim_weight, "field 'textDimWeight'", TextView.class); //材重
    }

    @Override
    public void unbind() {
        RejectedGoodsAdapter.ViewHolder target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        } else {
            this.target = null;

            // After unbind all six fields are null, so the holder cannot be bound to data again.
            target.textBillcode = null;
            target.textGoodsName = null;
            target.textRemarks = null;
            target.textInplace = null;
            target.textWeight = null;
            target.textDimWeight = null;
        }
    }
}
