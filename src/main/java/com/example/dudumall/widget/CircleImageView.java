/*
 * Image view shaped as a circle. Measurement squares the view to the larger of its measured width
 * and height. The clip path and border path handed to the base class are circles centred in the
 * view.
 */
package com.example.dudumall.widget;

import android.content.Context;
import android.graphics.Path;
import android.util.AttributeSet;

/***
 * 圆形ImageView，宽高取两者较大值
 */
public class CircleImageView extends AbsRoundImageView{
    public CircleImageView(Context context) {
        this(context,null);
    }

    public CircleImageView(Context context, AttributeSet attrs) {
        this(context, attrs,0);
    }

    public CircleImageView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        super.initAttrs(attrs);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        // For example, a measured 120 by 80 becomes 120 by 120.
        int size = Math.max(getMeasuredWidth(), getMeasuredHeight());
        setMeasuredDimension(size, size);
    }


    @Override
    protected void initRoundPath() {
        roundPath.reset();
        int w = getWidth();
        int h = getHeight();

        float radius = Math.min(w, h) * 0.5f;//取长宽较小值的一半作为半径
        roundPath.addCircle(w * 0.5f, h * 0.5f, radius, Path.Direction.CW);
    }

    @Override
    protected void initBorderPath() {
        borderPath.reset();

        float halfBorder = borderWidth * 0.5f;
        int w = getWidth();
        int h = getHeight();
        // Shrinking by half the border width keeps the whole stroke inside the clip circle; a 100
        // by 100 view with a 4 pixel border gives radius 50 minus 2, which is 48.
        float radius = Math.min(w, h) * 0.5f-halfBorder;
        borderPath.addCircle(w * 0.5f, h * 0.5f, radius, Path.Direction.CW);
    }
}
