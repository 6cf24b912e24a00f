/*
 * Shows one notice's HTML content in a WebView. onCreate reads the "id" extra sent by
 * MyNoticeActivity and the stored token, then configures the WebView. It then calls
 * getMyNoticeDetail, which requests the detail using tk and id and loads the returned content
 * string as text/html. The back view's click, wired by the binding class, calls onViewClicked.
 */
package com.example.dudumall.ui.my;

import android.os.Bundle;
import android.util.Log;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.ImageView;

import butterknife.ButterKnife;

import com.example.dudumall.R;
import com.example.dudumall.RxJava.JavaBeanRequest;
import com.example.dudumall.RxJava.RxNoHttp;
import com.example.dudumall.RxJava.SimpleSubscriber;
import com.example.dudumall.bean.my.MyNoticeDetailBean;
import com.example.dudumall.net.Connector;
import com.example.dudumall.ui.BaseActivity;
import com.example.dudumall.utils.SharedStorage;
import com.yolanda.nohttp.rest.Response;

public class MyNoticeDetailActivity extends BaseActivity {


    ImageView mBack;
    WebView mWebView;
    /**
     * Read once in onCreate before getMyNoticeDetail builds its path from it.
     */
    private String mTokens;
    /**
     * Id of the notice to show, taken from the "id" extra that MyNoticeActivity puts into its
     * Intent.
     */
    private String mId;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_notice_detail);
        ButterKnife.bind(this);
        mId = getIntent().getStringExtra("id");
        mTokens = SharedStorage.sharedRead(this, "tokens");
        WebSettings settings = mWebView.getSettings();
        settings.setSavePassword(false);
        settings.setDomStorageEnabled(true);
        // JavaScript and DOM storage are enabled for the loaded notice HTML.
        settings.setJavaScriptEnabled(true);
        settings.setAppCacheEnabled(false);
        settings.setPluginState(WebSettings.PluginState.ON);
        // Wide viewport together with overview mode lays out the page at its declared width and
        // zooms out to fit the screen.
        settings.setUseWideViewPort(true);
        settings.setLoadWithOverviewMode(true);
        // Pinch zoom is enabled while the on-screen zoom buttons stay hidden.
        settings.setSupportZoom(true);
        settings.setBuiltInZoomControls(true);
        settings.setDisplayZoomControls(false);
        settings.setAllowFileAccess(true);
        settings.setJavaScriptCanOpenWindowsAutomatically(true);
        settings.setLoadsImagesAutomatically(true);
        settings.setDefaultTextEncodingName("utf-8");
        settings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);
        settings.supportMultipleWindows();
        settings.setNeedInitialFocus(true);
        // Must run after mId and mTokens are set, because the request path reads both.
        getMyNoticeDetail();
    }

    private void getMyNoticeDetail() {
        String path = Connector.my_MyNoticeDetail_URL + "tk=" + mTokens + "&id=" + mId;
        // The logged string leaves out the tk parameter, so it differs from the path requested.
        Log.e("gu", "path:::" + Connector.my_MyNoticeDetail_URL + "id=" + mId);
        JavaBeanRequest<MyNoticeDetailBean> javaBeanRequest = new JavaBeanRequest<>(path, MyNoticeDetailBean.class);
        RxNoHttp.request(mContext, javaBeanRequest, new SimpleSubscriber<Response<MyNoticeDetailBean>>() {
            @Override
            public void onNext(Response<MyNoticeDetailBean> myNoticeDetailBeanResponse) {
                MyNoticeDetailBean myNoticeDetailBean = myNoticeDetailBeanResponse.get();
                MyNoticeDetailBean.ObjectBean object = myNoticeDetailBean.getObject();
                String content = object.getContent();
                // The content is loaded as an HTML string with a null base URL and no history URL.
                mWebView.loadDataWithBaseURL(null, content.toString(), "text/html", "utf-8", null);
            }
        });
    }


    public void onViewClicked() {

        finish();
    }
}
