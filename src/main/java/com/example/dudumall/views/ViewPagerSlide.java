package com.example.dudumall.views;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.MotionEvent;

public class ViewPagerSlide extends ViewPager {

    /**
     * Off by default, and nothing in this class turns it on.
     */
    private boolean isSlide = false;

    public ViewPagerSlide(Context context) {
        super(context);
    }

    public ViewPagerSlide(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setSlide(boolean isSlide){
        this.isSlide = isSlide;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent event) {
        // When false, touches are never taken from children; when true, the pager takes them as
        // any ViewPager does (a drag), and taps still reach the page's views.
        return  isSlide && super.onInterceptTouchEvent(event);
    }

}
