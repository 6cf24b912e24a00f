/*
 * Shows a small untitled message window from cancel_tlz_layout as soon as it is constructed. The
 * constructor sets the layout before init() so that init can style the window and then call
 * show().
 */
package com.example.dudumall.dialog;

import android.app.Dialog;
import android.content.Context;
import android.graphics.drawable.BitmapDrawable;
import android.view.Gravity;
import android.view.Window;
import android.view.WindowManager;

import com.example.dudumall.R;

public class CancelTlzDialog extends Dialog {

    public CancelTlzDialog(Context context) {
        super(context);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.cancel_tlz_layout);
        init();
    }

    /**
     * The back key closes the dialog because setCancelable is true, but a touch outside does not.
     * A dimAmount of 0 leaves the screen behind fully bright, and alpha 0.8 makes the dialog
     * itself slightly see-through.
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
