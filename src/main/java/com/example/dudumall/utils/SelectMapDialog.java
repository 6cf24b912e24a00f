/*
 * Shows a bottom-anchored dialog that lets the user pick an installed map app to navigate to one
 * fixed destination. The constructor stores the destination, and onCreate inflates the layout,
 * sizes the window and calls initView. initView hides each map row whose app MapUtil reports as
 * not installed. It then wires each visible row to open that app's navigation through MapUtil with
 * the stored coordinates and label, and closes the dialog after the launch call.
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
import android.widget.TextView;

import com.example.dudumall.R;

public class SelectMapDialog extends Dialog {
    /**
     * Kept so the click handlers can pass it to MapUtil when opening the chosen map app.
     */
    private Context context;
    private double lng;
    private double lat;
    private String location;
    /**
     * Longitude comes before latitude here, but the MapUtil calls below receive lat before lng, so
     * callers must not swap the two when constructing.
     */
    public SelectMapDialog(Context context, double lng, double lat, String location) {
        // The dialog is themed with ActionSheetDialogStyle rather than the default dialog theme.
        super(context, R.style.ActionSheetDialogStyle);
        this.context = context;
        this.lng = lng;
        this.lat = lat;
        this.location = location;
    }
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.item_map);
        setCancelable(true);
        setCanceledOnTouchOutside(true);
        Window win = this.getWindow();
        WindowManager.LayoutParams lp = win.getAttributes();
        Display display = this.getWindow().getWindowManager().getDefaultDisplay();
        win.setGravity(Gravity.BOTTOM);
        // Targets 90% of the default display width, truncated by the int cast; a 1080 px wide
        // display gives 972.
        lp.width = (int) (display.getWidth() * 0.9); // 宽度
        initView(this);
    }

    private void initView(final SelectMapDialog selectMapDialog) {
        TextView tv_gaode = selectMapDialog.findViewById(R.id.tv_gaode);
        TextView tv_baidu = selectMapDialog.findViewById(R.id.tv_baidu);
        TextView tv_tengxun = selectMapDialog.findViewById(R.id.tv_tengxun);
        TextView tv_quxiao = selectMapDialog.findViewById(R.id.tv_quxiao);

        // 只显示已安装的地图
        if (MapUtil.isGdMapInstalled()){
            // Each of the three rows is checked on its own, so with no supported map installed
            // only the cancel row stays visible.
            tv_gaode.setVisibility(View.VISIBLE);
        }else{
            tv_gaode.setVisibility(View.GONE);
        }

        if (MapUtil.isBaiduMapInstalled()){
            tv_baidu.setVisibility(View.VISIBLE);
        }else{
            tv_baidu.setVisibility(View.GONE);
        }
        if (MapUtil.isTencentMapInstalled()){
            tv_tengxun.setVisibility(View.VISIBLE);
        }else{
            tv_tengxun.setVisibility(View.GONE);
        }

        tv_gaode.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The first three arguments are fixed at 0.0, 0.0 and null, and only the
                // destination varies, taken from the fields set in the constructor.
                MapUtil.openGaoDeNavi(context, 0.0, 0.0, null, lat, lng, location);
                selectMapDialog.dismiss();
            }
        });
        tv_baidu.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                MapUtil.openBaiDuNavi(context, 0.0, 0.0, null, lat, lng, location);
                selectMapDialog.dismiss();
            }
        });
        tv_tengxun.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                MapUtil.openTencentMap(context, 0.0, 0.0, null, lat, lng, location);
                selectMapDialog.dismiss();
            }
        });
        tv_quxiao.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Cancel closes the dialog without launching anything.
                selectMapDialog.dismiss();
            }
        });

    }
}
