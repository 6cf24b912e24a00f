/*
 * Shows one web page, taken from the h5 extra, under the title from the title extra. Web links
 * load in place and other schemes go to the system, which may open another app. Back steps through
 * page history before leaving. onDestroy stops and destroys the WebView and sets the field to
 * null.
 */
package com.example.dudumall.utils;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.TextView;

import com.example.dudumall.R;
import com.example.dudumall.ui.BaseActivity;

/**
 * 简单的网页页：标题取 extra "title"，网页地址取 extra "h5"（如隐私政策、用户协议）。
 * 网页内的链接在本页打开，返回键先回退网页历史。
 */
public class DDMH5Activity extends BaseActivity {
    private WebView webView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_ddm_h5);

        ImageView ivBack = findViewById(R.id.iv_h5_back);
        TextView tvTitle = findViewById(R.id.tv_h5_title);
        webView = findViewById(R.id.wv_h5);

        String title = getIntent().getStringExtra("title");
        String h5 = getIntent().getStringExtra("h5");
        tvTitle.setText(title == null ? "" : title);
        ivBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        WebSettings settings = webView.getSettings();
        settings.setJavaScriptEnabled(true);
        settings.setDomStorageEnabled(true);
        // A wide viewport together with overview mode scales pages laid out for a wider screen
        // down to fit the display.
        settings.setUseWideViewPort(true);
        settings.setLoadWithOverviewMode(true);
        webView.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // 网页链接留在本页；tel:、mailto: 等交给系统
                if (url.startsWith("http://") || url.startsWith("https://")) {
                    // Returning false lets the WebView load the link here.
                    return false;
                }
                try {
                    // Only ActivityNotFoundException is caught. True is returned either way, so
                    // the WebView never tries to load a non-web address.
                    startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
                } catch (ActivityNotFoundException e) {
                    showtoast("无法打开该链接");
                }
                return true;
            }
        });
        // With no h5 extra the page stays blank.
        if (!TextUtils.isEmpty(h5)) {
            webView.loadUrl(h5);
        }
    }

    @Override
    public void onBackPressed() {
        // The null check covers a back press arriving after onDestroy has cleared the field.
        if (webView != null && webView.canGoBack()) {
            webView.goBack();
        } else {
            super.onBackPressed();
        }
    }

    @Override
    protected void onDestroy() {
        if (webView != null) {
            // Stopping first ends any load in progress before the view is torn down.
            webView.stopLoading();
            webView.destroy();
            webView = null;
        }
        super.onDestroy();
    }
}
