/*
 * Bottom sheet for choosing a delivery address one level at a time. The caller supplies the first
 * list and the token through setData. The adapter gets this dialog as its listener, so its
 * setAddressName and getData callbacks record each pick and load the next level from the server.
 * Each pick appends its name and code to accumulators and forwards them to the SetAddressListener.
 * When a request returns an empty list, finishSelect receives the final values and the dialog
 * closes. The clear button instead posts an empty BaseBean under the tag "qingkong" and dismisses.
 * setData needs the dialog to have been created first, because the adapter is built in onCreate.
 */
package com.example.dudumall.views;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.Display;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import com.example.dudumall.R;
import com.example.dudumall.RxJava.JavaBeanRequest;
import com.example.dudumall.RxJava.RxNoHttp;
import com.example.dudumall.RxJava.SimpleSubscriber;
import com.example.dudumall.adapter.AddressSelectAdpter;
import com.example.dudumall.bean.AddressSelect;
import com.example.dudumall.bean.BaseBean;
import com.example.dudumall.net.Connector;
import com.yolanda.nohttp.RequestMethod;
import com.yolanda.nohttp.rest.Response;

import java.util.ArrayList;
import java.util.List;

import org.simple.eventbus.EventBus;

/**
 * 选择收货地址
 */
public class SelectpAddressDialog extends Dialog implements AddressSelectAdpter.SetAddressNameListener {

    private   List<AddressSelect.ListBean> list = new ArrayList<>();
    private String tokens;
    private AddressSelectAdpter addressSelectAdpter;
    private RecyclerView  addressRecyclerView;
    private TextView tvAddress;
    /**
     * Names shown in tvAddress, each followed by two spaces: picks A then B display "A  B  ".
     */
    private   String  address = "";
    /**
     * Comma-separated with a trailing comma, e.g. "A,B,"; spCode builds the codes the same way.
     */
    private String   spAddress = "";//最终保存地址
    private  String  spCode="";//最终保存code
    private Context context;
    private SetAddressListener setAddressListener;

    public SelectpAddressDialog(   Context context,SetAddressListener setAddressListener) {
        super(context);
        this.context = context;
        this.setAddressListener = setAddressListener;
    }

    @Override
    protected void onCreate(   Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.select_address_dailog_view);
        setCancelable(true);
        setCanceledOnTouchOutside(true);
        Display d = getWindow().getWindowManager().getDefaultDisplay();
        Window window = getWindow();
        // Clearing the background drawable removes the default dialog frame around the layout.
        getWindow().setBackgroundDrawable(null);
        window.setGravity(Gravity.BOTTOM);
        WindowManager.LayoutParams p = window.getAttributes();
        //设置该属性
        p.width = (int) (d.getWidth() * 0.99);
        p.height = (int) (d.getHeight() * 0.45);
        initView(this);
    }

    private void initView(final SelectpAddressDialog dialog) {
        tvAddress = findViewById(R.id.tv_address);
        addressRecyclerView = findViewById(R.id.address_recyclerView);
        TextView  tvQingKong = findViewById(R.id.tv_qingkong);
        addressSelectAdpter = new AddressSelectAdpter(this,list);
        addressRecyclerView.setLayoutManager(new LinearLayoutManager(context));
        addressRecyclerView.setAdapter(addressSelectAdpter);
        tvQingKong.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                BaseBean  baseBean = new BaseBean();
                EventBus.getDefault().post(baseBean ,"qingkong");
                dismiss();
            }
        });
    }
    public   void  setData(List<AddressSelect.ListBean> list, String token){
        // Replaces the list reference and pushes it into the adapter; the token is kept for the
        // later requests in getAddressLianDong.
        this.list = list;
        this.tokens = token;
        addressSelectAdpter.setData(list);
        this.tokens = token;
    }

    /**
     * 底部RecycleView  Item点击传给activity address
     */
    public   interface   SetAddressListener{
        void  setAddressAndCode(String address,String sp_code);
        /**
            * 最后的地址
         */
        void finishSelect(String address,String spCode) ;

    }

    @Override
    public void setAddressName(String   address,String  code) {
        // This class only ever appends to these values; it never resets them.
        this.address += address+"  ";
        this.spAddress +=address +",";
        this.spCode +=code+",";
        tvAddress.setText(this.address);
        setAddressListener.setAddressAndCode(spAddress,spCode);
    }

    @Override
    public void getData(String  code) {
        getAddressLianDong(code);
    }

    private void getAddressLianDong(   String   code){
        // The query carries the stored token and the code that was just picked.
        String url=  Connector.my_GETADDRESSLIEBIAO_URL+"tk="+ this.tokens
                +   "&code="+  code ;
        JavaBeanRequest<AddressSelect> javaBeanRequest = new JavaBeanRequest<AddressSelect>(url, RequestMethod.GET,AddressSelect.class);
        RxNoHttp.request(context, javaBeanRequest, new SimpleSubscriber<Response<AddressSelect>>() {
            @Override
            public void onNext(   Response<AddressSelect >  addressSelectResponse) {
                  list = addressSelectResponse.get().getList();
                // An empty list means there is no deeper level: the accumulated address and codes
                // go to finishSelect and the dialog closes. The adapter still receives the empty
                // list afterwards.
                if(list.size()==0){
                    //地址输入完毕
                    setAddressListener.finishSelect(spAddress,spCode);
                    dismiss();
                }
                addressSelectAdpter.setData(list);
            }
        });

    }
}
