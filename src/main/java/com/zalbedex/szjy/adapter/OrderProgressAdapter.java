package com.zalbedex.szjy.adapter;

import android.annotation.SuppressLint;
import android.content.Context;

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.zalbedex.szjy.R;
import com.zalbedex.szjy.model.LogisticsProModel;

import java.util.List;

/**
 * Tracking entries with two layouts: type 0 for the entry marked by LogisticProgressAdapter, and
 * type 1 for the rest.
 */
public class OrderProgressAdapter extends BaseMultiItemQuickAdapter<LogisticsProModel, BaseViewHolder> {
    private Context context;

    @SuppressLint("SimpleDateFormat")
    public OrderProgressAdapter(Context context, List<LogisticsProModel> data) {
        super(data);
        this.context = context;
        addItemType(LogisticsProModel.ITEM_HEAD, R.layout.item_year_member_rate);
        addItemType(LogisticsProModel.ITEM_BODY, R.layout.item_year_member_rate2);
    }

    @Override
    protected void convert(BaseViewHolder holder, LogisticsProModel item) {
        holder.setText(R.id.tv_statue,item.getContent());
        // Time is "date time", separated by a space
        String[]times= item.getTime().split(" ");
        // A time with no space gives a one-element array, and then the time field is left empty.
        holder.setText(R.id.tv_date, times[0]);
        holder.setText(R.id.tv_time, times.length > 1 ? times[1] : "");
        // A head entry always uses dot1. For other entries, status 0 uses dot2 and any other
        // status uses dot3.
        holder.setImageResource(R.id.iv_indcator,item.getItemType()==LogisticsProModel.ITEM_HEAD?R.drawable.circle_dot1:item.getStatus() == 0? R.drawable.circle_dot2:R.drawable.circle_dot3);
    }

}
