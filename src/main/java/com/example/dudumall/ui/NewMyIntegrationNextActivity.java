/*
 * Lets the user turn points into wallet money. onCreate fetches the points balance and the
 * conversion ratio through getInterfaceHome, which also sets mMoney, the yuan amount those points
 * can buy. A text watcher and the confirm button both compare the typed yuan amount with mMoney.
 * The confirm button then sends amount times the ratio, in points, to getintegralToWallet. A
 * successful exchange posts the integralToWallet event and closes this screen.
 */
package com.example.dudumall.ui;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.example.dudumall.R;
import com.example.dudumall.RxJava.JavaBeanRequest;
import com.example.dudumall.RxJava.RxNoHttp;
import com.example.dudumall.RxJava.SimpleSubscriber;
import com.example.dudumall.bean.BaseBean;
import com.example.dudumall.bean.InterfaceHome;
import com.example.dudumall.net.Connector;
import com.example.dudumall.utils.SharedStorage;
import com.example.dudumall.utils.ToastUtils;
import com.yolanda.nohttp.RequestMethod;
import com.yolanda.nohttp.rest.Response;

import org.simple.eventbus.EventBus;

public class NewMyIntegrationNextActivity extends BaseActivity {
    ImageView mBack;
    TextView mConvertiblePoints;
    EditText mPointsMoney;
    ImageView mClear;
    TextView mConfirmationExchange;
    TextView mTip;

    /**
     * Points per yuan from the server; it stays 0 until the first response arrives.
     */
    private int mIntegralProportion;
    /**
     * Yuan value of the current points. It stays 0.0 until the response arrives, so before then
     * any positive input counts as too much.
     */
    private double mMoney;
    private String mTokens;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_new_my_integration_next);
        ButterKnife.bind(this);
         mTokens = SharedStorage.sharedRead(this, "tokens");

        getInterfaceHome(mTokens);

        mPointsMoney.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                String amountText = s.toString().trim();
                // Empty input returns without touching the tip, so the last message stays shown.
                if (amountText.isEmpty()) {
                    return;
                }
                Integer amount = Integer.valueOf(amountText);
                // The Integer is unboxed and widened to double for the comparison. With mMoney
                // 2.5, typing 3 shows the over-limit tip and typing 2 restores the ratio text.
                if (amount > mMoney) {
                    mTip.setText("金额已超过可兑换积分");
                } else if (amount <= mMoney) {
                    mTip.setText((mIntegralProportion + "积分" + " = " +"1元"));
                }
            }
        });
    }
    //获取积分数据
    private void getInterfaceHome(String tokens) {
        String path = Connector.my_interfacehome_URL + "tk=" + tokens;
        Log.e("gu", "path:::" + Connector.my_interfacehome_URL);
        JavaBeanRequest<InterfaceHome> request = new JavaBeanRequest<>(path, InterfaceHome.class);
        RxNoHttp.request(mContext, request, new SimpleSubscriber<Response<InterfaceHome>>() {
            @Override
            public void onNext(Response<InterfaceHome> response) {
                InterfaceHome interfaceHome = response.get();
                InterfaceHome.MapBean map = interfaceHome.getMap();
                mIntegralProportion = map.getIntegralProportion();//钱=积分
                // Read as a double so the division below keeps the fraction: 250 points at 100 per
                // yuan gives mMoney 2.5, not 2.
                double integral = map.getIntegral();
                mConvertiblePoints.setText(integral + "分");
                mTip.setText((mIntegralProportion + "积分" + " = " +"1元"));
                //可兑换的金额
                mMoney = integral / mIntegralProportion;


            }
        });
    }
    //确认兑换按钮接口
    private void getintegralToWallet(String tokens,Integer num) {
        String path = Connector.my_integralToWallet_URL+ "tk=" + tokens+"&integral="+num;
        Log.e("gu", "path:::" + Connector.my_integralToWallet_URL + "&integral=" + num);
        // Sent as POST with tk and integral in the query; integral is a number of points, not
        // yuan.
        JavaBeanRequest<BaseBean> javaBeanRequest = new JavaBeanRequest<>(path, RequestMethod.POST,BaseBean.class);
        RxNoHttp.request(this, javaBeanRequest, new SimpleSubscriber<Response<BaseBean>>() {
            @Override
            public void onNext(Response<BaseBean> response) {
                BaseBean mBaseBean = response.get();
                // Success is the status string "200". The empty BaseBean posted below only signals
                // completion to the points screen's subscriber, which then closes too.
                if (mBaseBean.getStatus().equals("200")){
                    //通知兑换完成
                    BaseBean baseBean = new BaseBean();
                    EventBus.getDefault().post(baseBean, "integralToWallet");
                    finish();
                }else {
                    //失败情况
                    ToastUtils.show(mActivity,mBaseBean.getMessage());
                }
            }
        });
    }

    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.back:
                finish();
                break;
            case R.id.clear:
                mPointsMoney.setText("");
                // Clearing the field does not reset the tip through the watcher, because it
                // returns on empty input, so the tip is reset here.
                mTip.setText(mIntegralProportion + "积分" + " = " +"1元");
                break;
            case R.id.Confirmation_exchange:
                String amountText = mPointsMoney.getText().toString().trim();
                if (amountText.isEmpty()) {
                    showtoast("请输入金额!");
                    return;
                }
                Integer amount = Integer.valueOf(amountText);
                // Same limit check as the watcher, but here it blocks the submit instead of only
                // changing the tip.
                if (amount > mMoney) {
                    showtoast("金额已超过可兑换积分!");
                    return;
                } else if (amount <= mMoney) {
                    // Converts yuan back to points: 2 yuan at 100 points per yuan sends
                    // integral=200.
                    getintegralToWallet(mTokens,amount*mIntegralProportion);
                }
                break;
        }
    }
}
