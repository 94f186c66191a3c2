/*
 * Shows photos loaded with Glide from path strings, each with a check mark that reflects whether
 * its path is in a selection list the caller owns. The adapter's own data holds every photo, while
 * the photos field is only consulted for membership.
 */
package com.zalbedex.szjy.adapter;

import android.content.Context;
import android.widget.ImageView;

import com.bumptech.glide.Glide;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.zalbedex.szjy.R;

import java.util.List;

public final class PhotoAdapter extends BaseQuickAdapter<String, BaseViewHolder> {
    /**
     * Selection list shared with the caller and only read here, so the caller changes it on a
     * check tap and then refreshes the row.
     */
    private final List<String> photos;
    private Context context;

    public PhotoAdapter(Context context, List<String> photos) {
        super(R.layout.item_photo);
        this.photos = photos;
        this.context = context;
    }

    @Override
    protected void convert(BaseViewHolder helper, String item) {
        int position = helper.getLayoutPosition();
        ImageView imageView = helper.getView(R.id.iv_photo_image);
        Glide.with(context).load(getItem(position)).into(imageView);
        // The row is checked when the path at this position is found, by equals, in the selection
        // list; the check view must be Checkable.
        helper.setChecked(R.id.iv_photo_check, photos.contains(getItem(position)));
        // Taps on the check frame go to the item-child click listener, not the row click listener.
        helper.addOnClickListener(R.id.fl_photo_check);
    }
}
