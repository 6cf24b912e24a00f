/*
 * Displays goods description HTML in an H5WebView. onCreateView inflates the layout and keeps the
 * web view. setData later enables JavaScript and script-opened windows, loads the markup, and
 * installs a WebViewClient subclass and a default WebChromeClient.
 */
package com.example.dudumall.fragment;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.example.dudumall.R;
import com.example.dudumall.views.H5WebView;

public class GoodsDetailsFragment extends Fragment {
    private View view;
    private String html;
    H5WebView mWebView;
    private WebSettings webSettings;
    private String mGoodsDeschtml;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflated with a null parent, so the root's layout params are not resolved against
        // container.
        view=inflater.inflate(R.layout.fragment_goods_bottom,null);
        mWebView=view.findViewById(R.id.h5_web);
        return view;
    }

    /**
     * Call only after onCreateView, which assigns mWebView. html is loaded as markup, not
     * fetched as an address, and with a null base URL relative links have no page to resolve
     * against.
     */
    public void setData(String html){
        this.html=html;
        webSettings=mWebView.getSettings();
        webSettings.setJavaScriptEnabled(true);
        webSettings.setJavaScriptCanOpenWindowsAutomatically(true);
        mWebView.loadDataWithBaseURL(null, html, "text/html", "utf-8", null);
        mWebView.setWebViewClient(new MyWebViewClient());
        mWebView.setWebChromeClient(new WebChromeClient());
    }

    /**
     * Keeps WebViewClient's default behaviour; its onPageFinished only calls super.
     */
    private class MyWebViewClient extends WebViewClient {

        @Override
        public void onPageFinished(WebView view, String url) {
            super.onPageFinished(view, url);
        }


    }



}
