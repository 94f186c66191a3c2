/*
 * Binds each MainModel to an index cell, setting its image resource and its title text.
 */
package com.zalbedex.szjy.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.zalbedex.szjy.R;
import com.zalbedex.szjy.model.MainModel;

public class MainIndexAdapter extends BaseQuickAdapter<MainModel,BaseViewHolder> {


    protected MainIndexAdapter() {
        super(0);
    }

    @Override
    protected void convert(BaseViewHolder helper, MainModel item) {

            helper.setImageResource(R.id.main_img, item.getResourseId());
            // The title is a string resource id, resolved through the item view's context because
            // the adapter holds none.
            helper.setText(R.id.main_title,helper.itemView.getContext().getResources().getString(item.getDesTitle()));

    }
}
