/*
 * Each of the three constructors runs init right after the superclass constructor, so the settings
 * apply however the view is created. UTF-8 is the default text encoding for pages that declare
 * none.
 */
package com.example.dudumall.views;

import android.content.Context;
import android.util.AttributeSet;
import android.webkit.WebSettings;
import android.webkit.WebView;

/**
 * WebView for H5 pages: JavaScript and DOM storage are on from the start.
 */
public class H5WebView extends WebView {

    public H5WebView(Context context) {
        super(context);
        init();
    }

    public H5WebView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public H5WebView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init() {
        WebSettings settings = getSettings();
        settings.setJavaScriptEnabled(true);
        settings.setDomStorageEnabled(true);
        settings.setDefaultTextEncodingName("utf-8");
    }
}
