package com.zalbedex.szjy.adapter;

import android.content.Context;
import android.widget.ImageView;

import b1.c_2;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.zalbedex.szjy.R;

import java.util.List;

/**
 * photos holds the selected entries, not the displayed data. A row is checked when its string is
 * in that list, matched with equals.
 */
public final class PhotoAdapter extends BaseQuickAdapter<String, BaseViewHolder> {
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
        c_2.t(context).s(getItem(position)).r0(imageView);
        helper.setChecked(R.id.iv_photo_check, photos.contains(getItem(position)));
        // The check area only reports the click; the caller updates photos and refreshes the row.
        helper.addOnClickListener(R.id.fl_photo_check);
    }
}
