/*
 * Shows a centered, cancelable dialog that asks the user to confirm a call to the given number.
 * The constructor only stores the title, number and activity. onCreate inflates the layout, and
 * initView then fills the texts and wires the two buttons. The call button starts the call intent
 * when CALL_PHONE is already granted. Otherwise it asks for that permission through
 * EasyPermissions on the held activity, and it closes the dialog either way.
 */
package com.example.dudumall.utils;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.widget.TextView;

import com.example.dudumall.R;

import pub.devrel.easypermissions.EasyPermissions;

public class CallPhoneDiaUtil extends Dialog {
    private Context context;
    private String title;
    private String phoneNumber;
    private Activity activity;

    /**
     * context is used to check the permission and to launch the call, while activity is used only
     * as the host for the permission request; the two can be different objects.
     */
    public CallPhoneDiaUtil(Context context, String title, String phoneNumber, Activity activity){
        super(context, R.style.MyDialogStyle);
        this.context = context;
        this.title = title;
        this.phoneNumber = phoneNumber;
        this.activity = activity;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.call_phone_dailog_view);

        setCancelable(true);
        setCanceledOnTouchOutside(true);
        Window window = getWindow();
        window.setGravity(Gravity.CENTER);

        window.getAttributes();
        initView(this);
    }

    private void initView(final CallPhoneDiaUtil callPhoneDiaUtil) {
        TextView tv_title = findViewById(R.id.tv_title);
        TextView tv_content = findViewById(R.id.tv_content);
        TextView tv_call = findViewById(R.id.tv_call);
        TextView tv_cancel = findViewById(R.id.tv_cancel);
        tv_title.setText(title);
        tv_content.setText("确认呼叫" + phoneNumber + "吗？");

        tv_cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                callPhoneDiaUtil.dismiss();
            }
        });
        tv_call.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
//                判断用户之前是否已经同意授权，如果已经同意过，就不需要再次请求授权
                String[] perms = {Manifest.permission.CALL_PHONE};
                if (EasyPermissions.hasPermissions(context, perms)) {
                    context.startActivity(IntentUtils.getCallIntent(phoneNumber));
                } else {
                    //没有权限时申请拨号权限
                    EasyPermissions.requestPermissions(
                            activity, "必要的权限", 0, perms);
                }
                // The dialog is dismissed in both branches, so after a permission request it is
                // gone and the user must open it again to place the call.
                callPhoneDiaUtil.dismiss();

            }
        });
    }
}
