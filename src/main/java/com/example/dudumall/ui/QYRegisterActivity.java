/*
 * Collects a person's real name, company name and company phone, joins them with the account and
 * password passed in the launching Intent, and submits everything in one registration request. A
 * single TextWatcher watches all three fields and attaches the click listener to the confirm
 * button once all three are filled. The click handler then validates the fields again and sends
 * the request. A server status of "100" starts LaterLoginService, opens LoginActivity and closes
 * this screen; any other status shows the server's message.
 */
package com.example.dudumall.ui;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.example.dudumall.R;
import com.example.dudumall.RxJava.JavaBeanRequest;
import com.example.dudumall.RxJava.RxNoHttp;
import com.example.dudumall.RxJava.SimpleSubscriber;
import com.example.dudumall.bean.BaseBean;
import com.example.dudumall.net.Connector;
import com.example.dudumall.utils.LaterLoginService;
import com.example.dudumall.utils.ToastUtils;
import com.umeng.analytics.MobclickAgent;
import com.yolanda.nohttp.rest.Response;

public class QYRegisterActivity extends BaseActivity implements View.OnClickListener{

    private ImageView tv_qback;
    private TextView tv_qok;
    private EditText et_qname;
    private EditText et_qfrimname;
    private EditText et_phone;
    /**
     * These three fields are refreshed from the EditTexts by both the watcher and the confirm
     * click, so they always hold the text last read.
     */
    private  String name;//真实姓名
    private  String frimname;//公司名称
    private String phone;//公司电话
    /**
     * user and pw come from the "user" and "pw" extras read in onCreate and are sent unchanged as
     * the accounts and passwords parameters.
     */
    private String user;
    private String pw;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_qyregister);
        initView();
        // The extras are read after initView, but nothing uses them until the confirm click, so
        // this order is harmless.
        Intent intent = getIntent();
        user = intent.getStringExtra("user");
        pw = intent.getStringExtra("pw");
    }

    public void initView(){
        tv_qback = findViewById(R.id.tv_qback);
        tv_qok = findViewById(R.id.tv_qok);
        et_qname = findViewById(R.id.et_qname);
        et_qfrimname = findViewById(R.id.et_qfrimname);
        et_phone = findViewById(R.id.et_phone);
        tv_qback.setOnClickListener(this);
        // One shared watcher on all three fields means any edit re-evaluates the whole form.
        et_phone.addTextChangedListener(watcher);
        et_qfrimname.addTextChangedListener(watcher);
        et_qname.addTextChangedListener(watcher);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.tv_qback:
                finish();
                break;
            case R.id.tv_qok:
                // The fields are read again at click time because the listener stays attached once
                // set, even if a field is cleared afterwards.
                name = et_qname.getText().toString();
                frimname = et_qfrimname.getText().toString();
                phone = et_phone.getText().toString();
                // The nested checks report only the first empty field, in the order name, company
                // name, phone.
                if (name != null && !name.equals("")){
                    if (frimname != null && !frimname.equals("")){
                        if (phone != null && !phone.equals("")){
                            // Every value goes through Uri.encode so characters such as '&' or
                            // spaces cannot split the query; for example "A&B Co" is sent as
                            // "A%26B%20Co".
                            String path = Connector.REGISTERS + "accounts=" +Uri.encode(user)+"&passwords="+Uri.encode(pw)+"&names="+Uri.encode(name)+"&bname="+Uri.encode(frimname)+"&tel="+Uri.encode(phone);
                            // the request path carries the password, so only the account is logged
                            Log.e("xue","全民经纪人注册"+Connector.REGISTERS + "accounts=" +user);
                            RxNoHttp.request(this, new JavaBeanRequest<>(path, BaseBean.class), new SimpleSubscriber<Response<BaseBean>>() {
                                @Override
                                public void onNext(Response<BaseBean> response) {
                                    BaseBean baseBeans = response.get();
                                    // "100" is the only status treated as success.
                                    if (baseBeans.getStatus().equals("100")){
                                        // The service is started before LoginActivity opens, and
                                        // finish() removes this screen from the back stack.
                                        QYRegisterActivity.this.startService(new Intent(mContext, LaterLoginService.class));
                                        startActivity(new Intent(mContext,LoginActivity.class));
                                        finish();
                                    }else {
                                        ToastUtils.show(mContext,baseBeans.getMessage());
                                    }
                                }
                            });
                        }else {
                            ToastUtils.show(mContext,"请输入公司电话");
                        }
                    }else {
                        ToastUtils.show(mContext,"请输入家装公司名称名");
                    }
                }else {
                    ToastUtils.show(mContext,"请输入姓名");
                }

                break;
        }
    }
    private TextWatcher watcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {

        }

        @Override
        public void afterTextChanged(Editable s) {
            name = et_qname.getText().toString();
            frimname = et_qfrimname.getText().toString();
            phone = et_phone.getText().toString();
            if (name != null && !name.equals("")){
                if (frimname != null && !frimname.equals("")){
                    if (phone != null && !phone.equals("")){
                        // The white text marks the button as usable, and setOnClickListener is
                        // what actually makes it respond to taps.
                        tv_qok.setTextColor(getResources().getColor(R.color.text_white));
                        tv_qok.setOnClickListener(QYRegisterActivity.this);
                    }else {
                        tv_qok.setTextColor(getResources().getColor(R.color.tv_default));
                    }
                }
            }

        }
    };
    @Override
    protected void onResume() {
        super.onResume();

        // The Umeng session calls are paired, with onResume here and onPause below, so time on
        // this screen is counted.
        MobclickAgent.onResume(this);
    }

    @Override
    protected void onPause() {
        super.onPause();

        MobclickAgent.onPause(this);
    }
}
