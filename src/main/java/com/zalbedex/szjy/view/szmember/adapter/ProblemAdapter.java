/*
 * Binds problem items to item_problem rows, putting each item's title and description into two
 * text views. The constructor takes no data, so items are supplied later.
 */
package com.zalbedex.szjy.view.szmember.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.zalbedex.szjy.R;
import com.zalbedex.szjy.view.szmember.viewmodel.MemberProblemViewModel;

public class ProblemAdapter extends BaseQuickAdapter<MemberProblemViewModel.ObjBean.ItemsBean, BaseViewHolder>{

    public ProblemAdapter() {
        super(R.layout.item_problem);
    }


    @Override
    protected void convert(BaseViewHolder helper, MemberProblemViewModel.ObjBean.ItemsBean item) {
        // setText returns the holder, which lets the two calls chain.
        helper.setText(R.id.tv_item_title, item.getTitle())
                .setText(R.id.tv_item_message, item.getDesc());
    }

}
