/*
 * Withdrawal screen. When created, it loads the wallet balance, the minimum withdrawal and the
 * default bank card from the server. On every resume it refreshes whether a payment password
 * exists, and it checks the typed amount as it changes. Confirming runs goConfirmation_money,
 * which validates the card, the amount and the password state, then opens a password pop-up whose
 * finished input posts the withdrawal request. The fields mWallet, mLimitCash, mBank_card_id,
 * bandinfo and mMIsPayPassword are written by the network callbacks and the card-selection event
 * and read by the click handlers. Confirming before getdestooncash answers therefore sees a zero
 * balance and an empty card id.
 */
package com.example.dudumall.ui;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.example.dudumall.R;
import com.example.dudumall.RxJava.JavaBeanRequest;
import com.example.dudumall.RxJava.RxNoHttp;
import com.example.dudumall.RxJava.SimpleSubscriber;
import com.example.dudumall.bean.BaseBean;
import com.example.dudumall.bean.DestooncashBean;
import com.example.dudumall.bean.InterfaceHome;
import com.example.dudumall.bean.MyBankCard;
import com.example.dudumall.net.Connector;
import com.example.dudumall.utils.SharedStorage;
import com.example.dudumall.views.passwordkey.OnPasswordInputFinish;
import com.example.dudumall.views.passwordkey.PasswordView;
import com.example.dudumall.views.passwordkey.PopEnterPassword;
import com.yolanda.nohttp.RequestMethod;
import com.yolanda.nohttp.rest.Response;

import org.simple.eventbus.Subscriber;

public class NewMyMoneyActivity extends BaseActivity {

    @BindView(R.id.back)
    ImageView mBack;
    @BindView(R.id.Billing_statement)
    TextView mBillingStatement;
    @BindView(R.id.bank_card_name)
    TextView mBankCardName;
    @BindView(R.id.bank_card_tailnum)
    TextView mBankCardTailnum;
    @BindView(R.id.band_card_Layout)
    RelativeLayout mBandCardLayout;
    /**
     * Holds this activity so anonymous listeners can build intents, because inside them this
     * refers to the listener.
     */
    private Activity mActivity;
    /**
     * Server id of the chosen card. It stays empty until getdestooncash or a Click_bank_card event
     * sets it, and goConfirmation_money will not go on while it is null or empty.
     */
    private String mBank_card_id = "";
    /**
     * Card name followed by " 尾号" and the last four digits, handed to the password pop-up and to
     * the success screen.
     */
    private String bandinfo = "";

