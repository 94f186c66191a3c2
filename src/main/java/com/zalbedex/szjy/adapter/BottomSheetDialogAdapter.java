/*
 * Fills each bottom-sheet row with the model's html_name rendered through HtmlFormatter, or with
 * the plain name when html_name is empty.
 */
package com.zalbedex.szjy.adapter;

import android.text.TextUtils;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.zalbedex.szjy.R;
import com.zalbedex.szjy.model.JyParentMethodModel;
import com.zalbedex.szjy.szviewkit.HtmlFormatter;
import com.zalbedex.szjy.szviewkit.HtmlTagHandler;

public class BottomSheetDialogAdapter extends BaseQuickAdapter<JyParentMethodModel, BaseViewHolder> {

    public BottomSheetDialogAdapter() {
        super(R.layout.item_btn_sheet_dialog);
    }

    @Override
    protected void convert(BaseViewHolder helper, JyParentMethodModel item) {
        // An empty or null html_name falls back to getName, so the tag handler only ever sees
        // non-empty markup.
        helper.setText(R.id.text_sheet_dialog_item, TextUtils.isEmpty(item.getHtml_name()) ? item.getName() : HtmlFormatter.fromHtml(item.getHtml_name(), new HtmlTagHandler()));
    }
}
