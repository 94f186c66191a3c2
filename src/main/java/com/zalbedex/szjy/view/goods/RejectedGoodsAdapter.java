/*
 * Lists rejected goods from a list it does not copy: RejectedGoodsFragment passes its own
 * ArrayList, clears and refills it, and then calls notifyDataSetChanged. Each row shows the bill
 * codes, name and remark, and hides the arrival time and both weight fields of the shared
 * item_goods layout.
 */
package com.zalbedex.szjy.view.goods;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.zalbedex.szjy.R;
import com.zalbedex.szjy.unit.Goods;

import java.util.ArrayList;

public class RejectedGoodsAdapter extends RecyclerView.Adapter<RejectedGoodsAdapter.ViewHolder> {

    private ArrayList<Goods> goods;
    private Context context;

    /**
     * The raw ArrayList parameter accepts any element type at compile time; onBindViewHolder reads
     * each element as Goods, so a non-Goods element fails there.
     */
    public RejectedGoodsAdapter(Context context, ArrayList goods) {
        this.context = context;
        this.goods = goods;
    }
    
    public class ViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.text_billcode)
        TextView textBillcode;
        @BindView(R.id.text_goods_name)
        TextView textGoodsName;
        @BindView(R.id.text_remarks)
        TextView textRemarks;
        @BindView(R.id.text_inplace)
        TextView textInplace;
        @BindView(R.id.text_weight)
        TextView textWeight;
        @BindView(R.id.text_dim_weight)
        TextView textDimWeight;

        public ViewHolder(View itemView) {
            super((itemView));
            // Fills the @BindView fields through RejectedGoodsAdapter$ViewHolder_ViewBinding.
            ButterKnife.bind(this, itemView);
        }
    }

    @Override
    public RejectedGoodsAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_goods, parent,false);
        ViewHolder viewHolder = new ViewHolder(view);
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(RejectedGoodsAdapter.ViewHolder holder, int position) {
        // The bill code always prints as "inAgent - subBillcode", keeping the dash even when the
        // sub bill code is empty, e.g. "A1 - "; a null value prints as "null".
        Goods data = goods.get(position);

        //提單號碼 & 子提單號碼
        holder.textBillcode.setText(String.format("%s - %s", data.getInAgent(), data.getSubBillcode()));
        //名字
        if (!TextUtils.isEmpty(data.getGoodsName())) {
            // The name row is hidden when the name is empty. The remark row always shows, with
            // "--" in place of an empty remark.
            holder.textGoodsName.setText(String.format(context.getString(R.string.goods_name), data.getGoodsName()));
            holder.textGoodsName.setVisibility(View.VISIBLE);
        } else {
            holder.textGoodsName.setVisibility(View.GONE);
        }
        //備註
        holder.textRemarks.setText(String.format(context.getString(R.string.goods_remarks),
                !TextUtils.isEmpty(data.getGoodsRemark()) ? data.getGoodsRemark() : "--"));
        //陸至時間
        holder.textInplace.setVisibility(View.GONE);
        //實重
        holder.textWeight.setVisibility(View.GONE);
        //材重
        holder.textDimWeight.setVisibility(View.GONE);
    }

    @Override
    public int getItemCount() {
        // A null list gives zero rows.
        return goods != null ? goods.size() : 0;
    }
}
