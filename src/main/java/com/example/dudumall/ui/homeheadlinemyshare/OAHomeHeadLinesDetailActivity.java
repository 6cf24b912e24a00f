/*
 * Shows one shared headline item in a WebView and lets the user share it. onCreate reads the item
 * id from the launching Intent and the stored user id, sets up the WebView, then fetches the
 * item's detail using the stored token. The response fills the four shared* fields (url, title,
 * subtitle, image), sets the header title and loads the url. Tapping share shows a notice dialog,
 * and confirming it opens the one-key share UI built from those fields. A completed share sends a
 * GET that reports the item id and user id. Share does nothing until the detail response has set
 * sharedUrl.
 */
package com.example.dudumall.ui.homeheadlinemyshare;

import android.content.DialogInterface;
import android.os.Bundle;
import android.support.v7.app.AlertDialog;
import android.util.Log;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.PlatformActionListener;
import cn.sharesdk.onekeyshare.OnekeyShare;
import cn.sharesdk.onekeyshare.ShareContentCustomizeCallback;
import cn.sharesdk.sina.weibo.SinaWeibo;

import com.example.dudumall.R;
import com.example.dudumall.RxJava.JavaBeanRequest;
import com.example.dudumall.RxJava.RxNoHttp;
import com.example.dudumall.RxJava.SimpleSubscriber;
import com.example.dudumall.bean.homeheadlines.OAHomeHeadLinesDetailBean;
import com.example.dudumall.net.Connector;
import com.example.dudumall.ui.BaseActivity;
import com.example.dudumall.utils.SharedStorage;
import com.example.dudumall.utils.ToastUtils;
import com.yolanda.nohttp.NoHttp;
import com.yolanda.nohttp.RequestMethod;
import com.yolanda.nohttp.rest.OnResponseListener;
import com.yolanda.nohttp.rest.Request;
import com.yolanda.nohttp.rest.Response;

import java.util.HashMap;

/**
 * oa首页头条我的分享详情
 */

public class OAHomeHeadLinesDetailActivity extends BaseActivity {


