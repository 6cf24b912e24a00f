/*
 * Lets a user reset the password of a phone-number account. One watcher on the phone, code and
 * password fields re-reads all three after every edit. It restyles the code button by whether the
 * phone passes PhoneUtils.isMobileNO, and wires the finish button once the code and password are
 * both non-empty. The code button requests a code and starts the countdown on success; finish
 * re-checks the values and sends them to Connector.FINDPW. The eye button switches the password
 * field between masked and plain text.
 */
package com.example.dudumall.ui;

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
import com.example.dudumall.bean.CodeBean;
import com.example.dudumall.bean.FindPWBean;
import com.example.dudumall.constans.WorkerConstant;
import com.example.dudumall.net.Connector;
import com.example.dudumall.utils.CountDown;
import com.example.dudumall.utils.PhoneUtils;
import com.example.dudumall.utils.ToastUtils;
import com.yolanda.nohttp.rest.Response;

/**
 * 找回密码界面
 */

public class FindPWActivity extends BaseActivity implements View.OnClickListener{
    private ImageView tv_fback;
    private TextView tv_fcode,tv_fok,tv_fshow;
    private EditText et_fcode,et_fphone,et_stpw;
    private RelativeLayout rl_fshowpw;
    /**
     * The first tap on tv_fshow takes the true branch and reveals the text, so true stands for the
     * masked state.
     */
    private boolean type = true;
    private  CountDown countDown;
    /**
     * Snapshots of the three fields, refreshed by the watcher after each edit and read again at
     * the start of each click branch that uses them.
     */
    private String code,phone,pw;
    private boolean flag;

    @Override
    public void onCreate(Bundle savedInstance) {
        super.onCreate(savedInstance);
        setContentView(R.layout.activity_findpw);
        initView();
    }

