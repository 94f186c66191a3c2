/*
 * Fixes DividerItemDecoration to one dp, converted to pixels for the context's density, in the
 * divider_light colour; the orientation is passed through unchanged.
 */
package com.zalbedex.szjy.szviewkit;

import android.content.Context;

import com.zalbedex.szjy.R;

import util.DimensionUtils;

/** A 1 dp light divider between list rows. */
public class ListItemDivider extends DividerItemDecoration {

    public ListItemDivider(Context context, int orientation) {
        super(context, orientation, DimensionUtils.dpToPx(context, 1), R.color.divider_light);
    }
}
