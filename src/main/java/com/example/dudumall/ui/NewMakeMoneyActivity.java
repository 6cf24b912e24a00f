/*
 * Shows the goods-list web page, addressed with the stored token, inside a Tencent X5 WebView and
 * lets the page drive native actions. Every navigation passes through shouldOverrideUrlLoading.
 * Login-check and share URLs become native actions, payment-scheme URLs are handed to another app,
 * and the rest load in the same view. Share URLs fill the shared fields from their query
 * parameters and then call showShare, which builds a ShareSDK OnekeyShare menu from them. The page
 * can also call goBack, refreshCustomer and login through the Native_API bridge.
 */
package com.example.dudumall.ui;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.support.v7.app.AlertDialog;
import android.webkit.JavascriptInterface;

import butterknife.ButterKnife;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.PlatformActionListener;
import cn.sharesdk.onekeyshare.OnekeyShare;
import cn.sharesdk.onekeyshare.ShareContentCustomizeCallback;
import cn.sharesdk.sina.weibo.SinaWeibo;

import com.example.dudumall.R;
import com.example.dudumall.bean.BaseBean;
import com.example.dudumall.constans.WorkerConstant;
import com.example.dudumall.dialog.DataProgressDialog;
import com.example.dudumall.net.Connector;
import com.example.dudumall.utils.SharedStorage;
import com.tencent.smtt.sdk.WebChromeClient;
import com.tencent.smtt.sdk.WebSettings;
import com.tencent.smtt.sdk.WebView;
import com.tencent.smtt.sdk.WebViewClient;

import java.util.HashMap;

import org.simple.eventbus.EventBus;

/***
 * 赚钱
 */
