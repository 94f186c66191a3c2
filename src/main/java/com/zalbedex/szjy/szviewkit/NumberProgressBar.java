/*
 * Draws a thin bar with the percentage text placed right after the reached part, and the unreached
 * part continuing after the text. setMax and setProgress only store their value and invalidate;
 * onDraw works out the split on each draw, clamping progress to max.
 */
package com.zalbedex.szjy.szviewkit;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

import androidx.core.content.ContextCompat;

import com.zalbedex.szjy.R;

import util.DimensionUtils;

/** A horizontal progress bar with the percentage written after the reached part. */
public class NumberProgressBar extends View {
    private int max = 100;
    private int progress;
    private final Paint reachedPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint unreachedPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final int barHeight;

    public NumberProgressBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        reachedPaint.setColor(ContextCompat.getColor(context, R.color.colorPrimary));
        unreachedPaint.setColor(ContextCompat.getColor(context, R.color.divider_light));
        textPaint.setColor(ContextCompat.getColor(context, R.color.colorPrimary));
        textPaint.setTextSize(DimensionUtils.dpToPx(context, 12));
        barHeight = DimensionUtils.dpToPx(context, 3);
    }

    /**
     * A max of zero or below is ignored, so max stays positive and the divisions in onDraw are
     * defined.
     */
    public void setMax(int max) {
        if (max > 0) {
            this.max = max;
            invalidate();
        }
    }

    public void setProgress(int progress) {
        // Negative progress counts as 0; values above max are kept but drawn as full.
        this.progress = Math.max(0, progress);
        invalidate();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // The height fits one line of text plus vertical padding; resolveSize lets an exact or
        // smaller limit from the parent win.
        int height = (int) (textPaint.descent() - textPaint.ascent()) + getPaddingTop() + getPaddingBottom();
        setMeasuredDimension(MeasureSpec.getSize(widthMeasureSpec), resolveSize(height, heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        int shown = Math.min(progress, max);
        // Integer percentage: for example, progress 37 of max 200 gives 3700 / 200 = 18%.
        String text = (shown * 100 / max) + "%";
        float textWidth = textPaint.measureText(text);
        float left = getPaddingLeft();
        // The text's width is taken off the track so the label still fits at 100%; the reached
        // part ends at its share of the remaining width.
        float width = getWidth() - getPaddingLeft() - getPaddingRight() - textWidth;
        float reachedEnd = left + width * shown / max;
        float centerY = getHeight() / 2f;
        canvas.drawRect(left, centerY - barHeight / 2f, reachedEnd, centerY + barHeight / 2f, reachedPaint);
        // Subtracting half of descent plus ascent (ascent is negative) centres the text vertically
        // on the bar.
        canvas.drawText(text, reachedEnd, centerY - (textPaint.descent() + textPaint.ascent()) / 2, textPaint);
        canvas.drawRect(reachedEnd + textWidth, centerY - barHeight / 2f, left + width + textWidth,
                centerY + barHeight / 2f, unreachedPaint);
    }
}
