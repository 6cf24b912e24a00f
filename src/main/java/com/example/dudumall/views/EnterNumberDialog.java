/*
 * Shows a centered dialog asking for a quantity and, on confirm, publishes the entered text with
 * the id over EventBus under the tag "ApplyNum". The id comes from the constructor. onCreate sizes
 * the window and wires the buttons through initView, so the listeners exist only once the dialog
 * has been created. Empty input keeps the dialog open and shows a toast instead.
 */
package com.example.dudumall.views;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.Display;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import com.example.dudumall.R;
import com.example.dudumall.bean.BaseBean;

import org.simple.eventbus.EventBus;

public class EnterNumberDialog extends Dialog {
    private Context  context;
    private   String   num;
    private String id;
    public EnterNumberDialog(Context context,String id) {
        super(context, R.style.MyDialog);
        this.context = context;
        this.id = id;
    }







    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_view);

        Display d = getWindow().getWindowManager().getDefaultDisplay();
        //为获取屏幕宽、高
        Window window = getWindow();
        window.setGravity(Gravity.CENTER);

        // Width and height are fractions of the display size: on a 1080x1920 screen they come to
        // 810 wide and 576 tall.
        WindowManager.LayoutParams p = window.getAttributes();
        //设置该属性
        p.height = (int) (d.getHeight() * 0.3);   //设置高度
        p.width = (int) (d.getWidth() * 0.75);//设置宽度

        initView(this);
    }
    private void initView(final EnterNumberDialog   dialog) {
        final EditText   et_enter_num = dialog.findViewById(R.id.et_enter_num);
        TextView  tv_cancel = dialog.findViewById(R.id.tv_cancel);
        TextView  tv_sure = dialog.findViewById(R.id.tv_sure);
        tv_cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View   v) {
           dialog.dismiss();
            }
        });
        tv_sure.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View   v) {
              // The input is trimmed first, so whitespace-only text counts as empty and also
              // triggers the toast.
              if(  !et_enter_num.getText().toString().trim().equals("" )
                      && et_enter_num.getText().toString().trim()!=null){
                  String  num = et_enter_num.getText().toString().trim();
                  // The id travels in the message field and the quantity string in the object
                  // field.
                  BaseBean   baseBean =  new BaseBean();
                  baseBean.setMessage(id);
                  baseBean.setObject(num);
                  EventBus.getDefault().post(baseBean,"ApplyNum");
                  dismiss();
              }else {
                    Toast.makeText(context , "请输入申请数量" , Toast.LENGTH_SHORT).show();
              }
            }
        });

    }
}
