/*
 * Signs a user in with an account and password. The text watcher makes the login button active
 * once both fields hold text, and onClick sends taps to password recovery, registration, login or
 * the password-visibility toggle. setLogin sends the credentials as query parameters through
 * RxNoHttp and parses the reply into LoginShop. On a success status it saves the tokens, the
 * credentials and the profile ids to SharedStorage and SPUtils, fills the static WorkerConstant
 * profile fields, registers a push alias, then opens OAActivity and closes itself. The user and pw
 * fields read in onClick are the same ones the callback saves, so they must be set before setLogin
 * runs.
 */
package com.example.dudumall.ui;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.view.View;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.example.dudumall.R;
import com.example.dudumall.RxJava.JavaBeanRequest;
import com.example.dudumall.RxJava.RxNoHttp;
import com.example.dudumall.RxJava.SimpleSubscriber;
import com.example.dudumall.bean.LoginShop;
import com.example.dudumall.constans.WorkerConstant;
import com.example.dudumall.jpush.TagAliasOperatorHelper;
import com.example.dudumall.net.Connector;
import com.example.dudumall.utils.SPUtils;
import com.example.dudumall.utils.SharedStorage;
import com.example.dudumall.utils.ToastUtils;
import com.umeng.analytics.MobclickAgent;
import com.yolanda.nohttp.rest.Response;

public class LoginActivity extends BaseActivity implements View.OnClickListener {

    private TextView tv_findpw, tv_rigister, tv_login, tv_showpw;
    private EditText et_user, et_pw;
    /**
     * token, tokens, id and phone are copied out of a successful login reply so the callback can
     * save them to SharedStorage.
     */
    private String user, pw, token, tokens;
    /**
     * Password length, recomputed by the watcher on every edit of either field.
     */
    private int num;
    /**
     * true while the password is masked; each tap on tv_showpw flips it together with the toggle's
     * icon.
     */
    private boolean type = true;
    private RelativeLayout rl_pw, rl_user;

    private String id;

