/*
 * Shows the signed-in user's account, name, phone and sex, and opens edit dialogs for name, phone
 * and sex. The profile is fetched from Connector.USERINFO using the stored "tokens" and "id"
 * values. A broadcast with action AsynServer.ASYN makes the receiver rerun initViews, which
 * refetches and redraws the screen. Name and phone come from the response and are also written
 * into WorkerConstant statics. The sex label comes from WorkerConstant.USER_SEX, not from the
 * response.
 */
package com.example.dudumall.ui;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.example.dudumall.R;
import com.example.dudumall.RxJava.JavaBeanRequest;
import com.example.dudumall.RxJava.RxNoHttp;
import com.example.dudumall.RxJava.SimpleSubscriber;
import com.example.dudumall.bean.UserInfoBean;
import com.example.dudumall.constans.WorkerConstant;
import com.example.dudumall.dialog.UPSexDialog;
import com.example.dudumall.dialog.UpInfoDialog;
import com.example.dudumall.net.Connector;
import com.example.dudumall.utils.AsynServer;
import com.example.dudumall.utils.SharedStorage;
import com.yolanda.nohttp.rest.Response;

public class AccountInfoActivity extends BaseActivity implements View.OnClickListener {


    private ImageView iv_uback;
    private TextView txt_account,txt_name,txt_sex,txt_phone;
    private String token;
    private String id;
    private RelativeLayout rl_name,rl_phone,rl_sex;
    private UPSexDialog upSexDialog;
    private UpInfoDialog upInfoDialog;
    private IntentFilter intentFilter;
 /**
  * Each ASYN broadcast reruns the whole of initViews: it finds the views again, sends a fresh
  * request and sets the click listeners again.
  */
 BroadcastReceiver broadcastReceiver=new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            initViews();
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_account_info);
        // Token and id are read before initViews, because the request URL in initNets is built
        // from them.
        token= SharedStorage.sharedRead(AccountInfoActivity.this,"tokens");
        id= SharedStorage.sharedRead(this,"id");
        intentFilter=new IntentFilter(AsynServer.ASYN);
        // Registered here and unregistered in onDestroy. If one of the two moves to another
        // lifecycle method, the other must move with it, because unregisterReceiver throws
        // IllegalArgumentException for a receiver that is not registered.
        registerReceiver(broadcastReceiver,intentFilter);
        initViews();
    }

    @Override
    protected void onDestroy() {
        unregisterReceiver(broadcastReceiver);
        super.onDestroy();
    }

    private void initViews() {
        txt_name=findViewById(R.id.txt_name);
        txt_account=findViewById(R.id.txt_account);
        txt_sex=findViewById(R.id.txt_sex);
        txt_phone=findViewById(R.id.txt_phone);
        iv_uback=findViewById(R.id.iv_uback);
        rl_name=findViewById(R.id.rl_name);
        rl_sex=findViewById(R.id.rl_sex);
        rl_phone=findViewById(R.id.rl_phone);
        // The request runs asynchronously, so the listeners below are attached before the response
        // fills the text views.
        initNets();
        iv_uback.setOnClickListener(this);
        rl_phone.setOnClickListener(this);
        rl_name.setOnClickListener(this);
        rl_sex.setOnClickListener(this);
    }

    private void initNets() {
        // USERINFO already ends in "tk=". With token "abc" and id "7", the URL ends with
        // queryPersonageInfo.html?tk=abc&id=7.
        String url= Connector.USERINFO+token+"&id="+id;
        RxNoHttp.request(AccountInfoActivity.this, new JavaBeanRequest(url, UserInfoBean.class), new SimpleSubscriber<Response<UserInfoBean>>() {
                    @Override
                    public void onNext(Response<UserInfoBean> response) {
                        UserInfoBean userInfoBean = response.get();
                        txt_account.setText(userInfoBean.getObject().getAccount());
                        txt_name.setText(userInfoBean.getObject().getName());
                        txt_phone.setText(userInfoBean.getObject().getTel());
                        // Keeps the fetched phone and name in shared static fields, so code
                        // outside this activity can read the current values.
                        WorkerConstant.UP_PHONEHIN = userInfoBean.getObject().getTel();
                        WorkerConstant.UP_NAMEHIN = userInfoBean.getObject().getName();
                        // Only the exact string "m" shows 男; every other value shows 女.
                        if (WorkerConstant.USER_SEX.equals("m")) {
                            txt_sex.setText("男");
                        } else {
                            txt_sex.setText("女");

                        }
                    }
                });
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()){
            case R.id.iv_uback:
                finish();
                break;
            case R.id.rl_name:
                // UP_TYPE is set before the dialog is built. Name uses 1 and phone uses 2, and
                // both open the same UpInfoDialog class.
                WorkerConstant.UP_TYPE=1;
                upInfoDialog=new UpInfoDialog(AccountInfoActivity.this);
                upInfoDialog.show();

                break;
            case R.id.rl_sex:
                // The sex dialog leaves UP_TYPE untouched.
                upSexDialog=new UPSexDialog(AccountInfoActivity.this);
                upSexDialog.show();
                break;
            case R.id.rl_phone:
                WorkerConstant.UP_TYPE=2;
                upInfoDialog=new UpInfoDialog(AccountInfoActivity.this);
                upInfoDialog.show();
                break;

        }
    }
}
