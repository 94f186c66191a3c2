/*
 * Binds task items to rows that show a task's name, its current requirement and a BarPercentView.
 * The bar's colour is picked from the item's percent.
 */
package com.zalbedex.szjy.view.szmember.adapter;

import android.content.Context;

import androidx.core.content.ContextCompat;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.zalbedex.szjy.R;
import com.zalbedex.szjy.custom.BarPercentView;
import com.zalbedex.szjy.view.szmember.viewmodel.MemberTaskViewModel;

import java.util.List;

public class MemberItemTaskAdapter extends BaseQuickAdapter<MemberTaskViewModel.DataBean.TaskBean, BaseViewHolder>{
    private final Context context;

    public MemberItemTaskAdapter(Context context, List<MemberTaskViewModel.DataBean.TaskBean> data) {
        super(R.layout.item_membertask_percent, data);
        this.context = context;
    }

    @Override
    protected void convert(BaseViewHolder helper, final MemberTaskViewModel.DataBean.TaskBean item) {
        BarPercentView barPercentView = helper.getView(R.id.bar_percent_progress1);
        helper.setText(R.id.taskNameTextView1,item.getTask_name());
        helper.setText(R.id.taskFinishingRate1TextView1,item.getCurrent_require());

        // For example, 30 gives red, 75 gives yellow and 100 gives green. A percent of 0, a
        // negative value, or anything of 100 or more falls through to green, because the first
        // branch needs a value above 0.
        if (item.getPercent() > 0 && item.getPercent() < 50){
            barPercentView.setProgressColor(ContextCompat.getColor(context,R.color.red));
        }else if (item.getPercent() >= 50 && item.getPercent() < 100){
            barPercentView.setProgressColor(ContextCompat.getColor(context,R.color.yellow));
        }else{
            barPercentView.setProgressColor(ContextCompat.getColor(context,R.color.green));
        }
        barPercentView.setPercentage((float) item.getPercent());
        // Builds a label such as "完成率：75%" from the same percent that sets the bar length.
        barPercentView.setDrawText("完成率：" + item.getPercent() + "%");
    }
}
