/*
 * Hosts a WebView that loads the page given in the intent and turns certain page navigations into
 * native actions. Every link the page follows is intercepted. URLs with close markers, or equal to
 * preUrl, end the activity. URLs with share markers fill the shared fields from their query
 * parameters and open the ShareSDK share sheet. Any other URL opens in
 * PublicNoTilteWebViewActivity. Scripts can also call Native_API.pushNativeVC to open another
 * screen. The back key steps through the WebView history before leaving.
 */
package com.example.dudumall.ui;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
import android.view.KeyEvent;
import android.webkit.JavascriptInterface;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.PlatformActionListener;
import cn.sharesdk.framework.ShareSDK;
import cn.sharesdk.onekeyshare.OnekeyShare;

import com.example.dudumall.R;
import com.example.dudumall.constans.WorkerConstant;
import com.example.dudumall.dialog.DataProgressDialog;
import com.example.dudumall.net.Connector;
import com.example.dudumall.ui.webview.PublicNoTilteWebViewActivity;
import com.example.dudumall.utils.SharedStorage;
import com.yolanda.nohttp.NoHttp;
import com.yolanda.nohttp.RequestMethod;
import com.yolanda.nohttp.rest.OnResponseListener;
import com.yolanda.nohttp.rest.Response;

import java.util.HashMap;

public class MyJFWEBActivity extends BaseActivity {

	/**
	 * Page URL from the intent's url extra, loaded once the WebView settings are in place.
	 */
	private String currUrl;

	private WebView mWebView;

	/**
	 * The four shared fields are filled from the intercepted share URL just before showShare reads
	 * them.
	 */
	private String sharedImg;
	private String sharedTitle;
	private String sharedText;
	private String sharedUrl;

