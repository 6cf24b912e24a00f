/*
 * Builds its whole layout in code, from top to bottom. mPassword is the single source for what the
 * boxes show. Every keypad press goes through one listener: delete removes the last digit, and any
 * other key appends until six are held. Each change redraws all boxes through updateBoxes. The
 * cancel icon and the keypad are exposed through getters so the host can attach its own handlers.
 */
package com.example.dudumall.views.passwordkey;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

/**
 * Payment password entry: a title bar with a cancel icon, the amount, six password boxes and the
 * keypad. Typing the sixth digit calls OnPasswordInputFinish.inputFinish with the six digits.
 */
public class PasswordView extends LinearLayout {
    /**
     * Sets both the number of boxes and the digit count that triggers inputFinish.
     */
    private static final int PASSWORD_LENGTH = 6;

    private ImageView mImgCancel;
    private TextView mTvAmount;
    private final TextView[] mBoxes = new TextView[PASSWORD_LENGTH];
    private VirtualKeyboardView mVirtualKeyboardView;
    /**
     * Holds the digits typed so far, from 0 to 6 characters.
     */
    private final StringBuilder mPassword = new StringBuilder();
    private OnPasswordInputFinish mOnFinish;

    public PasswordView(Context context) {
        this(context, null);
    }

    public PasswordView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        setBackgroundColor(Color.WHITE);
        initView(context);
    }

    private int dp(float value) {
        // The cast truncates: 45dp at density 2.625 is 118.125, which gives 118 px.
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value, getResources().getDisplayMetrics());
    }

    private void initView(Context context) {
        // 标题栏：取消 + 请输入支付密码
        RelativeLayout titleBar = new RelativeLayout(context);
        mImgCancel = new ImageView(context);
        mImgCancel.setImageResource(android.R.drawable.ic_menu_close_clear_cancel);
        mImgCancel.setContentDescription("取消");
        RelativeLayout.LayoutParams cancelLp = new RelativeLayout.LayoutParams(dp(40), dp(40));
        cancelLp.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
        cancelLp.addRule(RelativeLayout.CENTER_VERTICAL);
        titleBar.addView(mImgCancel, cancelLp);
        TextView title = new TextView(context);
        title.setText("请输入支付密码");
        title.setTextColor(Color.parseColor("#333333"));
        title.setTextSize(TypedValue.COMPLEX_UNIT_SP, 17);
        RelativeLayout.LayoutParams titleLp = new RelativeLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        titleLp.addRule(RelativeLayout.CENTER_IN_PARENT);
        titleBar.addView(title, titleLp);
        addView(titleBar, new LayoutParams(LayoutParams.MATCH_PARENT, dp(48)));

        // 金额
        mTvAmount = new TextView(context);
        mTvAmount.setGravity(Gravity.CENTER);
        mTvAmount.setTextColor(Color.parseColor("#333333"));
        mTvAmount.setTextSize(TypedValue.COMPLEX_UNIT_SP, 26);
        LayoutParams amountLp = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
        amountLp.setMargins(0, dp(8), 0, dp(8));
        addView(mTvAmount, amountLp);

        // 六个密码框
        LinearLayout boxes = new LinearLayout(context);
        boxes.setOrientation(HORIZONTAL);
        GradientDrawable border = new GradientDrawable();
        border.setColor(Color.WHITE);
        border.setStroke(dp(1), Color.parseColor("#CCCCCC"));
        for (int i = 0; i < PASSWORD_LENGTH; i++) {
            TextView box = new TextView(context);
            box.setGravity(Gravity.CENTER);
            box.setTextColor(Color.BLACK);
            box.setTextSize(TypedValue.COMPLEX_UNIT_SP, 20);
            // Each box gets its own mutated copy of the border, so a later change to one box's
            // background leaves the others alone.
            box.setBackground(border.getConstantState().newDrawable().mutate());
            // Width 0 with weight 1 splits the row equally among the six boxes.
            boxes.addView(box, new LayoutParams(0, dp(45), 1));
            mBoxes[i] = box;
        }
        LayoutParams boxesLp = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
        boxesLp.setMargins(dp(20), 0, dp(20), dp(20));
        addView(boxes, boxesLp);

        mVirtualKeyboardView = new VirtualKeyboardView(context);
        mVirtualKeyboardView.setOnKeyClickListener(new VirtualKeyboardView.OnKeyClickListener() {
            @Override
            public void onKeyClick(String key) {
                // Delete on an empty password does nothing.
                if (VirtualKeyboardView.KEY_DELETE.equals(key)) {
                    if (mPassword.length() > 0) {
                        mPassword.deleteCharAt(mPassword.length() - 1);
                        updateBoxes();
                    }
                } else if (mPassword.length() < PASSWORD_LENGTH) {
                    mPassword.append(key);
                    updateBoxes();
                    if (mPassword.length() == PASSWORD_LENGTH && mOnFinish != null) {
                        // Called synchronously inside the key click. toString makes a new String,
                        // so later edits to mPassword do not change the value passed.
                        mOnFinish.inputFinish(mPassword.toString());
                    }
                }
            }
        });
        addView(mVirtualKeyboardView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
    }

    private void updateBoxes() {
        for (int i = 0; i < PASSWORD_LENGTH; i++) {
            // Shows a dot for each typed digit, never the digit itself. With 3 digits typed, boxes
            // 0 to 2 show a dot and boxes 3 to 5 are empty.
            mBoxes[i].setText(i < mPassword.length() ? "●" : "");
        }
    }

    public void setOnFinishInput(OnPasswordInputFinish onFinish) {
        mOnFinish = onFinish;
    }

    public void setTextAmount(String amount) {
        mTvAmount.setText(amount);
    }

    /**
     * The view sets no click handler on this icon, so cancelling is up to the caller.
     */
    public ImageView getImgCancel() {
        return mImgCancel;
    }

    public VirtualKeyboardView getVirtualKeyboardView() {
        return mVirtualKeyboardView;
    }
}
