/*
 * Shows an untitled loading indicator from progress_dialog, centred on screen, as soon as it is
 * constructed. The constructor sets the layout before init() so that init can style the window and
 * then show it.
 */
package com.example.dudumall.dialog;

import android.app.Dialog;
import android.content.Context;
import android.graphics.drawable.BitmapDrawable;
import android.view.Gravity;
import android.view.Window;
import android.view.WindowManager;

import com.example.dudumall.R;

public class DataProgressDialog extends Dialog{


    public DataProgressDialog(Context context) {
        super(context);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.progress_dialog);
        init();
    }
    /**
     * The back key closes the dialog, but a touch outside does not. dimAmount 0 keeps the screen
     * behind undimmed, and a blur flag is added to the window.
     */
    public void init() {

        setCanceledOnTouchOutside(false);
        setCancelable(true);
        Window window = getWindow();
        window.setBackgroundDrawable(new BitmapDrawable());
        WindowManager.LayoutParams lp = window.getAttributes();
        lp.dimAmount   = 0.0f;          //背景灰暗程度
        lp.alpha       = 0.8f;          //背景透明度
        window.setAttributes(lp);
        window.addFlags(WindowManager.LayoutParams.FLAG_BLUR_BEHIND);//背景模糊
        window.setGravity(Gravity.CENTER);
        show();
    }
}
