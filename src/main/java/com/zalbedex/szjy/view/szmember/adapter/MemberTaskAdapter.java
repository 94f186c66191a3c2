/*
 * Binds task groups: each row shows the group's description and fills a nested RecyclerView with a
 * MemberItemTaskAdapter over that group's task list. Every nested row gets the same context passed
 * to this adapter.
 */
package com.zalbedex.szjy.view.szmember.adapter;

import android.content.Context;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.zalbedex.szjy.R;
import com.zalbedex.szjy.view.szmember.viewmodel.MemberTaskViewModel;

public class MemberTaskAdapter extends BaseQuickAdapter<MemberTaskViewModel.DataBean, BaseViewHolder>{
    private final Context context;

    public MemberTaskAdapter(Context context) {
        super(R.layout.item_membertask);
        this.context = context;
    }

    @Override
    protected void convert(BaseViewHolder helper, final MemberTaskViewModel.DataBean item) {
        helper.setText(R.id.tv_desc, item.getDesc());
        RecyclerView recyclerView = helper.getView(R.id.recycler_task);
        // A new LinearLayoutManager and a new adapter are created on every bind. This way a
        // recycled row drops the previous group's tasks and shows only the current item's.
        recyclerView.setLayoutManager(new LinearLayoutManager(context));
        recyclerView.setAdapter(new MemberItemTaskAdapter(context,item.getTask()));
    }
}
