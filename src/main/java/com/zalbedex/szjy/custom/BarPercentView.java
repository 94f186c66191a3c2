/*
 * Draws a horizontal rounded progress bar with centred text. The constructor reads the colours,
 * height, radius, text and gradient switch from XML attributes. onMeasure records the width and
 * height, onSizeChanged builds the gradient across the width, and onDraw paints the full-width
 * background, then the filled part at width times percentage, then the text. setPercentage and
 * setHeight request a redraw, while the colour, text and gradient setters only take effect at the
 * next draw, and the gradient colours only take effect when a size change rebuilds the gradient.
 */
package com.zalbedex.szjy.custom;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.Shader;
import android.util.AttributeSet;
import android.view.View;

import androidx.annotation.Keep;
import androidx.core.content.ContextCompat;

import com.zalbedex.szjy.R;

public class BarPercentView extends View {

    private RectF backgroundRect;//背景进度条
    private RectF progressRect;//真实进度条
    private LinearGradient gradient;//进度条渐变效果
    private boolean useGradient;//是否使用渐变效果进度条
    private Paint paint;//画笔
    private int bgColor;//背景色
    private int progressColor;//进度条颜色
    private int viewHeight;//高度
    private int startColor, endColor;//渐变开始色 结束色
    private float percentage;//百分比
    private int measuredWidth;//宽度
    private int cornerRadius;//圆角
    private String text;//中间文字
    private Paint textPaint;// 文字

    public BarPercentView(Context context, AttributeSet attrs) {
        super(context, attrs);
        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.BarPercentView);
        bgColor = typedArray.getColor(R.styleable.BarPercentView_barBgColor, getResources().getColor(R.color.darkGray));
        progressColor = typedArray.getColor(R.styleable.BarPercentView_barProgressColor, getResources().getColor(R.color.green));
        viewHeight = typedArray.getDimensionPixelSize(R.styleable.BarPercentView_barHeight, context.getResources().getDimensionPixelSize(R.dimen.dp_10));
        useGradient = typedArray.getBoolean(R.styleable.BarPercentView_barIsGradient, false);
        startColor = typedArray.getColor(R.styleable.BarPercentView_barStartColor, getResources().getColor(R.color.darkGray));
        endColor = typedArray.getColor(R.styleable.BarPercentView_barEndColor, getResources().getColor(R.color.colorPrimary));
        // The radius is read as a plain int, 15 by default, and used directly as pixels for both
        // corner radii.
        cornerRadius = typedArray.getInt(R.styleable.BarPercentView_barRadius, 15);
        text = typedArray.getString(R.styleable.BarPercentView_barText);
        typedArray.recycle();
        initDrawing();
    }

    private void initDrawing() {
        backgroundRect = new RectF(0, 0, 0, viewHeight);
        progressRect = new RectF(0, 0, 0, viewHeight);
        paint = new Paint();
        paint.setAntiAlias(true);
        textPaint = new Paint();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // This clears the shader left by the previous frame's gradient fill, so the background is
        // painted in its solid colour.
        paint.setShader(null);
        paint.setColor(bgColor);
        backgroundRect.right = measuredWidth;
        backgroundRect.bottom = viewHeight;
        canvas.drawRoundRect(backgroundRect, cornerRadius, cornerRadius, paint);
        // With a measured width of 400 and a percentage of 0.25, the fill ends at 100.
        progressRect.right = measuredWidth * percentage;
        progressRect.bottom = viewHeight;
        if (useGradient) paint.setShader(gradient);
        else paint.setColor(progressColor);
        // A small non-zero fill narrower than the radius is widened to the radius plus 10 so the
        // rounded shape stays visible: a width of 400 at 2% gives 8, which is below 15, so the
        // fill becomes 25. At zero percent the fill stays empty.
        if (percentage > 0 && progressRect.right < cornerRadius) {
            progressRect.right = cornerRadius + 10;
        }
        canvas.drawRoundRect(progressRect, cornerRadius, cornerRadius, paint);
        textPaint.setTextSize(36);
        textPaint.setAntiAlias(true);
        textPaint.setTextAlign(Paint.Align.CENTER);
        textPaint.setColor(ContextCompat.getColor(getContext(), android.R.color.white));
        Paint.FontMetrics fontMetrics = textPaint.getFontMetrics();
        // This is the offset from the vertical centre to the baseline: half the font's
        // top-to-bottom height minus its bottom, which centres the text box on the bar.
        float v = (fontMetrics.bottom - fontMetrics.top) / 2 - fontMetrics.bottom;
        float baseLine = backgroundRect.centerY() + v;
        canvas.drawText(text, getWidth() / 2f, baseLine, textPaint);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int scaleWidth;
        int scaleHeight;

        int widthMode = MeasureSpec.getMode(widthMeasureSpec);
        int widthSize = MeasureSpec.getSize(widthMeasureSpec);
        int heightMode = MeasureSpec.getMode(heightMeasureSpec);
        int heightSize = MeasureSpec.getSize(heightMeasureSpec);
        // An UNSPECIFIED width measures as 0, and the height always takes the spec size whatever
        // its mode.
        if (widthMode == MeasureSpec.EXACTLY || widthMode == MeasureSpec.AT_MOST) {
            scaleWidth = widthSize;
        } else {
            scaleWidth = 0;
        }
        scaleHeight = heightSize;
        measuredWidth = scaleWidth;
        // This replaces the height from the barHeight attribute or from setHeight with the
        // measured height, so later drawing uses the layout's height.
        viewHeight = scaleHeight;
        setMeasuredDimension(scaleWidth, scaleHeight);
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        gradient = new LinearGradient(0f, 0f, getWidth(), viewHeight, startColor, endColor, Shader.TileMode.CLAMP);
    }

    /**
     * The colour setters here do not call invalidate, so the view keeps its old look until
     * something else redraws it.
     */
    public void setBgColor(int bgColor) {
        this.bgColor = bgColor;
    }

    public void setDrawText(String s) {
        text = s;
    }

    public void setEndColor(int endColor) {
        this.endColor = endColor;
    }

    public void setGradient(boolean gradient) {
        useGradient = gradient;
    }

    public void setHeight(int height) {
        this.viewHeight = height;
        invalidate();
    }

    @Keep
    public void setPercentage(float per) {
        per = per / 100;
        if (per >= 1.0f) {
            percentage = 1.0f;
        } else {
            percentage = per;
        }
        invalidate();
    }

    public void setProgressColor(int progressColor) {
        this.progressColor = progressColor;
    }

    public void setStartColor(int startColor) {
        this.startColor = startColor;
    }
}
