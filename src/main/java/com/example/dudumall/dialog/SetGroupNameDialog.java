/*
 * Lets the user name a discussion group and stores the name in WorkerConstant.DISCUSSIONNAME. The
 * constructor's type flag decides whether the name is also sent to RongIM for the discussion whose
 * ID is held in WorkerConstant.DISCUSSIONID. When ISCREATE is false, the current name is offered
 * as the field hint. Each press of confirm writes "2" under isCrete and starts AsynServer before
 * closing.
 */
package com.example.dudumall.dialog;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.TextView;

import com.example.dudumall.R;
import com.example.dudumall.constans.WorkerConstant;
import com.example.dudumall.utils.AsynServer;
import com.example.dudumall.utils.SharedStorage;
import com.example.dudumall.utils.ToastUtils;

import io.rong.imkit.RongIM;
import io.rong.imlib.RongIMClient;

public class SetGroupNameDialog extends Dialog  implements View.OnClickListener
{
    private TextView tv_groupclose,tv_grouprequest;
    private EditText et_groupname;
    private Context context;
    private String newName,discussionId,token;
    /**
     * true sends the new name to RongIM as well; false only updates the static name.
     */
    private boolean type;
    public SetGroupNameDialog(Context context,boolean type)
    {
        super(context);
        this.context=context;
        this.type=type;
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.setgroupname);
        initView();
    }
    public void initView()
    {
        token=SharedStorage.sharedRead(context, "tokens");
        tv_groupclose  = findViewById(R.id.tv_groupclose);
        tv_grouprequest= findViewById(R.id.tv_grouprequest);
        et_groupname   = findViewById(R.id.et_groupname);
        // With ISCREATE true the layout's own hint stays. Otherwise the existing group name, if
        // one is set, becomes the hint.
        if(!WorkerConstant.ISCREATE)
        {
            if(WorkerConstant.DISCUSSIONNAME!=null)
            {
                et_groupname.setHint(WorkerConstant.DISCUSSIONNAME);
            }
        }

        tv_grouprequest.setOnClickListener(this);
        tv_groupclose.setOnClickListener(this);
        setCanceledOnTouchOutside(true);
        setCancelable(true);
        Window window = getWindow();
        WindowManager.LayoutParams lp = window.getAttributes();
        lp.dimAmount   = 0.6f;          //背景灰暗程度
        window.setAttributes(lp);
        show();
    }

    @Override
    public void onClick(View v) {

        switch (v.getId())
        {
            case R.id.tv_groupclose:
                dismiss();
                break;
            case R.id.tv_grouprequest:
                newName=et_groupname.getText().toString();
                // An empty entry skips the rename but still marks isCrete, starts AsynServer and
                // closes the dialog.
                if(newName!=null&&!newName.equals(""))
                {
                    // The static name is replaced before the RongIM call and keeps the new value
                    // even if that call reports an error.
                    WorkerConstant.DISCUSSIONNAME=newName;
                    // The discussion ID is read from the shared static at click time, so it must
                    // have been set before confirm is pressed.
                    discussionId= WorkerConstant.DISCUSSIONID;
                    if(type)
                    {
                        // The callbacks only show a toast; the dialog is dismissed without waiting
                        // for them.
                        RongIM.getInstance().setDiscussionName(discussionId, newName, new RongIMClient.OperationCallback() {
                            @Override
                            public void onSuccess() {
                                ToastUtils.show(context, "修改成功");
                            }
                            @Override
                            public void onError(RongIMClient.ErrorCode e) {
                                ToastUtils.show(context, "修改失败");
                            }
                        });

                    }
                }
                SharedStorage.sharedSave("2", context, "isCrete");
                context.startService(new Intent(context,AsynServer.class));
                dismiss();
                break;

        }
    }
}
