/*
 * Shows the details of one cash record. onCreate binds the views, reads the stored "tokens" value
 * and the "id" intent extra, then calls getdestoon_cashInfo, which posts both to the detail
 * endpoint and fills four text views from the reply. The binding class routes clicks on the back
 * view to onViewClicked, which closes the screen.
 */
package com.example.dudumall.ui;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.example.dudumall.R;
import com.example.dudumall.RxJava.JavaBeanRequest;
import com.example.dudumall.RxJava.RxNoHttp;
import com.example.dudumall.RxJava.SimpleSubscriber;
import com.example.dudumall.bean.DestoonCashInfoBean;
import com.example.dudumall.net.Connector;
import com.example.dudumall.utils.SharedStorage;
import com.example.dudumall.utils.ToastUtils;
import com.yolanda.nohttp.RequestMethod;
import com.yolanda.nohttp.rest.Response;

public class MyMoneyDetailActivity extends BaseActivity {

    ImageView mBack;
    TextView mType;
    TextView mGomoney;
    TextView mTime;
    TextView mNowmoney;
    private String mTokens;
    private String mId;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_money_detail);
        ButterKnife.bind(this);
        // Both the token and the id must be read before getdestoon_cashInfo runs, because it puts
        // them straight into the query string.
        mTokens=SharedStorage.sharedRead(this,"tokens");
        Intent intent = getIntent();
        mId = intent.getStringExtra("id");
        // This runs after ButterKnife.bind because the reply handler writes into the bound text
        // views.
        getdestoon_cashInfo();

    }

    //调接口，id的详情数据。
    private void getdestoon_cashInfo() {
        // The parameters are appended directly, so the base URL constant must already end where
        // "tk=" can follow.
        String path = Connector.my_destoon_cashInfo_URL + "tk=" + mTokens + "&id="+mId;
        // the token is left out of the log
        Log.e("gu", "path:::"+ Connector.my_destoon_cashInfo_URL + "id=" + mId);
        JavaBeanRequest javaBeanRequest = new JavaBeanRequest<>(path, RequestMethod.POST, DestoonCashInfoBean.class);
        RxNoHttp.request(this, javaBeanRequest, new SimpleSubscriber<Response<DestoonCashInfoBean>>() {

            @Override
            public void onNext(Response<DestoonCashInfoBean> response) {
                DestoonCashInfoBean destoonCashInfoBean = response.get();
                // Only a status of "200" fills the views. Any other status leaves them as laid out
                // and shows the server's message in a toast.
                if (destoonCashInfoBean.getStatus().equals("200")) {

                    DestoonCashInfoBean.ObjectBean object = destoonCashInfoBean.getObject();
                    mType.setText(object.flagFormat);
                    mGomoney.setText(object.getVariation());
                    mTime.setText(object.getCreateTime());
                    // Appending "" makes the argument a String whatever getBalance returns, so the
                    // text overload of setText is used.
                    mNowmoney.setText(object.getBalance() + "");

                } else {
                    ToastUtils.show(mActivity, destoonCashInfoBean.getMessage());
                }
            }
        });
    }

    /**
     * The binding's click listener on the back view calls this.
     */
    public void onViewClicked() {

        finish();
    }
}
