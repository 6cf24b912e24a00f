/*
 * Runs the first registration step: phone number, SMS code, password and an optional invite code.
 * The code button requests an SMS code; on state "100" it starts a countdown and stores the
 * returned code in the static WorkerConstant.get_code. The register button compares the typed code
 * with that stored value and, if they match, passes phone, password, code and invite code to
 * YGRegisterActivity. The screen stays open until it closes itself on a
 * LaterLoginService.LATER_LOGIN broadcast or a "RegisterFinish" event. An App Indexing client is
 * connected in onStart and disconnected in onStop.
 */
package com.example.dudumall.ui;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.text.Editable;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextWatcher;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.text.style.ForegroundColorSpan;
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
import com.example.dudumall.bean.CodeBean;
import com.example.dudumall.constans.WorkerConstant;
import com.example.dudumall.net.Connector;
import com.example.dudumall.utils.CountDown;
import com.example.dudumall.utils.LaterLoginService;
import com.example.dudumall.utils.ToastUtils;
import com.google.android.gms.appindexing.Action;
import com.google.android.gms.appindexing.AppIndex;
import com.google.android.gms.appindexing.Thing;
import com.google.android.gms.common.api.GoogleApiClient;
import com.umeng.analytics.MobclickAgent;
import com.yolanda.nohttp.rest.Response;

import org.simple.eventbus.Subscriber;

public class RegisterActivity extends BaseActivity implements View.OnClickListener{

    private ImageView tv_back;
    private EditText et_phone;
    private EditText et_iscode;
    private TextView tv_code;
    private TextView tv_rbutton;
    private TextView tv_show;
    private RelativeLayout rl_showpw;
    /**
     * Starts as true because the password field begins masked; the tv_show branch flips it on each
     * tap.
     */
    private boolean type = true; //true 表名隐藏，false表明显示
    private EditText et_password;
    private String user;
    private String pw;
    private String code;
    private EditText mYq_code; // 邀请码


    /**
     * Drives the label on tv_code while the code cannot be requested again; the watcher calls
     * stop() when the phone number is no longer 11 characters.
     */
    private CountDown countDown;
    private String yqcode;
    private TextView tvAgreement;

