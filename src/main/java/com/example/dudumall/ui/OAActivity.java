/*
 * Main tabbed screen: five fragments sit in a ViewPager that a bottom RadioGroup drives, and the
 * screen reacts to push notifications, permissions, the push token and app updates. On creation
 * and on every new intent it rebuilds the pages, routes any push-notification extras to the
 * matching screen, requests runtime permissions, uploads the stored token and asks the server for
 * the latest version. onResume polls an unread-message count to show or hide a badge, and
 * onResume/onPause toggle the static isForeground flag. A newer server version leads to
 * installProcess, which either asks for the unknown-sources setting on API 26+ or hands off to
 * UpdateManager.
 */
package com.example.dudumall.ui;

import android.Manifest;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.app.ActivityCompat;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.content.ContextCompat;
import android.support.v4.content.LocalBroadcastManager;
import android.support.v7.app.AlertDialog;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.RadioGroup;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.example.dudumall.R;
import com.example.dudumall.RxJava.JavaBeanRequest;
import com.example.dudumall.RxJava.RxNoHttp;
import com.example.dudumall.RxJava.SimpleSubscriber;
import com.example.dudumall.application.ActivityMgr;
import com.example.dudumall.application.App;
import com.example.dudumall.bean.BaseBean;
import com.example.dudumall.bean.VerSionBean;
import com.example.dudumall.fragment.OAAccountFragment;
import com.example.dudumall.fragment.OAHomeHeadLinesFragment;
import com.example.dudumall.fragment.OANewCustomerFragment;
import com.example.dudumall.fragment.OANewMakeMoneyFragment;
import com.example.dudumall.fragment.OANewPracticeStudyFragment;
import com.example.dudumall.jpush.JpushNotificationModel;
import com.example.dudumall.jpush.MyReceiver;
import com.example.dudumall.net.Connector;
import com.example.dudumall.ui.my.MyNoticeActivity;
import com.example.dudumall.utils.SharedStorage;
import com.example.dudumall.utils.UpdateManager;
import com.example.dudumall.views.ViewPagerSlide;
import com.google.gson.Gson;
import com.yolanda.nohttp.rest.Response;

import io.rong.imkit.RongIM;

import java.util.ArrayList;
import java.util.List;

public class OAActivity extends BaseActivity {
    @BindView(R.id.bbm_viewpage)
    ViewPagerSlide mBbmViewpage;
    @BindView(R.id.radioGroup)
    RadioGroup mRadioGroup;
    @BindView(R.id.message_num)
    ImageView  mMessageNum;
    /**
     * Time in milliseconds of the last back press; starting at 0 means the first press is always
     * more than 2000 ms later and only shows the toast.
     */
    private long    clickTime = 0L;
    /**
     * Page fragments in tab order; the position of each fragment must match the index the radio
     * listener passes to setCurrentItem (0 home through 4 account). onNewIntent replaces the whole
     * list.
     */
    private List<Fragment> bbmList;
    /**
     * One title per page; getPageTitle indexes it by page position, and its length (5) is also
     * used as the offscreen page limit.
     */
    private String[] titles = {"首页", "客户", "赚钱", "修炼", "账户"};
    /**
     * Read from the stored "token" key; setToken calls replace on it, so it must be non-null by
     * then.
     */
    private String    token;
    private String  mId;


    /**
     * Matched in onRequestPermissionsResult to tell this request apart from others.
     */
    private int PERMISSIONS_REQUEST_CODE = 1;
    /**
     * Id of the last checked tab button; the radio listener writes it, and initView reads it once
     * for the initial check.
     */
    private int     current_index     = R.id.radio_home;//底部导航默认选中第一个

    //jpush额外字段
    private String jpush_extra;