    /**
     * The binding class fills these views from the layout and routes back and share clicks to
     * onViewClicked(View).
     */
    ImageView mBack;
    TextView mTitle;
    ImageView mShare;
    WebView mWebView;
    /**
     * The four shared* values are set only by the detail response and stay null until it arrives.
     */
    private String sharedText;
    private String sharedUrl;
    private String sharedTitle;
    private String sharedImg;
    /**
     * Item id from the Intent extra "id". It is sent as id in the detail query and as typeId in
     * the share-completion report.
     */
    private String mId;
    /**
     * User id read from SharedStorage under "id". It is sent as userId in the share-completion
     * report.
     */
    private String userid;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_oahome_head_lines_detail);
        // Binding must run before initWeb, which reads mWebView and would otherwise hit a null
        // field.
        ButterKnife.bind(this);
        mId = getIntent().getStringExtra("id");
        userid = SharedStorage.sharedRead(mActivity, "id");
        // The settings are applied before the fetch, so the later loadUrl runs with JavaScript and
        // the zoom setup already in place.
        initWeb();
        getknowknowledgeInfoNet();
    }

    /**
     * Parameters are appended straight onto the base string, with nothing added before tk=. For
     * mId "12" the path becomes base + "tk=<token>&id=12".
     */
    private void getknowknowledgeInfoNet() {
        String tokens = SharedStorage.sharedRead(this, "tokens");
        String path = Connector.my_oahomeheadlines_knowknowledgeInfo_URL + "tk=" + tokens + "&id=" + mId;
        // The logged path replaces the token with *** so the real token is not written to the log.
        Log.e("gu", "path:::" + Connector.my_oahomeheadlines_knowknowledgeInfo_URL + "tk=***&id=" + mId);
        JavaBeanRequest<OAHomeHeadLinesDetailBean> beanRequest = new JavaBeanRequest<>(path, OAHomeHeadLinesDetailBean.class);
        RxNoHttp.request(mContext, beanRequest, new SimpleSubscriber<Response<OAHomeHeadLinesDetailBean>>() {
            @Override
            public void onNext(Response<OAHomeHeadLinesDetailBean> oaHomeHeadLinesDetailBeanResponse) {
                // Each delivered response overwrites the shared* fields, so the share always uses
                // the latest detail.
                OAHomeHeadLinesDetailBean oaHomeHeadLinesDetailBean = oaHomeHeadLinesDetailBeanResponse.get();
                OAHomeHeadLinesDetailBean.MapBean mapBean = oaHomeHeadLinesDetailBean.getMap();
                sharedUrl = mapBean.getUrl();
                sharedTitle = mapBean.getTitle();
                sharedText = mapBean.getSubtitle();
                sharedImg = mapBean.getImg();
                mTitle.setText(sharedTitle);
                mWebView.loadUrl(sharedUrl);

            }
        });

    }

    /**
     * JavaScript and DOM storage are enabled so scripted pages work. Wide viewport plus overview
     * mode fit the page to the screen width. Zoom is on but the native controls are hidden, which
     * leaves pinch zoom only.
     */
    private void initWeb() {
        //声明WebSettings子类
        WebSettings webSettings = mWebView.getSettings();
        // 开启 DOM storage API 功能
        webSettings.setDomStorageEnabled(true);
        //如果访问的页面中有Javascript，则webview必须设置支持Javascript
        webSettings.setJavaScriptEnabled(true);
        // 关闭应用缓存
        webSettings.setAppCacheEnabled(false);
        //设置自适应屏幕，两者合用
        webSettings.setUseWideViewPort(true); //将图片调整到适合webview的大小
        webSettings.setLoadWithOverviewMode(true); // 缩放至屏幕的大小
        //支持缩放，默认为true。是下面那个的前提。
        webSettings.setSupportZoom(true);
        //设置内置的缩放控件。若为false，则该WebView不可缩放
        webSettings.setBuiltInZoomControls(true);
        //隐藏原生的缩放控件
        webSettings.setDisplayZoomControls(false);
        // 设置可以访问文件
        webSettings.setAllowFileAccess(true);
        // 支持通过JS打开新窗口
        webSettings.setJavaScriptCanOpenWindowsAutomatically(true);
        // 自动加载图片
        webSettings.setLoadsImagesAutomatically(true);
        // 设置编码格式
        webSettings.setDefaultTextEncodingName("utf-8");
        // 单列布局，内容自动缩放适应屏幕
        webSettings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);
        // 仅查询是否支持多窗口，返回值未使用
        webSettings.supportMultipleWindows();
        //当webview调用requestFocus时为webview设置节点
        //这个是默认的配置
        webSettings.setNeedInitialFocus(true);
    }


    /**
     * Dispatches on the clicked view's id. Only back and share are wired here, and any other id
     * falls through and does nothing.
     */
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.back:
                finish();
                break;
            case R.id.share:
                // Sharing starts only from the positive button. Dismissing the dialog any other
                // way skips showShare.
                new AlertDialog.Builder(mActivity).
                        setMessage("分享成功后请返回A猫营销端获取积分!").
                        setPositiveButton("朕知道了", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialogInterface, int which) {
                                showShare();
                            }
                        }).create().show();

                break;
        }
    }

    private void showShare() {
        // If the detail has not arrived yet, sharedUrl is null and tapping share silently does
        // nothing.
        if (sharedUrl == null) return;
        Log.e("gu:sharedUrl", sharedUrl);
        OnekeyShare oks = new OnekeyShare();
        //关闭sso授权
        oks.disableSSOWhenAuthorize();
        // The callback adjusts parameters per platform when the user picks a target.
        oks.setShareContentCustomizeCallback(new ShareContentCustomizeDemo());
        oks.setTitle(sharedTitle);
        // The same URL is used for the title link, the content link and the site link.
        oks.setTitleUrl(sharedUrl);
        oks.setText(sharedText);
        oks.setImageUrl(sharedImg);
        oks.setUrl(sharedUrl);

        // The site name comes from the app_name string resource.
        oks.setSite(getString(R.string.app_name));
        oks.setSiteUrl(sharedUrl);
        oks.setCallback(new PlatformActionListener() {
            @Override
            public void onComplete(Platform platform, int action, HashMap<String, Object> hashMap) {
                // Reports the finished share with the item and user ids. For mId "12" and userid
                // "7" the URL ends in "typeId=12&userId=7". The response body is ignored and only
                // picks the toast.
                String url = Connector.sharedComplete + "typeId=" + mId + "&userId=" + userid;
                Log.e("gu:", url);
                Request<String> stringRequest = NoHttp.createStringRequest(url, RequestMethod.GET);
                // A new request queue is created for each completed share. The what value 0 is not
                // read by the listener.
                NoHttp.newRequestQueue().add(0, stringRequest, new OnResponseListener<String>() {
                    @Override
                    public void onStart(int what) {

                    }

                    @Override
                    public void onSucceed(int what, Response<String> response) {
                        Log.e("gu:分享：", "onSucceed");
                        ToastUtils.show(mContext, "分享成功");
                    }

                    @Override
                    public void onFailed(int what, Response<String> response) {
                        ToastUtils.show(mContext, "分享失败");
                    }

                    @Override
                    public void onFinish(int what) {

                    }
                });
            }

            @Override
            public void onError(Platform platform, int action, Throwable throwable) {
            }

            // A cancelled share only shows a toast and sends no report.
            @Override
            public void onCancel(Platform platform, int action) {
                ToastUtils.show(mContext, "分享取消");
            }
        });
        // 启动分享GUI
        oks.show(this);
    }


    /**
     * As an inner class it reads sharedText and sharedUrl at share time, so it sees whatever the
     * latest detail response stored.
     */
    public class ShareContentCustomizeDemo implements ShareContentCustomizeCallback {

        public void onShare(Platform platform, Platform.ShareParams paramsToShare) {
            if (SinaWeibo.NAME.equals(platform.getName())) {
                // Only for Sina Weibo, the text becomes the subtitle followed directly by the URL
                // with no separator, e.g. "abc" and "u" give "abcu". Other platforms keep the text
                // set in showShare.
                paramsToShare.setText(sharedText + sharedUrl);
            }
        }

    }
}
