/*
 * Shows plain strings, each as the text of rightsContentTextView in an item_member_rights row. The
 * constructor takes no data, so the strings are supplied later.
 */
package com.zalbedex.szjy.view.szmember.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.zalbedex.szjy.R;

public class MemberRightsAdapter extends BaseQuickAdapter<String, BaseViewHolder>{
    public MemberRightsAdapter() {
        super(R.layout.item_member_rights);
    }

    @Override
    protected void convert(BaseViewHolder helper, String item) {
        helper.setText(R.id.rightsContentTextView,item);
    }
}
