/*
 * Draws a loading placeholder: a white rounded box with four light gray bars, over which a darker
 * bar sweeps along one row at a time. A repeating 800 ms ValueAnimator drives onDraw through two
 * shared fields, currentLength for how far the sweep reaches and refreshTag for which row is
 * sweeping. Each repeat moves the sweep to the next row, wrapping after the fourth. The animator
 * is built at construction, started when the view is attached and cancelled when it is detached.
 */
package com.example.dudumall.widget;

import android.animation.Animator;
import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.AccelerateInterpolator;

public class LoadingView extends View {
	private int mWidth;
	private int mHeight;

	// 背景框
	private Paint bgPaint;
	private RectF rectf;
	// XY轴半径
	private float roundX = 5;
	private float roundY = 5;

	// 横线
	private Paint textPaint, linePaint, lineTwoPaint;
	/**
	 * Stroke width of every bar and also the vertical step between rows: with 12 the bar centres
	 * sit at y = 12, 30, 48 and 66, so about 72 px of height is needed to show the last bar whole.
	 */
	private float linesWidth = 12;
	/**
	 * Left x where every bar and every sweep starts; the full bars end at mWidth - linesLeft.
	 */
	private float linesLeft = 10;
	private float linesRight = 10;

	/**
	 * Right x of the sweeping bar, set to value * mWidth by the animator, so it grows from 0 to
	 * mWidth each cycle and is clamped in onDraw.
	 */
	private float currentLength;
	/**
	 * Row being swept, 0 to 3; rows above it are drawn fully dark and rows below it stay light.
	 */
	private int refreshTag = 0;
	private ValueAnimator valueAnimator;

	public LoadingView(Context context) {
		super(context);
		init();
	}

	public LoadingView(Context context, AttributeSet attrs) {
		super(context, attrs);
		init();
	}

