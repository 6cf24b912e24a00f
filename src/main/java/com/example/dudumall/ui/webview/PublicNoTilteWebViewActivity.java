package com.example.dudumall.ui.webview;

import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.example.dudumall.R;

/**
 * A web page that brings its own heading: only a back control sits above it, with the "title"
 * extra beside it when one is given. Extras: "url", the page, and the optional "title".
 */
public class PublicNoTilteWebViewActivity extends PublicWebViewActivity {

    @Override
    protected int layout() {
        return R.layout.activity_public_no_tilte_web_view;
    }

    @Override
    protected void showTitle(TextView tvTitle, String title) {
        if (TextUtils.isEmpty(title)) {
            tvTitle.setVisibility(View.GONE);
        } else {
            tvTitle.setText(title);
        }
    }
}
