/*
 * Edits either the user's name or phone number, chosen by WorkerConstant.UP_TYPE (1 for name, any
 * other value for phone). initView sets the title and a hint from UP_NAMEHIN or UP_PHONEHIN and
 * shows the dialog. On confirm, a non-empty entry is sent by upName or upPhone, then AsynServer is
 * started and the dialog closes. Both requests append the token saved under "tokens" to the
 * UPUSERINFO URL. The name is saved locally only after the server reports success; the phone is
 * stored in USER_ACCOUNT before the request is sent.
 */
package com.example.dudumall.dialog;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.TextView;

import com.example.dudumall.R;
import com.example.dudumall.RxJava.JavaBeanRequest;
import com.example.dudumall.RxJava.RxNoHttp;
import com.example.dudumall.RxJava.SimpleSubscriber;
import com.example.dudumall.bean.BaseBean;
import com.example.dudumall.constans.WorkerConstant;
import com.example.dudumall.net.Connector;
import com.example.dudumall.utils.AsynServer;
import com.example.dudumall.utils.SPUtils;
import com.example.dudumall.utils.SharedStorage;
import com.example.dudumall.utils.ToastUtils;
import com.yolanda.nohttp.rest.Response;

public class UpInfoDialog extends Dialog implements View.OnClickListener
{
    private Context mContext;
    private EditText et_upname;
    private TextView tv_exit,tv_request,tv_title;
    /**
     * newName holds the text entered at confirm time and is read again inside upName's response
     * callback.
     */
    private  String newName,token;
    public UpInfoDialog(Context context) {
        super(context);
        this.mContext = context;
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.updata_name);
        initView();
    }
    public void initView()
    {
        token=SharedStorage.sharedRead(mContext, "tokens");
        tv_exit    = findViewById(R.id.tv_exit);
        tv_request = findViewById(R.id.tv_request);
        tv_title   = findViewById(R.id.tv_title);
        et_upname   = findViewById(R.id.et_upname);
        if(WorkerConstant.UP_TYPE==1)
        {
            tv_title.setText("修改姓名");
            // Concatenating with "" turns a null hint into the literal text null.
            et_upname.setHint(""+WorkerConstant.UP_NAMEHIN);
        }else
        {
            tv_title.setText("修改电话");
            et_upname.setHint(""+WorkerConstant.UP_PHONEHIN);
        }
        tv_request.setOnClickListener(this);
        tv_exit.setOnClickListener(this);
        setCanceledOnTouchOutside(true);
        setCancelable(true);
        Window window = getWindow();
        window.setBackgroundDrawable(new BitmapDrawable());
        WindowManager.LayoutParams lp = window.getAttributes();
        lp.dimAmount = 0.5f;          //背景灰暗程度
        lp.alpha     = 1f;          //背景透明度
        window.setAttributes(lp);
        window.addFlags(WindowManager.LayoutParams.FLAG_BLUR_BEHIND);//背景模糊
        show();
    }
    @Override
    public void onClick(View v) {

        switch (v.getId())
        {
            case R.id.tv_exit:

                dismiss();
                break;

            case R.id.tv_request:
                newName=et_upname.getText().toString();
                // An empty entry sends no request but still starts AsynServer and closes the
                // dialog.
                if(newName!=null&&!newName.equals(""))
                {
                    // UP_TYPE is read again at click time, so the request type follows the
                    // static's current value, not the one used for the title.
                    if(WorkerConstant.UP_TYPE==1)
                    {
                        upName();
                    }else
                    {
                        upPhone();
                    }
                }
                // The service starts as soon as the request is queued, before any reply arrives.
                mContext.startService(new Intent(mContext,AsynServer.class));
                dismiss();
                break;
        }
    }

    public void upName()
    {
        // The name is escaped once here; for example, "Li Na" becomes Li%20Na.
        String url = Connector.UPUSERINFO + token + "&name="+ Uri.encode(newName);
        // Characters outside the kept set are percent-escaped. '%' is kept, so the name's escapes
        // (a name "a&b" is sent as a%26b) pass through unchanged.
        String          encodedUrl   =Uri.encode(url,  "-![.:/,%?&=]");
        JavaBeanRequest <BaseBean>   mRequest = new JavaBeanRequest<BaseBean>(encodedUrl, BaseBean.class);
        RxNoHttp.request(mContext, mRequest, new SimpleSubscriber<Response<BaseBean>>() {
            @Override
            public void onNext(Response<BaseBean> baseBeanResponse) {
                BaseBean baseBean = baseBeanResponse.get();
                // On success the name is stored in SPUtils under the key held in
                // WorkerConstant.username. Any other status shows the server's message instead.
                if(baseBean.getStatus().equals(WorkerConstant.ISSUCCEED))
                {
                    SPUtils.getInstance().put(WorkerConstant.username, newName);
                }
                else
                {
                    ToastUtils.show(mContext, baseBean.getMessage());
                }
            }
        });
    }
    //修改电话
    public void upPhone()
    {
        // The phone URL is sent without the whole-URL encoding step used for names.
        String url= Connector.UPUSERINFO + token + "&tel="+Uri.encode(newName);
        // USER_ACCOUNT is set before the request is sent and keeps the new number even if the
        // server rejects the change.
        WorkerConstant.USER_ACCOUNT=newName;
        JavaBeanRequest <BaseBean>   mRequest = new JavaBeanRequest<BaseBean>(url, BaseBean.class);
        RxNoHttp.request(mContext, mRequest, new SimpleSubscriber<Response<BaseBean>>() {
            @Override
            public void onNext(Response<BaseBean> baseBeanResponse) {
                BaseBean baseBean= baseBeanResponse.get();
                // Only failures are reported; a successful reply changes nothing further.
                if(!baseBean.getStatus().equals(WorkerConstant.ISSUCCEED))
                {
                    ToastUtils.show(mContext, baseBean.getMessage());
                }
            }
        });
    }
}
