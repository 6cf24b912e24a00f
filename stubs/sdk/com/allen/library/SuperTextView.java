// Stand-in for SuperTextView (com.allen.library.SuperTextView): a row with a left icon and text, a
// centre column (top and bottom text) and a right column (top, middle and bottom text). Each text
// shows once it is set.
package com.allen.library;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * Custom XML attributes of the library's view are not read here: attrs only reaches LinearLayout,
 * so text, icon and styling come from the setters alone, while SuperTextView itself takes them
 * from layout XML.
 */
public class SuperTextView extends LinearLayout {

    private final ImageView mLeftIcon;
    private final TextView mLeftText;
    private final TextView mCenterTopText;
    private final TextView mCenterBottomText;
    private final TextView mRightTopText;
    private final TextView mRightText;
    private final TextView mRightBottomText;

    public SuperTextView(Context context) {
        this(context, null);
    }

    public SuperTextView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SuperTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER_VERTICAL);
        int margin = dp(10);

        mLeftIcon = new ImageView(context);
        mLeftIcon.setVisibility(GONE);
        LayoutParams iconLp = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        iconLp.leftMargin = margin;
        addView(mLeftIcon, iconLp);

        mLeftText = newText(context, 15, 0xFF333333);
        LayoutParams leftLp = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        leftLp.leftMargin = margin;
        addView(mLeftText, leftLp);

        LinearLayout center = new LinearLayout(context);
        center.setOrientation(VERTICAL);
        mCenterTopText = newText(context, 15, 0xFF333333);
        mCenterBottomText = newText(context, 12, 0xFF999999);
        center.addView(mCenterTopText);
        center.addView(mCenterBottomText);
        LayoutParams centerLp = new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1);
        centerLp.leftMargin = margin;
        addView(center, centerLp);

        LinearLayout right = new LinearLayout(context);
        right.setOrientation(VERTICAL);
        right.setGravity(Gravity.END);
        mRightTopText = newText(context, 13, 0xFF666666);
        mRightText = newText(context, 14, 0xFF666666);
        mRightBottomText = newText(context, 12, 0xFF999999);
        right.addView(mRightTopText);
        right.addView(mRightText);
        right.addView(mRightBottomText);
        LayoutParams rightLp = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        rightLp.rightMargin = margin;
        addView(right, rightLp);
    }

    public SuperTextView setLeftIcon(int resId) {
        mLeftIcon.setImageResource(resId);
        mLeftIcon.setVisibility(VISIBLE);
        return this;
    }

    public SuperTextView setLeftString(CharSequence string) {
        return show(mLeftText, string);
    }

    public SuperTextView setCenterTopString(CharSequence string) {
        return show(mCenterTopText, string);
    }

    public SuperTextView setCenterBottomString(CharSequence string) {
        return show(mCenterBottomText, string);
    }

    public SuperTextView setRightTopString(CharSequence string) {
        return show(mRightTopText, string);
    }

    public SuperTextView setRightString(CharSequence string) {
        return show(mRightText, string);
    }

    public SuperTextView setRightBottomString(CharSequence string) {
        return show(mRightBottomText, string);
    }

    public TextView getRightTopTextView() {
        return mRightTopText;
    }

    /**
     * Puts drawables left and right of one of this view's texts, each sized width x height px (0 x
     * 0 hides it), with the given padding in px between drawable and text.
     */
    public SuperTextView setDefaultDrawable(TextView textView, Drawable leftDrawable,
                                           Drawable rightDrawable, int drawablePadding,
                                           int drawableWidth, int drawableHeight) {
        if (leftDrawable != null) {
            leftDrawable.setBounds(0, 0, drawableWidth, drawableHeight);
        }
        if (rightDrawable != null) {
            rightDrawable.setBounds(0, 0, drawableWidth, drawableHeight);
        }
        textView.setCompoundDrawables(leftDrawable, null, rightDrawable, null);
        textView.setCompoundDrawablePadding(drawablePadding);
        return this;
    }

    private SuperTextView show(TextView textView, CharSequence string) {
        textView.setText(string);
        textView.setVisibility(TextUtils.isEmpty(string) ? GONE : VISIBLE);
        return this;
    }

    private static TextView newText(Context context, int sizeSp, int color) {
        TextView textView = new TextView(context);
        textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, sizeSp);
        textView.setTextColor(color);
        textView.setSingleLine(true);
        textView.setVisibility(GONE);
        return textView;
    }

    private int dp(float dp) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp,
                getResources().getDisplayMetrics());
    }
}