    public void initView() {
        tv_fback = findViewById(R.id.tv_fback);
        tv_fcode = findViewById(R.id.tv_fcode);
        tv_fok = findViewById(R.id.tv_fok);
        tv_fshow = findViewById(R.id.tv_fshow);

        et_fcode = findViewById(R.id.et_fcode);
        et_fphone = findViewById(R.id.et_fphone);
        et_stpw = findViewById(R.id.et_stpw);

        rl_fshowpw = findViewById(R.id.rl_fshowpw);


        // The countdown writes into the code button itself using this template. It is started only
        // after a successful code request and stopped by the watcher whenever the phone stops
        // passing the format check.
        countDown = new CountDown(tv_fcode, "重新发送(%s秒)", 60);

        tv_fback.setOnClickListener(this);
        tv_fshow.setOnClickListener(this);

        // Focus changes the background of the surrounding row rather than the field, so the
        // password field and its show/hide button light up together.
        et_stpw.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if(hasFocus){
                    rl_fshowpw.setBackgroundResource(R.drawable.edit_focused_style);
                }else{
                    rl_fshowpw.setBackgroundResource(R.drawable.edit_style);
                }
            }
        });

        //监听输入框输入
        et_fphone.addTextChangedListener(watcher);
        // The same watcher serves all three fields, so an edit in any of them re-runs the whole
        // check in afterTextChanged.
        et_fcode.addTextChangedListener(watcher);
        et_stpw.addTextChangedListener(watcher);
    }

    /**
     * Initialised with the object, before onCreate runs, so it already exists when initView
     * registers it.
     */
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
            // The code button gets its click listener here, on the first edit in any field, not in
            // initView.
            tv_fcode.setOnClickListener(FindPWActivity.this);

            code = et_fcode.getText().toString();
            phone = et_fphone.getText().toString();
            pw = et_stpw.getText().toString();

            boolean isPhone = PhoneUtils.isMobileNO(et_fphone.getText().toString());

            Log.e("xue","当前输入的手机号状态为"+isPhone);

            if(isPhone){
                tv_fcode.setBackgroundResource(R.drawable.edit_focused_style);
                tv_fcode.setTextColor(getResources().getColor(R.color.bg_greea));

                // Finish is wired and shown in the active colour only when the phone passes, the
                // code is non-empty and the password is non-empty. For example, a valid phone with
                // code "1234" and an empty password gives the default colour.
                if(!code.equals("") && code != null){
                    if(pw!= null && !pw.equals("")){
                        tv_fok.setOnClickListener(FindPWActivity.this);
                        tv_fok.setClickable(true);
                        tv_fok.setTextColor(getResources().getColor(R.color.tv_b));
                    }else{
                        tv_fok.setTextColor(getResources().getColor(R.color.tv_default));
                    }
                }
            }else{
                // A phone that stops matching halts any running countdown and puts the button back
                // to its idle text and colours, so a new code can be asked for.
                countDown.stop();
                tv_fcode.setText("获取验证码");
                tv_fcode.setBackgroundResource(R.drawable.code_style);
                tv_fcode.setTextColor(getResources().getColor(R.color.tv_qian_greea));
            }
        }
    };

    @Override
    public void onClick(View v) {

        switch(v.getId()){
            case R.id.tv_fback:
                finish();
                break;

            case R.id.tv_fcode://获取验证码

                phone = et_fphone.getText().toString();

                String url = Connector.GETCODE +phone;
                RxNoHttp.request(this, new JavaBeanRequest<CodeBean>(url, CodeBean.class),
                        new SimpleSubscriber<Response<CodeBean>>() {

                            @Override
                            public void onNext(Response<CodeBean> codeBeanResponse) {
                                CodeBean codeBean = codeBeanResponse.get();

                                // Only state "100" counts as sent: the countdown starts and the
                                // returned code is kept in the shared WorkerConstant.get_code. Any
                                // other state just shows the server's message.
                                if(codeBean.getState().equals("100")){
                                    countDown.start(); //开始倒计时
                                    WorkerConstant.get_code=codeBean.getCode();
                                }else {
                                    ToastUtils.show(FindPWActivity.this,codeBean.getMessage());
                                }
                            }
                        });
                break;

            case R.id.tv_fok://点击"完成"按钮--找回密码
                // The values are re-read and the phone is re-validated at tap time, so the request
                // uses what is on screen now, even if finish was enabled earlier.
                phone = et_fphone.getText().toString();
                code = et_fcode.getText().toString();
                pw = et_stpw.getText().toString();
                flag = PhoneUtils.isMobileNO(phone);

                if(flag){
                    if(code != null && !code.equals("")){
                        if(pw != null && ! pw.equals("")){

                            // Each value goes through Uri.encode, so an & or = typed in the
                            // password cannot split the query into extra parameters.
                            String url_pw = Connector.FINDPW+ "account=" +Uri.encode(phone)+
                                    "&code="+Uri.encode(code)
                                    +"&pw="+Uri.encode(pw);

                            RxNoHttp.request(this, new JavaBeanRequest<FindPWBean>(url_pw, FindPWBean.class),
                                    new SimpleSubscriber<Response<FindPWBean>>() {

                                        @Override
                                        public void onNext(Response<FindPWBean> findPWBeanResponse) {
                                            FindPWBean findPWBean = findPWBeanResponse.get();
                                            // State "100" closes the screen; any other state shows
                                            // the server message and keeps the entered values for
                                            // another try.
                                            if(findPWBean.getState().equals("100")){
                                                finish();
                                            }else{
                                                ToastUtils.show(FindPWActivity.this,findPWBean.getMessage());
                                            }
                                        }
                                    });
                        }else{
                            ToastUtils.show(this,"请输入密码");
                        }
                    }else{
                        ToastUtils.show(this,"请输入验证码");
                    }
                }else{
                    // The checks run in the order phone, code, password, and only the first one
                    // that fails is reported.
                    ToastUtils.show(this,"该账号未注册");
                }

                break;

            case R.id.tv_fshow://点击"显示/隐藏"按钮
                if(type){
                    tv_fshow.setBackgroundResource(R.drawable.off);
                    et_stpw.setTransformationMethod(HideReturnsTransformationMethod
                            .getInstance());
                    // The cursor is put back after the last character once the transformation is
                    // swapped; the other branch does the same.
                    et_stpw.setSelection(et_stpw.getText().toString().length());
                    type = false;
                }else{
                    tv_fshow.setBackgroundResource(R.drawable.on);
                    et_stpw.setTransformationMethod(PasswordTransformationMethod
                            .getInstance());
                    et_stpw.setSelection(et_stpw.getText().toString().length());
                    type = true;
                }
                break;
        }
    }
}