    private String phone;



    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_login);
        initView();
    }

    /**
     * Closes this screen whenever it receives any broadcast, whatever the intent carries.
     */
    BroadcastReceiver broadcastReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            finish();
        }
    };

    /**
     * tv_login gets no click listener here; the watcher attaches it once both fields are
     * non-empty. Both fields share one watcher, so an edit in either field re-checks both.
     */
    public void initView() {
        tv_findpw = findViewById(R.id.tv_findpw);
        tv_rigister = findViewById(R.id.tv_rigister);
        tv_login = findViewById(R.id.tv_login);
        tv_showpw = findViewById(R.id.tv_showpw);
        et_user = findViewById(R.id.et_user);
        et_pw = findViewById(R.id.et_pw);
        rl_pw = findViewById(R.id.rl_pw);
        rl_user = findViewById(R.id.rl_user);
        tv_findpw.setOnClickListener(this);
        tv_rigister.setOnClickListener(this);
        tv_showpw.setOnClickListener(this);
        et_user.addTextChangedListener(watcher);
        et_pw.addTextChangedListener(watcher);
        // Highlights the container around the focused field by swapping its background drawable,
        // and restores it when the field loses focus.
        et_user.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (hasFocus) {
                    rl_user.setBackgroundResource(R.drawable.edit_focused_style);
                } else {
                    rl_user.setBackgroundResource(R.drawable.edit_style);
                }
            }
        });
        et_pw.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (hasFocus) {
                    rl_pw.setBackgroundResource(R.drawable.edit_focused_style);
                } else {
                    rl_pw.setBackgroundResource(R.drawable.edit_style);
                }
            }
        });
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            // 找回密码
            case R.id.tv_findpw:
                startActivity(new Intent(mContext,FindPWActivity.class));
                break;
            // 注册
            case R.id.tv_rigister:
                startActivity(new Intent(mContext,RegisterActivity.class));
                break;
            // 登录
            case R.id.tv_login:
                // The fields are read again at click time, so the request uses what is on screen
                // now. Uri.encode escapes reserved characters, so a password such as a&b is sent
                // as a%26b and cannot split the query string.
                user = et_user.getText().toString();
                pw = et_pw.getText().toString();
                setLogin(Connector.LOGIN+"account="+Uri.encode(user)+"&password="+Uri.encode(pw));
                break;
            //密码的可视不可视
            case R.id.tv_showpw:
                // When type is true the password is masked, so this branch shows it with
                // HideReturnsTransformationMethod and marks it shown; the else branch masks it
                // again.
                if (type) {
                    tv_showpw.setBackgroundResource(R.drawable.off);
                    et_pw.setTransformationMethod(HideReturnsTransformationMethod
                            .getInstance());
                    // Puts the cursor back at the end of the text after the transformation method
                    // is swapped.
                    et_pw.setSelection(et_pw.getText().toString().length());
                    type = false;
                } else {
                    tv_showpw.setBackgroundResource(R.drawable.on);
                    et_pw.setTransformationMethod(PasswordTransformationMethod.getInstance());
                    et_pw.setSelection(et_pw.getText().toString().length());
                    type = true;
                }
                break;
            default:
                break;
        }

    }

    //get请求
    public void setLogin(String url) {
        // The request parses the response body into a LoginShop, which the subscriber then
        // receives through Response.get().
        JavaBeanRequest<LoginShop> javaBeanRequest = new JavaBeanRequest<>(url, LoginShop.class);

        RxNoHttp.request(this, javaBeanRequest, new SimpleSubscriber<Response<LoginShop>>() {

            @Override
            public void onNext(Response<LoginShop> loginShopResponse) {
                final LoginShop shop = loginShopResponse.get();
                // Only status "100" takes the sign-in path; any other status shows the server's
                // message and leaves the user on this screen.
                if (shop.getStatus().equals("100")) {
                    id = shop.getObject().getId();
                    token = shop.getMap().getToken();
                    tokens = shop.getMap().getTokens();
                    phone = shop.getObject().getTel();
                    TagAliasOperatorHelper.TagAliasBean tagAliasBean = new TagAliasOperatorHelper.TagAliasBean();
                    tagAliasBean.action = TagAliasOperatorHelper.ACTION_SET;
                    // sequence is a shared static counter. It is incremented before use so this
                    // request gets a number of its own, which is passed to handleAction along with
                    // the bean.
                    TagAliasOperatorHelper.sequence++;
                    // The push alias is the user id with a fixed prefix; for example, id 42 gives
                    // pd_42.
                    tagAliasBean.alias = "pd_" + id;

                    tagAliasBean.isAliasAction = true;
                    TagAliasOperatorHelper.getInstance().handleAction(mContext, TagAliasOperatorHelper.sequence, tagAliasBean);

                    MobclickAgent.onProfileSignIn(id);

                    // The "username" and "password" keys written here are the ones MainActivity
                    // reads on the next launch to sign in again without this screen.
                    SharedStorage.sharedSave(tokens, mActivity, "tokens");
                    SharedStorage.sharedSave(token, mActivity, "token");
                    SharedStorage.sharedSave(user, mActivity, "username");
                    SharedStorage.sharedSave(pw, mActivity, "password");
                    SharedStorage.sharedSave(id, mActivity, "id");
                    SharedStorage.sharedSave(phone, mActivity, "phone");
                    // These static fields hold the signed-in user's profile for the rest of the
                    // process.
                    WorkerConstant.USER_SEX = shop.getObject().getSex();

                    WorkerConstant.USER_ACCOUNT = shop.getObject().getAccount();
                    WorkerConstant.USER_INVATICODE = shop.getObject().getInvitecode();
                    WorkerConstant.USER_ID = shop.getObject().getId();

                    WorkerConstant.USER_TYPE = shop.getObject().getUserType();
                    WorkerConstant.USER_JF = shop.getObject().getIntegral();
                    //缓存
                    SPUtils.getInstance().put(WorkerConstant.invitecode,shop.getObject().getInvitecode());
                    SPUtils.getInstance().put(WorkerConstant.username,shop.getObject().getName());
                    // Only the exact string "no" turns ISCHARGE off; any other value, including an
                    // empty string, turns it on.
                    if (shop.getObject().getIsCharge().equals("no")) {
                        WorkerConstant.ISCHARGE = false;
                    } else {
                        WorkerConstant.ISCHARGE = true;
                    }
                    // Finishing after startActivity removes the login screen from the back stack,
                    // so Back from OAActivity does not return here.
                    startActivity(new Intent(mContext, OAActivity.class));
                    finish();
                } else {
                    ToastUtils.show(LoginActivity.this, shop.getMessage());
                }
            }
        });

    }





    /**
     * Decides when the login button is usable. Only afterTextChanged has a body; the other two
     * callbacks are empty.
     */
    private TextWatcher watcher = new TextWatcher() {
        @Override
        public void onTextChanged(CharSequence s, int start, int before,
                                  int count) {

        }

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count,
                                      int after) {

        }

        @Override
        public void afterTextChanged(Editable s) {
            user = et_user.getText().toString();
            num = et_pw.getText().toString().length();
            // With an empty account nothing changes. With an account but a zero-length password
            // the button only gets the default color, and the listener is attached only when both
            // are present.
            if (user != null && !user.equals("")) {
                if (num > 0) {
                    tv_login.setOnClickListener(LoginActivity.this);
                    tv_login.setClickable(true);
                    tv_login.setTextColor(getResources().getColor(
                            R.color.tv_b));
                } else {
                    tv_login.setTextColor(getResources().getColor(
                            R.color.tv_default));
                }
            }

        }
    };

}
