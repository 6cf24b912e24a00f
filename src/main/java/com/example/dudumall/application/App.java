/*
 * Application entry point that sets up shared app state and third-party services once per process.
 * A static block registers the default pull-refresh header and footer before any refresh layout
 * can be built. attachBaseContext installs MultiDex before onCreate runs. onCreate then stores a
 * static context and initializes the utilities, the HTTP client with a database cookie store,
 * chat, sharing, the web-view kernel, push and customer service. A cookie listener keeps the
 * session cookie from expiring at the end of a session.
 */
package com.example.dudumall.application;

import android.app.Application;
import android.content.Context;
import android.os.Vibrator;
import android.support.multidex.MultiDex;

import cn.jpush.android.api.JPushInterface;
import cn.sharesdk.framework.ShareSDK;

import com.example.dudumall.utils.Utils;
import com.scwang.smartrefresh.header.MaterialHeader;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.DefaultRefreshFooterCreater;
import com.scwang.smartrefresh.layout.api.DefaultRefreshHeaderCreater;
import com.scwang.smartrefresh.layout.api.RefreshFooter;
import com.scwang.smartrefresh.layout.api.RefreshHeader;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.footer.ClassicsFooter;
import com.sobot.chat.SobotApi;
import com.tencent.smtt.sdk.QbSdk;
import com.tencent.smtt.sdk.TbsListener;
import com.yolanda.nohttp.Logger;
import com.yolanda.nohttp.NoHttp;
import com.yolanda.nohttp.cookie.DBCookieStore;
import com.yolanda.nohttp.tools.HeaderUtil;

import io.rong.imkit.RongIM;

import java.net.HttpCookie;
import java.net.URI;

/**
 * @describe (APP入口点)
 */

public class App extends Application {

    static {
        //设置全局的Header构建器
        SmartRefreshLayout.setDefaultRefreshHeaderCreater(new DefaultRefreshHeaderCreater() {
            @Override
            public RefreshHeader createRefreshHeader(Context context, RefreshLayout layout) {
                return new MaterialHeader(context);

            }
        });
        //设置全局的Footer构建器
        SmartRefreshLayout.setDefaultRefreshFooterCreater(new DefaultRefreshFooterCreater() {
            @Override
            public RefreshFooter createRefreshFooter(Context context, RefreshLayout layout) {
                //指定为经典Footer，默认是 BallPulseFooter
                return new ClassicsFooter(context).setDrawableSize(20);
            }
        });
    }

    /**
     * Static so code without a Context can reach the application; it stays null until onCreate has
     * run.
     */
    public static Context mContext;
    public Vibrator mVibrator;

    @Override
    public void onCreate() {
        super.onCreate();

        // Assigned before any SDK is initialized, so code that those initializations reach can
        // already read the static context.
        mContext = this;

        //utils工具类
        Utils.init(this);

        //nohttp
        NoHttp.initialize(this, new NoHttp.Config()
                .setConnectTimeout(30 * 1000)
                .setReadTimeout(30 * 1000)

                // 全局设置Cookie策略，将Cookie保存在数据库。
                .setCookieStore(new DBCookieStore(this).setCookieStoreListener(mListener))
        );
        // The NoHttp setup just above uses 30 * 1000 = 30000 ms, so connecting and reading each
        // time out after 30 seconds.
        Logger.setDebug(true);// 开启NoHttp调试模式。
        Logger.setTag("xue");// 设置NoHttp打印Log的TAG。

        //融云
        RongIM.init(this);

        //ShareSDK分享
        ShareSDK.initSDK(this);

        //初始化TBS
        initTbs();

        //初始化JPush
        JPushInterface.setDebugMode(true);
        // Debug mode is switched on before init so that push logging covers the initialization
        // itself.
        JPushInterface.init(this);

        //智齿
        SobotApi.initSobotSDK(this, "YOUR_SOBOT_APP_KEY", "");
    }


    /**
     * Registers the kernel download listener before calling initX5Environment so that events
     * raised during setup reach it; all the callbacks are empty.
     */
    private void initTbs() {
        //搜集本地tbs内核信息并上报服务器，服务器返回结果决定使用哪个内核。
        QbSdk.PreInitCallback cb = new QbSdk.PreInitCallback() {

            @Override
            public void onViewInitFinished(boolean isX5Core) {
                // x5內核初始化完成的回调，为true表示x5内核加载成功，否则表示x5内核加载失败，会自动切换到系统内核。
            }

            @Override
            public void onCoreInitFinished() {
            }
        };

        // x5内核下载安装监听
        QbSdk.setTbsListener(new TbsListener() {
            @Override
            public void onDownloadFinish(int i) {
            }

            @Override
            public void onDownloadProgress(int i) {
            }

            @Override
            public void onInstallFinish(int i) {
            }
        });
        // x5内核初始化接口
        QbSdk.initX5Environment(getApplicationContext(), cb);
    }


    /**
     * As a field initializer this runs during construction, before onCreate, so it is already
     * non-null when the cookie store is built.
     */
    private DBCookieStore.CookieStoreListener mListener = new DBCookieStore.
            CookieStoreListener() {
        @Override
        public void onSaveCookie(URI uri, HttpCookie cookie) {
            if ("JSessionId".equals(cookie.getName())) {
                // Only the cookie named exactly "JSessionId" is given the longest expiry
                // HeaderUtil provides, so the session survives restarts through the database
                // store; other cookies keep their own lifetimes.
                cookie.setMaxAge(HeaderUtil.getMaxExpiryMillis());
            }
        }

        @Override
        public void onRemoveCookie(URI uri, HttpCookie cookie) {

        }
    };

    @Override
    protected void attachBaseContext(Context base) {
        // MultiDex has to be installed here, before onCreate, so classes held in secondary dex
        // files can load when onCreate first touches them.
        super.attachBaseContext(base);
        // 解除64k方法数限制
        MultiDex.install(this);
    }
}
