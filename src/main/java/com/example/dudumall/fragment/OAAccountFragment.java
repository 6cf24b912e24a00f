/*
 * Builds the account screen, fills it from one home-data request and sends taps on its rows to
 * other screens. requestData inflates the layout and wires every view through initView.
 * getSuccessView then returns that same view, so it is null until requestData has run. Each
 * onResume starts a pull-to-refresh, whose listener re-reads the stored token into tokens and
 * calls getInterfaceHome; onNext then writes the name, balance, points, avatar, badges and row
 * visibility, and keeps isCharge. Two event subscribers rerun the same request with the cached
 * token, and onClick reuses tokens and isCharge when it builds intents.
 */
package com.example.dudumall.fragment;

import android.content.Intent;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.example.dudumall.R;
import com.example.dudumall.RxJava.JavaBeanRequest;
import com.example.dudumall.RxJava.RxNoHttp;
import com.example.dudumall.RxJava.SimpleSubscriber;
import com.example.dudumall.bean.BaseBean;
import com.example.dudumall.bean.InterfaceHome;
import com.example.dudumall.constans.WorkerConstant;
import com.example.dudumall.net.Connector;
import com.example.dudumall.ui.AccountInfoActivity;
import com.example.dudumall.ui.MyCollectionActivity;
import com.example.dudumall.ui.MyJFWEBActivity;
import com.example.dudumall.ui.MyOrderActivity;
import com.example.dudumall.ui.NewMyBankCardActivity;
import com.example.dudumall.ui.NewMyIntegrationActivity;
import com.example.dudumall.ui.NewMyMoneyActivity;
import com.example.dudumall.ui.NewMySettingActivity;
import com.example.dudumall.ui.ShoppingCartActivity;
import com.example.dudumall.ui.my.CustomerDataActivity;
import com.example.dudumall.ui.my.MyGroupingActivity;
import com.example.dudumall.ui.my.MyMessageActivity;
import com.example.dudumall.ui.my.MyNoticeActivity;
import com.example.dudumall.ui.mypartenr.MyPartenrHomeActivity;
import com.example.dudumall.ui.webview.NewWebViewActivity;
import com.example.dudumall.utils.SharedStorage;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.yolanda.nohttp.rest.Response;

import org.simple.eventbus.Subscriber;

/**
 * The fragment is its own click listener: every row registered in initView reaches onClick, which
 * picks the target screen by view id.
 */
public class OAAccountFragment extends BaseFragment implements View.OnClickListener {
    LinearLayout mMoneyLayout;
    TextView mMoneyText;
    RelativeLayout mMyBankcardLayout;
    LinearLayout mMyPersonInfoLayout;
    RelativeLayout mMyPointsMallLayout;
    RelativeLayout mMySelfTesting;
    RelativeLayout mMyNewerStudyLayout;
    RelativeLayout mMyMessageLayout;
    RelativeLayout mMyNoticeLayout;
    RelativeLayout mMySettingLayout;
    RelativeLayout mMyOrderLayout;
    RelativeLayout mMyShoppingCartLayout;
    RelativeLayout my_grouping_layout;
    RelativeLayout mMyCollectionLayout;
    LinearLayout mPointLayout;
    TextView mPointText;
    TextView mTxtName;
    private View view;

    private TextView mIntegralFlag;
    private TextView mMessage_num;
    private TextView mNotice_num;
    private ImageView image;

    /**
     * Assigned only in the refresh listener, so the event subscribers and the clicks reuse the
     * token read at the last refresh.
     */
    private String tokens;
    private SmartRefreshLayout mRefreshLayout;
    /**
     * Copied from the latest home response and passed to the grouping screen; it stays false until
     * a response arrives.
     */
    private boolean isCharge;
    RelativeLayout mMyPartenrLayout;
    RelativeLayout rlvCustomerData;
    private ImageView ivIsHasTrainning;

    @Override
    protected View getSuccessView() {
        return view;
    }

    @Override
    protected Object requestData() {
        // Inflated without a parent; the finished view is handed out later by getSuccessView.
        view = LayoutInflater.from(getActivity()).inflate(R.layout.oa_account_layout, null);
        initView(view);
        // Returns the success state at once; the account data itself loads later, through the
        // refresh listener.
        return WorkerConstant.STATE_SUCESS;
    }

