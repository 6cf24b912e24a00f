/*
 * Shows one practice-study article in a WebView and lets the user share it through the ShareSDK
 * one-key share panel. onCreate reads the article id and title from the launching Intent and the
 * stored token and user id, configures the WebView, and then loads the detail URL built from the
 * id with the token added. The share button first shows a confirmation dialog, and only its
 * positive button opens the share panel. When a share completes, a GET request reports the article
 * id and user id to the server and a toast shows the result. sharedUrl is set in onCreate and is
 * reused by showShare and the Weibo customizer, so sharing depends on onCreate having run.
 */
package com.example.dudumall.ui.practicestudy;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AlertDialog;
import android.util.Log;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.PlatformActionListener;
import cn.sharesdk.onekeyshare.OnekeyShare;
import cn.sharesdk.onekeyshare.ShareContentCustomizeCallback;
import cn.sharesdk.sina.weibo.SinaWeibo;

import com.example.dudumall.R;
import com.example.dudumall.net.Connector;
import com.example.dudumall.ui.BaseActivity;
import com.example.dudumall.utils.SharedStorage;
import com.example.dudumall.utils.ToastUtils;
import com.yolanda.nohttp.NoHttp;
import com.yolanda.nohttp.RequestMethod;
import com.yolanda.nohttp.rest.OnResponseListener;
import com.yolanda.nohttp.rest.Request;
import com.yolanda.nohttp.rest.RequestQueue;
import com.yolanda.nohttp.rest.Response;

import java.util.HashMap;

/**
 * 实践学习的详情界面
 */
public class OANewPracticeStudyDetailActivity extends BaseActivity {

