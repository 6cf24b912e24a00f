/*
 * Confirmation screen that shows the amount from the "cash" extra and the text from the "bandinfo"
 * extra. Back only closes it. Submit posts an empty BaseBean on EventBus under the tag
 * "submitWallet" and then closes.
 */
package com.example.dudumall.ui;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.example.dudumall.R;
import com.example.dudumall.bean.BaseBean;

import org.simple.eventbus.EventBus;

public class MyWalletSuccessActivity extends BaseActivity {

    ImageView mBack;
    TextView mShowMoney;
    TextView mBandInfo;
    TextView mSubmit;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_wallet_success);
        ButterKnife.bind(this);
        Intent intent = getIntent();
        // 00.00 is just 0.0, so without the extra the screen shows "¥0.0". Concatenation uses
        // Double.toString, so 12.5 shows as "¥12.5" with no second decimal.
        double cash = intent.getDoubleExtra("cash", 00.00);
        String bandInfo = intent.getStringExtra("bandinfo");
        mShowMoney.setText("¥" + cash);
        mBandInfo.setText(bandInfo);
    }

    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.back:
                finish();
                break;
            case R.id.submit:
                //底下界面收到事件调接口。
                BaseBean baseBean = new BaseBean();
                // The bean is posted empty, so receivers act on the tag "submitWallet" alone.
                EventBus.getDefault().post(baseBean,"submitWallet");
                finish();
                break;
        }
    }
}
