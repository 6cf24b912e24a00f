/*
 * An item decoration that reserves a gap under every item of a vertical RecyclerView except the
 * last, and paints a full-width bar into that gap. The constructors choose the look once: the
 * theme's listDivider drawable, or a flat paint when the theme has none or when an explicit height
 * and color are passed. getItemOffsets and onDraw apply the same skip rule, so the space they
 * reserve and the bars they draw stay in step.
 */
package com.example.dudumall.utils;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.support.v7.widget.RecyclerView;
import android.view.View;

/**
 * 竖直列表的分割线，画在每个条目下方，最后一个条目后面不画。orientation 只有 HORIZONTAL（横线），
 * 调用方都传它。
 */
public class RecycleViewDivider extends RecyclerView.ItemDecoration {
    /**
     * After construction exactly one of divider and paint is non-null, and onDraw uses whichever
     * is set.
     */
    private Drawable divider;
    private Paint paint;
    /**
     * Stays 1 when the drawable reports no positive intrinsic height, as a plain color drawable
     * does by returning -1.
     */
    private int dividerHeight = 1;

    /**
     * 用主题的 android:listDivider，主题里没有时画 1px 浅灰线
     */
    public RecycleViewDivider(Context context, int orientation) {
        TypedArray a = context.obtainStyledAttributes(new int[]{android.R.attr.listDivider});
        divider = a.getDrawable(0);
        a.recycle();
        if (divider != null) {
            int size = divider.getIntrinsicHeight();
            if (size > 0) {
                dividerHeight = size;
            }
        } else {
            paint = new Paint(Paint.ANTI_ALIAS_FLAG);
            paint.setColor(Color.parseColor("#E5E5E5"));
        }
    }

    /**
     * @param dividerHeight 分割线粗细（像素）
     * @param dividerColor  分割线颜色
     */
    public RecycleViewDivider(Context context, int orientation, int dividerHeight, int dividerColor) {
        this(context, orientation);
        // Drops the theme drawable picked by the delegated constructor, so that onDraw falls back
        // to paint.
        this.divider = null;
        this.dividerHeight = dividerHeight;
        paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setColor(dividerColor);
        paint.setStyle(Paint.Style.FILL);
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        int position = parent.getChildAdapterPosition(view);
        // NO_POSITION covers views that are being removed or are not yet bound. The last adapter
        // item gets no gap, so a list of 5 items gets 4 dividers.
        if (position == RecyclerView.NO_POSITION || position == state.getItemCount() - 1) {
            outRect.set(0, 0, 0, 0);
            return;
        }
        outRect.set(0, 0, 0, dividerHeight);
    }

    @Override
    public void onDraw(Canvas c, RecyclerView parent, RecyclerView.State state) {
        int count = parent.getChildCount();
        for (int i = 0; i < count; i++) {
            View child = parent.getChildAt(i);
            int position = parent.getChildAdapterPosition(child);
            if (position == RecyclerView.NO_POSITION || position == state.getItemCount() - 1) {
                continue;
            }
            RecyclerView.LayoutParams lp = (RecyclerView.LayoutParams) child.getLayoutParams();
            int left = parent.getPaddingLeft();
            int right = parent.getWidth() - parent.getPaddingRight();
            // Adding the item's translationY keeps the bar attached to the item while it is
            // animated.
            int top = child.getBottom() + lp.bottomMargin + Math.round(child.getTranslationY());
            int bottom = top + dividerHeight;
            if (divider != null) {
                divider.setBounds(left, top, right, bottom);
                divider.draw(c);
            } else {
                c.drawRect(left, top, right, bottom, paint);
            }
        }
    }
}
