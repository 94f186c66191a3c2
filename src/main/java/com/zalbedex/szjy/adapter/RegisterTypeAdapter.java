/*
 * Drives the registration-type picker with three row kinds chosen by each model's item type: a
 * selectable member-type row, a question row showing the model's title, and a toggle row whose
 * label says whether the rules text is open. The adapter only reflects the model flags; changing
 * selection or unfold state and refreshing rows is left to the host.
 */
package com.zalbedex.szjy.adapter;

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.zalbedex.szjy.R;
import com.zalbedex.szjy.data.menumodel.RegisterTypeMenuModel;

import java.util.List;

public class RegisterTypeAdapter extends BaseMultiItemQuickAdapter<RegisterTypeMenuModel, BaseViewHolder> {

    public RegisterTypeAdapter(List<RegisterTypeMenuModel> data) {
        super(data);
        addItemType(1, R.layout.item_registertype_selected);
        addItemType(2, R.layout.item_registertype_question);
        addItemType(3, R.layout.item_registertype_unfold);
    }

    @Override
    protected void convert(BaseViewHolder helper, RegisterTypeMenuModel item) {
        switch (helper.getItemViewType()) {
            case 1:
                // Only member types 168 and 169 have a fixed title; any other value writes an
                // empty title, so a reused row does not keep an earlier one.
                switch (item.getMemberType()) {
                    case 168:
                        helper.setText(R.id.title_textView, "普通會員");
                        break;
                    case 169:
                        helper.setText(R.id.title_textView, "新特權卡會員");
                        break;
                    default:
                        helper.setText(R.id.title_textView, "");
                        break;
                }

                // Both branches set an icon, so the selected and unselected states always
                // overwrite each other when a row is reused.
                if (item.isSelected()) {
                    helper.setImageResource(R.id.select_imageView, R.mipmap.icon_checkmark_selected);
                } else {
                    helper.setImageResource(R.id.select_imageView, R.mipmap.icon_paymentway_normal);
                }
                break;
            case 2:
                helper.setText(R.id.question_textView, item.getTitle());
                break;
            case 3:
                // The label follows the unfold flag: an unfolded section shows the collapse hint
                // and a folded one shows the expand hint.
                String unfoldString = item.isUnfold() ? "規則說明(點擊收起)" : "規則說明(點擊展開)";
                helper.setText(R.id.unfold_textView, unfoldString);
                break;
        }
    }
}