	private DataProgressDialog dataProgressDialog;
	private String user;
	/**
	 * User id from storage. The FXYKH branch replaces it with the URL's userId, and later share
	 * URLs and success reports use whatever it holds.
	 */
	private String id;
	/**
	 * Item id from the last HYTT or WYZQ share URL. It is also used in the share success report.
	 */
	private String itemId;
	/**
	 * Navigating to exactly this URL closes the activity instead of opening a new screen.
	 */
	private String preUrl;
	private String imgPath;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_net_web);
		initView();
		initWeb();
	}

	public void initView(){

		mWebView = findViewById(R.id.webview);
		Intent intent=getIntent();
			currUrl = intent.getStringExtra("url");
		preUrl=intent.getStringExtra("preUrl");
		user= SharedStorage.sharedRead(this, "username");
		id= SharedStorage.sharedRead(this, "id");
	}

    private void initWeb() {
		WebSettings webSettings = mWebView.getSettings();
		// JavaScript must be on for pages to reach the Native_API object added below.
		webSettings.setJavaScriptEnabled(true);// 使JavaScript有效
		webSettings.setCacheMode(WebSettings.LOAD_NO_CACHE);// 设置不用缓存
		webSettings.setDomStorageEnabled(true);
		webSettings.setDefaultTextEncodingName("utf-8");
		mWebView.requestFocus();
		mWebView.setWebChromeClient(new WebChromeClient());
		//向webview注入本地对象，方便js调用Android方法
		mWebView.addJavascriptInterface(new JavaScriptInterface(this), "Native_API");
		mWebView.loadUrl(currUrl);
		mWebView.setWebViewClient(new WebViewClient() {
			@Override
			public boolean shouldOverrideUrlLoading(WebView view, String url) {
				Log.i("mao", url);
				if (url.contains(WorkerConstant.NO_HOME_LODING)||url.contains(WorkerConstant.NO_HOME1_LODING)||url.contains("main/userInfo")||url.contains("main/home")) {
					finish();
				} else if(url.contains(WorkerConstant.HYTT_SHARED)){
					// Title, image and text come from the query. For example, id=7 and
					// img=undefined give itemId 7, and the literal string "undefined" is replaced
					// with the default image.
					itemId=Uri.parse(url).getQueryParameter("id");
					sharedTitle=Uri.parse(url).getQueryParameter("title");
					sharedImg=Uri.parse(url).getQueryParameter("img");
					sharedText=Uri.parse(url).getQueryParameter("context");//context
					sharedUrl="http://oa.store.example/share/shareKnowledge.html"+"?id="+itemId+"&userId="+id;
					if (sharedImg.equals("undefined")){
						sharedImg="http://m.store.example/imageService/jnkwPic/fck/amalljl.png";
					}
					showShare();
				}else if(url.contains(WorkerConstant.FXYKH_SHARED)){
					sharedTitle=Uri.parse(url).getQueryParameter("title");
					// Here the image parameter is a file name appended to the upload path, and the
					// URL's userId replaces the stored id.
					sharedImg="http://oa.store.example/imageService/uploadFiles/"+Uri.parse(url).getQueryParameter("image");//image
					sharedText=Uri.parse(url).getQueryParameter("context");
					id=Uri.parse(url).getQueryParameter("userId");
					sharedUrl="http://oa.store.example/aioa/share/shareActivity.html"+"?userId="+id;
					showShare();
				}else if(url.contains(WorkerConstant.WYZQ_SHARED)){
					itemId=Uri.parse(url).getQueryParameter("id");
					sharedTitle=Uri.parse(url).getQueryParameter("title");
					sharedImg=Uri.parse(url).getQueryParameter("img");//image
					// The WYZQ branch uses fixed share text instead of a query parameter.
					sharedText="测试文本";
					sharedUrl="http://oa.store.example/aioa/share/shareGoods.html"+"?goodsId="+itemId;
					showShare();
				}else if(url.equals(preUrl)){
					finish();
				}
				else {
					// Any URL that is not recognised opens in a separate activity rather than in
					// this WebView.
					Intent i = new Intent(MyJFWEBActivity.this, PublicNoTilteWebViewActivity.class);
					i.putExtra("url", url);
					startActivity(i);
				}
				return true;
			}

			@Override
			public void onPageStarted(WebView view, String url, Bitmap favicon) {
				super.onPageStarted(view, url, favicon);
				// A new progress dialog is created at every page start, and onPageFinished
				// dismisses the most recent one.
				dataProgressDialog = new DataProgressDialog(mActivity);
			}

			@Override
			public void onPageFinished(WebView view, String url) {
				super.onPageFinished(view, url);
				dataProgressDialog.dismiss();
			}

		});

	}

	/**
	 * 通过ShareSDK分享
	 */
	private void showShare() {
		// Shares whatever the shared fields hold from the last intercepted URL. The site name
		// comes from the app_name string.
		ShareSDK.initSDK(this);
		OnekeyShare oks = new OnekeyShare();
		// 关闭sso授权
		oks.disableSSOWhenAuthorize();

		oks.setTitle(sharedTitle);
		oks.setTitleUrl(sharedUrl);
		oks.setText(sharedText);
		oks.setImageUrl(sharedImg);
		oks.setUrl(sharedUrl);
		oks.setSite(getString(R.string.app_name));
		oks.setSiteUrl(sharedUrl);
		oks.setCallback(new PlatformActionListener() {
			@Override
			public void onComplete(Platform platform, int i, HashMap<String, Object> hashMap) {
				//分享成功后的统计数据
				String shadPath = Connector.host("http://oa.store.example/share/successKnowledge.html?typeId=") + itemId + "&userId=" + id;
				// Each successful share creates a new NoHttp request queue. The response is only
				// logged.
				NoHttp.newRequestQueue().add(0, NoHttp.createStringRequest(shadPath, RequestMethod.GET), new OnResponseListener<String>() {
					@Override
					public void onStart(int i) {

					}

					@Override
					public void onSucceed(int i, Response<String> response) {
						Log.e("xue", "分享成功之后，统计" + response.get());
					}

					@Override
					public void onFailed(int i, Response<String> response) {

					}

					@Override
					public void onFinish(int i) {

					}
				});
				Log.e("xue", "shadPath" + shadPath);
			}

			@Override
			public void onError(Platform platform, int i, Throwable throwable) {

			}

			@Override
			public void onCancel(Platform platform, int i) {

			}
		});

		// 启动分享GUI
		oks.show(this);
	}

	/* 点击回退不直接退出activity */
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Back first walks the WebView history and falls through to normal handling only when
		// there is no earlier page.
		if (keyCode == KeyEvent.KEYCODE_BACK && mWebView.canGoBack()) {
			mWebView.goBack();// 返回前一个页面
			return true;
		}
		return super.onKeyDown(keyCode, event);
	}
	/**
	 * Exposed to page scripts as Native_API. It keeps a context but starts activities through the
	 * enclosing MyJFWEBActivity.
	 */
	class JavaScriptInterface {
		Context context;
		public JavaScriptInterface(Context context) {
			this.context = context;
		}
		@JavascriptInterface
		public void pushNativeVC(String title) {
			startActivity(new Intent(MyJFWEBActivity.this,NewMyIntegrationActivity.class));
		}
	}
}
