/*
 * Completes a staff registration: the account, password and invite code come from the launching
 * intent, the user types a name and picks a profession, and the confirm button sends them all in
 * one request. onCreate starts fetching the profession list, and the dialog opened from
 * tv_select_name hands the chosen item back through getPro. A successful register posts
 * "RegisterFinish" on EventBus and closes the page. A LATER_LOGIN broadcast also closes it, with
 * the receiver registered in onCreate and unregistered in onDestroy.
 */
package com.example.dudumall.ui;

import android.app.AlertDialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.example.dudumall.R;
import com.example.dudumall.RxJava.JavaBeanRequest;
import com.example.dudumall.RxJava.RxNoHttp;
import com.example.dudumall.RxJava.SimpleSubscriber;
import com.example.dudumall.bean.BaseBean;
import com.example.dudumall.bean.SelectProfeBean;
import com.example.dudumall.net.Connector;
import com.example.dudumall.utils.LaterLoginService;
import com.example.dudumall.utils.SelectProfessionalDialog;
import com.example.dudumall.utils.SharedStorage;
import com.example.dudumall.utils.ToastUtils;
import com.example.dudumall.utils.WheelView;
import com.umeng.analytics.MobclickAgent;
import com.yolanda.nohttp.RequestMethod;
import com.yolanda.nohttp.rest.Response;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.simple.eventbus.EventBus;

/**
 * 员工注册完善信息页面
 */
public class YGRegisterActivity extends BaseActivity implements View.OnClickListener, SelectProfessionalDialog.SelectedProListener {
    private ImageView tv_yback;
    private TextView tv_yok;
    private Map<String, String> map;
    private EditText et_yname;
    /**
     * profession starts as "" rather than null so the equals checks in onClick work before getPro
     * sets it.
     */
    private String name, user, pw, mYqcode, profession = "";
    private View outerView;
    private WheelView wheelView;
    private List<String> PLANETS = new ArrayList<>();
    private TextView tv_select_name;
    private AlertDialog.Builder alertDialog;
    private String userId;
    private boolean isFirstInto = true;
    /**
     * Profession names for the selection dialog; null until the getData response is handled.
     */
    private List<String> object;
    private IntentFilter intentFilter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_ygregister);
        // The stored user id is needed by getData to build the profession-list URL, so it is read
        // first.
        userId = SharedStorage.sharedRead(this, "id");
        getData();
        initView();
        Intent intent = getIntent();
        user = intent.getStringExtra("user");
        pw = intent.getStringExtra("pw");
        mYqcode = intent.getStringExtra("yqcode");
//加广播
        intentFilter = new IntentFilter(LaterLoginService.LATER_LOGIN);
        registerReceiver(broadcastReceiver, intentFilter);
    }

    private void getData() {
        String url = Connector.myProfessional + userId;
        RxNoHttp.request(this, new JavaBeanRequest<>(url, RequestMethod.GET, SelectProfeBean.class), new SimpleSubscriber<Response<SelectProfeBean>>() {
            @Override
            public void onNext(Response<SelectProfeBean> selectProfeBeanResponse) {
                SelectProfeBean selectProfeBean = selectProfeBeanResponse.get();
                object = selectProfeBean.getObject();
            }
        });
    }

    /**
     * 加载控件
     */
    public void initView() {
        tv_yback = findViewById(R.id.tv_yback);
        // tv_yok gets no click listener here; the watcher attaches one once the name field has
        // text, so the button does nothing until then.
        tv_yok = findViewById(R.id.tv_yok);
        et_yname = findViewById(R.id.et_yname);
        tv_select_name = findViewById(R.id.tv_select_name);
        tv_select_name.setOnClickListener(this);
        tv_yback.setOnClickListener(this);
        et_yname.addTextChangedListener(watcher);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_yback:
                finish();
                break;
            case R.id.tv_yok:
                // Reads the field again at tap time, so the value sent is what is on screen now.
                name = et_yname.getText().toString();
                // Both a non-empty name and a chosen profession are required; e.g. name "李四" with
                // no profession falls to the else branch and shows the profession prompt.
                if (name != null && !name.equals("") && !profession.equals("")) {
                    String url = Connector.REGISTER + "account=" + encodeParam(user) + "&password=" + encodeParam(pw) + "&name=" + encodeParam(name) + "&invitecode=" + encodeParam(mYqcode) + "&profession=" + encodeParam(profession);
                    RxNoHttp.request(this, new JavaBeanRequest<BaseBean>(url, BaseBean.class), new SimpleSubscriber<Response<BaseBean>>() {
                        @Override
                        public void onNext(Response<BaseBean> response) {
                            BaseBean bean = response.get();
                            // Only status "100" counts as success; any other status shows the
                            // server's message and keeps the page open for correction.
                            if (bean.getStatus().equals("100")) {
                                // Tells subscribers of "RegisterFinish" to close, then closes this
                                // page.
                                EventBus.getDefault().post(new BaseBean(), "RegisterFinish");//关闭页面
                                finish();
                            } else {
                                ToastUtils.show(YGRegisterActivity.this, bean.getMessage());
                            }
                        }
                    });
                } else {
                    // Once attached, the listener stays even if the name is cleared, so an empty
                    // name can still reach here; the name prompt is checked before the profession
                    // prompt.
                    if (name.equals("")) {
                        ToastUtils.show(this, "请输入姓名");
                    } else if (profession == "") {
                        ToastUtils.show(this, "请选择职业类型");
                    }
                }
                break;
            case R.id.tv_select_name:
                // Passes whatever object holds at tap time; if getData has not returned yet the
                // dialog gets null.
                new SelectProfessionalDialog(this, this, object).show();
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
            // Runs after every edit: non-empty text turns the button white and attaches the
            // listener, while empty text only greys it and leaves any attached listener in place.
            name = et_yname.getText().toString();
            if (name != null && !name.equals("")) {
                tv_yok.setTextColor(YGRegisterActivity.this.getResources().getColor(R.color.text_white));
                tv_yok.setOnClickListener(YGRegisterActivity.this);
            } else {
                tv_yok.setTextColor(YGRegisterActivity.this.getResources().getColor(R.color.tv_default));
            }
        }
    };

    @Override
    protected void onDestroy() {
        //解绑
        unregisterReceiver(broadcastReceiver);
        super.onDestroy();
    }

    /**
     * Closes the page on a LATER_LOGIN broadcast; it is live only between registerReceiver in
     * onCreate and unregisterReceiver in onDestroy.
     */
    BroadcastReceiver broadcastReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            finish(); //收到广播后关闭页面
        }
    };


    @Override
    protected void onResume() {
        super.onResume();
        // Paired with the onPause call so the analytics agent records time spent on this page.
        MobclickAgent.onResume(this);
    }

    @Override
    protected void onPause() {
        super.onPause();
        MobclickAgent.onPause(this);
    }

    @Override
    public void getPro(String pro) {
        // Callback from SelectProfessionalDialog; storing pro in profession is what lets the
        // confirm check pass.
        tv_select_name.setText(pro);
        profession = pro;
    }

    /**
     * Percent-encodes each query value as UTF-8 so characters such as & or spaces in the password
     * cannot split the URL; null becomes the text "null".
     */
    private static String encodeParam(String value) {
        try {
            return URLEncoder.encode(String.valueOf(value), "UTF-8");
        } catch (UnsupportedEncodingException e) {
            return String.valueOf(value);
        }
    }
}
