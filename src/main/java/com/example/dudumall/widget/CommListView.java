/*
 * ListView that measures to the full height of all its rows instead of scrolling itself, so it can
 * sit inside a scrolling parent.
 */
package com.example.dudumall.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ListView;

public class CommListView extends ListView{
    public CommListView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public CommListView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public CommListView(Context context) {
        super(context);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Integer.MAX_VALUE >> 2 is the largest value that fits the size bits of a MeasureSpec.
        // With AT_MOST the list reports the total height of its rows.
        int expandSpec = MeasureSpec.makeMeasureSpec(
                Integer.MAX_VALUE >> 2, MeasureSpec.AT_MOST);
        super.onMeasure(widthMeasureSpec, expandSpec);
    }
}