    @BindView(R.id.back)
    ImageView mBack;
    @BindView(R.id.title)
    TextView mTitle;
    @BindView(R.id.share)
    ImageView mShare;
    @BindView(R.id.webView)
    WebView mWebView;
    /**
     * Article id taken from the Intent extra "id". It completes the detail URL and is sent as
     * typeId when a share completes.
     */
    private String mId;
    private String sharedTitle;
    /**
     * Detail URL without the token suffix. The WebView loads it with "&tk=" added, while the share
     * panel and the Weibo text use it as it is.
     */
    private String sharedUrl;
    private String sharedText;
    private String sharedImg;
    /**
     * Login token read from SharedStorage under "tokens" and added as tk to the loaded page URL.
     */
    private String mTokens;
    /**
     * User id read from SharedStorage under "id" and sent as userId in the share-completed report.
     */
    private String userid;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_oanew_practice_study_detail);
        ButterKnife.bind(this);
        Intent intent = getIntent();
        mId = intent.getStringExtra("id");
        sharedTitle = intent.getStringExtra("title");
        mTokens = SharedStorage.sharedRead(mActivity, "tokens");
        userid = SharedStorage.sharedRead(mActivity, "id");
        // Settings are applied before loadUrl below, so the first page already loads with
        // JavaScript and DOM storage enabled.
        initWeb();

        mTitle.setText(sharedTitle);
        // The token is added with "&tk=", so the base constant must already open a query string
        // that mId completes. For example, mId "12" and token "abc" load base+"12&tk=abc".
        sharedUrl = Connector.OANewPracticeStudy_showStudyById_URL+mId;
        mWebView.loadUrl(sharedUrl+"&tk="+mTokens);
    }

    /**
     * Sets up the WebView for scripted pages fitted to the screen. A wide viewport plus overview
     * mode scale the page to the screen width. Pinch zoom is allowed while the on-screen zoom
     * buttons stay hidden, and SINGLE_COLUMN lays the content out in one column.
     */
    private void initWeb(){
        WebSettings mWebSettings = mWebView.getSettings();
        mWebSettings.setDomStorageEnabled(true);//允许数据存储
        mWebSettings.setJavaScriptEnabled(true);//启用js脚本
        mWebSettings.setAppCacheEnabled(false);//关闭缓存
        mWebSettings.setUseWideViewPort(true);//支持宽视图
        mWebSettings.setLoadWithOverviewMode(true);//缩放至屏幕大小
        mWebSettings.setSupportZoom(true);//启动缩放功能
        mWebSettings.setBuiltInZoomControls(true);//启用内置缩放控件
        mWebSettings.setDisplayZoomControls(false);//禁止显示缩放按钮
        mWebSettings.setAllowFileAccess(true);//允许访问文件
        mWebSettings.setJavaScriptCanOpenWindowsAutomatically(true);//支持通过JS打开新窗口
        mWebSettings.setLoadsImagesAutomatically(true);//支持自动加载图片
        mWebSettings.setDefaultTextEncodingName("utf-8");//设置编码格式
        mWebSettings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);
        mWebSettings.supportMultipleWindows();//仅查询是否支持多窗口，不修改设置
        mWebSettings.setNeedInitialFocus(true);//当webview调用requestFocus时为webview设置节点
    }


    /**
     * One handler serves both buttons that the ViewBinding routes here. Back closes the screen,
     * and share asks for confirmation before opening the panel.
     */
    @OnClick({R.id.back, R.id.share})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.back:
                finish();
                break;
            case R.id.share:
                // The dialog has only a positive button, so dismissing it any other way closes it
                // without sharing.
                AlertDialog alert = new AlertDialog.Builder(mActivity)
                        .setMessage("分享成功后请返回A猫营销端获取积分!")
                        .setPositiveButton("朕知道了", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                showShare();
                            }
                        }).create();
                alert.show();
                break;
        }
    }

    /**
     * Fills the share panel so that the title URL, link and site URL all point at the token-free
     * sharedUrl, with the app name as the site. The result listener reacts only to completion and
     * cancellation.
     */
    private void showShare() {
        Log.e("gu:sharedUrl",Connector.OANewPracticeStudy_showStudyById_URL+mId);
        OnekeyShare oks = new OnekeyShare();
        oks.disableSSOWhenAuthorize();
        // Runs ShareContentCustomizeDemo on each chosen platform before its content is sent.
        oks.setShareContentCustomizeCallback(new ShareContentCustomizeDemo());
        oks.setTitle(sharedTitle);
        oks.setTitleUrl(sharedUrl);
        oks.setText(sharedText);
        oks.setImageUrl(sharedImg);
        oks.setUrl(sharedUrl);
        oks.setSite(getString(R.string.app_name));
        oks.setSiteUrl(sharedUrl);
        oks.setImageUrl(sharedImg);
        oks.setSiteUrl(sharedUrl);
        oks.setCallback(new PlatformActionListener() {
            @Override
            public void onComplete(Platform platform, int action, HashMap<String, Object> hashMap) {
                // For example, mId "12" and userid "7" give sharedComplete+"typeId=12&userId=7",
                // so the constant must already end with "?" or "&".
                String path = Connector.sharedComplete+"typeId="+mId+"&userId="+userid;
                Log.e("gu:",path);
                // A new NoHttp queue is created for each completed share, and the request is
                // queued with what=0.
                RequestQueue requestQueue = NoHttp.newRequestQueue();
                Request<String> request = NoHttp.createStringRequest(path,RequestMethod.GET);
                requestQueue.add(0, request, new OnResponseListener<String>() {
                    @Override
                    public void onStart(int what) {

                    }

                    @Override
                    public void onSucceed(int what, Response<String> response) {
                        Log.e("gu:分享：","onSucceed");
                        // Shown when the report request succeeds; the response body is not
                        // inspected.
                        ToastUtils.show(mContext,"分享成功");
                    }

                    @Override
                    public void onFailed(int what, Response<String> response) {
                        ToastUtils.show(mContext,"分享失败");
                    }

                    @Override
                    public void onFinish(int what) {

                    }
                });
            }

            @Override
            public void onError(Platform platform, int action, Throwable throwable) {

            }

            @Override
            public void onCancel(Platform platform, int action) {
                // Cancelling the panel triggers no report request.
                ToastUtils.show(mContext,"分享取消");
            }

        });
        // 启动分享GUI
        oks.show(OANewPracticeStudyDetailActivity.this);
    }
    /**
     * Changes share content per platform. Only for Sina Weibo does the text become sharedText
     * followed by sharedUrl; other platforms keep the values set in showShare.
     */
    public class ShareContentCustomizeDemo implements ShareContentCustomizeCallback {

        @Override
        public void onShare(Platform platform, Platform.ShareParams paramsToShare) {
            if (SinaWeibo.NAME.equals(platform.getName())) {
                paramsToShare.setText(sharedText + sharedUrl);
            }
        }

    }


}
