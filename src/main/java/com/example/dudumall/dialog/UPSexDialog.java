/*
 * Lets the user pick male or female and saves the choice to WorkerConstant.USER_SEX and to the
 * server. initView marks the current choice from USER_SEX. A tap on either row re-marks the
 * circles, stores "m" or "w", sends the update through upSex, then closes and starts AsynServer.
 * Unlike the other dialogs here, the constructor does not call show(), so the caller must.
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
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.example.dudumall.R;
import com.example.dudumall.RxJava.JavaBeanRequest;
import com.example.dudumall.RxJava.RxNoHttp;
import com.example.dudumall.RxJava.SimpleSubscriber;
import com.example.dudumall.bean.BaseBean;
import com.example.dudumall.constans.WorkerConstant;
import com.example.dudumall.net.Connector;
import com.example.dudumall.utils.AsynServer;
import com.example.dudumall.utils.SharedStorage;
import com.example.dudumall.utils.ToastUtils;
import com.yolanda.nohttp.rest.Response;

public class UPSexDialog extends Dialog implements View.OnClickListener {
    private RelativeLayout  rl_m,rl_w;
    private TextView        tv_m,tv_w;
    private Context         mContext;
    private String          token;
    public UPSexDialog(Context context) {
        super(context);
        this.mContext = context;
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.updata_sex);
        initView();
    }
    public void initView()
    {
        // The token is read once when the view is built and reused by every upSex call.
        token=SharedStorage.sharedRead(mContext, "tokens");
        rl_m   = findViewById(R.id.rl_m);//男
        rl_w   = findViewById(R.id.rl_w);//女

        tv_m   = findViewById(R.id.tv_m);
        tv_w   = findViewById(R.id.tv_w);
        // Only "m" marks the male circle; any other value marks the female one.
        if(WorkerConstant.USER_SEX.equals("m"))
        {
            tv_m.setBackgroundResource(R.drawable.yuan_checkin);
            tv_w.setBackgroundResource(R.drawable.yuan_checkoff);
        }else
        {
            tv_m.setBackgroundResource(R.drawable.yuan_checkoff);
            tv_w.setBackgroundResource(R.drawable.yuan_checkin);
        }

        rl_m.setOnClickListener(this);
        rl_w.setOnClickListener(this);
        Window window = getWindow();
        window.setBackgroundDrawable(new BitmapDrawable());
        WindowManager.LayoutParams lp = window.getAttributes();
        lp.dimAmount = 0.5f;          //背景灰暗程度
        lp.alpha     = 1f;          //背景透明度
        window.setAttributes(lp);
        window.addFlags(WindowManager.LayoutParams.FLAG_BLUR_BEHIND);//背景模糊
    }
    @Override
    public void onClick(View v) {
        switch (v.getId())
        {
            case R.id.rl_m:
                tv_m.setBackgroundResource(R.drawable.yuan_checkin);
                tv_w.setBackgroundResource(R.drawable.yuan_checkoff);
                // USER_SEX is set before upSex runs because upSex builds its URL from this static.
                WorkerConstant.USER_SEX="m";
                upSex();
                dismiss();
                // The service is started right after the request is queued, without waiting for
                // the reply.
                mContext.startService(new Intent(mContext,AsynServer.class));
                break;
            case R.id.rl_w:
                tv_m.setBackgroundResource(R.drawable.yuan_checkoff);
                tv_w.setBackgroundResource(R.drawable.yuan_checkin);
                WorkerConstant.USER_SEX="w";
                upSex();
                dismiss();
                mContext.startService(new Intent(mContext,AsynServer.class));
                break;
        }
    }
    public void upSex()
    {
        // The URL is the UPUSERINFO prefix, then the token, then the sex parameter; for example,
        // picking female ends it with &sex=w.
        String url= Connector.UPUSERINFO + token + "&sex="+WorkerConstant.USER_SEX;

        // The logged URL shows asterisks in place of the token.
        Log.e("xue","修改信息链接为"+Connector.UPUSERINFO + "***&sex="+WorkerConstant.USER_SEX);
        JavaBeanRequest <BaseBean>   mRequest = new JavaBeanRequest<BaseBean>(url, BaseBean.class);
        RxNoHttp.request(mContext, mRequest, new SimpleSubscriber<Response<BaseBean>>() {
            @Override
            public void onNext(Response<BaseBean> baseBeanResponse) {
                BaseBean baseBean= baseBeanResponse.get();
                // Only a status other than ISSUCCEED ("100") leads to a toast with the server's
                // message. On success nothing more happens, because USER_SEX was already set
                // before the request.
                if(!baseBean.getStatus().equals(WorkerConstant.ISSUCCEED))
                {
                    ToastUtils.show(mContext, baseBean.getMessage());
                }
            }

        });
    }
}