public class NewMakeMoneyActivity extends BaseActivity {
    WebView mWebView;
    private String url = "";
    private DataProgressDialog mDataProgressDialog;
    /**
     * Share fields are written by shouldOverrideUrlLoading just before showShare and the Weibo
     * callback read them; id starts as the stored user id and is replaced by a share URL's userId.
     */
    private String sharedTitle, sharedUrl, sharedImg, sharedText, id, user;
    private String userId, itemId;
    private String mTokens;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_new_make_money);
        ButterKnife.bind(this);
        mTokens = SharedStorage.sharedRead(mActivity, "tokens");
        url = Connector.my_frontGoodsList_URL + "tk=" + mTokens;
        id = SharedStorage.sharedRead(mActivity, "id");
        // user is appended to the login-check URL when the page asks for it.
        user = SharedStorage.sharedRead(mActivity, "username");
        initWeb();

    }

    private void initWeb() {
        WebSettings webSetting = mWebView.getSettings();
        webSetting.setSavePassword(false);
        webSetting.setJavaScriptEnabled(true);
        webSetting.setCacheMode(WebSettings.LOAD_NO_CACHE);
        webSetting.setDefaultTextEncodingName("utf-8");
        webSetting.setDomStorageEnabled(true);
        // Exposes the methods of JavaScriptInterface marked @JavascriptInterface to page scripts
        // under the name Native_API, e.g. Native_API.goBack().
        mWebView.addJavascriptInterface(new JavaScriptInterface(this), "Native_API");
        WebSettings webSettings = mWebView.getSettings();
        webSettings.setJavaScriptEnabled(true);
        mWebView.requestFocus();
        mWebView.getSettings().setSupportMultipleWindows(true);
        mWebView.setWebChromeClient(new WebChromeClient());
        mWebView.setWebViewClient(new WebViewClient() {
            //重点，在此处截获url
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // Branches are tested in order and the first match wins, so a URL containing
                // several markers is handled by the earliest one.
                if (url.contains(WorkerConstant.NO_ZXJL_LODING)) {
                    view.loadUrl(WorkerConstant.ZXJL_LOGIN_CHECKACCOUNT + user);
                    return true;
                } else if (url.contains(WorkerConstant.FXYKH_SHARED)) {
                    sharedTitle = Uri.parse(url).getQueryParameter("title");
                    sharedImg = "https://oa.shop.example/imageService/uploadFiles/"
                            + Uri.parse(url)
                            .getQueryParameter("image");
                    sharedText = Uri.parse(url).getQueryParameter("context");
                    id = Uri.parse(url).getQueryParameter("userId");
                    sharedUrl = "https://oa.shop.example/aioa/share/shareActivity.html?userId=" + id;
                    showShare();
                    return true;
                } else if (url.contains("appShare")) {
                    sharedTitle = Uri.parse(url).getQueryParameter("title");
                    sharedImg = "https://oa.shop.example/imageService/uploadFiles/"
                            + Uri.parse(url)
                            .getQueryParameter("image");
                    sharedText = Uri.parse(url).getQueryParameter("desc");
                    String platformHomeGoodUrl = Uri.parse(url).getQueryParameter("url");
                    sharedUrl = platformHomeGoodUrl.replace("@","?").replace("*_", "&");
                    showShare();
                    return true;
                } else if(url.startsWith("alipays:") || url.startsWith("alipay")){
                    try{
                        startActivity(new Intent(Intent.ACTION_VIEW,Uri.parse(url)));
                    }catch(Exception e){
                        new AlertDialog.Builder(mActivity)
                                .setMessage("未检测到支付宝客户端，请安装后重试。")
                                .setPositiveButton("立即安装", new DialogInterface.OnClickListener() {
                                    @Override
                                    public void onClick(DialogInterface dialog, int which) {
                                        Uri alipayUrl = Uri.parse("https://d.alipay.com");
                                        startActivity(new Intent(Intent.ACTION_VIEW, alipayUrl));
                                    }
                                }).setNegativeButton("取消", null).show();
                    }
                    // Every branch returns true, so the WebView never follows a link by itself;
                    // the final branch loads it explicitly.
                    return true;
                }else {
                    view.loadUrl(url);
                    return true;//返回true，交给webView处理Url
                }
            }

            @Override
            public void onPageStarted(WebView webView, String url, Bitmap bitmap) {
                super.onPageStarted(webView, url, bitmap);
                // Each page start makes a fresh dialog, and onPageFinished dismisses whichever one
                // was created last.
                mDataProgressDialog = new DataProgressDialog(mActivity);
            }

            @Override
            public void onPageFinished(WebView webView, String url) {
                super.onPageFinished(webView, url);
                mDataProgressDialog.dismiss();
            }
        });

        mWebView.loadUrl(url);
    }

    /**
     * Bridge object registered as Native_API; each annotated method closes this screen after its
     * action.
     */
    class JavaScriptInterface {

        Context context;

        public JavaScriptInterface(Context context) {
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
            finish();
        }

        @JavascriptInterface
        public void login() {
            ///登录失效
            startActivity(new Intent(mContext, LoginActivity.class));
            finish();
        }

    }


    /**
     * For Sina Weibo only, the text becomes the share text followed directly by the link; other
     * platforms keep what showShare set.
     */
    public class ShareContentCustomizeDemo implements ShareContentCustomizeCallback {

        @Override
        public void onShare(Platform platform, Platform.ShareParams paramsToShare) {
            if (SinaWeibo.NAME.equals(platform.getName())) {
                paramsToShare.setText(sharedText + sharedUrl);
            }

        }
    }

    /**
     * Builds the share menu from the shared fields, so callers must fill them first; the result
     * callbacks are empty, so success, error and cancel are not reported.
     */
    private void showShare() {
        OnekeyShare oks = new OnekeyShare();
        //关闭sso授权
        oks.disableSSOWhenAuthorize();

        oks.setShareContentCustomizeCallback(new ShareContentCustomizeDemo());
        //设置分享内容的标题
        oks.setTitle(sharedTitle);
        //设置分享内容的标题的链接
        oks.setTitleUrl(sharedUrl);
        //分享内容中间的文字
        oks.setText(sharedText);
        //分享内容中的图片
        oks.setImageUrl(sharedImg);
        oks.setUrl(sharedUrl);
        // The site name shown in the share card is the app's name resource.
        oks.setSite(getString(R.string.app_name));
        oks.setSiteUrl(sharedUrl);
        oks.setImageUrl(sharedImg);
        oks.setSiteUrl(sharedUrl);
        oks.setCallback(new PlatformActionListener() {
            @Override
            public void onComplete(Platform platform, int i, HashMap<String, Object> hashMap) {

            }

            @Override
            public void onError(Platform platform, int i, Throwable throwable) {

            }

            @Override
            public void onCancel(Platform platform, int i) {

            }
        });
        oks.show(mContext);

    }
}
