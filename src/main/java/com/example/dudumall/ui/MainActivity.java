/*
 * Launch screen. It goes full screen, loads the saved credentials and shows a consent dialog until
 * the user has agreed once. Agreement is recorded as a non-empty SPUtils flag. After that, toNext
 * either opens LoginActivity or signs in silently with the saved credentials and goes on to
 * OAActivity. The nested classes build the dialog: UserAuthorizationDialog sizes itself and calls
 * initView, which fills its text with two TextViewClick link spans that open pages in
 * DDMH5Activity.
 */
package com.example.dudumall.ui;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.SpannableStringBuilder;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.view.Display;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import com.example.dudumall.R;
import com.example.dudumall.RxJava.JavaBeanRequest;
import com.example.dudumall.RxJava.RxNoHttp;
import com.example.dudumall.RxJava.SimpleSubscriber;
import com.example.dudumall.bean.LoginShop;
import com.example.dudumall.constans.WorkerConstant;
import com.example.dudumall.net.Connector;
import com.example.dudumall.utils.DDMH5Activity;
import com.example.dudumall.utils.SPUtils;
import com.example.dudumall.utils.SharedStorage;
import com.sobot.chat.utils.ToastUtil;
import com.umeng.analytics.MobclickAgent;
import com.yolanda.nohttp.rest.Response;

public class MainActivity extends BaseActivity {