    /**
     * Static so other classes can read it without an instance; true only between onResume and
     * onPause.
     */
    public static boolean isForeground = false;
    public static final String MESSAGE_RECEIVED_ACTION = "com.example.dudumall.MESSAGE_RECEIVED_ACTION";
    public static final String KEY_TITLE               = "title";
    /**
     * Passed to LocalBroadcastManager.unregisterReceiver in onDestroy.
     */
    private MyReceiver mMessageReceiver;
    /**
     * Latest version string from the server, set in the initVersion callback before installProcess
     * is called and then handed to UpdateManager.
     */
    private String mVersion;

    //以下为更新APK所需要的权限
    private boolean haveInstallPermission;
    /**
     * Push "key" value compared in JpushIntent; for this key the push "type" then picks the
     * screen.
     */
    public static final String Extras = "extras";
    public static final String Message = "message";


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ActivityMgr.getActivityMgr().addActivity(OAActivity.this) ;
        setContentView(R.layout.activity_oa);
        // Views must be bound before initView, because JpushIntent and the pager setup use
        // mRadioGroup and mBbmViewpage.
        ButterKnife.bind(this);
        initView();
    }

    private void initView() {

        // Runs before the adapter and the tab listener are set, so a "knowledge" push only checks
        // the home button here, and the lines below select page 0 anyway; other keys start a new
        // activity on top of this one.
        JpushIntent();
        token = SharedStorage.sharedRead(this, "token");
        mId = SharedStorage.sharedRead(this, "id");

        //初始化viewpage
        bbmList = new ArrayList<>();
        bbmList.add(new OAHomeHeadLinesFragment());
        bbmList.add(new OANewCustomerFragment());
        bbmList.add(new OANewMakeMoneyFragment());
        bbmList.add(new OANewPracticeStudyFragment());
        bbmList.add(new OAAccountFragment());
        BBMPagerAdapter pagerAdapter = new BBMPagerAdapter(getSupportFragmentManager());
        // A limit of 5 keeps all five pages alive, so switching tabs does not recreate their
        // fragments.
        mBbmViewpage.setOffscreenPageLimit(titles.length);
        mBbmViewpage.setAdapter(pagerAdapter);
        // The listener is attached only after this check, so no callback fires, which is why page
        // 0 is set explicitly on the next line.
        mRadioGroup.check(current_index);
        mBbmViewpage.setCurrentItem(0);
        mRadioGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                // Maps each tab button id to its page index with smooth scroll off, so the pager
                // jumps straight to the page; any other id leaves the page unchanged.
                switch (checkedId) {
                    case R.id.radio_home:
                        current_index = R.id.radio_home;
                        mBbmViewpage.setCurrentItem(0, false);
                        break;

                    case R.id.radio_custom:
                        current_index = R.id.radio_custom;
                        mBbmViewpage.setCurrentItem(1, false);
                        break;

                    case R.id.radio_make_money:
                        current_index = R.id.radio_make_money;
                        mBbmViewpage.setCurrentItem(2, false);
                        break;

                    case R.id.radio_practice:
                        current_index = R.id.radio_practice;
                        mBbmViewpage.setCurrentItem(3, false);
                        break;

                    case R.id.radio_my:
                        current_index = R.id.radio_my;
                        mBbmViewpage.setCurrentItem(4,false);
                        break;
                }
            }
        });


        // Runs only on API 23 and above. All four permissions are requested if any of the three
        // checked ones is missing.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            if (ContextCompat.checkSelfPermission(this, Manifest.permission.ACCESS_FINE_LOCATION)
                    != PackageManager.PERMISSION_GRANTED || ContextCompat.
                    checkSelfPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED || ContextCompat.
                    checkSelfPermission(this, Manifest.permission.CALL_PHONE) != PackageManager.PERMISSION_GRANTED)
                ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.ACCESS_FINE_LOCATION,
                        Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.CALL_PHONE,
                        Manifest.permission.REQUEST_INSTALL_PACKAGES}, PERMISSIONS_REQUEST_CODE);
        }

        // Runs after token and mId were read at the top of initView.
        setToken();

        //请求更新应用的信息
        initVersion();

    }



    /**
     * Parses the string extra "cn.jpush.android.EXTRA" with Gson and routes by the push key:
     * "message" with type "trade" opens MyOrderActivity, "message" with type "cashinfo" opens
     * NewMyBillingStatementActivity, "notice" opens MyNoticeActivity, and "knowledge" selects the
     * home tab. Other keys or types do nothing.
     */
    private void JpushIntent() {

        //找到通知里面的选项
        Intent intent = getIntent();
        if (intent != null) {
            Bundle extras = getIntent().getExtras();
            if (extras != null) {
                jpush_extra = extras.getString("cn.jpush.android.EXTRA");

                JpushNotificationModel jpushNotificationModel = new Gson().fromJson(jpush_extra, JpushNotificationModel.class);
                // Gson returns null for a null string, so an intent whose extras lack the push
                // extra stops here.
                if (jpushNotificationModel == null) return;
                JpushNotificationModel.AndroidBean android = jpushNotificationModel.getAndroid();
                if (android != null) {
                    JpushNotificationModel.AndroidBean.ExtrasBean extras1 = android.getExtras();
                    // Once an android section exists, its extras, key and type are dereferenced
                    // without checks, so a push carrying that section must include all three.
                    String key = extras1.getKey();
                    if (key.equals(Message)) {
                        String type = extras1.getType();
                        if (type.equals("trade")) {
                            Intent intent1 = new Intent(mContext, MyOrderActivity.class);
                            startActivity(intent1);
                        }
                        else if(type.equals("cashinfo")){
                            Intent intent1= new Intent(mActivity,NewMyBillingStatementActivity.class);
                            startActivity(intent1);
                        }
                    }
                    else if (key.equals("notice")) {
                        //系统消息
                        Intent intent1= new Intent(mContext,MyNoticeActivity.class);
                        startActivity(intent1);

                    }
                    else if (key.equals("knowledge")) {
                        //头条信息
                        mRadioGroup.check(R.id.radio_home);
                        mBbmViewpage.setCurrentItem(0, false);
                    }
                }
            }

        }
    }

    /**
     * Rebuilds the pages and adapter and selects the customer tab (index 1); a push in the new
     * intent is then followed (a "knowledge" push shows the home tab).
     */
    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // JpushIntent reads getIntent(), so the new intent must be stored first for the new push,
        // not the launching one, to be routed.
        setIntent(intent);

        // 初始化 token
        token = SharedStorage.sharedRead(this, "token");
        mId = SharedStorage.sharedRead(this, "id");


        //初始化viewpage
        bbmList = new ArrayList<>();
        bbmList.add(new OAHomeHeadLinesFragment());
        bbmList.add(new OANewCustomerFragment());
        bbmList.add(new OANewMakeMoneyFragment());
        bbmList.add(new OANewPracticeStudyFragment());
        bbmList.add(new OAAccountFragment());
        BBMPagerAdapter pagerAdapter = new BBMPagerAdapter(getSupportFragmentManager());
        mBbmViewpage.setOffscreenPageLimit(titles.length);
        mBbmViewpage.setAdapter(pagerAdapter);

        // The listener from initView is still attached here, so if the checked button changes it
        // updates current_index and moves the pager; the next line sets page 1 regardless.
        mRadioGroup.check(R.id.radio_custom);
        mBbmViewpage.setCurrentItem(1);

        // Replaces the earlier listener with the same id-to-page mapping.
        mRadioGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                switch (checkedId) {
                    case R.id.radio_home:
                        current_index = R.id.radio_home;
                        mBbmViewpage.setCurrentItem(0, false);
                        break;

                    case R.id.radio_custom:
                        current_index = R.id.radio_custom;
                        mBbmViewpage.setCurrentItem(1, false);
                        break;

                    case R.id.radio_make_money:
                        current_index = R.id.radio_make_money;
                        mBbmViewpage.setCurrentItem(2, false);
                        break;

                    case R.id.radio_practice:
                        current_index = R.id.radio_practice;
                        mBbmViewpage.setCurrentItem(3, false);
                        break;

                    case R.id.radio_my:
                        current_index = R.id.radio_my;
                        mBbmViewpage.setCurrentItem(4,false);
                        break;
                }
            }
        });

        //极光推送唤醒应用的时候重新获取通知信息
        JpushIntent();

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            if (ContextCompat.checkSelfPermission(this, Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED || ContextCompat.checkSelfPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED || ContextCompat.checkSelfPermission(this, Manifest.permission.CALL_PHONE) != PackageManager.PERMISSION_GRANTED)
                ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.CALL_PHONE, Manifest.permission.REQUEST_INSTALL_PACKAGES}, PERMISSIONS_REQUEST_CODE);
        }

        setToken();
        initVersion();// 请求更新应用的信息

    }

    @Override
    protected void onResume() {
        isForeground = true;
        super.onResume();

        // Runs on every resume, so the badge is refreshed each time the screen returns to the
        // front.
        getmessageNum();

    }

    private void getmessageNum() {

        // Uses the separate "tokens" key, sent as the tk query parameter.
        String tk_tokens = SharedStorage.sharedRead(mActivity, "tokens");

        String url=Connector.my_messageNum_URL+"tk="+tk_tokens;
        JavaBeanRequest<BaseBean> request=new JavaBeanRequest<BaseBean>(url, BaseBean.class);
        RxNoHttp.request(mContext, request, new SimpleSubscriber<Response<BaseBean>>() {
            @Override
            public void onNext(Response<BaseBean> baseBeanResponse) {
                String result = baseBeanResponse.get().getObject();
                // The count arrives as a string in the object field; a value such as "3" shows the
                // badge, while "0" hides it.
                Integer ordersTotal = Integer.valueOf(result);
                if(ordersTotal!=null&&ordersTotal>0){
                    mMessageNum.setVisibility(View.VISIBLE);
                }else{
                    mMessageNum.setVisibility(View.GONE);
                }

            }
        });
    }



    @Override
    protected void onPause() {
        isForeground = false;
        super.onPause();
    }


    @Override
    protected void onDestroy() {
        //注销广播
        LocalBroadcastManager.getInstance(this).unregisterReceiver(mMessageReceiver);
        super.onDestroy();
    }

    //请求跟新版本
    public void initVersion() {
        try {
            // Installed version name of this package, captured as final for the callback below.
            final String versionName = getPackageManager().getPackageInfo(getPackageName(), 0).versionName;

            // Asks for the version record of app "ddm" on the android platform.
            String url =  Connector.my_attainVersionInfo_URL + "appName=ddm" + "&type=android";
            JavaBeanRequest<VerSionBean> request = new JavaBeanRequest<VerSionBean>(url, VerSionBean.class);
            RxNoHttp.request(mContext, request, new SimpleSubscriber<Response<VerSionBean>>() {
                @Override
                public void onNext(Response<VerSionBean> verSionBeanResponse) {

                    VerSionBean.MapBean mapBean = verSionBeanResponse.get().getMap();
                    mVersion = mapBean.getVersion(); // APP新版本服务器最新版本号
                    mapBean.getForceUpdate();//是否强制更新
                    // Both versions are compared as decimal numbers, so each must parse as a
                    // single number; for example, a server "1.3" against an installed "1.2" gives
                    // 1.2 < 1.3 and starts installProcess.
                    double vweb = Double.valueOf(mVersion);
                    double vcurrent = Double.valueOf(versionName);
                    Log.e("gu:linesversio", vweb + "");
                    Log.e("gu:currversion", vcurrent + "");
                    // An equal or higher installed version does nothing.
                    if (vcurrent < vweb) {
                        installProcess();
                    }
                }
            });

        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
    }

    /**
     * Chooses how to start the update: from API 26 the app needs the per-app install-unknown-apps
     * permission before UpdateManager runs, while older versions go straight to UpdateManager.
     */
    private void installProcess() {

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            //先获取是否有安装未知来源应用的权限
            haveInstallPermission = getPackageManager().canRequestPackageInstalls();
            if (!haveInstallPermission) {//没有权限
                // 弹框提示用户手动打开
                AlertDialog alertDialog = new AlertDialog.Builder(mContext).setTitle("新版本更新提示").setMessage("安装应用需要打开未知来源权限，请去设置中开启权限!")
                        .setPositiveButton("前往设置", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                Intent intent = new Intent(android.provider.Settings.ACTION_MANAGE_UNKNOWN_APP_SOURCES);
                                // Opens the system screen for that setting with request code
                                // 10086; this path does not itself create UpdateManager.
                                startActivityForResult(intent, 10086);
                            }
                        }).setNegativeButton("取消", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                dialog.dismiss();
                            }
                        }).create();
                alertDialog.show();
            } else { // 有权限,开始更新
                // Permission already granted, so the update check starts at once with the server
                // version.
                new UpdateManager(mContext, mVersion).checkUpdateInfo();
            }
        } else { // 8.0以下版本
            new UpdateManager(mContext, mVersion).checkUpdateInfo();
        }
    }

    //上传token
    public void setToken() {
        // Escapes characters that would change the query string, e.g. "ab+c/d" becomes
        // "ab%20c%2Fd".
        token = token.replace("+", "%20");
        token = token.replace("/", "%2F");

        //设置token
        String urlTokens = Connector.SETTOKN + "token=" + token + "&userId=" + mId;
        JavaBeanRequest<BaseBean> requestToken = new JavaBeanRequest<BaseBean>(urlTokens, BaseBean.class);

        // The response body is ignored; only sending the request matters here.
        RxNoHttp.request(this, requestToken, new SimpleSubscriber<Response<BaseBean>>() {
            @Override
            public void onNext(Response<BaseBean> baseBeanResponse) {

            }
        });

    }

    //判断退出时间
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            // Second press within 2000 ms exits; e.g. first press at 10000 ms shows the toast, a
            // second press at 11500 ms (difference 1500) finishes.
            if ((System.currentTimeMillis() - clickTime) > 2000) {
                Toast.makeText(App.mContext, "再按一次退出", Toast.LENGTH_SHORT).show();
                clickTime = System.currentTimeMillis();
            } else {
                finish();
                // Disconnects the RongIM client after finishing, so the chat connection does not
                // outlive the exit.
                RongIM.getInstance().disconnect();
            }
            // Consuming every back press stops the default handling from closing the screen on the
            // first press.
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }


    /**
     * Reads the outer bbmList and titles at call time, so the page order and count come from that
     * list.
     */
    private class BBMPagerAdapter extends FragmentPagerAdapter {
        public BBMPagerAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public Fragment getItem(int position) {
            // The position equals the tab index used by the radio listener.
            return bbmList.get(position);
        }

        @Override
        public int getCount() {
            return bbmList.size();
        }

        @Override
        public CharSequence getPageTitle(int position) {
            return titles[position];
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {

        if (requestCode == PERMISSIONS_REQUEST_CODE) {
            // The first result belongs to ACCESS_FINE_LOCATION, the first entry of the request
            // array; both failure branches show the same location-permission toast.
            if (grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                if (ContextCompat.checkSelfPermission(OAActivity.this, Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED) {
                } else
                    Toast.makeText(OAActivity.this, "请在系统设置中授予位置权限", Toast.LENGTH_SHORT).show();
            } else
                Toast.makeText(OAActivity.this, "请在系统设置中授予位置权限", Toast.LENGTH_SHORT).show();
        } else
            super.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }



}
