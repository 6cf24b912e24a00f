/*
 * Shows a web page under a title bar, with layout() and showTitle() as the hooks a subclass
 * overrides to change the layout file and the title's display. onCreate calls layout() before
 * finding views, so any replacement layout must contain the back, tv_title, progress_bar and
 * web_view ids. The progress bar follows loading, and the back key walks the page history before
 * leaving.
 */
package com.example.dudumall.ui.webview;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.example.dudumall.R;
import com.example.dudumall.ui.BaseActivity;

/**
 * A web page under a title bar. Extras: "url", the page, and "title", the bar's text.
 */
public class PublicWebViewActivity extends BaseActivity {
    private WebView mWebView;
    private ProgressBar mProgress;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(layout());
        String url = getIntent().getStringExtra("url");
        String title = getIntent().getStringExtra("title");
        ImageView back = findViewById(R.id.back);
        TextView tvTitle = findViewById(R.id.tv_title);
        mProgress = findViewById(R.id.progress_bar);
        mWebView = findViewById(R.id.web_view);
        // The title goes through the overridable hook so a subclass can hide or change it.
        showTitle(tvTitle, title);
        back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        WebSettings settings = mWebView.getSettings();
        settings.setJavaScriptEnabled(true);
        settings.setDomStorageEnabled(true);
        settings.setDefaultTextEncodingName("utf-8");
        mWebView.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                super.onProgressChanged(view, newProgress);
                mProgress.setProgress(newProgress);
                // Hidden once loading reaches 100 and shown again when a new navigation starts
                // lower.
                mProgress.setVisibility(newProgress >= 100 ? View.GONE : View.VISIBLE);
            }
        });
        // Links open inside this page, not in a browser.
        mWebView.setWebViewClient(new WebViewClient());
        // With no url extra the page stays blank.
        if (!TextUtils.isEmpty(url)) {
            mWebView.loadUrl(url);
        }
    }

    protected int layout() {
        return R.layout.activity_public_web_view;
    }

    protected void showTitle(TextView tvTitle, String title) {
        // A null title leaves the bar empty.
        tvTitle.setText(title == null ? "" : title);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back steps through the page's history first; only at the first page does it close the
        // screen.
        if (keyCode == KeyEvent.KEYCODE_BACK && mWebView.canGoBack()) {
            mWebView.goBack();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected void onDestroy() {
        // The WebView is destroyed before the activity so its page is released.
        mWebView.destroy();
        super.onDestroy();
    }
}
