/*
 * Shows one bank card passed in through the launching intent and lets the user unbind it. onCreate
 * reads the stored login token and the card from the intent, then fills in the name label and a
 * line with the card's last digits. onViewClicked handles the unbind and back views. Unbinding
 * asks for confirmation, then sends a POST with the token and card id. A "200" status broadcasts a
 * refresh event and closes the screen; any other status shows the server's message as a toast.
 */
package com.example.dudumall.ui;

import android.content.DialogInterface;
import android.os.Bundle;
import android.support.v7.app.AlertDialog;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.example.dudumall.R;
import com.example.dudumall.RxJava.JavaBeanRequest;
import com.example.dudumall.RxJava.RxNoHttp;
import com.example.dudumall.RxJava.SimpleSubscriber;
import com.example.dudumall.bean.BaseBean;
import com.example.dudumall.bean.MyBankCard;
import com.example.dudumall.net.Connector;
import com.example.dudumall.utils.SharedStorage;
import com.example.dudumall.utils.ToastUtils;
import com.yolanda.nohttp.RequestMethod;
import com.yolanda.nohttp.rest.Response;

import org.simple.eventbus.EventBus;

public class ManagementActivity extends BaseActivity {


    TextView mName;
    TextView mTip;
    TextView mUnbind;
    ImageView mBack;
    /**
     * Login token read from shared storage in onCreate and sent as the tk parameter of the unbind
     * request.
     */
    private String mTokens;
    /**
     * Id of the card on screen, taken from the intent extra and sent as the cardId parameter.
     */
    private String mId;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_management);
        ButterKnife.bind(this);
        mTokens = SharedStorage.sharedRead(this, "tokens");
        // Expects a serializable card under the BankCardBean key. Its id, name and number are read
        // at once, so the extra must be present.
        MyBankCard.ListBean BankCardBean = (MyBankCard.ListBean) getIntent().getSerializableExtra("BankCardBean");
        mId = BankCardBean.getId();
        mName.setText(BankCardBean.getCardName());
        String card = BankCardBean.getCard();
        // Shows the last four characters of the card number. For example, 6222000012345678 with
        // type 储蓄卡 shows as "尾号 5678储蓄卡". The number needs at least four characters.
        mTip.setText("尾号 " + card.substring(card.length() - 4, card.length()) + BankCardBean.getCardType());
    }

    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.Unbindbank:
                // Only the positive button sends the request. The negative button just dismisses,
                // so cancelling changes nothing.
                final AlertDialog unbindDialog = new AlertDialog.Builder(this).setMessage("确定解绑银行卡吗?")
                        .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                // Both the token and the card id travel as query parameters on the
                                // POST URL rather than in a body.
                                String path = Connector.my_unlinkCard_URL + "tk=" + mTokens + "&cardId=" + mId;
                                Log.e("gu", "path:::" + path);
                                JavaBeanRequest<BaseBean> javaBeanRequest = new JavaBeanRequest<>(path, RequestMethod.POST, BaseBean.class);
                                RxNoHttp.request(mContext, javaBeanRequest, new SimpleSubscriber<Response<BaseBean>>() {
                                    @Override
                                    public void onNext(Response<BaseBean> response) {
                                        BaseBean baseBean = response.get();
                                        // Only a status string of exactly "200" counts as success.
                                        // An empty BaseBean is posted under the bank_card_refresh
                                        // tag so that subscribers to that tag can react before
                                        // this screen closes.
                                        if (baseBean.getStatus().equals("200")) {
                                            EventBus.getDefault().post(new BaseBean(),"bank_card_refresh");
                                            finish();
                                        } else {
                                            ToastUtils.show(mActivity, baseBean.getMessage());
                                        }
                                    }
                                });
                            }
                        }).setNegativeButton("取消", new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog, int which) {
                                dialog.dismiss();
                            }
                        }).create();
                unbindDialog.show();
                break;
            // Back closes the screen without any request.
            case R.id.back:
                finish();
                break;
        }
    }
}
