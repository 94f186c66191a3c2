package com.zalbedex.szjy.szviewkit;

import android.content.Context;

import com.zalbedex.szjy.R;

import util.DimensionUtils;

/** A wide light divider that sets the items apart like cards. */
public class CustDividerItemDecoration extends DividerItemDecoration {

    public CustDividerItemDecoration(Context context, int orientation) {
        super(context, orientation, DimensionUtils.dpToPx(context, 8), R.color.divider_light);
    }
}