    @Override
    public void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_register);

        initView();

        // The receiver is registered here and unregistered in onDestroy, so it lives for exactly
        // one onCreate/onDestroy cycle.
        intentFilter = new IntentFilter(LaterLoginService.LATER_LOGIN);
        registerReceiver(broadcastReceiver, intentFilter);


        // The client is only built here; it is connected in onStart.
        client = new GoogleApiClient.Builder(this).addApi(AppIndex.API).build();
    }
    private IntentFilter intentFilter;


    public void initView() {
        tv_back = findViewById(R.id.tv_back);
        et_phone = findViewById(R.id.et_phone);
        et_iscode = findViewById(R.id.et_iscode);
        mYq_code = findViewById(R.id.yq_code);
        et_password = findViewById(R.id.et_password);
        tv_code = findViewById(R.id.tv_code);
        tv_rbutton = findViewById(R.id.tv_rbutton);
        tv_show = findViewById(R.id.tv_show);
        tvAgreement = findViewById(R.id.textView2);
        rl_showpw = findViewById(R.id.rl_showpw);

        SpannableStringBuilder builder = new SpannableStringBuilder("即表示您同意《用户使用协议》");
        ForegroundColorSpan blueSpan = new ForegroundColorSpan(Color.rgb(39,100,211));

        // "即表示您同意" is six characters and "《用户使用协议》" is eight, so the range 6 to 14 (end exclusive)
        // colours exactly the bracketed agreement title blue.
        builder.setSpan(blueSpan,6,14, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

        tvAgreement.setText(builder);

        tv_back.setOnClickListener(this);
        tv_show.setOnClickListener(this);
        // tv_code is handed to CountDown with a label whose %s is filled by the counter and the
        // value 60.
        countDown = new CountDown(tv_code, "重新发送(%s秒)", 60);
        // The focus style is applied to the surrounding rl_showpw, not to the EditText, so the
        // password box and the show-password toggle highlight together.
        et_password.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (hasFocus){
                    rl_showpw.setBackgroundResource(R.drawable.edit_focused_style);
                }else {
                    rl_showpw.setBackgroundResource(R.drawable.edit_style);
                }
            }
        });

        // A single watcher on all three fields re-checks the phone length and the filled fields
        // after every edit.
        et_phone.addTextChangedListener(watcher);
        et_iscode.addTextChangedListener(watcher);
        et_password.addTextChangedListener(watcher);

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_back:
                finish();
                break;
            case R.id.tv_code:
                //获取验证码请求
                user = et_phone.getText().toString();
                String path = Connector.GETCODE + user + "&type=1";
                Log.e("xue", "注册请求路径为" + path);
                RxNoHttp.request(this, new JavaBeanRequest<>(path, CodeBean.class), new SimpleSubscriber<Response<CodeBean>>() {
                    @Override
                    public void onNext(Response<CodeBean> response) {
                        Log.e("xue", "获取验证码" + response);
                        CodeBean codeBeans = response.get();
                        // On success the countdown starts and the server's code is kept so the
                        // register step can compare against it locally.
                        if (codeBeans.getState().equals("100")) {
                            countDown.start();
                            // get_code is static, so it outlives this Activity and keeps the most
                            // recently received code.
                            WorkerConstant.get_code = codeBeans.getCode();
                            Log.e("xue", "当前验证码为");
                        } else {
                            ToastUtils.show(RegisterActivity.this, codeBeans.getMessage());
                        }
                    }
                });
                break;
            case R.id.tv_rbutton:
                user = et_phone.getText().toString();
                pw = et_password.getText().toString();
                code = et_iscode.getText().toString();
                yqcode = mYq_code.getText().toString();
                // The checks run in order: phone not empty, password at least 6 characters, code
                // equal to the stored code; for example a 5-character password like "12345" stops
                // at the length message.
                if (user != null && !user.equals("")){
                    if (pw.length() >=6){
                        // If no code was ever received, get_code is null and equals returns false,
                        // so the user cannot continue without requesting a code first.
                        if (code.equals(WorkerConstant.get_code)){
                            // This screen is not finished here; it closes later through the
                            // broadcast receiver or the RegisterFinish event.
                            Intent intent = new Intent(this, YGRegisterActivity.class);
                            intent.putExtra("user",user);
                            intent.putExtra("pw",pw);
                            intent.putExtra("code",code);
                            intent.putExtra("yqcode",yqcode);
                            startActivity(intent);
                        }else {
                            ToastUtils.show(this,"请输入正确的验证码");
                        }
                    }else {
                        ToastUtils.show(this,"密码长度必须大于等于6位");
                    }
                }else {
                    ToastUtils.show(this,"请输入手机号码");
                }
                break;
            case R.id.tv_show:
                // type true means the password is currently masked, so this branch reveals it.
                if (type) {
                    tv_show.setBackgroundResource(R.drawable.off);
                    //显示密码
                    et_password.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
                    //设置光标始终在文字的后方
                    et_password.setSelection(et_password.getText().toString().length());
                    type = false;
                } else {
                    tv_show.setBackgroundResource(R.drawable.on);
                    et_password.setTransformationMethod(PasswordTransformationMethod.getInstance());
                    //设置光标始终在文字的后方
                    et_password.setSelection(et_password.getText().toString().length());
                    type = true;
                }
                break;
        }
    }
    @Override
    protected void onDestroy() {
        // The receiver is unregistered before super.onDestroy to match the registration in
        // onCreate.
        unregisterReceiver(broadcastReceiver);
        super.onDestroy();
    }

    /**
     * Any LATER_LOGIN broadcast closes this screen; the Intent content is ignored.
     */
    BroadcastReceiver broadcastReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            finish();
        }
    };

    /**
     * Handles the "RegisterFinish" event by delegating to the no-argument finish(); the BaseBean
     * payload is not read.
     */
    @Subscriber(tag = "RegisterFinish")
    private void finish(BaseBean event){
        finish();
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
            // An 11-character phone number makes the code button active; the register listener is
            // added only when the code and password fields are also non-empty, and it stays
            // attached afterwards, so onClick validates again.
            if (et_phone.getText().toString().length() == 11) {
                tv_code.setBackgroundResource(R.drawable.edit_focused_style);
                tv_code.setTextColor(getResources().getColor(R.color.bg_greea));
                tv_code.setClickable(true);
                tv_code.setOnClickListener(RegisterActivity.this);
                if (et_iscode.getText().toString() != null && !et_iscode.getText().toString().equals("")){
                    Log.e("xue","111111111111111");
                    if (et_password.getText().toString() != null && !et_password.getText().toString().equals("")) {
                        Log.e("xue","2222222222222");
                        tv_rbutton.setOnClickListener(RegisterActivity.this);
                    }
                }
            } else {
                tv_code.setBackgroundResource(R.drawable.code_style);
                // The countdown is stopped before the label is reset, so the reset text "获取验证码" is
                // what remains.
                countDown.stop();
                tv_code.setTextColor(getResources().getColor(R.color.tv_qian_greea));
                tv_code.setText("获取验证码");
                tv_code.setClickable(false);
            }

        }
    };


    private GoogleApiClient client;

    /**
     * The same view action is built for both AppIndex start and end, so the two calls describe the
     * same page.
     */
    public Action getIndexApiAction() {
        Thing object = new Thing.Builder()
                .setName("Register Page") // TODO: Define a title for the content shown.
                .setUrl(Uri.parse("http://[ENTER-YOUR-URL-HERE]"))
                .build();
        return new Action.Builder(Action.TYPE_VIEW)
                .setObject(object)
                .setActionStatus(Action.STATUS_TYPE_COMPLETED)
                .build();
    }

    @Override
    public void onStart() {
        super.onStart();

        // The client must be connected before the index action is started.
        client.connect();
        AppIndex.AppIndexApi.start(client, getIndexApiAction());
    }

    @Override
    public void onStop() {
        super.onStop();

        // The action is ended before the client disconnects, the reverse of the order in onStart.
        AppIndex.AppIndexApi.end(client, getIndexApiAction());
        client.disconnect();
    }
    @Override
    protected void onResume() {
        super.onResume();

        // The Umeng resume/pause calls frame the visible time of this screen.
        MobclickAgent.onResume(this);
    }

    @Override
    protected void onPause() {
        super.onPause();

        MobclickAgent.onPause(this);
    }


}
