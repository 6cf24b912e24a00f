/*
 * Shows a centred dialog with a WheelView scroller over a list of strings and reports the chosen
 * string to the caller through SelectedProListener. The caller receives one report as soon as the
 * dialog is created, for the entry at index 2. It then receives another report each time the wheel
 * settles on an item. Both the confirm text and the close icon only dismiss the dialog, so the
 * caller must keep the last value it was given.
 */
package com.example.dudumall.utils;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.Display;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import com.example.dudumall.R;

import java.util.List;

public class SelectProfessionalDialog extends Dialog{
    private Context context;
    private WheelView wheelView;
    private List<String> items;
    private TextView tv_sure;
    private ImageView iv_dissmiss;
    private SelectedProListener selectedProListener;
    /**
     * The listener comes first in the argument list, and the items list is read by index from the
     * wheel callbacks for as long as the dialog is in use.
     */
    public SelectProfessionalDialog(SelectedProListener selectedProListener, Context context, List<String> items) {
        super(context);
        this.items=items;
        this.context=context;
        this.selectedProListener=selectedProListener;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.select_professional_dailog_view);
        setCancelable(true);
        setCanceledOnTouchOutside(true);
        //屏幕宽高
        Display d = this.getWindow().getWindowManager().getDefaultDisplay();
        Window window = getWindow();
        // Clearing the window background leaves only what the inflated layout draws.
        this.getWindow().setBackgroundDrawable(null);
        window.setGravity(Gravity.CENTER);
        WindowManager.LayoutParams lp = window.getAttributes();

        // The window targets 80% of display width and 60% of height; a 1080×1920 display gives
        // 864×1152.
        lp.width = (int)(d.getWidth() * 0.8);    //宽度
        lp.height=(int)(d.getHeight()*0.6);

        initView(this);

    }

    private void initView(final SelectProfessionalDialog selectProfessionalDialog) {
        wheelView=findViewById(R.id.wheel_view_wv);
        tv_sure=findViewById(R.id.tv_sure);
        iv_dissmiss=findViewById(R.id.iv_dissmiss);
        // Confirming passes no value, because every selection has already reached the listener.
        tv_sure.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                selectProfessionalDialog.dismiss();
            }
        });
        iv_dissmiss.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                selectProfessionalDialog.dismiss();
            }
        });
        // Reports items.get(2) before any scrolling, so the caller has a value even if the wheel
        // is never moved. The list needs at least three entries or this throws.
        selectedProListener.getPro(items.get(2));
        wheelView.setOffset(2);

        wheelView.setItems(items);
        // Starting the wheel at index 2 keeps the visible selection matching the value already
        // reported.
        wheelView.setSeletion(2);
        wheelView.setOnWheelViewListener(new WheelView.OnWheelViewListener() {
            @Override
            public void onSelected(int selectedIndex, String item) {
                // Subtracts the same 2 passed to setOffset from selectedIndex to get the position
                // in items.
                selectedProListener.getPro(items.get(selectedIndex-2));
            }
        });

    }
    /**
     * Implemented by the caller to receive the selected string, both the initial one and each
     * later one after scrolling.
     */
    public  interface SelectedProListener{
        void getPro(String item);
    }
}
