/*
 * Shows an order-confirmation screen: it loads the goods being bought and the user's delivery
 * addresses from the server, lets the user toggle a points deduction, then creates a trade and
 * passes the returned pay string to AliPayUtils. onCreate reads the token and either the cart id
 * or the single-goods parameters (gid, num, aid, goodsColor), and isBuyNow decides which set the
 * order URLs carry. getShoppingData fills the item list, prices and points, while getUserData
 * fills the address and uaddressId. EventBus events from the address screens replace or reload
 * that address. Pressing buy runs BuyNow, and its trade id feeds getAliyPayTrade, so those two
 * requests always run in that order.
 */
package com.example.dudumall.ui;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.example.dudumall.R;
import com.example.dudumall.RxJava.JavaBeanRequest;
import com.example.dudumall.RxJava.RxNoHttp;
import com.example.dudumall.RxJava.SimpleSubscriber;
import com.example.dudumall.adapter.OrderConfirmCartAdaper;
import com.example.dudumall.bean.AddressDetailsBean;
import com.example.dudumall.bean.AddressEvent;
import com.example.dudumall.bean.BaseBean;
import com.example.dudumall.bean.FirstAddressEvent;
import com.example.dudumall.bean.OrderConfirmBean;
import com.example.dudumall.net.Connector;
import com.example.dudumall.utils.AliPayUtils;
import com.example.dudumall.utils.DoubleUtils;
import com.example.dudumall.utils.RecycleViewDivider;
import com.example.dudumall.utils.SharedStorage;
import com.example.dudumall.utils.ToastUtils;
import com.yolanda.nohttp.RequestMethod;
import com.yolanda.nohttp.rest.Response;

