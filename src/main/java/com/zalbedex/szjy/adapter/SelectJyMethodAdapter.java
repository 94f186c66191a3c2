/*
 * Shows ordering methods as a sectioned list. Header entries use the section layout and show their
 * header text, while other entries reuse the address row layout and show the wrapped model's name.
 * Whether an entry is a header is decided by the section model.
 */
package com.zalbedex.szjy.adapter;

import android.content.Context;
import android.text.TextUtils;

import com.chad.library.adapter.base.BaseSectionQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.zalbedex.szjy.R;
import com.zalbedex.szjy.model.OrderMethodModel;

import java.util.List;

public class SelectJyMethodAdapter extends BaseSectionQuickAdapter<OrderMethodModel.MySection, BaseViewHolder> {

    /**
     * The first layout is for content rows and the second is for section headers.
     */
    public SelectJyMethodAdapter(Context context, List<OrderMethodModel.MySection> data) {
        super(R.layout.item_select_address, R.layout.item_select_section, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, OrderMethodModel.MySection item) {
        helper.setText(R.id.text_select_address, item.t.getName());
    }

    @Override
    protected void convertHead(BaseViewHolder helper, OrderMethodModel.MySection item) {
        // Header text is written only when it is non-empty; an empty header leaves the text view
        // unchanged.
        if (!TextUtils.isEmpty(item.header)) {
            helper.setText(R.id.text_select_section, item.header);
        }
    }
}
