/*
 * Shows a web page for the customer and account screens and decides what happens on each
 * navigation: the page loads it, the screen closes, or another app opens it. onCreate reads the
 * extras and finds the views, then initWeb sets up the WebView, registers the Native_API bridge
 * and the clients, and loads mUrl. From then on, each link the page follows goes through
 * handleUrl. Each bridge method ends the screen, after posting the refreshCustomer event or
 * opening LoginActivity where that method does so.
 */
package com.example.dudumall.ui.webview;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.JavascriptInterface;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.example.dudumall.R;
import com.example.dudumall.bean.BaseBean;
import com.example.dudumall.constans.WorkerConstant;
import com.example.dudumall.ui.BaseActivity;
import com.example.dudumall.ui.LoginActivity;

import org.simple.eventbus.EventBus;

/**
 * Web page of the customer and account screens. Extras: "url", the page to open, and "preUrl",
 * the address that means "go back to the app": when the page navigates to it (or to the app's
 * home page) the screen closes. The page can call Native_API.goBack(), refreshCustomer() and
 * login().
 */
public class NewWebViewActivity extends BaseActivity {
    private WebView mWebView;
    private TextView mTitle;
    private ProgressBar mProgress;
    private String mUrl;
    private String mPreUrl;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_new_web_view);
        // mPreUrl may be null; handleUrl then calls url.equals(null), which is false, so only the
        // two home-page markers can close the screen.
        mUrl = getIntent().getStringExtra("url");
        mPreUrl = getIntent().getStringExtra("preUrl");
        ImageView back = findViewById(R.id.back);
        mTitle = findViewById(R.id.tv_title);
        mProgress = findViewById(R.id.progress_bar);
        mWebView = findViewById(R.id.web_view);
        back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        initWeb();
    }

    private void initWeb() {
        WebSettings settings = mWebView.getSettings();
        settings.setJavaScriptEnabled(true);
        settings.setDomStorageEnabled(true);
        // LOAD_NO_CACHE makes each load go to the network, so reopening the screen shows what the
        // server returns now, not a stored copy.
        settings.setCacheMode(WebSettings.LOAD_NO_CACHE);
        settings.setDefaultTextEncodingName("utf-8");
        // The page's script reaches goBack, refreshCustomer and login under the name Native_API,
        // so renaming it cuts the page off from all three.
        mWebView.addJavascriptInterface(new JavaScriptInterface(this), "Native_API");
        mWebView.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onReceivedTitle(WebView view, String title) {
                super.onReceivedTitle(view, title);
                mTitle.setText(title);
            }

            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                super.onProgressChanged(view, newProgress);
                mProgress.setProgress(newProgress);
                // The bar hides once loading reaches 100 and shows again when a later navigation
                // reports a lower value.
                mProgress.setVisibility(newProgress >= 100 ? View.GONE : View.VISIBLE);
            }
        });
        mWebView.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // Returning true keeps the WebView from loading url; false lets it load in place.
                return handleUrl(url);
            }
        });
        // With no url extra the page stays blank and only the back control does anything.
        if (!TextUtils.isEmpty(mUrl)) {
            mWebView.loadUrl(mUrl);
        }
    }

    /**
     * Returns true when the screen takes the address itself instead of the WebView loading it.
     */
    private boolean handleUrl(String url) {
        if (url == null) {
            return false;
        }
        // This check runs before the http test, so a web address equal to preUrl, or containing
        // either home marker, ends the screen instead of loading. For example, a link back to the
        // preUrl page closes this screen and returns to the native one.
        if (url.equals(mPreUrl) || url.contains(WorkerConstant.NO_HOME_LODING) || url.contains(WorkerConstant.NO_HOME1_LODING)) {
            finish();
            return true;
        }
        // Ordinary web pages stay inside this WebView.
        if (url.startsWith("http:") || url.startsWith("https:")) {
            return false;
        }
        // tel:, alipays: and the like go to the app that handles them.
        try {
            // Any failure, such as no app for the scheme, becomes a toast. True is still returned,
            // so the WebView never tries to load the non-web address itself.
            startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
        } catch (Exception e) {
            showtoast("无法打开该链接");
        }
        return true;
    }

    /**
     * The back key steps back through the page's history before it closes the screen.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back first walks the page history; only at its first page does the key close the
        // activity.
        if (keyCode == KeyEvent.KEYCODE_BACK && mWebView.canGoBack()) {
            mWebView.goBack();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected void onDestroy() {
        // Destroying the WebView before the activity releases the page and the bridge, which holds
        // this activity as its context.
        mWebView.destroy();
        super.onDestroy();
    }

    /**
     * An inner class, so its methods call the enclosing activity's finish and startActivity.
     */
    class JavaScriptInterface {
        Context context;

        JavaScriptInterface(Context context) {
            this.context = context;
        }

        @JavascriptInterface
        public void goBack() {
            finish();
        }

        @JavascriptInterface
        public void refreshCustomer() {
            //刷新客户列表
            EventBus.getDefault().post(new BaseBean(), "refreshCustomer");
            // The event is posted before finish so a subscriber on the "refreshCustomer" tag
            // reloads while this screen closes; the tag must match the subscriber's.
            finish();
        }

        @JavascriptInterface
        public void login() {
            //登录失效
            startActivity(new Intent(context, LoginActivity.class));
            // Finishing after starting login means back from the login screen does not return to
            // this page.
            finish();
        }
    }
}
