/*
 * Presents the problem types for the user to pick one. The caller supplies the types and an
 * OnSelectListener. The listener receives the chosen TypesBean object itself, not its display
 * name.
 */
package com.example.dudumall.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.Display;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import com.example.dudumall.R;
import com.example.dudumall.bean.ContactCustomerBean.MapBean.TypesBean;

import java.util.ArrayList;
import java.util.List;

/**
 * Content is set in onCreate, so the layout is inflated only when show() is first called. Lists the
 * problem types (none when types is null); a pick is handed to the listener and closes the dialog.
 */
public class SelectAdviceDialog extends Dialog {
    private final List<TypesBean> types;
    private final OnSelectListener listener;

    public interface OnSelectListener {
        void onSelect(TypesBean type);
    }

    public SelectAdviceDialog(Context context, List<TypesBean> types, OnSelectListener listener) {
        super(context);
        // Replacing null with an empty list lets onCreate and the click handler use types without
        // null checks.
        this.types = types == null ? new ArrayList<TypesBean>() : types;
        this.listener = listener;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.select_advice_dailog_view);
        // Names are built in the same order as types, so a list position maps straight back to
        // types.get(position).
        List<String> names = new ArrayList<>();
        for (TypesBean type : types) {
            names.add(type.getName());
        }
        ListView lvAdvice = findViewById(R.id.lv_advice);
        lvAdvice.setAdapter(new ArrayAdapter<>(getContext(), android.R.layout.simple_list_item_1, names));
        lvAdvice.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // listener is called without a check, so it must be non-null; the dialog closes
                // right after the callback returns.
                listener.onSelect(types.get(position));
                dismiss();
            }
        });
        setCancelable(true);
        WindowManager m = getWindow().getWindowManager();
        Display d = m.getDefaultDisplay();  //为获取屏幕宽、高
        setCanceledOnTouchOutside(true);
        Window window = getWindow();
        window.setGravity(Gravity.CENTER);
        android.view.WindowManager.LayoutParams p = window.getAttributes();  //获取对话框当前的参数值
        // The size is taken as a share of the default display. For example, a 1080×1920 screen
        // gives a width of 756 and a height of 864 pixels.
        p.width = (int)(d.getWidth() * 0.7);    //宽度设置为屏幕的0.7
        p.height =(int)(d.getHeight() * 0.45);   //高度设置为屏幕的0.45
    }
}
