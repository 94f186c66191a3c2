/*
 * Binds one package's logistics history to a row holding a nested list, showing the package number
 * and at first only the first two tracking entries. When a package has more than two entries a
 * toggle label appears; tapping it swaps the nested adapter's data between the full history and
 * the saved two-entry list and flips the label text and arrow. Each bind creates a fresh layout
 * manager, short list and OrderProgressAdapter that the click handler captures, so a recycled row
 * starts collapsed.
 */
package com.zalbedex.szjy.adapter;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.zalbedex.szjy.R;
import com.zalbedex.szjy.model.LogisticsProModel;
import com.zalbedex.szjy.unit.LogisticProgress;

import java.util.ArrayList;
import java.util.List;

public class LogisticProgressAdapter extends BaseQuickAdapter<LogisticProgress.DataBean, BaseViewHolder> {

    private final Context context;
    public LogisticProgressAdapter(Context context) {
        super(R.layout.item_order_progress);

        this.context = context;
    }

    @Override
    protected void convert(BaseViewHolder holder, LogisticProgress.DataBean dataBean) {
        holder.setText(R.id.text_sub_billcode, String.format("包裹號：%s", dataBean.getSub_order_id()));
        RecyclerView mRecyclerView = holder.getView(R.id.mRecyclerView);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(context));
        // Initially show only the first two entries
        final List<LogisticsProModel> list=new ArrayList<>();
        // With no entries the nested list stays empty and the toggle is hidden by the size check
        // below.
        if(dataBean.getLogistics().size()>0){
            // This changes the shared model, so the first entry keeps the head item type (its own
            // layout and dot) in the expanded list too.
            dataBean.getLogistics().get(0).setItemType(LogisticsProModel.ITEM_HEAD);
            list.add(dataBean.getLogistics().get(0));
            if(dataBean.getLogistics().size()>1){
                list.add(dataBean.getLogistics().get(1));
            }
        }
        final OrderProgressAdapter adapter=new OrderProgressAdapter(context,list);
        mRecyclerView.setAdapter(adapter);
        TextView textView=holder.getView(R.id.text_show_more);
        // Two or fewer entries are already fully shown, so the toggle is hidden; three or more
        // show it with the down arrow.
        if(dataBean.getLogistics().size()<=2){
            textView.setVisibility(View.GONE);
        }else{
            textView.setVisibility(View.VISIBLE);
            textView.setText("點擊查看更多物流詳情");
            Drawable right = ContextCompat.getDrawable(mContext, R.mipmap.ic_down);
            if (right != null) {
                // setCompoundDrawables draws nothing for a drawable without bounds, so the bounds
                // are set to its minimum size first.
                right.setBounds(0, 0, right.getMinimumWidth(), right.getMinimumHeight());
            }
            textView.setCompoundDrawables(null,null,right,null);
        }


        // The listener is bound on each bind so it captures this bind's nested adapter, short list
        // and data.
        holder.getView(R.id.text_show_more).setOnClickListener(v->{
            onShowMoreClick(adapter,list,textView,dataBean,v);
        });
    }

    /**
     * Reads the state from the nested adapter's current size: more than two items means expanded,
     * so it collapses back to the saved list; otherwise it expands. With five entries the first
     * tap shows all five with the up arrow and the second returns to two with the down arrow.
     */
    private void onShowMoreClick(OrderProgressAdapter adapter,List<LogisticsProModel> list,TextView textView,LogisticProgress.DataBean dataBean, View v){
        if(adapter.getData().size()>2){
            adapter.setNewData(list);
            textView.setText("點擊查看更多物流詳情");
            Drawable right = ContextCompat.getDrawable(mContext, R.mipmap.ic_down);
            if (right != null) {
                right.setBounds(0, 0, right.getMinimumWidth(), right.getMinimumHeight());
            }
            textView.setCompoundDrawables(null,null,right,null);
        }else {
            adapter.setNewData(dataBean.getLogistics());
            textView.setText("點擊收起更多物流詳情");
            Drawable right = ContextCompat.getDrawable(mContext, R.mipmap.ic_up);
            if (right != null) {
                right.setBounds(0, 0, right.getMinimumWidth(), right.getMinimumHeight());
            }
            textView.setCompoundDrawables(null,null,right,null);
        }
    }
}
