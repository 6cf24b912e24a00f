/*
 * Builds a numeric keypad entirely in code: a white bar with a down arrow sits above a
 * four-by-three grid of TextViews filled row by row from KEYS. getLayoutBack exposes the bar so
 * the host can attach its own close action. Each key with text hands that text to whichever
 * OnKeyClickListener is set when it is tapped, so the listener can be set or replaced after
 * construction. The view keeps no typed input itself; collecting digits and acting on KEY_DELETE
 * is left to the listener.
 */
package com.example.dudumall.views.passwordkey;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

/**
 * Digit keypad: a close bar on top (getLayoutBack) and four rows of keys, 1-9, then an empty
 * key, 0 and 删除. Each key tap goes to the OnKeyClickListener.
 */
public class VirtualKeyboardView extends LinearLayout {
    /**
     * The key text passed to the listener for the delete key.
     */
    public static final String KEY_DELETE = "删除";

    /**
     * initView reads this row by row as index = row * 3 + col, so index 9 (row 3, col 0) is the
     * empty slot, 10 is 0 and 11 is delete; the grid loop needs exactly 12 entries here.
     */
    private static final String[] KEYS = {"1", "2", "3", "4", "5", "6", "7", "8", "9", "", "0", KEY_DELETE};

    public interface OnKeyClickListener {
        void onKeyClick(String key);
    }

    private RelativeLayout mLayoutBack;
    private OnKeyClickListener mListener;

    public VirtualKeyboardView(Context context) {
        this(context, null);
    }

    public VirtualKeyboardView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        // This grey shows through the half-dp margins around each white key and forms the grid
        // lines.
        setBackgroundColor(Color.parseColor("#D1D5DB"));
        initView(context);
    }

    /**
     * Truncates to whole pixels: at density 2, dp(0.5f) is 1 px, but at density 1 it is 0, and the
     * key margins disappear.
     */
    private int dp(float value) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value, getResources().getDisplayMetrics());
    }

    private void initView(Context context) {
        // 收起键盘的横条
        mLayoutBack = new RelativeLayout(context);
        mLayoutBack.setBackgroundColor(Color.WHITE);
        ImageView arrow = new ImageView(context);
        arrow.setImageResource(android.R.drawable.arrow_down_float);
        RelativeLayout.LayoutParams arrowLp = new RelativeLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        arrowLp.addRule(RelativeLayout.CENTER_IN_PARENT);
        mLayoutBack.addView(arrow, arrowLp);
        // The bar spans the full width at a fixed 36 dp height.
        addView(mLayoutBack, new LayoutParams(LayoutParams.MATCH_PARENT, dp(36)));

        for (int row = 0; row < 4; row++) {
            LinearLayout line = new LinearLayout(context);
            line.setOrientation(HORIZONTAL);
            for (int col = 0; col < 3; col++) {
                // These are final copies, so each click listener captures its own key text rather
                // than the loop variables.
                final int index = row * 3 + col;
                final String key = KEYS[index];
                TextView keyView = new TextView(context);
                keyView.setText(key);
                keyView.setGravity(Gravity.CENTER);
                // Only single-character keys, the digits, get 24sp; the empty key and the
                // two-character delete key get 16sp.
                keyView.setTextSize(TypedValue.COMPLEX_UNIT_SP, key.length() == 1 ? 24 : 16);
                keyView.setTextColor(Color.parseColor("#333333"));
                // The empty key and the delete key sit on the grey background.
                keyView.setBackgroundColor(key.length() == 1 ? Color.WHITE : Color.parseColor("#D1D5DB"));
                // The empty slot gets no click listener, so tapping it never reaches the listener.
                if (key.length() > 0) {
                    keyView.setOnClickListener(new OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // The listener is read at tap time; with none set, taps are dropped.
                            if (mListener != null) {
                                mListener.onKeyClick(key);
                            }
                        }
                    });
                }
                // Zero width with weight 1 splits each row into three equal keys, each 52 dp tall.
                LayoutParams lp = new LayoutParams(0, dp(52), 1);
                lp.setMargins(dp(0.5f), dp(0.5f), dp(0.5f), dp(0.5f));
                line.addView(keyView, lp);
            }
            addView(line, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        }
    }

    /**
     * The close bar above the keys.
     */
    public RelativeLayout getLayoutBack() {
        return mLayoutBack;
    }

    public void setOnKeyClickListener(OnKeyClickListener listener) {
        mListener = listener;
    }
}