	public LoadingView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		init();
	}

	private void init() {
		bgPaint = new Paint();
		bgPaint.setColor(Color.WHITE);
		bgPaint.setAntiAlias(true);
		bgPaint.setStyle(Paint.Style.FILL_AND_STROKE);

		textPaint = new Paint();
		textPaint.setColor(Color.GRAY);
		textPaint.setStrokeWidth(6);
		textPaint.setStyle(Paint.Style.STROKE);

		linePaint = new Paint();
		linePaint.setColor(Color.parseColor("#dedfe0"));
		linePaint.setStyle(Paint.Style.FILL_AND_STROKE);
		linePaint.setStrokeWidth(linesWidth);

		lineTwoPaint = new Paint();
		lineTwoPaint.setColor(Color.parseColor("#999999"));
		lineTwoPaint.setStyle(Paint.Style.FILL_AND_STROKE);
		lineTwoPaint.setStrokeWidth(linesWidth);

		// The animation is built here and runs only while the view is attached.
		setAnimator();
	}

	@Override
	protected void onAttachedToWindow() {
		super.onAttachedToWindow();
		// Starts the animation, also again after a detach cancelled it.
		if (!valueAnimator.isStarted()) {
			valueAnimator.start();
		}
	}

	@Override
	protected void onDetachedFromWindow() {
		// The infinite animation would otherwise keep running, holding the view, once it is removed.
		valueAnimator.cancel();
		super.onDetachedFromWindow();
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		super.onMeasure(widthMeasureSpec, heightMeasureSpec);
		mWidth = getMeasuredWidth();
		mHeight = getMeasuredHeight();
	}

	@Override
	protected void onDraw(Canvas canvas) {
		super.onDraw(canvas);
		rectf = new RectF(0, 0, mWidth, mHeight);
		canvas.drawRoundRect(rectf, roundX, roundY, bgPaint);

		// Each branch draws the light bars first and the dark ones after, since later drawLine
		// calls paint over earlier ones. With mWidth 300 and currentLength 150 the dark bar spans
		// x 10 to 150, and past 290 it is held at the bar's end.
		if(refreshTag == 0){
			canvas.drawLine(linesLeft, linesWidth, mWidth - linesLeft, linesWidth, linePaint);
			canvas.drawLine(linesLeft, linesWidth * 2 + linesWidth/2, mWidth - linesLeft, linesWidth * 2 + linesWidth/2, linePaint);
			canvas.drawLine(linesLeft, linesWidth * 4, mWidth - linesLeft, linesWidth * 4, linePaint);
			canvas.drawLine(linesLeft, linesWidth * 5 + linesWidth/2, mWidth/2, linesWidth * 5 + linesWidth / 2, linePaint);
			
			if(currentLength <= mWidth - linesLeft){
				canvas.drawLine(linesLeft, linesWidth, currentLength, linesWidth, lineTwoPaint);
			}else{
				canvas.drawLine(linesLeft, linesWidth, mWidth - linesLeft, linesWidth, lineTwoPaint);
			}
		}
		
		// Row one is now drawn fully dark and the sweep moves to the second row at y = 30.
		if(refreshTag == 1){
			canvas.drawLine(linesLeft, linesWidth, mWidth - linesLeft, linesWidth, linePaint);
			canvas.drawLine(linesLeft, linesWidth * 2 + linesWidth/2, mWidth - linesLeft, linesWidth * 2 + linesWidth/2, linePaint);
			canvas.drawLine(linesLeft, linesWidth * 4, mWidth - linesLeft, linesWidth * 4, linePaint);
			canvas.drawLine(linesLeft, linesWidth * 5 + linesWidth/2, mWidth/2, linesWidth * 5 + linesWidth / 2, linePaint);
			canvas.drawLine(linesLeft, linesWidth, mWidth - linesLeft, linesWidth, lineTwoPaint);
			
			if(currentLength <= mWidth - linesLeft){
				canvas.drawLine(linesLeft, linesWidth * 2 + linesWidth/2, currentLength, linesWidth * 2 + linesWidth/2, lineTwoPaint);
			}else{
				canvas.drawLine(linesLeft, linesWidth * 2 + linesWidth/2, mWidth - linesLeft, linesWidth * 2 + linesWidth / 2, lineTwoPaint);
			}
		}
		
		if(refreshTag == 2){
			canvas.drawLine(linesLeft, linesWidth, mWidth - linesLeft, linesWidth, linePaint);
			canvas.drawLine(linesLeft, linesWidth * 2 + linesWidth/2, mWidth - linesLeft, linesWidth * 2 + linesWidth/2, linePaint);
			canvas.drawLine(linesLeft, linesWidth * 4, mWidth - linesLeft, linesWidth * 4, linePaint);
			canvas.drawLine(linesLeft, linesWidth * 5 + linesWidth/2, mWidth/2, linesWidth * 5 + linesWidth / 2, linePaint);
			canvas.drawLine(linesLeft, linesWidth, mWidth - linesLeft, linesWidth, lineTwoPaint);
			canvas.drawLine(linesLeft, linesWidth * 2 + linesWidth/2, mWidth - linesLeft, linesWidth * 2 + linesWidth/2, lineTwoPaint);
			
			if(currentLength <= mWidth - linesLeft){
				canvas.drawLine(linesLeft, linesWidth * 4, currentLength, linesWidth * 4, lineTwoPaint);
			}else{
				canvas.drawLine(linesLeft, linesWidth * 4, mWidth - linesLeft, linesWidth * 4, lineTwoPaint);
			}
		}
		
		// The fourth row is short, so its clamp is mWidth / 2 (integer division, 150 for width
		// 300) rather than the right margin.
		if(refreshTag == 3){
			canvas.drawLine(linesLeft, linesWidth, mWidth - linesLeft, linesWidth, linePaint);
			canvas.drawLine(linesLeft, linesWidth * 2 + linesWidth/2, mWidth - linesLeft, linesWidth * 2 + linesWidth/2, linePaint);
			canvas.drawLine(linesLeft, linesWidth * 4, mWidth - linesLeft, linesWidth * 4, linePaint);
			canvas.drawLine(linesLeft, linesWidth * 5 + linesWidth/2, mWidth/2, linesWidth * 5 + linesWidth / 2, linePaint);
			canvas.drawLine(linesLeft, linesWidth, mWidth - linesLeft, linesWidth, lineTwoPaint);
			canvas.drawLine(linesLeft, linesWidth * 2 + linesWidth/2, mWidth - linesLeft, linesWidth * 2 + linesWidth/2, lineTwoPaint);
			canvas.drawLine(linesLeft, linesWidth * 4, mWidth - linesLeft, linesWidth * 4, lineTwoPaint);
			
			if(currentLength <= mWidth / 2){
				canvas.drawLine(linesLeft, linesWidth * 5 + linesWidth / 2, currentLength, linesWidth * 5 + linesWidth / 2, lineTwoPaint);
			}else{
				canvas.drawLine(linesLeft, linesWidth * 5 + linesWidth / 2, mWidth/2, linesWidth * 5 + linesWidth / 2, lineTwoPaint);
			}
		}
	}

	/**
	 * Each call builds a new animator and stores it in valueAnimator; the attach and detach hooks
	 * act only on the one stored last.
	 */
	public void setAnimator() {
		valueAnimator = ValueAnimator.ofFloat(0f, 1f);
		valueAnimator.setDuration(800);
		// The repeat callback, not the end callback, advances the row, because an animator with an
		// infinite repeat count never ends by itself.
		valueAnimator.setRepeatMode(ValueAnimator.RESTART);
		valueAnimator.setRepeatCount(ValueAnimator.INFINITE);
		// With the default factor the value follows t squared, so the sweep starts slowly and
		// speeds up toward the end of the row.
		valueAnimator.setInterpolator(new AccelerateInterpolator());// 设置变速运动
		valueAnimator
				.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
					@Override
					public void onAnimationUpdate(ValueAnimator animation) {
						float value = (Float) animation.getAnimatedValue();
						currentLength = value * mWidth;
						// Skips redraws while the sweep is still left of the 10 px margin, where
						// it would draw a short stub backward. With mWidth 300 the value must
						// reach 1/30, about 146 ms into a cycle, so the previous frame stays shown
						// that long after each repeat. Before measuring, mWidth is 0 and no redraw
						// is requested.
						if (currentLength >= 10) {
							invalidate();
						}
					}
				});
		
		valueAnimator.addListener(new Animator.AnimatorListener() {
			@Override
			public void onAnimationStart(Animator animation) {
				
			}

			@Override
			public void onAnimationEnd(Animator animation) {
				
			}

			@Override
			public void onAnimationCancel(Animator animation) {
				
			}

			@Override
			public void onAnimationRepeat(Animator animation) {
				// Wraps 3 back to 0, so onDraw always takes one of its four branches.
				refreshTag++;
				if (refreshTag >= 4) {
					refreshTag = 0;
				}
			}
		});
	}
}
