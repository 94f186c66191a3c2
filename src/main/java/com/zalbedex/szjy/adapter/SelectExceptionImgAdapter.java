package com.zalbedex.szjy.adapter;

import android.content.Context;
import android.view.View;

import androidx.appcompat.widget.AppCompatImageButton;
import androidx.appcompat.widget.AppCompatImageView;

import b1.c_2;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.zalbedex.szjy.R;

import h1.j_2;

import y1.f_2;

public class SelectExceptionImgAdapter extends BaseQuickAdapter<Object, BaseViewHolder> {
    private Context context;
    private boolean closable;

    public SelectExceptionImgAdapter(Context context, boolean closable) {
        // closable only selects the layout. The close button below is wired only when closable is
        // false.
        super(closable ? R.layout.item_select_image2 : R.layout.item_select_image);
        this.context = context;
        this.closable = closable;
    }

    @Override
    protected void convert(BaseViewHolder helper, Object item) {
        AppCompatImageView imageView = (AppCompatImageView) helper.getView(R.id.ic_image);
        c_2.t(context).r(item).a(new f_2().S(R.mipmap.ic_placeholder)
                .f(j_2.b).h(R.mipmap.ic_placeholder)).r0(imageView);
        // The last row never shows a close button; every other row can remove itself.
        if (!closable) {
            AppCompatImageButton imageButton = helper.getView(R.id.close_imageButton);
            imageButton.setOnClickListener(view -> {
                onCloseClicked(helper, view);
            });
            imageButton.setVisibility(helper.getLayoutPosition() == getData().size() - 1 ? View.GONE : View.VISIBLE);
        }
    }

    private void onCloseClicked(BaseViewHolder helper, View view) {
        // The position is read at click time, not at bind time, so earlier removals cannot make it
        // point at the wrong row.
        remove(helper.getLayoutPosition());
    }
}
