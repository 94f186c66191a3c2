/*
 * getItemOffsets reserves a gap of size pixels after each item, and onDraw paints that gap with
 * paint. Both use the same last-item test and the same orientation test, so the line fills exactly
 * the reserved space. The colour is resolved once, in the constructor.
 */
package com.zalbedex.szjy.szviewkit;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.view.View;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.zalbedex.szjy.R;

import util.DimensionUtils;

/**
 * A thin gray line between the items of a list; orientation 1 (vertical list) draws it under each
 * item, 0 (horizontal) right of it. Nothing is drawn after the last item.
 */
public class DividerItemDecoration extends RecyclerView.ItemDecoration {
    private final int orientation;
    private final int size;
    private final Paint paint = new Paint();

    public DividerItemDecoration(Context context, int orientation) {
        // If dpToPx gives 0 for half a dp, Math.max keeps the line at least one pixel thick.
        this(context, orientation, Math.max(1, DimensionUtils.dpToPx(context, 0.5f)), R.color.gray);
    }

    /**
     * Package-private, so only code in this package can choose the size and colour; colorRes is a
     * colour resource id, not a colour value.
     */
    DividerItemDecoration(Context context, int orientation, int size, int colorRes) {
        this.orientation = orientation;
        this.size = size;
        paint.setColor(ContextCompat.getColor(context, colorRes));
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        // Can be NO_POSITION (-1) for a view that is being removed. With an empty adapter,
        // getItemCount() - 1 is also -1, so such a view gets no gap.
        int position = parent.getChildAdapterPosition(view);
        RecyclerView.Adapter<?> adapter = parent.getAdapter();
        // With no adapter, every item gets the gap.
        if (adapter != null && position == adapter.getItemCount() - 1) {
            outRect.set(0, 0, 0, 0);
        } else if (orientation == LinearLayoutManager.VERTICAL) {
            outRect.set(0, 0, 0, size);
        } else {
            outRect.set(0, 0, size, 0);
        }
    }

    @Override
    public void onDraw(Canvas c, RecyclerView parent, RecyclerView.State state) {
        // Only attached children are walked, so drawing covers just the views currently laid out.
        int count = parent.getChildCount();
        for (int i = 0; i < count; i++) {
            View child = parent.getChildAt(i);
            RecyclerView.Adapter<?> adapter = parent.getAdapter();
            // Skipped so that the last item gets no line, matching its zero offset.
            if (adapter != null && parent.getChildAdapterPosition(child) == adapter.getItemCount() - 1) {
                continue;
            }
            if (orientation == LinearLayoutManager.VERTICAL) {
                // Fills the width inside the parent's padding, from the child's bottom down by
                // size, which is the gap reserved in getItemOffsets.
                c.drawRect(parent.getPaddingLeft(), child.getBottom(), parent.getWidth() - parent.getPaddingRight(),
                        child.getBottom() + size, paint);
            } else {
                // Horizontal counterpart: from the child's right edge, size pixels wide, spanning
                // the height inside the padding.
                c.drawRect(child.getRight(), parent.getPaddingTop(), child.getRight() + size,
                        parent.getHeight() - parent.getPaddingBottom(), paint);
            }
        }
    }
}
