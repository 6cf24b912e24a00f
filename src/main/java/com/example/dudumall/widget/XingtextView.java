/*
 * Draws a filled circle, half the view's width in radius, behind a line of centred text. The fill
 * comes from the colorBg table, indexed by the last digit of the string passed to setLastNum. The
 * text comes from the MyTextView attributes or from setText(String), an overload separate from
 * TextView's setText(CharSequence). Both setters only store fields, so a change shows on the next
 * onDraw.
 */
package com.example.dudumall.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.View;
import android.widget.TextView;

import com.example.dudumall.R;
import com.example.dudumall.utils.DipUtilsDp;

import java.util.regex.Pattern;

/**
 * 圆形背景的文字控件，背景颜色由 setLastNum 传入字符串的最后一位数字决定
 */
public class XingtextView extends TextView {
	/** 控件宽度 **/
	private int mWidth;

	/** 控件高度 **/
	private int mHeight;

	/** 需要显示的文字消息 **/
	private String text;

	/** 文字颜色 **/
	private int textColor;

	/** 文字大小 **/
	private float textSize;

	private float radius;

	/** 文字画笔 **/
	private Paint txtPaint;

	/** 圆形画笔 **/
	private Paint mPaint;

	private int lastNumber;

	private String[] colorBg = new String[] { "#8a8a8a", "#b38979", "#f2725e",
			"#f7b55e", "#17c295", "#4da9eb", "#f6b45f", "#f1715e", "#13c195",
			"#31becf" };

	public XingtextView(Context context) {
		super(context);
		initview(context, null);
	}

	public XingtextView(Context context, AttributeSet attrs) {
		super(context, attrs);
		initview(context, attrs);
	}

	public XingtextView(Context context, AttributeSet attrs, int defStyleAttr) {
		super(context, attrs, defStyleAttr);
		initview(context, attrs);
	}

	@Override
	public String getText() {
		return this.text;
	}

	public void setText(String text) {
		this.text = text;
	}

	/**
	 * The argument must be non-empty, since its last character is taken with substring. A digit 0
	 * to 9 becomes the colour index, so "A17" gives 7; any other last character gives 0.
	 */
	public void setLastNum(String text) {
		String lastChar = text.substring(text.length() - 1, text.length());
		boolean isNumber = Pattern.compile("[0-9]*").matcher(lastChar).matches();
		if (isNumber) {
			lastNumber = Integer.parseInt(lastChar);
		} else {
			lastNumber = 0;
		}
	}

	private void initview(Context context, AttributeSet attrs) {
		// 获取自定义属性：0 文字，1 文字颜色，2 文字大小
		TypedArray ta = context.obtainStyledAttributes(attrs,
				R.styleable.MyTextView);
		text = ta.getString(R.styleable.MyTextView_text);
		textColor = ta.getColor(R.styleable.MyTextView_textColor, Color.WHITE);
		textSize = ta.getDimension(R.styleable.MyTextView_textSize,
				DipUtilsDp.dip2px(context, 15));
		ta.recycle();

		// 文字画笔
		txtPaint = new Paint();
		txtPaint.setAntiAlias(true);// 设置抗锯齿
		txtPaint.setTextSize(textSize);
		txtPaint.setColor(textColor);
		txtPaint.setTextAlign(Paint.Align.CENTER);
		txtPaint.setStrokeWidth(1);

		// 初始化圆形画笔
		mPaint = new Paint();
		mPaint.setAntiAlias(true);// 设置抗锯齿
		mPaint.setStyle(Paint.Style.FILL);// 设置画笔类型
		mPaint.setStrokeWidth(1);
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		super.onMeasure(widthMeasureSpec, heightMeasureSpec);
		mWidth = View.MeasureSpec.getSize(widthMeasureSpec);
		// Keeps the spec sizes rather than the measured size, so under wrap_content these are the
		// limits the parent offers.
		mHeight = View.MeasureSpec.getSize(heightMeasureSpec);
	}

	@Override
	protected void onDraw(Canvas canvas) {
		super.onDraw(canvas);

		// 绘制透明矩形
		Rect r = new Rect(0, 0, mWidth, mHeight);
		Paint rectPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
		rectPaint.setStrokeWidth(3);
		rectPaint.setColor(Color.TRANSPARENT);
		canvas.drawRect(r, rectPaint);

		mPaint.setColor(Color.parseColor(getPaintColor(lastNumber))); // 设置背景颜色
		// Integer division: width 45 gives radius 22. The circle is centred, so it fits inside the
		// view only when the height is at least the width.
		radius = mWidth / 2; // 半径
		canvas.drawCircle(mWidth / 2, mHeight / 2, radius, mPaint); // 绘制中间的圆形

		// 将文字居于指定矩形的中心
		Paint.FontMetricsInt fontMetrics = txtPaint.getFontMetricsInt();
		// Centres the text vertically: for a 100 px height with font top -30 and bottom 8, the
		// baseline is (100 + 0 - 8 + 30) / 2 = 61.
		int baseline = (r.bottom + r.top - fontMetrics.bottom - fontMetrics.top) / 2;

		// 绘制文字属性
		txtPaint.setTextAlign(Paint.Align.CENTER);
		canvas.drawText(text, r.centerX(), baseline, txtPaint);
	}
	/**
	 * Returns colorBg[lastNum] for 0 to 9 and the first entry for any other value.
	 */
	private String getPaintColor(int lastNum) {
		for (int i = 0; i < 10; i++) {
			if (i == lastNum) {
				return colorBg[i];
			}
		}
		return colorBg[0];
	}
}
