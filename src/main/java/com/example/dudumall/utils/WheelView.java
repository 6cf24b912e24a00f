/*
 * A vertical wheel picker built on ScrollView: one LinearLayout of fixed-height rows, padded with
 * offset blank rows at each end, inside a view exactly 2*offset+1 rows tall. onScrollChanged maps
 * the scroll position to the row in the middle band, recolors the rows and reports the change. On
 * touch release, settleTask polls every 50 ms until scrolling stops, then snaps to a row boundary.
 * setItems uses the offset set at that time, and setSeletion uses the current list and offset.
 */
package com.example.dudumall.utils;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.MotionEvent;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

/**
 * 竖直滚轮选择器。显示 offset*2+1 行，中间一行是选中项；松手后对齐到最近的一行。
 * 列表前后各补 offset 个空行，所以监听里的 selectedIndex 是补行后的下标（真实下标 + offset），
 * 而 setSeletion(position) 接收真实下标。
 */
public class WheelView extends ScrollView {
    private static final int SELECTED_COLOR = Color.parseColor("#0288CE");
    private static final int NORMAL_COLOR = Color.parseColor("#BBBBBB");

    private LinearLayout container;
    private final List<String> items = new ArrayList<>();
    private int offset = 1;
    /**
     * 40dp converted to pixels once; all index math divides scroll offsets by this value.
     */
    private int itemHeight;
    /**
     * A padded index, so it starts at offset, which is the first real item.
     */
    private int selectedIndex = 1;
    private OnWheelViewListener onWheelViewListener;
    private final Paint linePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    /**
     * -1 means no settle pass is pending; otherwise it holds the scrollY seen at the previous
     * poll.
     */
    private int lastScrollY = -1;

    /**
     * 停止滚动后对齐到最近一行
     */
    private final Runnable settleTask = new Runnable() {
        @Override
        public void run() {
            int y = getScrollY();
            // While the view is still moving, for example during a fling, it polls again in 50 ms
            // until two polls see the same scrollY.
            if (y != lastScrollY) {
                lastScrollY = y;
                postDelayed(this, 50);
                return;
            }
            lastScrollY = -1;
            if (itemHeight == 0) {
                return;
            }
            // Rounds to the nearest row: with itemHeight 120, scrollY 170 snaps to 120 and 190
            // snaps to 240.
            int target = Math.round(y / (float) itemHeight) * itemHeight;
            if (target != y) {
                smoothScrollTo(0, target);
            }
        }
    };

    public WheelView(Context context) {
        this(context, null);
    }

    public WheelView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public WheelView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setVerticalScrollBarEnabled(false);
        setOverScrollMode(OVER_SCROLL_NEVER);
        container = new LinearLayout(context);
        container.setOrientation(LinearLayout.VERTICAL);
        addView(container);
        itemHeight = Math.round(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 40,
                getResources().getDisplayMetrics()));
        linePaint.setColor(SELECTED_COLOR);
        // The line width scales with density: 40dp at 3x density is 120 px, which gives 3 px
        // lines, and the width never drops below 1.
        linePaint.setStrokeWidth(Math.max(1, itemHeight / 40f));
    }

    public interface OnWheelViewListener {
        void onSelected(int selectedIndex, String item);
    }

    public void setOnWheelViewListener(OnWheelViewListener onWheelViewListener) {
        this.onWheelViewListener = onWheelViewListener;
    }

    /**
     * 选中行上下各显示几行，要在 setItems 之前调用
     */
    public void setOffset(int offset) {
        // Negative values become 0, which shows a single row.
        this.offset = Math.max(0, offset);
    }

    public void setItems(List<String> list) {
        items.clear();
        for (int i = 0; i < offset; i++) {
            items.add("");
        }
        if (list != null) {
            items.addAll(list);
        }
        for (int i = 0; i < offset; i++) {
            items.add("");
        }
        container.removeAllViews();
        for (String item : items) {
            container.addView(createItemView(item));
        }
        // Scroll 0 puts the first real item in the middle band, matching selectedIndex = offset.
        selectedIndex = offset;
        scrollTo(0, 0);
        refreshItemColors();
        requestLayout();
    }

    /**
     * 选中真实下标为 position 的项
     */
    public void setSeletion(int position) {
        final int p = position;
        // Scrolling p rows brings real item p into the middle band, because the offset blank rows
        // fill the rows above it.
        selectedIndex = p + offset;
        refreshItemColors();
        scrollTo(0, p * itemHeight);
        // 布局完成前 scrollTo 会被限制在 0，布局后再滚一次
        post(new Runnable() {
            @Override
            public void run() {
                scrollTo(0, p * itemHeight);
            }
        });
    }

    private TextView createItemView(String item) {
        TextView tv = new TextView(getContext());
        tv.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, itemHeight));
        tv.setSingleLine(true);
        tv.setTextSize(TypedValue.COMPLEX_UNIT_SP, 18);
        tv.setGravity(Gravity.CENTER);
        tv.setText(item);
        return tv;
    }

    private void refreshItemColors() {
        for (int i = 0; i < container.getChildCount(); i++) {
            TextView tv = (TextView) container.getChildAt(i);
            tv.setTextColor(i == selectedIndex ? SELECTED_COLOR : NORMAL_COLOR);
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Forces the height to exactly 2*offset+1 rows whatever the parent asks; offset 1 gives 3
        // rows.
        int height = itemHeight * (offset * 2 + 1);
        super.onMeasure(widthMeasureSpec, MeasureSpec.makeMeasureSpec(height, MeasureSpec.EXACTLY));
    }

    @Override
    protected void onScrollChanged(int l, int t, int oldl, int oldt) {
        super.onScrollChanged(l, t, oldl, oldt);
        if (itemHeight == 0 || items.isEmpty()) {
            return;
        }
        // With offset 1, itemHeight 120 and t 250, 250/120 rounds to 2, which gives index 3.
        int index = offset + Math.round(t / (float) itemHeight);
        // Clamped so that the blank padding rows are never reported as selected.
        index = Math.max(offset, Math.min(index, items.size() - offset - 1));
        if (index != selectedIndex) {
            selectedIndex = index;
            refreshItemColors();
            if (onWheelViewListener != null) {
                // Fires only when the index changes. A scroll started by setSeletion lands on the
                // index it already stored and so reports nothing; the index passed here is the
                // padded one.
                onWheelViewListener.onSelected(selectedIndex, items.get(selectedIndex));
            }
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        boolean handled = super.onTouchEvent(ev);
        int action = ev.getActionMasked();
        if (action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL) {
            // Each release restarts the polling from the current position; a fling that is still
            // running is caught by the poll loop.
            removeCallbacks(settleTask);
            lastScrollY = getScrollY();
            postDelayed(settleTask, 50);
        }
        return handled;
    }

    @Override
    public void fling(int velocityY) {
        // 减慢惯性滚动，便于停在想要的行
        super.fling(velocityY / 3);
    }

    @Override
    public void draw(Canvas canvas) {
        super.draw(canvas);
        // 选中行上下两条线（画布坐标随滚动偏移）
        float top = getScrollY() + offset * itemHeight;
        float bottom = top + itemHeight;
        canvas.drawLine(0, top, getWidth(), top, linePaint);
        canvas.drawLine(0, bottom, getWidth(), bottom, linePaint);
    }

    @Override
    protected void onDetachedFromWindow() {
        // Removes a pending settle poll so it does not run after the view leaves the window.
        removeCallbacks(settleTask);
        super.onDetachedFromWindow();
    }
}
