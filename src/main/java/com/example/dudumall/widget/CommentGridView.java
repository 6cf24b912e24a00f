/*
 * GridView that measures to the full height of all its rows instead of scrolling itself, so it can
 * sit inside a scrolling parent.
 */
package com.example.dudumall.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.GridView;

public class CommentGridView extends GridView {
    public CommentGridView(Context context) {
        super(context);
    }

    public CommentGridView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public CommentGridView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // A huge AT_MOST height makes the grid measure every row. The shift keeps the value inside
        // the size bits of a MeasureSpec.
        int expandSpec = MeasureSpec.makeMeasureSpec(
                Integer.MAX_VALUE >> 2, MeasureSpec.AT_MOST);
        super.onMeasure(widthMeasureSpec, expandSpec);
    }
}
