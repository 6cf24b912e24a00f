/*
 * Shows an untitled waiting indicator from dialog_wait, centred on screen, as soon as it is
 * constructed. The back key closes it, but a touch outside does not.
 */
package com.example.dudumall.dialog;

import android.app.Dialog;
import android.content.Context;
import android.graphics.drawable.BitmapDrawable;
import android.view.Gravity;
import android.view.Window;
import android.view.WindowManager;

import com.example.dudumall.R;

public class WaitDialogs extends Dialog{

    public WaitDialogs(Context context) {
        super(context);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.dialog_wait);
        initView();
    }
    public void initView() {
        setCanceledOnTouchOutside(false);
        setCancelable(true);
        Window window = getWindow();
        window.setBackgroundDrawable(new BitmapDrawable());
        // The attributes are read and written back unchanged, so, unlike the other progress
        // dialogs, no dim or alpha value is set.
        WindowManager.LayoutParams layoutParams = window.getAttributes();
        window.setAttributes(layoutParams);
        window.setGravity(Gravity.CENTER);
        show();

    }

}
