/*
 * Computes volumetric results for the weight last given through setWeight. Each row shows that
 * weight divided by the row's volume rate, plus a price difference derived from it, both formatted
 * with the caller's DecimalFormat. Rows alternate background colors by position.
 */
package com.zalbedex.szjy.adapter;

import android.content.Context;

import androidx.core.content.ContextCompat;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.zalbedex.szjy.R;
import com.zalbedex.szjy.model.TryCaculateModel;

import java.text.DecimalFormat;

public class TryCaculateAdapter extends BaseQuickAdapter<TryCaculateModel.DataBean, BaseViewHolder> {
    private final Context context;
    /**
     * Stays 0 until setWeight is called, and setting it does not refresh any rows, so the host
     * must notify the adapter afterwards.
     */
    private double weight;
    private final DecimalFormat format;

    public TryCaculateAdapter(Context context, DecimalFormat format) {
        super(R.layout.item_try_caculate_layout);
        this.context = context;
        this.format = format;
    }

    @Override
    protected void convert(BaseViewHolder helper, TryCaculateModel.DataBean item) {
        // A zero rate would divide to Infinity or NaN, so those rows show the name with empty results.
        if (item.getVolume_rate() == 0) {
            helper.setText(R.id.txt_cacutlate_item, String.format("%s體積重：", item.getName()));
            helper.setText(R.id.txt_cacutlate_resut, "");
            helper.setText(R.id.txt_bulky_result, "");
            helper.setBackgroundColor(R.id.root_view, ContextCompat.getColor(context, helper.getAdapterPosition() % 2 == 0 ? R.color.yellow : R.color.colorAccent));
            return;
        }
        helper.setText(R.id.txt_cacutlate_item, String.format("%s體積重：", item.getName()));
        // The volume weight is weight over rate; with weight 12000 and rate 8000 it formats 1.5.
        helper.setText(R.id.txt_cacutlate_resut, format.format(weight / item.getVolume_rate()));


        // Even adapter positions get yellow and odd ones the accent color; the zero-rate branch
        // uses the same rule, so the stripes stay continuous.
        helper.setBackgroundColor(R.id.root_view, ContextCompat.getColor(context, helper.getAdapterPosition() % 2 == 0 ? R.color.yellow : R.color.colorAccent));

        // The difference between weight over 6000 and weight over the row's rate, times 5. For
        // weight 12000 and rate 8000 that is (2 - 1.5) * 5 = 2.5, and any rate below 6000 gives a
        // negative figure.
        helper.setText(R.id.txt_bulky_result, String.format("￥%s", format.format((weight / 6000 - weight / item.getVolume_rate()) * 5)));
    }

    public void setWeight(double weight) {
        this.weight = weight;
    }
}
