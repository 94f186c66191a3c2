/*
 * Binds each bound-card item to an item_bingdingcard row, putting the item's name into a text view
 * and passing its icon resource id to ImageLoader. The list given to the constructor becomes the
 * adapter's data.
 */
package com.zalbedex.szjy.view.szmember.adapter;

import android.content.Context;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.zalbedex.szjy.R;
import com.zalbedex.szjy.view.szmember.viewmodel.itemViewModel.BindingCardItemViewModel;

import java.util.List;

import util.ImageLoader;

public class BindingCardListAdapter extends BaseQuickAdapter<BindingCardItemViewModel, BaseViewHolder> {
    /**
     * Kept only so convert can hand it to ImageLoader for each row.
     */
    private Context context;

    public BindingCardListAdapter(Context context, List<BindingCardItemViewModel> data) {
        super(R.layout.item_bingdingcard, data);
        this.context = context;
    }

    @Override
    protected void convert(BaseViewHolder helper, final BindingCardItemViewModel item) {
        helper.setText(R.id.bingdingCardNameTextView, item.getBingdingCardName());

        ImageView imageView = helper.getView(R.id.bingdingCardIconImageView);
        ImageLoader.loadImage(context, null, imageView, item.getIconImageId());
    }
}
