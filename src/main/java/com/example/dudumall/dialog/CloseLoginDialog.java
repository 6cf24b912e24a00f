/*
 * Asks the user to confirm logging out. On confirmation it removes the push alias, asks the server
 * to clear the session and starts LaterLoginService. The constructor builds the view and shows the
 * dialog at once, and onClick routes the two buttons. clearUser sends the logout request; its
 * success callback opens LoginActivity and wipes the saved username and password. The Context
 * passed in is kept for the alias call, the storage reads and writes, and starting the activity
 * and service.
 */
package com.example.dudumall.dialog;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import com.example.dudumall.R;
import com.example.dudumall.constans.WorkerConstant;
import com.example.dudumall.jpush.TagAliasOperatorHelper;
import com.example.dudumall.net.Connector;
import com.example.dudumall.ui.LoginActivity;
import com.example.dudumall.utils.LaterLoginService;
import com.example.dudumall.utils.SPUtils;
import com.example.dudumall.utils.SharedStorage;
import com.example.dudumall.utils.ToastUtils;
import com.umeng.analytics.MobclickAgent;
import com.yolanda.nohttp.NoHttp;
import com.yolanda.nohttp.RequestMethod;
import com.yolanda.nohttp.rest.OnResponseListener;
import com.yolanda.nohttp.rest.Request;
import com.yolanda.nohttp.rest.RequestQueue;
import com.yolanda.nohttp.rest.Response;

import io.rong.imkit.RongIM;

public class CloseLoginDialog extends Dialog implements View.OnClickListener

{
    /**
     * tv_exit only closes the dialog; tv_request runs the whole logout sequence.
     */
    private TextView tv_exit, tv_request;
    private Context context;
    public CloseLoginDialog(Context context) {
        super(context);
        this.context = context;
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.closelogindialog);
        initView();
    }
    public void initView() {
        tv_exit    = findViewById(R.id.tv_exit);
        tv_request = findViewById(R.id.tv_request);
        tv_request.setOnClickListener(this);
        tv_exit.setOnClickListener(this);
        // Unlike the progress dialogs, this one closes on a touch outside, and it dims the screen
        // behind by half.
        setCanceledOnTouchOutside(true);
        setCancelable(true);
        Window window = getWindow();
        window.setBackgroundDrawable(new BitmapDrawable());
        WindowManager.LayoutParams lp = window.getAttributes();
        lp.dimAmount = 0.5f;          //背景灰暗程度
        lp.alpha     = 1f;          //背景透明度
        window.setAttributes(lp);
        show();
    }
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_exit:
                dismiss();
                break;

            case R.id.tv_request:
                // The alias removal goes through TagAliasOperatorHelper with a sequence number.
                // The shared static counter is decremented first, and the new value is passed as
                // this request's sequence.
                TagAliasOperatorHelper.TagAliasBean tagAliasBean=new TagAliasOperatorHelper.TagAliasBean();
                tagAliasBean.action= TagAliasOperatorHelper.ACTION_DELETE; //删除别名
                TagAliasOperatorHelper.sequence--;
                // WorkerConstant.USER_ID serves as the SPUtils key here, so the lookup depends on
                // whatever that static holds at this moment.
                String     userId =SPUtils.getInstance().getString(WorkerConstant.USER_ID)  ;
                Log.e("gu:userid",userId);
                // The alias is the stored user ID with a dev_ prefix; for example, ID 42 gives
                // dev_42.
                tagAliasBean.alias="dev_"+userId;
                tagAliasBean.isAliasAction = true; //是否是别名 true  alias   false  tag
                TagAliasOperatorHelper.getInstance().handleAction(context, TagAliasOperatorHelper.sequence, tagAliasBean);
                // clearUser only queues the request. dismiss and the service start run right away,
                // before the server answers.
                clearUser();
                dismiss();
                context.startService(new Intent(context, LaterLoginService.class));
                break;
        }

    }

    //注销融云，清楚用户信息
    public void clearUser()
    {
        // A new request queue is created on each logout. The token saved under "tokens" is
        // appended directly to the CLEARUSER URL.
        RequestQueue   mExitRQueue        = NoHttp.newRequestQueue();
        Request<String> exitRequest        = NoHttp.createStringRequest(Connector.CLEARUSER
                + SharedStorage.sharedRead(context, "tokens"), RequestMethod.GET);
        mExitRQueue.add(0, exitRequest, new OnResponseListener<String>() {
            @Override
            public void onStart(int what) {

            }
            @Override
            public void onSucceed(int what, Response<String> response) {
                // The login screen opens and local credentials are cleared only when the request
                // succeeds. On failure nothing is cleared, the user stays signed in (the push alias
                // is removed all the same) and is told that logging out failed.
                Intent login = new Intent(context, LoginActivity.class);
                context.startActivity(login);
                SharedStorage.sharedSave("", context, "username");
                SharedStorage.sharedSave("", context, "password");
                RongIM.getInstance().disconnect();
                MobclickAgent.onProfileSignOff();
            }
            @Override
            public void onFailed(int what, Response<String> response) {
                ToastUtils.show(context, "退出失败");
            }
            @Override
            public void onFinish(int what) {
            }
        });

    }
}
