/*
 * Sets a payment password after the account's phone is checked by a verification code. initView
 * fills the phone field from SharedStorage and wires the buttons, and one TextWatcher shared by
 * all three inputs copies their text into code, phone and pw. The watcher also resets the code
 * countdown when the phone is invalid and attaches the confirm listener once phone, code and
 * password are all filled. onClick uses the stored token both to request a code, which starts the
 * countdown, and to POST the new password, which on success stores the result in SPUtils and
 * finishes the activity.
 */
package com.example.dudumall.ui;

import android.content.IntentFilter;
import android.net.Uri;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.example.dudumall.R;
import com.example.dudumall.RxJava.JavaBeanRequest;
import com.example.dudumall.RxJava.RxNoHttp;
import com.example.dudumall.RxJava.SimpleSubscriber;
import com.example.dudumall.bean.BaseBean;
import com.example.dudumall.constans.WorkerConstant;
import com.example.dudumall.net.Connector;
import com.example.dudumall.utils.CountDown;
import com.example.dudumall.utils.PhoneUtils;
import com.example.dudumall.utils.SPUtils;
import com.example.dudumall.utils.SharedStorage;
import com.example.dudumall.utils.ToastUtils;
import com.google.android.gms.common.api.GoogleApiClient;
import com.yolanda.nohttp.RequestMethod;
import com.yolanda.nohttp.rest.Response;

