/*
 * Gives each grid item the same margin and paints that margin in one colour. getItemOffsets
 * reserves the space around every child. onDraw fills the strip between each child's decorated
 * bounds and its own bounds, adding its translation so the colour follows animated items.
 */
package com.example.dudumall.utils;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.support.v7.widget.RecyclerView;
import android.view.View;

/**
 * 网格列表的间隔：每个条目四周各留一半间隔，相邻条目之间合起来是 space 像素，并用 color 填充
 */
public class GridItemDivider extends RecyclerView.ItemDecoration {
    private final int space;
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public GridItemDivider(int space, int color) {
        this.space = space;
        paint.setColor(color);
        paint.setStyle(Paint.Style.FILL);
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        // For an odd space such as 5, half is 2 and the right and bottom get 3, so neighbouring
        // items still total 5 between them.
        int half = space / 2;
        outRect.set(half, half, space - half, space - half);
    }

    @Override
    public void onDraw(Canvas c, RecyclerView parent, RecyclerView.State state) {
        RecyclerView.LayoutManager lm = parent.getLayoutManager();
        // Without a layout manager the decorated bounds cannot be read, so nothing is drawn.
        if (lm == null) {
            return;
        }
        for (int i = 0; i < parent.getChildCount(); i++) {
            View child = parent.getChildAt(i);
            int tx = Math.round(child.getTranslationX());
            int ty = Math.round(child.getTranslationY());
            int left = lm.getDecoratedLeft(child) + tx;
            int top = lm.getDecoratedTop(child) + ty;
            int right = lm.getDecoratedRight(child) + tx;
            int bottom = lm.getDecoratedBottom(child) + ty;
            int cl = child.getLeft() + tx;
            int ct = child.getTop() + ty;
            int cr = child.getRight() + tx;
            int cb = child.getBottom() + ty;
            // The top and bottom strips span the full decorated width, while the side strips cover
            // only the child's height, so corners are filled once.
            c.drawRect(left, top, right, ct, paint);
            c.drawRect(left, cb, right, bottom, paint);
            c.drawRect(left, ct, cl, cb, paint);
            c.drawRect(cr, ct, right, cb, paint);
        }
    }
}
