/*
 * Displays one shared article in a web view and lets the user share it through the one-key share
 * panel. onCreate reads the article id and title from the launching intent, plus the stored token
 * and user id, sets up the web view and loads the article page with the token added. Tapping the
 * share icon shows a notice dialog whose button opens the share panel. When a platform reports
 * completion, a GET request sends the article id and user id to the server and a toast shows the
 * outcome. The share URL, title, text and image fields are read by onCreate, showShare and the
 * Weibo customizer.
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

import butterknife.ButterKnife;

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
 * 分享活动 详情
 */

public class PracticeStudysharingHallDetailActivity extends BaseActivity {

    ImageView mBack;
    TextView mTitle;
    ImageView mShare;
    WebView mWebView;

    private String mTokens;
    private String sharedUrl;
    private String sharedTitle;
    private String sharedText;
    private String sharedImg;
    private String userid;
    /**
     * The article id from the "id" extra; it is used both in the page address and as typeId in the
     * completion report.
     */
    private String mId;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_practice_studysharing_hall_detail);
        ButterKnife.bind(this);

        Intent intent = getIntent();
        mId = intent.getStringExtra("id");
        sharedTitle = intent.getStringExtra("title");
        mTokens = SharedStorage.sharedRead(mActivity, "tokens");
        userid = SharedStorage.sharedRead(mActivity, "id");

        // Must run before loadUrl so that JavaScript and DOM storage are already on for the first
        // page load.
        initWeb();

        mTitle.setText(sharedTitle);
        // sharedUrl leaves out the token. Only the address loaded in this web view gets "&tk=", so
        // the link handed to share targets does not carry it.
        sharedUrl = Connector.OANewPracticeStudy_showShareById_URL + mId;
        mWebView.loadUrl(sharedUrl + "&tk=" + mTokens);
    }

    private void initWeb() {
        WebSettings setting = mWebView.getSettings();
        setting.setDomStorageEnabled(true);
        setting.setJavaScriptEnabled(true);//支持js脚本
        setting.setAppCacheEnabled(false);
        setting.setUseWideViewPort(true);//适应分辨率
        setting.setLoadWithOverviewMode(true);//适应屏幕
        setting.setSupportZoom(true);//支持缩放
        setting.setBuiltInZoomControls(true);//设置显示缩放按钮
        setting.setDisplayZoomControls(false);//隐藏缩放按钮
        //设置可以访问文件
        setting.setAllowFileAccess(true);
        // 允许JavaScript自动打开窗口
        setting.setJavaScriptCanOpenWindowsAutomatically(true);
        // 自动加载图片
        setting.setLoadsImagesAutomatically(true);
        // 设置编码格式
        setting.setDefaultTextEncodingName("utf-8");
        //设置布局时的算法（渲染方式），单列显示
        setting.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);
        setting.supportMultipleWindows();
        setting.setNeedInitialFocus(true);
    }

    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.back:
                finish();
                break;
            case R.id.share:
                AlertDialog.Builder builder = new AlertDialog.Builder(mActivity);
                // The share panel opens only from this button; if the dialog is dismissed any
                // other way, no sharing starts.
                builder.setMessage("分享成功后请返回A猫营销端获取积分!").setPositiveButton("朕知道了", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        showShare();
                    }
                }).create().show();
                break;
        }
    }

    private void showShare() {
        // A new share configuration is built on every tap, so it always picks up the current
        // values of sharedTitle, sharedUrl, sharedText and sharedImg.
        OnekeyShare oks = new OnekeyShare();
        //关闭sso授权
        oks.disableSSOWhenAuthorize();
        // 标题
        oks.setTitle(sharedTitle);
        // 标题的网络链接
        oks.setTitleUrl(sharedUrl);
        // 分享文本
        oks.setText(sharedText);
        // 分享网络图片
        oks.setImageUrl(sharedImg);
        // 分享链接
        oks.setUrl(sharedUrl);
        // 网站名称
        oks.setSite(getString(R.string.app_name));
        // 网站地址
        oks.setSiteUrl(sharedUrl);
        // This per-platform adjustment is applied on top of the common parameters set above.
        oks.setShareContentCustomizeCallback(new ShareContentCustomizeDemo());

        oks.setImageUrl(sharedImg);
        oks.setSiteUrl(sharedUrl);
        oks.setCallback(new PlatformActionListener() {
            @Override
            public void onComplete(Platform platform, int action, HashMap<String, Object> hashMap) {
                // 分享完成后通知服务器
                String share_complete_url = Connector.sharedComplete + "typeId=" + mId + "&userId=" + userid;
                Log.e("gu:", share_complete_url);
                // A fresh request queue is created for each completed share. The request is added
                // with what code 0, which the listener below ignores.
                RequestQueue queue = NoHttp.newRequestQueue();
                Request<String> stringRequest = NoHttp.createStringRequest(share_complete_url, RequestMethod.GET);
                queue.add(0, stringRequest, new OnResponseListener<String>() {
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

            @Override
            public void onCancel(Platform platform, int action) {
                ToastUtils.show(mContext, "分享取消");
            }
        });
        // 启动分享GUI
        oks.show(this);
    }

    /**
     * The share panel calls this for the chosen platform. Only Sina Weibo is changed: its text
     * becomes sharedText followed directly by sharedUrl. All other platforms keep the parameters
     * set in showShare.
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
