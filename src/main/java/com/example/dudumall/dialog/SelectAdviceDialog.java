package com.example.dudumall.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.Display;
import android.view.Gravity;
import android.view.Window;
import android.view.WindowManager;

import com.example.dudumall.R;

/**
 * Content is set in onCreate, so the layout is inflated only when show() is first called.
 */
public class SelectAdviceDialog extends Dialog {

    public SelectAdviceDialog(Context context) {
        super(context);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.select_advice_dailog_view);
        setCancelable(true);
        WindowManager m = getWindow().getWindowManager();
        Display d = m.getDefaultDisplay();  //为获取屏幕宽、高
        setCanceledOnTouchOutside(true);
        Window window = getWindow();
        window.setGravity(Gravity.CENTER);
        android.view.WindowManager.LayoutParams p = window.getAttributes();  //获取对话框当前的参数值
        // With a screen 1080 wide and 1920 high, this gives 756 by 864.
        p.width = (int)(d.getWidth() * 0.7);    //宽度设置为屏幕的0.7
        p.height =(int)(d.getHeight() * 0.45);   //高度设置为屏幕的0.45
    }
}