    private void initView(View view) {
        mTxtName= view.findViewById(R.id.txt_name);
        mMoneyText = view.findViewById(R.id.money_text);
        mMoneyLayout = view.findViewById(R.id.money_layout);

        my_grouping_layout = view.findViewById(R.id.my_grouping_layout);
        mPointLayout = view.findViewById(R.id.point_layout);

        image = view.findViewById(R.id.image);
        mMyBankcardLayout = view.findViewById(R.id.my_bankcard_layout);
        mMyPersonInfoLayout = view.findViewById(R.id.my_person_info_layout);
        mMyPointsMallLayout = view.findViewById(R.id.my_points_mall_layout);
        mMySelfTesting = view.findViewById(R.id.my_self_testing);
        mMyNewerStudyLayout = view.findViewById(R.id.my_newer_study_Layout);
        mMyMessageLayout = view.findViewById(R.id.my_message_Layout);
        mMyNoticeLayout = view.findViewById(R.id.my_notice_layout);
        mMySettingLayout = view.findViewById(R.id.my_setting_layout);
        mMyOrderLayout = view.findViewById(R.id.my_order_layout);
        mMyShoppingCartLayout = view.findViewById(R.id.my_shopping_cart_layout);
        mMyCollectionLayout = view.findViewById(R.id.my_collection_layout);
        mMyPartenrLayout = view.findViewById(R.id.my_partenr_layout);
        mIntegralFlag = view.findViewById(R.id.integralFlag);
        mMessage_num = view.findViewById(R.id.message_num);
        mNotice_num = view.findViewById(R.id.notice_num);
        rlvCustomerData = view.findViewById(R.id.rlv_customer_data);
        ivIsHasTrainning = view.findViewById(R.id.iv_is_has_trainning);

        // All these rows share one listener, so a row added to the layout needs both a
        // setOnClickListener call here and a matching case in onClick.
        mMoneyLayout.setOnClickListener(this);
        mPointLayout.setOnClickListener(this);
        mMyBankcardLayout.setOnClickListener(this);
        mMyPersonInfoLayout.setOnClickListener(this);
        mMyPointsMallLayout.setOnClickListener(this);
        mMySelfTesting.setOnClickListener(this);
        mMyNewerStudyLayout.setOnClickListener(this);
        mMyMessageLayout.setOnClickListener(this);
        mMyNoticeLayout.setOnClickListener(this);
        mMySettingLayout.setOnClickListener(this);
        mMyOrderLayout.setOnClickListener(this);
        mMyShoppingCartLayout.setOnClickListener(this);
        mMyCollectionLayout.setOnClickListener(this);
        mMyPartenrLayout.setOnClickListener(this);
        my_grouping_layout.setOnClickListener(this);
        rlvCustomerData.setOnClickListener(this);
        mPointText = view.findViewById(R.id.point_text);
        mRefreshLayout = view.findViewById(R.id.refreshLayout);
        mRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // The token is read from storage again on each refresh and cached in tokens for
                // later clicks and events.
                tokens = SharedStorage.sharedRead(getActivity(), "tokens");
                getInterfaceHome(tokens);

                // The refresh is finished right after the request is issued, not in onNext, so the
                // spinner does not wait for the data.
                refreshLayout.finishRefresh();
            }
        });
        // Only pull-to-refresh is used; load-more is off because the screen shows a single record.
        mRefreshLayout.setEnableLoadmore(false);
    }

    @Override
    public void onResume() {
        super.onResume();
        // autoRefresh fires the onRefresh listener, so the account data reloads each time the
        // fragment resumes; this relies on initView having assigned mRefreshLayout.
        mRefreshLayout.autoRefresh();
    }

    private void getInterfaceHome(String tokens) {
        // The token goes in the tk query parameter; the log line below prints only the base URL,
        // without the token.
        String path = Connector.my_interfacehome_URL + "tk=" + tokens;
        Log.e("gu", "path:::" + Connector.my_interfacehome_URL);
        JavaBeanRequest<InterfaceHome> request = new JavaBeanRequest<>(path, InterfaceHome.class);
        RxNoHttp.request(getContext(), request, new SimpleSubscriber<Response<InterfaceHome>>() {
            @Override
            public void onNext(Response<InterfaceHome> response) {
                InterfaceHome interfaceHome = response.get();
                InterfaceHome.MapBean map = interfaceHome.getMap();
                String tel = map.getTel();
                // The phone number is saved under the "phone" key on each successful load.
                SharedStorage.sharedSave(tel, getActivity(), "phone");
                isCharge = map.isCharge;
                String userName = map.getUserName();
                // If the values are fractional, the int casts cut off the fraction, so a wallet of
                // 12.5 shows as "12元".
                int wallet = (int) map.getWallet();
                int integral = (int) map.getIntegral();
                String sex = map.getSex();
                mTxtName.setText(userName);
                mMoneyText.setText(wallet+"元");
                mPointText.setText(integral+"分");
                // Only the exact value "m" selects the first avatar; any other value, including an
                // empty string, gets the second.
                if (sex.equals("m")) {
                    image.setImageDrawable(getResources().getDrawable(R.drawable.ddm_zh_home_nan));
                } else {
                    image.setImageDrawable(getResources().getDrawable(R.drawable.ddm_zh_home_nv));
                }
                int integralFlag = map.getIntegralFlag();
                // Only 0 and 1 are handled; any other flag leaves the marker's visibility as it
                // was before.
                if (integralFlag == 0) {
                    mIntegralFlag.setVisibility(View.GONE);
                } else if (integralFlag == 1) {
                    mIntegralFlag.setVisibility(View.VISIBLE);
                }

                // The partner row is shown only for proxy users.
                boolean proxyUser = map.isProxyUser();
                if (proxyUser) {
                    mMyPartenrLayout.setVisibility(View.VISIBLE);
                } else {
                    mMyPartenrLayout.setVisibility(View.GONE);
                }
                int unreadMessage = map.getUnreadMessage();
                int unreadNotice = map.getUnreadNotice();
                // A badge shows its count only when it is positive, so 3 unread messages shows
                // "3"; zero or a negative count hides the badge.
                if (unreadMessage>0){
                    mMessage_num.setText(unreadMessage+"");
                    mMessage_num.setVisibility(View.VISIBLE);
                }else{
                    mMessage_num.setVisibility(View.GONE);
                }
                if (unreadNotice>0){
                    mNotice_num.setText(unreadNotice+"");
                    mNotice_num.setVisibility(View.VISIBLE);
                }else{
                    mNotice_num.setVisibility(View.GONE);
                }
                // A dataFlag of "1" shows the customer-data row; any other value hides it.
                if (map.dataFlag.equals("1")){
                    rlvCustomerData.setVisibility(View.VISIBLE);
                }else {
                    rlvCustomerData.setVisibility(View.GONE);
                }
                // An isPx of "1" shows the training marker; any other value hides it.
                if (map.getIsPx().equals("1")) {
                    ivIsHasTrainning.setVisibility(View.VISIBLE);
                } else {
                    ivIsHasTrainning.setVisibility(View.GONE);
                }
            }
        }, false);
    }

    /**
     * Runs when an event tagged "integralToWallet" is posted and reloads the account data with the
     * cached token; the BaseBean payload is not read.
     */
    @Subscriber(tag = "integralToWallet")
    private void integralToWalletsuc(BaseBean baseBean) {
        getInterfaceHome(tokens);
    }

    /**
     * Does the same reload for events tagged "submitWallet", so balance and points are fetched
     * again.
     */
    @Subscriber(tag = "submitWallet")
    private void submitWallet(BaseBean baseBean) {
        getInterfaceHome(tokens);
    }

    @Override
    public void onClick(View view) {
        // Declared once so that the cases adding extras can share it; the other cases build their
        // intents inline.
        Intent intent;
        switch (view.getId()) {
            case R.id.money_layout:
                startActivity(new Intent(getContext(), NewMyMoneyActivity.class));
                break;
            case R.id.point_layout:
                startActivity(new Intent(getContext(), NewMyIntegrationActivity.class));
                break;
            case R.id.my_bankcard_layout:
                startActivity(new Intent(getContext(), NewMyBankCardActivity.class));
                break;
            case R.id.my_person_info_layout:
                startActivity(new Intent(getActivity(), AccountInfoActivity.class));
                break;
            case R.id.my_points_mall_layout:
                intent = new Intent(getActivity(), MyJFWEBActivity.class);
                // The web screen gets the points-mall URL carrying the cached token, plus a preUrl
                // taken from Connector.GETVERSION; the self-testing case below follows the same
                // pattern.
                intent.putExtra("url", Connector.my_points_mall_URL + "tk=" + tokens);
                intent.putExtra("preUrl", Connector.GETVERSION);
                startActivity(intent);
                break;
            case R.id.my_message_Layout:
                startActivity(new Intent(getActivity(), MyMessageActivity.class));
                break;
            case R.id.my_notice_layout:
                startActivity(new Intent(getActivity(), MyNoticeActivity.class));
                break;
            case R.id.my_setting_layout:
                startActivity(new Intent(getContext(), NewMySettingActivity.class));
                break;
            case R.id.my_order_layout:
                startActivity(new Intent(getActivity(), MyOrderActivity.class));
                break;
            case R.id.my_shopping_cart_layout:
                startActivity(new Intent(getActivity(), ShoppingCartActivity.class));
                break;
            case R.id.my_collection_layout:
                startActivity(new Intent(getActivity(), MyCollectionActivity.class));

                break;
            case R.id.my_self_testing:
                intent = new Intent(getActivity(), NewWebViewActivity.class);
                intent.putExtra("url", Connector.my_self_testing_URL + "tk=" + tokens);
                intent.putExtra("preUrl", Connector.GETVERSION);
                startActivity(intent);
                break;
            case R.id.my_partenr_layout:
                startActivity(new Intent(getActivity(), MyPartenrHomeActivity.class));
                break;
            case R.id.my_grouping_layout:
                intent=new Intent(getActivity(), MyGroupingActivity.class);
                // Passes the isCharge value from the latest response, or false if none has arrived
                // yet.
                intent.putExtra("isCharge",isCharge);
                startActivity(intent);
                break;
            case R.id.rlv_customer_data:
                startActivity(new Intent(getActivity(), CustomerDataActivity.class));
                break;
        }
    }
}