    @BindView(R.id.clear)
    ImageView mClear;
    @BindView(R.id.Confirmation_money)
    TextView mConfirmationMoney;
    @BindView(R.id.tip)
    TextView mTip;
    @BindView(R.id.amount_money)
    EditText mAmountMoney;
    @BindView(R.id.layoutContent)
    LinearLayout mLayoutContent;
    /**
     * mWallet and mLimitCash start at 0 and are set from the destooncash reply; mCashmoney holds
     * the last value parsed from the amount field.
     */
    private double mWallet;
    private Double mCashmoney;
    private double mLimitCash;
    private String tokens;
    /**
     * Starts false and is refreshed by getInterfaceHome on each resume, so coming back from the
     * password setup screen updates it.
     */
    private boolean mMIsPayPassword= false;
    private AlertDialog myDialog = null;



    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_new_my_money);
        ButterKnife.bind(this);
        mActivity = this;
        // The stored login token is read once here and reused in every request URL built later.
        tokens = SharedStorage.sharedRead(NewMyMoneyActivity.this, "tokens");
        getdestooncash();
        initView();

    }

    private void initView() {
        mAmountMoney.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                // Each edit reparses the trimmed text, and an empty field leaves the tip as it is.
                // With mWallet 100, typing 150 shows the over-balance tip and typing 80 restores
                // the balance-and-limit tip.
                String cash = editable.toString().trim();
                if (!cash.isEmpty()){
                    try {
                        mCashmoney = Double.valueOf(cash);
                        if (mCashmoney>mWallet){
                            mTip.setText("金额已超过可提现余额");
                        }else if (mCashmoney<=mWallet){
                            mTip.setText("可用余额:" + mWallet + "元，单次提现金额必须大于"+mLimitCash+"元");
                        }
                    }catch (Exception e){
                        // Text that Double.valueOf cannot parse, such as a lone ".", clears the
                        // field. The clearing edit fires this watcher again with empty text, which
                        // the isEmpty check skips.
                        mAmountMoney.setText("");
                    }

                }

            }
        });
    }



    private void getdestooncash() {
        // The reply's map carries the balance, the minimum withdrawal and the default card; a null
        // map leaves every default in place.
        String path = Connector.my_destooncash_URL + "tk=" + tokens;
        // The token is a secret, so only the endpoint is logged
        Log.e("gu","path:::"+Connector.my_destooncash_URL);
        JavaBeanRequest<DestooncashBean> request = new JavaBeanRequest<>(path, DestooncashBean.class);
        RxNoHttp.request(mContext, request, new SimpleSubscriber<Response<DestooncashBean>>() {
            @Override
            public void onNext(Response<DestooncashBean> destooncashBeanResponse) {
                DestooncashBean.MapBean map = destooncashBeanResponse.get().getMap();
                if (map != null){
                    mWallet = map.getWallet();
                    mLimitCash = map.getLimitCash();
                    mTip.setText("可用余额:" + mWallet + "元，单次提现金额必须大于"+mLimitCash+"元");
                    mBank_card_id = map.getId();
                    // A missing card, or one shorter than four characters, stops here after the
                    // balance, limit and card id are already set, so the card labels keep their
                    // layout text.
                    if (map.getCard() == null || map.getCard().length() < 4) {
                        return;
                    }
                    // Takes the last four characters with substring(length-4, length). For a card
                    // "6222001234" of length 10 that is substring(6, 10) = "1234".
                    bandinfo = map.getCardName() + " 尾号" + map.getCard().substring(map.getCard().length() - 4, map.getCard().length());
                    mBankCardName.setText(map.getCardName());
                    // The tail label appends the card type directly after the four digits.
                    mBankCardTailnum.setText("尾号" + map.getCard().substring(map.getCard().length() - 4, map.getCard().length())+map.getCardType());

                }
            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Fetched on every resume rather than once, so the flag reflects a password set on another
        // screen.
        getInterfaceHome(tokens);
    }

    private void getInterfaceHome(String token) {
        String path = Connector.my_interfacehome_URL + "tk=" + token;
        Log.e("gu", "path:::" + Connector.my_interfacehome_URL);
        JavaBeanRequest<InterfaceHome> request = new JavaBeanRequest<>(path, InterfaceHome.class);
        RxNoHttp.request(mContext, request, new SimpleSubscriber<Response<InterfaceHome>>() {
            @Override
            public void onNext(Response<InterfaceHome> homeResponse) {
                InterfaceHome.MapBean map = homeResponse.get().getMap();
                // A null map keeps the previous flag value.
                if (map == null) {
                    return;
                }
                mMIsPayPassword = map.isIsPayPassword();
            }
        }, false);
    }

    /**
     * The amount field is bound to this handler but matches no case, so clicking it does nothing
     * here.
     */
    @OnClick({R.id.back, R.id.Billing_statement, R.id.band_card_Layout, R.id.amount_money, R.id.Confirmation_money, R.id.clear})
    public void onViewClicked(View view) {
        SharedStorage.sharedRead(NewMyMoneyActivity.this, "tokens");
        switch (view.getId()) {
            case R.id.back:
                    // The positive button runs the same confirmation path as the confirm button;
                    // the negative button dismisses the dialog and closes the screen.
                    new AlertDialog.Builder(this)
                            .setMessage("确定要退出吗？")
                            .setPositiveButton("输入密码", new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    goConfirmation_money();
                                }
                            })
                            .setNegativeButton("确定", new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    dialog.dismiss();
                                    finish();
                                }
                            })
                            .create()
                            .show();
                break;
            case R.id.Billing_statement:
                startActivity(new Intent(mActivity, NewMyBillingStatementActivity.class));
                break;
            case R.id.band_card_Layout:
                Intent intent = new Intent(mActivity, NewMyChooseBankCardActivity.class);
                intent.putExtra("id", mBank_card_id);
                startActivity(intent);
                break;
            case R.id.clear:
                mAmountMoney.setText("");
                // Resets the tip to the balance alone, without the minimum text. The watcher skips
                // the now-empty field, so it does not overwrite this.
                mTip.setText("可用余额:" + mWallet + "元");
                break;
            case R.id.Confirmation_money:
                goConfirmation_money();
                break;

        }
    }

    private void goConfirmation_money() {
        // The checks run in order: a card is chosen, an amount is present and is not the literal
        // "0", it is within the balance, it is at least the minimum, and then the password state
        // is checked.
        if (mBank_card_id == null || mBank_card_id.isEmpty()){
            showtoast("请选择提现银行");
            return;
        }
        String amount_money = mAmountMoney.getText().toString().trim();
        // Only the exact string "0" is rejected here; "0.0" goes on to the numeric checks.
        if (amount_money.isEmpty() || amount_money.equals("0")) {
            showtoast("请输入提现金额!");
        } else {
            Double cash = Double.valueOf(amount_money);
            if (cash > mWallet) {
                showtoast("金额已超过可提现余额!");
            } else if (cash < mLimitCash) {
                showtoast("您最少需提现" + mLimitCash + "元");
            } else {

                // Without a payment password the user is offered the setup screen instead of the
                // pop-up, and nothing is submitted.
                if (!mMIsPayPassword){
                    new AlertDialog.Builder(this)
                            .setMessage("您还没有设置支付密码!")
                            .setPositiveButton("前往设置", new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    startActivity(new Intent(mActivity, NewMyTradingPasswordActivity.class));
                                }
                            })
                            .setNegativeButton("稍后设置", new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    dialog.dismiss();

                                }
                            })
                            .create()
                            .show();
                }else if(mMIsPayPassword){
                    // The pop-up gets the amount, the card id and the card label. Its PasswordView
                    // shows the amount, so a cash value of 50 displays "¥ 50.0".
                    PopEnterPassword popEnterPassword = new PopEnterPassword(mContext, cash, mBank_card_id,bandinfo);
                    PasswordView pwdView = popEnterPassword.getPwdView();
                    pwdView.setTextAmount("¥ " + cash);
                    pwdView.setOnFinishInput(new OnPasswordInputFinish() {
                        @Override
                        public void inputFinish(String psd) {
                            // The request carries the token, card id, amount as Double text (50
                            // becomes "50.0") and type=1. The password is encoded with Uri.encode
                            // so characters such as "&" cannot split the query.
                            String path = Connector.my_destoonfinancecash_URL + "tk=" + tokens + "&id=" + mBank_card_id + "&cash=" + String.valueOf(cash) + "&type=1&pw=" + Uri.encode(psd);
                            // Token and payment password stay out of the log
                            Log.e("gu", "path:::" + Connector.my_destoonfinancecash_URL);
                            JavaBeanRequest<BaseBean> request = new JavaBeanRequest<>(path, RequestMethod.POST, BaseBean.class);
                            RxNoHttp.request(mContext, request, new SimpleSubscriber<Response<BaseBean>>() {
                                @Override
                                public void onNext(Response<BaseBean> baseBeanResponse) {
                                    BaseBean baseBean = baseBeanResponse.get();
                                    // Only status "200" counts as success: the success screen
                                    // receives the amount and card label, and the pop-up closes.
                                    // Any other status shows the server message and leaves the
                                    // pop-up open for another try.
                                    if (baseBean.getStatus().equals("200")){
                                        Intent intent = new Intent(mContext, MyWalletSuccessActivity.class);
                                        intent.putExtra("cash",cash);
                                        intent.putExtra("bandinfo",bandinfo);
                                        mContext.startActivity(intent);
                                        popEnterPassword.dismiss();
                                    }else{
                                        Toast.makeText(mContext, baseBean.getMessage(), Toast.LENGTH_SHORT).show();
                                    }
                                }
                            });
                        }
                    });
                    // Anchored to the bottom centre of the content layout.
                    popEnterPassword.showAtLocation(mLayoutContent, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
                }
            }
        }
    }

    /**
     * Receives the card picked on the card-choice screen and replaces the labels, the card id and
     * bandinfo with it. It expects a card string of at least four characters.
     */
    @Subscriber(tag = "Click_bank_card")
    private void getClick_bank_card(MyBankCard.ListBean mListBean) {

        mBankCardName.setText(mListBean.getCardName());
        mBankCardTailnum.setText("尾号"+mListBean.getCard().substring(mListBean.getCard().length()-4, mListBean.getCard().length())+mListBean.getCardType());
        mBank_card_id = mListBean.getId();
        bandinfo = mListBean.getCardName()+" 尾号"+mListBean.getCard().substring(mListBean.getCard().length()-4,mListBean.getCard().length());

    }

    /**
     * An event tagged submitWallet closes this screen; its payload is not read.
     */
    @Subscriber(tag = "submitWallet")
    private void submitWallet(BaseBean baseBean) {
        finish();
    }

}
