/*
 * Edits either the user's name or the contact phone in one dialog-style activity with no title
 * bar; WorkerConstant.UP_TYPE picks which, with 1 meaning name and any other value meaning phone.
 * initView sets the prompt and hint for that mode. The confirm button reads the text and, if it is
 * not empty, calls upName or upPhone, which send it URL-encoded with the stored token. Each reply
 * sets result code 1 when the status matches WorkerConstant.ISSUCCEED and 4 otherwise, then closes
 * the activity. The cancel button closes it with no result set, and resume and pause are reported
 * to the Umeng analytics agent.
 */
package com.example.dudumall.ui;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.widget.EditText;
import android.widget.TextView;

import com.example.dudumall.R;
import com.example.dudumall.RxJava.JavaBeanRequest;
import com.example.dudumall.RxJava.RxNoHttp;
import com.example.dudumall.RxJava.SimpleSubscriber;
import com.example.dudumall.bean.BaseBean;
import com.example.dudumall.constans.WorkerConstant;
import com.example.dudumall.net.Connector;
import com.example.dudumall.utils.SPUtils;
import com.example.dudumall.utils.SharedStorage;
import com.umeng.analytics.MobclickAgent;
import com.yolanda.nohttp.rest.Response;

public class UpdatanameDialog extends Activity implements View.OnClickListener {
    private TextView tv_exit;
    private TextView tv_request;
    private TextView tv_title;
    private EditText et_upname;
    private String newName;
    private String token;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The no-title feature must be requested before setContentView.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.updata_name);
        token = SharedStorage.sharedRead(this, "tokens");
        initView();
        super.onCreate(savedInstanceState);
    }

    public void initView(){
        tv_exit=findViewById(R.id.tv_exit);
        tv_request=findViewById(R.id.tv_request);
        tv_title=findViewById(R.id.tv_title);
        et_upname=findViewById(R.id.et_upname);

        if(WorkerConstant.UP_TYPE==1){
            tv_title.setText("请输入姓名...");
            // Concatenating with "" turns the stored hint value into a String for setHint.
            et_upname.setHint(""+WorkerConstant.UP_NAMEHIN);
        }else{
            tv_title.setText("请输入新的联系电话...");
            et_upname.setHint(""+WorkerConstant.UP_PHONEHIN);
        }
        tv_exit.setOnClickListener(this);
        tv_request.setOnClickListener(this);
    }
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_exit:
                finish();
                break;
            case R.id.tv_request:
                newName = et_upname.getText().toString();
                // Empty input is ignored and the dialog stays open, but text made only of spaces
                // still passes.
                if(newName!=null&&!newName.equals("")){
                    if(WorkerConstant.UP_TYPE==1) {
                        upName();
                    }else{
                        upPhone();
                    }
                }
                break;
        }
    }

    public void upName(){
        // Uri.encode escapes the name so that spaces and non-ASCII characters survive in the query
        // string.
        String url = Connector.UPUSERINFO+token+"&name="+Uri.encode(newName);
        // the token is kept out of the log
        Log.e("xue", "修改信息链接为" + Connector.UPUSERINFO + "***&name=" + newName);
        final Intent nIntent = new Intent();
        RxNoHttp.request(UpdatanameDialog.this, new JavaBeanRequest<>(url, BaseBean.class), new SimpleSubscriber<Response<BaseBean>>() {
            @Override
            public void onNext(Response<BaseBean> t) {
                String resault=t.get().getStatus();
                if(resault.equals(WorkerConstant.ISSUCCEED)) {
                    // Only a successful save updates the locally cached user name in SPUtils.
                    SPUtils.getInstance().put(WorkerConstant.username,newName);
                    setResult(1, nIntent);
                    finish();
                }else{
                    setResult(4, nIntent);
                    finish();
                }
            }
        });
    }

    public void upPhone(){
        String url = Connector.UPUSERINFO+token+"&tel="+Uri.encode(newName);
        // Unlike the name, the shared account value is updated before the request, so it holds the
        // new number even if the server rejects it.
        WorkerConstant.USER_ACCOUNT=newName;
        // the token is kept out of the log
        Log.e("xue", "修改信息链接为" + Connector.UPUSERINFO + "***&tel=" + newName);
        final Intent pIntent = new Intent();
        RxNoHttp.request(UpdatanameDialog.this, new JavaBeanRequest<>(url, BaseBean.class), new SimpleSubscriber<Response<BaseBean>>() {
            @Override
            public void onNext(Response<BaseBean> t) {
                String resault=t.get().getStatus();
                if(resault.equals(WorkerConstant.ISSUCCEED)) {
                    setResult(1, pIntent);
                    finish();
                }else{
                    setResult(4, pIntent);
                    finish();
                }
            }
        });
    }
    @Override
    protected void onResume() {
        super.onResume();
        // Umeng's session tracking relies on matching onResume and onPause calls for each screen.
        MobclickAgent.onResume(this);
    }

    @Override
    protected void onPause() {
        super.onPause();
        MobclickAgent.onPause(this);
    }
}