public class NewMyTradingPasswordActivity extends BaseActivity implements View.OnClickListener{
    private ImageView tv_fback;
    private TextView tv_fcode,tv_fok,tv_fshow;
    /**
     * Overwritten in onClick with the phone check result; the watcher uses its own local flag.
     */
    private boolean flag;
    private EditText et_fcode,et_fphone,et_stpw;
    private RelativeLayout rl_fshowpw;
    /**
     * Copied from the three inputs by the watcher on every edit; phone is assigned only there, so
     * it stays null until the first edit.
     */
    private String code,phone,pw;
    /**
     * true while the password field is masked; each tap on tv_fshow flips it.
     */
    private boolean type=true;
    private CountDown countDown;
    private IntentFilter intentFilter;
    private String phoneNum;
    private GoogleApiClient client;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_new_my_trading_password);
        initView();
    }

    public void initView() {
          //获取手机号
          phoneNum= SharedStorage.sharedRead(this, "phone");
        //返回、获取验证码、确定、显示隐藏、验证码输入框、手机号输入框、密码输入框、显示隐藏输入框
        tv_fback = findViewById(R.id.tv_fback);
        tv_fcode = findViewById(R.id.tv_fcode);
        tv_fok = findViewById(R.id.tv_fok);
        tv_fshow = findViewById(R.id.tv_fshow);
        et_fcode = findViewById(R.id.et_fcode);
        et_fphone = findViewById(R.id.et_fphone);
        //放置手机号默认值
        et_fphone.setText(phoneNum);
        et_stpw = findViewById(R.id.et_stpw);
        rl_fshowpw = findViewById(R.id.rl_fshowpw);
        //获取验证码的计时器句柄
        countDown = new CountDown(tv_fcode, "重新发送(%s秒)", 60);
        //返回监听、点击显示监听
        tv_fback.setOnClickListener(this);
        tv_fshow.setOnClickListener(this);
        //已经默认填充手机号，验证码风格默认穿透
        tv_fcode.setClickable(true);
        tv_fcode.setOnClickListener(this);
        tv_fcode.setBackgroundResource(R.drawable.edit_focused_style);
        tv_fcode.setTextColor(getResources().getColor(R.color.bg_greea));
        //密码框获得焦点监听
        et_stpw.setOnFocusChangeListener(new View.OnFocusChangeListener() {

            @Override
            public void onFocusChange(View view, boolean hasFocus) {
                if (hasFocus == true) {
                    rl_fshowpw.setBackgroundResource(R.drawable.edit_focused_style);
                } else {
                    rl_fshowpw.setBackgroundResource(R.drawable.edit_style);
                }
            }
        });
//监听文本输入框
        et_fphone.addTextChangedListener(watcher);
        et_fcode.addTextChangedListener(watcher);
        et_stpw.addTextChangedListener(watcher);
    }

    @Override
    public void onClick(View view) {
        // Read on every click, even for back and show, and appended unencoded to both request
        // URLs.
        String token = SharedStorage.sharedRead(this, "tokens");

        switch (view.getId()) {
            case R.id.tv_fback:
                finish();
                break;
            case R.id.tv_fcode:
                //获取验证码

                final String codePath = Connector.my_verificationCode_URL + "tk=" + token + "&type=paypw";
                JavaBeanRequest<BaseBean> codeRequest = new JavaBeanRequest<>(codePath, BaseBean.class);
                RxNoHttp.request(mContext, codeRequest, new SimpleSubscriber<Response<BaseBean>>() {


                    @Override
                    public void onNext(Response<BaseBean> response) {
                        BaseBean bean = response.get();
                        // Only status "200" counts as success; any other status shows the server's
                        // message instead.
                        if (bean.getStatus().equals("200")) {
                            //开启计时器，开始计时
                            countDown.start();
                            // The returned object is kept as a string in WorkerConstant.get_code;
                            // string concatenation turns a null object into "null".
                            WorkerConstant.get_code=bean.getObject()+"";
                        } else {
                            ToastUtils.show( mContext,bean.getMessage());
                        }
                    }

                });
                break;
            case R.id.tv_fok:
                //点击修改付款密码
                code = et_fcode.getText().toString();//验证码
                pw = et_stpw.getText().toString();//付款密码
                // Checks the phone value copied by the watcher, not the field itself.
                flag = PhoneUtils.isMobileNO(phone);
                if (flag) {
                    if (code != null && !code.equals("")) {
                        if (pw != null && !pw.equals("")) {
                            // Uri.encode percent-encodes the password and code, so characters such
                            // as & or = cannot split the query.
                            final String strUrl = Connector.my_paymentPassword_URL + "tk=" + token + "&npw=" + Uri.encode(pw) + "&code=" + Uri.encode(code);
                            Log.e("gu", "path:::" + Connector.my_paymentPassword_URL);
                            JavaBeanRequest<BaseBean> passwordRequest = new JavaBeanRequest<BaseBean>(strUrl, RequestMethod.POST, BaseBean.class);
                            RxNoHttp.request(NewMyTradingPasswordActivity.this, passwordRequest, new SimpleSubscriber<Response<BaseBean>>() {


                                @Override
                                public void onNext(Response<BaseBean> response) {
                                    BaseBean beanBase = response.get();
                                    if (beanBase.getStatus().equals("200")) {
                                        // Records that a payment password now exists and stores
                                        // the new password, then closes the screen.
                                        SPUtils.getInstance().put(WorkerConstant.paypassword, true);
                                        SPUtils.getInstance().put(WorkerConstant.mypaypassword, pw);
                                        finish();
                                    } else {
                                        ToastUtils.show(mActivity,beanBase.getMessage());
                                    }
                                }


                            });

                        } else {
                            ToastUtils.show(mContext,"请输入密码");

                        }
                    } else {

                        ToastUtils.show(mContext,"请输入验证码");
                    }
                } else {
                    ToastUtils.show(mContext,"该账号未注册");

                }
                break;
            case R.id.tv_fshow:
                //点击显示密码
                if (type == true) {
                    tv_fshow.setBackgroundResource(R.drawable.off);
                    et_stpw.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
                    et_stpw.setSelection(et_stpw.getText().toString().length());
                    type = false;
                } else {
                    tv_fshow.setBackgroundResource(R.drawable.on);
                    et_stpw.setTransformationMethod(PasswordTransformationMethod.getInstance());
                    et_stpw.setSelection(et_stpw.getText().toString().length());

                    type = true;
                }
                break;

        }
    }

    //文本监听
    private TextWatcher watcher = new TextWatcher() {

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {

        }

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count,
                                      int after) {

        }

        @Override
        public void afterTextChanged(Editable s) {
            //获取验证码的监听
            tv_fcode.setOnClickListener(NewMyTradingPasswordActivity.this);
            //验证码
            code = et_fcode.getText().toString();
            //手机号
            phone = et_fphone.getText().toString();
            //密码
            pw = et_stpw.getText().toString();
            boolean flag = PhoneUtils.isMobileNO(et_fphone.getText().toString());
            Log.e("xue", "当前输入的手机号状态为" + flag);
            if (flag) {
                tv_fcode.setBackgroundResource(R.drawable.edit_focused_style);
                tv_fcode.setTextColor(getResources().getColor(R.color.bg_greea));
                // The confirm listener is only ever added here and never removed, so later
                // clearing a field just greys the text, and onClick's own empty checks then block
                // the request.
                if (!code.equals("") && code != null) {
                    if (pw != null && !pw.equals("")) {
                        tv_fok.setOnClickListener(NewMyTradingPasswordActivity.this);
                        tv_fok.setClickable(true);
                        tv_fok.setTextColor(getResources().getColor(R.color.tv_b));
                    } else {
                        tv_fok.setTextColor(getResources().getColor(R.color.tv_default));

                    }

                }
            } else {
                //清空已经开启的验证码发送服务，并初始化
                countDown.stop();
                tv_fcode.setText("获取验证码");
                tv_fcode.setBackgroundResource(R.drawable.code_style);
                tv_fcode.setTextColor(getResources().getColor(R.color.tv_qian_greea));

            }
        }
    };

}
