/*
 * Collects a bank card number and holder name and submits them to the server. onCreate reads the
 * stored token. A tap on submit checks that both fields are filled and calls appendBankCard. On
 * status 200 it broadcasts bank_card_refresh and closes; otherwise it shows the server's message.
 */
package com.example.dudumall.ui;

import android.app.Activity;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.example.dudumall.R;
import com.example.dudumall.RxJava.JavaBeanRequest;
import com.example.dudumall.RxJava.RxNoHttp;
import com.example.dudumall.RxJava.SimpleSubscriber;
import com.example.dudumall.bean.BaseBean;
import com.example.dudumall.net.Connector;
import com.example.dudumall.utils.SharedStorage;
import com.example.dudumall.utils.ToastUtils;
import com.yolanda.nohttp.RequestMethod;
import com.yolanda.nohttp.rest.Request;
import com.yolanda.nohttp.rest.Response;

import org.simple.eventbus.EventBus;

/***
 * 添加银行卡
 */
public class NewMyAddBankCardActivity extends AppCompatActivity {


    ImageView mBack;
    TextView mBankCardName;
    RelativeLayout mChooseBankCardLayout;
    EditText mBankCardNumber;
    EditText mName;
    TextView mAddSubmint;
    private String tokens;
    /**
     * Set in onCreate and used as the context for toasts, including those shown from the request
     * callback.
     */
    private Activity mActivity;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_new_my_add_bank_card);
        ButterKnife.bind(this);
        mActivity = this;
        tokens = SharedStorage.sharedRead(NewMyAddBankCardActivity.this, "tokens");
    }

    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.add_submint:
                String bankCardNumber = mBankCardNumber.getText().toString().trim();
                String name = mName.getText().toString().trim();
                // Both values are trimmed first, so spaces alone fail, and either empty field
                // gives the same toast.
                if(bankCardNumber.isEmpty() || name.isEmpty()){
                    ToastUtils.show(mActivity, "请将信息填写完整!");
                    return;
                }
                appendBankCard(bankCardNumber, name);
                break;
            case R.id.back:
                finish();
                break;


        }
    }



    private void appendBankCard(String card, String name) {
        // Token, card and name travel as query parameters on the POST URL.
        String path = Connector.my_appendBankCard_URL + "tk=" + tokens + "&card=" + card + "&name=" + name;
        Request<BaseBean> request = new JavaBeanRequest<>(path, RequestMethod.POST, BaseBean.class);

        RxNoHttp.request(NewMyAddBankCardActivity.this, request, new SimpleSubscriber<Response<BaseBean>>() {
            @Override
            public void onNext(Response<BaseBean> response) {
                BaseBean baseBean = response.get();
                // A non-200 status shows the server's message and keeps the form open for another
                // try.
                if (baseBean.getStatus().equals("200")) {
                    // Posts on the simple EventBus under the tag bank_card_refresh, so subscribers
                    // registered for that tag learn a card was added before this screen closes.
                    EventBus.getDefault().post(new BaseBean(), "bank_card_refresh");
                    finish();
                } else
                    ToastUtils.show(mActivity, baseBean.getMessage());
            }
        });

    }
}
