/*
 * Replaces its range of text with a rounded box that is wider than the text by a padding on each
 * side, and draws the same characters inside the box.
 */
package com.zalbedex.szjy.szviewkit;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.text.style.ReplacementSpan;

import util.DimensionUtils;

/** Draws its text as a small tag: the text in textColor on a rounded box of backgroundColor. */
public class TagBackgroundSpan extends ReplacementSpan {
    private final int backgroundColor;
    private final int textColor;
    private final int padding;
    private final int radius;

    public TagBackgroundSpan(Context context, int backgroundColor, int textColor) {
        this.backgroundColor = backgroundColor;
        this.textColor = textColor;
        this.padding = DimensionUtils.dpToPx(context, 4);
        this.radius = DimensionUtils.dpToPx(context, 3);
    }

    @Override
    public int getSize(Paint paint, CharSequence text, int start, int end, Paint.FontMetricsInt fm) {
        // The width reported to the layout: for example, 40 px of text with 4 dp padding at
        // density 2 (8 px) gives 56. The font metrics are left as they are, so the line height
        // does not change.
        return Math.round(paint.measureText(text, start, end)) + padding * 2;
    }

    @Override
    public void draw(Canvas canvas, CharSequence text, int start, int end, float x, int top, int y, int bottom, Paint paint) {
        // The paint is shared with the surrounding text, so its colour is restored after drawing.
        int oldColor = paint.getColor();
        float width = paint.measureText(text, start, end) + padding * 2;
        paint.setColor(backgroundColor);
        canvas.drawRoundRect(new RectF(x, top, x + width, bottom), radius, radius, paint);
        paint.setColor(textColor);
        canvas.drawText(text, start, end, x + padding, y, paint);
        paint.setColor(oldColor);
    }
}
