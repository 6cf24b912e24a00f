package com.example.dudumall.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;
import android.widget.ImageView;

/**
 * Base of the shaped image views. A subclass builds roundPath (the shape the image is clipped to)
 * and borderPath (the outline stroked on top, borderWidth wide) whenever the size changes.
 */
public abstract class AbsRoundImageView extends ImageView {
    protected Path  roundPath  = new Path();
    protected Path  borderPath = new Path();
    protected float borderWidth;
    protected int   borderColor;
    private   Paint borderPaint;

    /**
     * Subclasses call initAttrs(attrs) after this.
     */
    public AbsRoundImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * Sets up the border paint. The app declares no border attributes, so the border keeps its
     * defaults: width 0 (none) and white.
     */
    protected void initAttrs(AttributeSet attrs) {
        borderWidth = 0;
        borderColor = Color.WHITE;
        borderPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        borderPaint.setStyle(Paint.Style.STROKE);
        borderPaint.setStrokeWidth(borderWidth);
        borderPaint.setColor(borderColor);
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        initRoundPath();
        initBorderPath();
    }

    /**
     * Rebuilds roundPath for the current size.
     */
    protected abstract void initRoundPath();

    /**
     * Rebuilds borderPath for the current size and borderWidth.
     */
    protected abstract void initBorderPath();

    @Override
    protected void onDraw(Canvas canvas) {
        if (roundPath.isEmpty()) {
            super.onDraw(canvas);
            return;
        }
        int save = canvas.save();
        canvas.clipPath(roundPath);
        super.onDraw(canvas);
        canvas.restoreToCount(save);
        if (borderWidth > 0 && borderPaint != null) {
            canvas.drawPath(borderPath, borderPaint);
        }
    }
}