import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class OrderConfirmActivity extends BaseActivity {

    @BindView(R.id.iv_back)
    ImageView        ivBack;
    @BindView(R.id.iv_add_address)
    ImageView        ivAddAddress;
    @BindView(R.id.rl_add_address)
    RelativeLayout   rlAddAddress;
    @BindView(R.id.iv_address)
    ImageView        ivAddress;
    @BindView(R.id.rl_hava_address)
    RelativeLayout   rlHavaAddress;
    @BindView(R.id.rlv_shopping_cart)
    RecyclerView     rlvShoppingCart;
    @BindView(R.id.et_liuyan)
    EditText         etLiuyan;
    @BindView(R.id.tv_goods_num)
    TextView         tvGoodsNum;
    @BindView(R.id.tv_xiaoji)
    TextView         tvXiaoji;
    @BindView(R.id.tv_price)
    TextView         tvPrice;
    @BindView(R.id.tv_jifen)
    TextView         tvJifen;
    @BindView(R.id.tv_jifen_money)
    TextView         tvJifenMoney;
    @BindView(R.id.iv_is_use_jifen)
    ImageView        ivIsUseJifen;
    @BindView(R.id.tv_pay)
    TextView         tvPay;
    @BindView(R.id.tv_total_money)
    TextView         tvTotalMoney;
    @BindView(R.id.tv_buy_now)
    TextView         tvBuyNow;
    @BindView(R.id.tv_name)
    TextView         tvName;
    @BindView(R.id.tv_address)
    TextView         tvAddress;
    private OrderConfirmCartAdaper orderConfirmCartAdaper;
    private List<OrderConfirmBean.ListBean> list;
    private OrderConfirmBean.MapBean        map;
    /**
     * True while the points deduction is switched on. Only the listener installed in
     * getShoppingData flips it, and BuyNow sends it as payIntegral=true or payIntegral=false.
     */
    private boolean IsUseJifen = false;
    /**
     * Goods total minus map.getTopIntegral(), rounded by DoubleUtils.formatDouble1. It is only
     * displayed; the server gets the payIntegral flag, not this amount.
     */
    private double  newTopIntegral;
    /**
     * name, phone and addressDetails describe the chosen address and are set either by getUserData
     * or by onEvent.
     */
    private String name       = "";
    private String phone      = "";
    private String addressDetails = "";
    private String tokens;
    /**
     * Stays empty until an address is loaded or chosen, and onViewClicked checks it before calling
     * BuyNow.
     */
    private String uaddressId = "";
    private List<AddressDetailsBean.ListBean> addressList;
    private AddressDetailsBean.ListBean       listBean;
    /**
     * Read from the intent with a default of false. True means a single-goods order built from
     * gid, num, aid and goodsColor; false means a cart order built from cardId.
     */
    private boolean isBuyNow;
    private String  gid;
    private String  num;
    /**
     * Running sum of fxPrice × goodsNumber, added to by each getShoppingData response.
     */
    private double  allPrice = 0.00;
    /**
     * Trade id returned by the create-trade request and passed on to getAliyPayTrade.
     */
    private String tid;
    private static final int SDK_PAY_FLAG = 1;
    private String path;
    private String cardId;
    private String aid;
    private String goodsColor;
    private String buyNowPath;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_order_confirm);
        ButterKnife.bind(this);
        // The stored token is appended as the tk parameter of every request this screen makes.
        tokens = SharedStorage.sharedRead(this, "tokens");
        cardId = getIntent().getStringExtra("cardId");
        isBuyNow = getIntent().getBooleanExtra("isBuyNow",false);
        gid = getIntent().getStringExtra("gid");
        num = getIntent().getStringExtra("num");
        aid = getIntent().getStringExtra("aid");
        goodsColor = getIntent().getStringExtra("goodsColor");
        // The adapter must exist before any getShoppingData response arrives, because onNext calls
        // setData on it.
        initView();
        getShoppingData();
        getUserData(tokens);
        // Registration is paired with the unregister call in onDestroy. While this activity
        // exists, AddressEvent and FirstAddressEvent posts reach onEvent and onEventOper.
        EventBus.getDefault().register(this);

    }
    /**
     * 初始化RecyclerView
     */
    private void initView() {
        orderConfirmCartAdaper = new OrderConfirmCartAdaper(this);
        // Adds a divider between the rows of the cart list.
        RecycleViewDivider recycleViewDivider = new RecycleViewDivider(this, LinearLayoutManager.HORIZONTAL);
        rlvShoppingCart.addItemDecoration(recycleViewDivider);
        rlvShoppingCart.setLayoutManager(new LinearLayoutManager(this));
        rlvShoppingCart.setAdapter(orderConfirmCartAdaper);
    }

    /**
     * 地址数据
     */
    private void getUserData(String tk) {
        String path = Connector.my_USERADDRESS_URL + "tk=" + tk;
        RxNoHttp.request(this, new JavaBeanRequest<AddressDetailsBean>(path, RequestMethod.GET,
                                                                       AddressDetailsBean.class),
                new SimpleSubscriber<Response<AddressDetailsBean>>() {
            @Override
            public void onNext(Response<AddressDetailsBean> response) {
                // An empty list shows the add-address panel and leaves uaddressId unchanged. With
                // entries [A flag 0, B flag 1] the loop picks B. With [A flag 0, C flag 0] it
                // keeps A.
                addressList = response.get().getList();
                if (addressList.size() != 0) {
                    rlHavaAddress.setVisibility(View.VISIBLE);
                    rlAddAddress.setVisibility(View.GONE);
                    // default address (flag == 1) if any, otherwise the first one
                    listBean = addressList.get(0);
                    for (int i = 0; i < addressList.size(); i++) {
                        if (addressList.get(i).getFlag() == 1) {
                            listBean = addressList.get(i);
                            break;
                        }
                    }
                    tvName.setText(listBean.getContextName() + "   " + listBean.getMobile());
                    // The displayed address joins the province, city and region codes and the
                    // street with no separators. addressDetails repeats the same concatenation.
                    tvAddress.setText(listBean.getProvinceCode() + listBean.getCityCode() + listBean
                                              .getRegionCode() + listBean.getAddress());
                    name = listBean.getContextName();
                    phone = listBean.getMobile();
                    addressDetails = listBean.getProvinceCode() + listBean.getCityCode() + listBean
                            .getRegionCode() + listBean.getAddress();
                    // uaddressId is set here or by a chosen address (onEvent). tv_buy_now will not
                    // create the trade until it is set.
                    uaddressId = listBean.getId();
                } else {
                    rlHavaAddress.setVisibility(View.GONE);
                    rlAddAddress.setVisibility(View.VISIBLE);
                }

            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();

    }
    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    /**
     * Runs on the main thread because it sets TextViews. It overrides the address picked by
     * getUserData, including the uaddressId that BuyNow sends, but it does not change which panel
     * is visible.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(AddressEvent event) {
        name = event.getName();
        phone = event.getPhone();
        addressDetails = event.getAddressDetails();
        uaddressId = event.getAid();
        tvName.setText(name + "   " + phone);
        tvAddress.setText(addressDetails);
    }

    /**
     * Reloads the whole address list, which re-picks the flagged default and switches the
     * add-address and existing-address panels to match.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventOper(FirstAddressEvent event) {
        getUserData(tokens);
    }


    /**
     * 购物车数据
     */
    private void getShoppingData() {
        // Buy-now mode describes the single goods with gid, num, aid and color.
        if (isBuyNow){
            path = Connector.my_ORDERCONFIRM_URL+ "tk=" + tokens+"&gid="+gid+"&num="+num+"&aid="+aid+"&color="+goodsColor;
        }else {
            // Cart mode sends only the cart id, and the server returns the items in it.
            path = Connector.my_ORDERCONFIRM_URL + "tk=" + tokens + "&cartId=" + cardId;
        }
        RxNoHttp.request(this, new JavaBeanRequest<OrderConfirmBean>(path, RequestMethod.GET,
                                                                     OrderConfirmBean.class),
                new SimpleSubscriber<Response<OrderConfirmBean>>() {
            @Override
            public void onNext(Response<OrderConfirmBean> response) {
                list = response.get().getList();
                // map is kept in a field because the points listener below reads getTopIntegral on
                // every click.
                map = response.get().getMap();
                orderConfirmCartAdaper.setData(list);
                tvGoodsNum.setText("共计" + list.size() + "件商品");
                // Example: items priced "12.5" × 2 and "3" × 1 give 25.0 + 3.0 = 28.0. A price
                // string that is not a number makes Double.parseDouble throw
                // NumberFormatException.
                for (int i = 0; i < list.size(); i++) {
                    allPrice = allPrice + Double.parseDouble(list.get(i).getGoods()
                                                                     .getFxPrice()) * list.get(i)
                            .getGoodsNumber();
                }
                // Declared final so the click listener below can capture it. Turning the deduction
                // off restores this figure.
                final double newAllPrice = DoubleUtils.formatDouble1(allPrice);
                tvTotalMoney.setText("¥" + newAllPrice);
                tvPrice.setText("¥" + newAllPrice);
                tvJifen.setText(map.getIntegral() + "");
                tvJifenMoney.setText(map.getTopIntegral() + "");
                // Setting the listener here replaces the one attached by the view binding. After
                // data loads, iv_is_use_jifen clicks are handled here instead of in onViewClicked.
                ivIsUseJifen.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // When topIntegral is 0 or less, the toggle state stays unchanged and only
                        // a toast appears. Example: with newAllPrice 28.0 and topIntegral 5.0,
                        // turning it on shows 23.0 and turning it off shows 28.0 again.
                        if (map.getTopIntegral() > 0) {
                            IsUseJifen = !IsUseJifen;
                            if (IsUseJifen) {
                                ivIsUseJifen.setImageDrawable(getResources().getDrawable(R.mipmap.usejifen));
                                double v1 = newAllPrice - map.getTopIntegral();
                                newTopIntegral = DoubleUtils.formatDouble1(v1);
                                tvTotalMoney.setText("¥ " + newTopIntegral);
                            } else {
                                ivIsUseJifen.setImageDrawable(getResources().getDrawable(R.mipmap.nousejifen));
                                tvTotalMoney.setText("¥ " + newAllPrice);
                            }
                        } else {
                            ToastUtils.show(OrderConfirmActivity.this, "积分不足，暂不能使用抵扣！");
                        }
                    }
                });

            }
        });
    }


    @OnClick({R.id.iv_back, R.id.iv_add_address, R.id.rl_hava_address, R.id.iv_is_use_jifen, R.id.tv_buy_now})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.iv_add_address:
                // The firstAdd extra tells NewAddAddressActivity that it was opened from the
                // empty-address panel.
                Intent intent = new Intent(OrderConfirmActivity.this, NewAddAddressActivity.class);
                intent.putExtra("firstAdd", true);
                startActivity(intent);
                break;
            case R.id.rl_hava_address:
                // Tapping an existing address opens the management screen. A choice made there
                // comes back through AddressEvent.
                startActivity(new Intent(OrderConfirmActivity.this, AddressManagementActivity.class));
                break;
            case R.id.tv_buy_now:
                // Stops trade creation when no address has been loaded or chosen.
                if (uaddressId == "") {
                    ToastUtils.show(OrderConfirmActivity.this, "请添加收货地址！");
                } else {
                    BuyNow();
                }
                break;
        }
    }

    /**
     * 生成订单
     */
    private void BuyNow() {
        // Four URL variants: buy-now or cart order, each with payIntegral true or false. Buy-now
        // repeats the gid, num, aid and color used by getShoppingData; cart mode repeats cardId.
        if (isBuyNow){
            if (IsUseJifen){
                buyNowPath = Connector.my_TRADECREATE_URL+"tk="+tokens+"&gid="+gid+"&num="+num+"&uaddressId="+uaddressId+"&payIntegral=true"+"&aid="+aid+"&color="+goodsColor;
            }else {
                buyNowPath = Connector.my_TRADECREATE_URL+"tk="+tokens+"&gid="+gid+"&num="+num+"&uaddressId="+uaddressId+"&payIntegral=false"+"&aid="+aid+"&color="+goodsColor;
            }
        }else{
            if (IsUseJifen) {
                buyNowPath = Connector.my_TRADECREATE_URL + "tk=" + tokens + "&cartId=" + cardId + "&uaddressId=" + uaddressId + "&payIntegral=true";
            } else {
                buyNowPath = Connector.my_TRADECREATE_URL + "tk=" + tokens + "&cartId=" + cardId + "&uaddressId=" + uaddressId + "&payIntegral=false";
            }
        }
        // The request is a POST, but every parameter travels in the query string.
        RxNoHttp.request(this, new JavaBeanRequest<BaseBean>(buyNowPath,
                                                             RequestMethod.POST, BaseBean.class),
                new SimpleSubscriber<Response<BaseBean>>() {
            @Override
            public void onNext(Response<BaseBean> response) {
                // Only status "200" moves on to payment; any other status ends the flow with no
                // message to the user.
                if ("200".equals(response.get().getStatus())) {
                    tid = response.get().getObject();
                    getAliyPayTrade(tid);
                }
            }
        });
    }

    /**
     * 支付宝支付
     */
    private void getAliyPayTrade(String tid) {
        // Asks the server for the pay string of the trade just created, identified by tid.
        String path = Connector.my_ALIPAYTRADE_URL + "tk=" + tokens + "&tid=" + tid;
        RxNoHttp.request(this, new JavaBeanRequest<BaseBean>(path, RequestMethod.GET,
                                                             BaseBean.class),
                new SimpleSubscriber<Response<BaseBean>>() {
            @Override
            public void onNext(Response<BaseBean> response) {
                if ("200".equals(response.get().getStatus())) {
                    String payString = response.get().getObject();
                    // paySign in AliPayUtils handles the payment step from here.
                    new AliPayUtils(OrderConfirmActivity.this).paySign(payString);
                }
            }
        });

    }

}
