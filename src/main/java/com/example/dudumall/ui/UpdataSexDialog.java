/*
 * Lets the user pick male or female in a dialog-style activity with no title bar, and saves the
 * choice to the server at once. initView marks the current choice from the shared
 * WorkerConstant.USER_SEX value. Tapping a row updates the marks and that value, then upSex sends
 * the value with the stored token. The reply sets result code 1 when the status matches
 * WorkerConstant.ISSUCCEED and 4 otherwise, and the activity closes either way.
 */
package com.example.dudumall.ui;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.example.dudumall.R;
import com.example.dudumall.RxJava.JavaBeanRequest;
import com.example.dudumall.RxJava.RxNoHttp;
import com.example.dudumall.RxJava.SimpleSubscriber;
import com.example.dudumall.bean.BaseBean;
import com.example.dudumall.constans.WorkerConstant;
import com.example.dudumall.net.Connector;
import com.example.dudumall.utils.SharedStorage;
import com.yolanda.nohttp.rest.Response;

public class UpdataSexDialog extends Activity implements View.OnClickListener {
    private RelativeLayout rl_m;
    private RelativeLayout rl_w;

    private TextView tv_m;
    private TextView tv_w;

    private String token;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The no-title feature has to be requested before setContentView, so it comes first;
        // super.onCreate runs last.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.updata_sex);
        token = SharedStorage.sharedRead(this, "tokens");
        initView();
        super.onCreate(savedInstanceState);
    }

    public void initView(){
        rl_m=findViewById(R.id.rl_m);
        rl_w=findViewById(R.id.rl_w);

        tv_m=findViewById(R.id.tv_m);
        tv_w=findViewById(R.id.tv_w);

        // Any value other than "m" shows the female row as chosen.
        if(WorkerConstant.USER_SEX.equals("m")) {
            tv_m.setBackgroundResource(R.drawable.checkin);
            tv_w.setBackgroundResource(R.drawable.chechout);
        }else{
            tv_m.setBackgroundResource(R.drawable.chechout);
            tv_w.setBackgroundResource(R.drawable.checkin);
        }

        rl_m.setOnClickListener(this);
        rl_w.setOnClickListener(this);
    }
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.rl_m:
                tv_m.setBackgroundResource(R.drawable.checkin);
                tv_w.setBackgroundResource(R.drawable.chechout);
                // The shared value changes before the request, so it holds the new choice even if
                // the server rejects it.
                WorkerConstant.USER_SEX="m";
                upSex();
                break;
            case R.id.rl_w:
                tv_m.setBackgroundResource(R.drawable.chechout);
                tv_w.setBackgroundResource(R.drawable.checkin);
                WorkerConstant.USER_SEX="w";
                upSex();
                break;
        }
    }

    public void upSex(){
        // The sex value is "m" or "w", set by the row tap just before this call.
        String url = Connector.UPUSERINFO+token+"&sex="+ WorkerConstant.USER_SEX;
        // the token is kept out of the log
        Log.e("xue", "修改信息链接为" + Connector.UPUSERINFO + "***&sex=" + WorkerConstant.USER_SEX);
        final Intent pIntent = new Intent();
        RxNoHttp.request(UpdataSexDialog.this, new JavaBeanRequest<>(url, BaseBean.class), new SimpleSubscriber<Response<BaseBean>>() {
            @Override
            public void onNext(Response<BaseBean> t) {
                String resault=t.get().getStatus();
                if(resault.equals(WorkerConstant.ISSUCCEED)) {
                    // Both outcomes finish the dialog, so the caller learns the outcome only from
                    // the result code.
                    setResult(1, pIntent);
                }else{
                    setResult(4, pIntent);
                }
                finish();
            }
        });
    }

}