    private String pw, user;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        //隐藏标题
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        //设置全屏
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);

        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        // These keys are the ones LoginActivity writes after a successful sign-in; both values may
        // be null if that has never happened.
        pw = SharedStorage.sharedRead(mActivity, "password");
        user = SharedStorage.sharedRead(mActivity, "username");
        String authorization = SPUtils.getInstance().getString("isNeedShowUserAuthorization");
        // A null or empty flag means the user has not yet agreed, so the dialog is shown and
        // toNext waits for the agree button; any non-empty value skips straight to toNext.
        if (authorization == null || authorization.equals("")) {
            UserAuthorizationDialog dialog = new UserAuthorizationDialog(this);
            dialog.show();
        } else {
            toNext();
        }

    }
    private void toNext() {
        // With no saved username there is nothing to sign in with, so the login screen opens and
        // this one closes.
        if (user == null || user.isEmpty()) {
            startActivity(new Intent(mContext, LoginActivity.class));
            finish();
        } else {
            // Builds the same query format as LoginActivity, encoding the saved values so that
            // reserved characters cannot split the query.
            final String url = Connector.LOGIN + "account=" + Uri.encode(user) + "&password="
                    + Uri.encode(pw);
            JavaBeanRequest<LoginShop> javaBeanRequest = new JavaBeanRequest<>(url, LoginShop.class);

            RxNoHttp.request(MainActivity.this, javaBeanRequest, new SimpleSubscriber<Response<LoginShop>>() {

                @Override
                public void onNext(Response<LoginShop> loginShopResponse) {
                    final LoginShop shop = loginShopResponse.get();

                    // The success branch fills the same WorkerConstant fields and token keys as
                    // LoginActivity. It does not save the username and password again, since they
                    // were read from storage.
                    if (shop.getStatus().equals("100")) {
                        MobclickAgent.onProfileSignIn(shop.getObject().getId());

                        WorkerConstant.USER_SEX = shop.getObject().getSex();
                        WorkerConstant.USER_ACCOUNT = shop.getObject().getAccount();
                        WorkerConstant.USER_INVATICODE = shop.getObject().getInvitecode();
                        WorkerConstant.USER_ID = shop.getObject().getId();
                        WorkerConstant.USER_TYPE = shop.getObject().getUserType();
                        WorkerConstant.USER_JF = shop.getObject().getIntegral();

                        SharedStorage.sharedSave(shop.getMap().getTokens(), mActivity
                                , "tokens");
                        SharedStorage.sharedSave(shop.getMap().getToken(), mActivity
                                , "token");
                        SharedStorage.sharedSave(shop.getObject().getId(), mActivity
                                , "id");
                        SPUtils.getInstance().put(WorkerConstant.username,shop.getObject().getName());

                        if (shop.getObject().getIsCharge().equals("no")) {
                            WorkerConstant.ISCHARGE = false;
                        } else {
                            WorkerConstant.ISCHARGE = true;
                        }

                        startActivity(new Intent(mContext, OAActivity.class));
                        finish();
                    } else {
                        // A rejected saved login sends the user to the login screen, closes this
                        // one, and shows the server's message.
                        startActivity(new Intent(mActivity, LoginActivity.class));
                        finish();
                        showtoast(shop.getMessage());
                    }
                }
            });


        }
    }

    /**
     * Called from the dialog's onCreate after its content view is set, so the lookups find the
     * dialog's TextViews rather than the activity's.
     */
    private void initView(final UserAuthorizationDialog dialog) {
        TextView tvUserAuth = dialog.findViewById(R.id.tv_user_auth);
        TextView tvSure = dialog.findViewById(R.id.tv_sure);
        TextView tvNoSure = dialog.findViewById(R.id.tv_no_sure);

        // LinkMovementMethod lets ClickableSpan objects inside the TextView receive taps; without
        // it the two agreement links would not respond.
        tvUserAuth.setMovementMethod(LinkMovementMethod.getInstance());

        String s1 = "　　感谢您信任并使用A猫营销端 APP。我们依据最新的法律法规、监管政策要求，更新了";
        String s2 = "《A猫营销端开放平台服务合作协议》";
        String s3 = "及";

        String s4 = "《A猫营销端隐私政策》";
        String s5 = "，特向您推送本提示，请您仔细阅读并充分理解相关条款。\n　　您点击【同意】，即表示您已阅读并同意以上协议及政策，A猫营销端 将尽全力保障您的合法权益并继续为您提供优质的服务；如您点击【不同意】，将可能导致无法继续使用 A猫营销端 APP 相关服务。";

        // s2 and s4 are appended with a TextViewClick span covering exactly their text, with flags
        // 0, so only those two phrases act as links.
        SpannableStringBuilderMySelf spanBuilder = new SpannableStringBuilderMySelf();
        spanBuilder.append(s1);
        spanBuilder.append(s2, new TextViewClick(mActivity, "A猫营销端开放平台服务合作协议", "https://oa.portal.example/jsp/ServiceAgree.jsp"), 0);
        spanBuilder.append(s3);
        spanBuilder.append(s4, new TextViewClick(mActivity, "A猫营销端隐私政策", "https://oa.portal.example/jsp/PrivacyPolicy.jsp"), 0);
        spanBuilder.append(s5);
        tvUserAuth.setLineSpacing(1, 1.5f);
        tvUserAuth.setText(spanBuilder);

        tvSure.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Stores the non-empty flag that onCreate checks, so the dialog is not shown on
                // later launches.
                SPUtils.getInstance().put("isNeedShowUserAuthorization", "userAuthorization");
                dialog.dismiss();
                toNext();
            }
        });
        tvNoSure.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Disagreeing only shows a toast; the dialog stays open because it cannot be
                // cancelled.
                ToastUtil.showToast(MainActivity.this, "需要点击同意后，才可以使用A猫营销端APP提供的服务");
            }
        });
    }

    /**
     * web 加载 WEB 内容
     */
    public class TextViewClick extends ClickableSpan {
        private Context mContext;
        private String title, h5;

        /**
         * title and h5 are passed to DDMH5Activity as intent extras when the span is tapped.
         */
        public TextViewClick(Context mContext, String title, String h5) {
            this.mContext = mContext;
            this.title = title;
            this.h5 = h5;
        }

        @Override
        public void onClick(View widget) {
            Intent mIntent = new Intent(MainActivity.this, DDMH5Activity.class);
            mIntent.putExtra("title", title);
            mIntent.putExtra("h5", h5);
            startActivity(mIntent);
        }

        @Override
        public void updateDrawState(TextPaint ds) {
            super.updateDrawState(ds);
            // Draws the link text in DEFAUTE_COLOR with no underline, replacing the default link
            // style set by the super call.
            ds.setColor(DEFAUTE_COLOR);
            ds.setUnderlineText(false);
        }

        private static final int DEFAUTE_COLOR = 0xff1588f5;
    }


    /**
     * Only forwards the three-argument append to SpannableStringBuilder, which appends the text
     * and attaches the span object across it.
     */
    public class SpannableStringBuilderMySelf extends SpannableStringBuilder {

        @Override
        public SpannableStringBuilder append(CharSequence text, Object what, int flags) {
            return super.append(text, what, flags);
        }


    }

    private class UserAuthorizationDialog extends Dialog {

        public UserAuthorizationDialog(Context context) {
            super(context, R.style.MyDialog);
        }


        @Override
        protected void onCreate(Bundle savedInstanceState) {
            super.onCreate(savedInstanceState);
            setContentView(R.layout.user_authorization);
            // With both calls false, neither Back nor a tap outside closes the dialog, so only the
            // agree button dismisses it.
            setCancelable(false);//设置是否可以通过点击back取消
            setCanceledOnTouchOutside(false);//设置点击Dialog外部任意区域关闭Dialog

            // 为获取屏幕宽、高
            Display d = getWindow().getWindowManager().getDefaultDisplay();
            Window window = this.getWindow();
            // 设置位置、宽
            window.setGravity(Gravity.CENTER);
            WindowManager.LayoutParams lp = window.getAttributes();
            //设置弹框的宽为屏幕宽的81%
            lp.width = (int) (d.getWidth() * 0.81);
            // initView runs here, after setContentView, so the dialog's views exist when it looks
            // them up and attaches listeners.
            initView(UserAuthorizationDialog.this);
        }
    }
}
