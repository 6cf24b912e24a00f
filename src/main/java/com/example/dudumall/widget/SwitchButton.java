/*
 * Draws a fixed-size toggle itself instead of using a button drawable. onMeasure asks for 50 by 28
 * dp plus padding. onDraw paints a pill-shaped track inside the padding and a white circle knob,
 * reading isChecked() on every draw to pick the track colour and the knob side. The toggling
 * itself comes from CompoundButton's click handling.
 */
package com.example.dudumall.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.widget.CompoundButton;

/**
 * On/off switch: a rounded track, green when checked and grey when not, with a white knob on the
 * right or left. A tap toggles it and reports to the OnCheckedChangeListener.
 */
public class SwitchButton extends CompoundButton {
    private final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF mRect = new RectF();

    public SwitchButton(Context context) {
        this(context, null);
    }

    public SwitchButton(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SwitchButton(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // Removing the default button drawable and background leaves only what onDraw paints.
        setButtonDrawable(null);
        setBackground(null);
        // The view must be clickable for a tap to reach CompoundButton's toggle.
        setClickable(true);
        setFocusable(true);
    }

    private int dp(float value) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value, getResources().getDisplayMetrics());
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // resolveSize keeps the wanted size unless the parent's spec caps it or fixes it; for
        // example, 50 dp at density 2 with 2 px padding on each side asks for 104 px.
        int width = resolveSize(dp(50) + getPaddingLeft() + getPaddingRight(), widthMeasureSpec);
        int height = resolveSize(dp(28) + getPaddingTop() + getPaddingBottom(), heightMeasureSpec);
        setMeasuredDimension(width, height);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float left = getPaddingLeft();
        float top = getPaddingTop();
        float right = getWidth() - getPaddingRight();
        float bottom = getHeight() - getPaddingBottom();
        float height = bottom - top;
        // Nothing is drawn when the padding leaves no room.
        if (right <= left || height <= 0) {
            return;
        }
        // A corner radius of half the inner height turns both ends of the track into full
        // semicircles.
        float radius = height / 2f;
        mPaint.setStyle(Paint.Style.FILL);
        mPaint.setColor(isChecked() ? Color.parseColor("#4CD964") : Color.parseColor("#DDDDDD"));
        mRect.set(left, top, right, bottom);
        canvas.drawRoundRect(mRect, radius, radius, mPaint);

        float inset = dp(2);
        // The knob sits 2 dp inside the track edge; with a 56 px inner height at density 2, radius
        // 28 gives a knob radius of 24.
        float knobRadius = radius - inset;
        // When checked, the knob centre sits one radius in from the right end; when unchecked, one
        // radius in from the left.
        float cx = isChecked() ? right - radius : left + radius;
        mPaint.setColor(Color.WHITE);
        canvas.drawCircle(cx, top + radius, knobRadius, mPaint);
    }
}
