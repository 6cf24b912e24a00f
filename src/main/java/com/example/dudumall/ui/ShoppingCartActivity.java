/*
 * Shows the signed-in user's shopping cart, lets them pick items to buy or delete, and switches
 * between a buying mode and an editing mode. onCreate reads the stored token, requests the cart
 * and sets up the list, and each server reply replaces list and hands it to the adapter. The
 * adapter reports back through the listener methods: getSelectPosition stores the checked indexes
 * and builds cardId, and setAllImageSelect updates the total and the select-all box. The bottom
 * button then sends cardId to either the order-confirm request or the delete request, and deletes
 * and quantity edits both reload the cart afterwards.
 */
package com.example.dudumall.ui;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.example.dudumall.R;
import com.example.dudumall.RxJava.JavaBeanRequest;
import com.example.dudumall.RxJava.RxNoHttp;
import com.example.dudumall.RxJava.SimpleSubscriber;
import com.example.dudumall.adapter.ShoppingCartAdaper;
import com.example.dudumall.bean.BaseBean;
import com.example.dudumall.bean.OrderConfirmBean;
import com.example.dudumall.bean.ShoppingCart;
import com.example.dudumall.net.Connector;
import com.example.dudumall.utils.RecycleViewDivider;
import com.example.dudumall.utils.SharedStorage;
import com.example.dudumall.utils.ToastUtils;
import com.yolanda.nohttp.RequestMethod;
import com.yolanda.nohttp.rest.Response;

import java.util.ArrayList;
import java.util.List;

/**
 * 购物车页面Activity
 *
 */
public class ShoppingCartActivity extends BaseActivity implements ShoppingCartAdaper.ShoppingCartAdaperListener {

    @BindView(R.id.rlv_shopping_cart)
    RecyclerView rlvShoppingCart;
    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.tv_bianji)
    TextView tvBianji;
    @BindView(R.id.cb_all_select)
    CheckBox cbAllSelect;
    @BindView(R.id.tv_all_select)
    TextView tvAllSelect;
    @BindView(R.id.tv_total_money)
    TextView tvTotalMoney;
    @BindView(R.id.ll_heji)
    LinearLayout llHeji;
    @BindView(R.id.tv_buy_now)
    TextView tvBuyNow;
    @BindView(R.id.ll_null_shopping_cart)
    LinearLayout llNullShoppingCart;

    /**
     * Latest cart items from the server; it stays null until the first reply arrives, which is why
     * each click handler returns early on null.
     */
    private List<ShoppingCart.ListBean> list;
    private List<ShoppingCart.ListBean> nullList = new ArrayList<>();
    private ShoppingCartAdaper shoppingCartAdaper;
    /**
     * Mirrors the select-all box; it is set by setAllImageSelect, cleared when the cart comes back
     * empty, and read by the select-all click to decide whether to check or uncheck everything.
     */
    private boolean isAllSelelct = false;
    /**
     * Indexes into list of the checked rows, replaced as a whole by getSelectPosition; the bottom
     * button refuses to act while it is empty.
     */
    private List<Integer> postion = new ArrayList<>();
    /**
     * Comma-joined cart ids of the checked rows, sent as the cartId parameter for both order
     * confirmation and deletion.
     */
    private String cardId;
    //(是否编辑状态按钮状态)true是编辑，false是完成
    private boolean zhuangTai = true;
    private boolean isEditorOrBuy;
    private String tokens;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_shopping_cart);
        ButterKnife.bind(this);
        // The token read here is reused by every request on this screen.
        tokens = SharedStorage.sharedRead(this, "tokens");
        // The request is issued before initView runs; its reply callback calls setData on the
        // adapter that initView creates.
        getShoppingCartData(tokens);
        initView();
    }

    private void initView() {
        // The activity is passed both as context and as the listener that receives selection and
        // quantity callbacks.
        shoppingCartAdaper = new ShoppingCartAdaper(this,this);
        RecycleViewDivider divider = new RecycleViewDivider(this, LinearLayoutManager.HORIZONTAL);
        rlvShoppingCart.addItemDecoration(divider);
        rlvShoppingCart.setLayoutManager(new LinearLayoutManager(this));
        rlvShoppingCart.setAdapter(shoppingCartAdaper);
    }

    /**
     * 设置页面上所有的点击按钮
     *
     */
    @OnClick({R.id.iv_back, R.id.tv_bianji, R.id.cb_all_select, R.id.tv_buy_now})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_back://点击返回
                finish();
                break;

            case R.id.tv_bianji://编辑
                if (list == null) return;
                // Switching mode resets the shown total and the select-all box and reloads the
                // rows unchecked, so no checked state carries over between buying and deleting.
                tvTotalMoney.setText("¥ 0.00");
                zhuangTai = !zhuangTai;
                // true means back to buying mode: the adapter is rebuilt through initView, the
                // total bar shows and the bottom button reads buy; false hides the total and turns
                // the bottom button into delete.
                if (zhuangTai == true) {
                    initView();
                    shoppingCartAdaper.setData(list, false);
                    tvBianji.setText("编辑");
                    llHeji.setVisibility(View.VISIBLE);
                    shoppingCartAdaper.setEditorOrBuy(zhuangTai);
                    tvBuyNow.setText("立即购买");
                } else {
                    shoppingCartAdaper.setData(list, false);
                    tvBianji.setText("完成");
                    llHeji.setVisibility(View.GONE);
                    //如果是编辑状态就设置为编辑，完成状态就设置为删除
                    shoppingCartAdaper.setEditorOrBuy(zhuangTai);
                    tvBuyNow.setText("删除");

                }
                cbAllSelect.setBackground(getResources().getDrawable(R.mipmap.gouxuan_no));
                shoppingCartAdaper.setData(list, false);
                break;
            case R.id.cb_all_select://点击全选
                if (list == null) return;
                // With an empty cart the box always stays unchecked.
                if (list.size() == 0) {
                    cbAllSelect.setBackground(getResources().getDrawable(R.mipmap.gouxuan_no));
                    shoppingCartAdaper.setData(list, false);
                } else {
                    // Toggles from the tracked isAllSelelct flag rather than the box's own checked
                    // state; setData with true or false checks or clears every row.
                    if (isAllSelelct) {//如果是选中状态
                        cbAllSelect.setBackground(getResources().getDrawable(R.mipmap.gouxuan_no));
                        shoppingCartAdaper.setData(list, false);
                    } else {
                        cbAllSelect.setBackground(getResources().getDrawable(R.mipmap.gouxuan_gouwuche));
                        shoppingCartAdaper.setData(list, true);
                    }
                }
                break;
            case R.id.tv_buy_now://立即购买
                if (list == null) return;
                if (list.size() == 0) {
                    ToastUtils.show(ShoppingCartActivity.this, "购物车为空!");
                } else {
                    // Buying mode sends the checked ids to order confirmation, and editing mode
                    // deletes them; both need at least one checked row.
                    if (zhuangTai == true) {
                        if (postion == null || postion.size() == 0) {
                            ToastUtils.show(ShoppingCartActivity.this, "请勾选要购买的商品!");
                        } else {

                            orderConfirm(tokens, cardId);
                        }
                    } else {
                        if (postion == null || postion.size() == 0) {
                            ToastUtils.show(ShoppingCartActivity.this, "请勾选要删除的商品!");
                        } else {
                            deletShopping();
                        }
                    }
                }
                break;
        }
    }

    /**
     * 删除购物车
     *
     */
    private void deletShopping() {
        // type=del asks the edit endpoint to delete the ids in cardId; setEditorShoppingCart uses
        // the same base with type=update to change a quantity.
        String url = Connector.my_EDITORSHOPPINGCART_URL + "tk=" + tokens + "&cartId=" + cardId + "&type=del";
        JavaBeanRequest<BaseBean> javaBeanRequest = new JavaBeanRequest<BaseBean>(url, RequestMethod.POST, BaseBean.class);
        RxNoHttp.request(ShoppingCartActivity.this, javaBeanRequest, new SimpleSubscriber<Response<BaseBean>>() {
            @Override
            public void onNext(Response<BaseBean> t) {
                String status = t.get().getStatus();
                // The cart is reloaded whatever status comes back, which also refreshes the rows
                // and the empty view.
                getShoppingCartData(tokens);
            }
        });
    }

    /**
     * 购物车订单确认页
     *
     */
    private void orderConfirm(String token, final String cartId) {
        String url = Connector.my_ORDERCONFIRM_URL + "tk=" + token + "&cartId=" + cartId;
        JavaBeanRequest<OrderConfirmBean> javaBeanRequest = new JavaBeanRequest<OrderConfirmBean>(url, RequestMethod.GET, OrderConfirmBean.class);
        RxNoHttp.request(ShoppingCartActivity.this, javaBeanRequest, new SimpleSubscriber<Response<OrderConfirmBean>>() {
            @Override
            public void onNext(Response<OrderConfirmBean> t) {
                String status = t.get().getStatus();
                // Only a "200" status opens the confirmation page; any other reply leaves the user
                // on the cart with no message.
                if ("200".equals(status)) {
                    Intent intent = new Intent(ShoppingCartActivity.this,OrderConfirmActivity.class);
                    // The confirmation page receives the same comma-joined ids under the key
                    // cardId.
                    intent.putExtra("cardId",cartId);
                    startActivity(intent);
                }
            }
        });
    }

    /**
     * 获取购物车数据
     *
     */
    private void getShoppingCartData(String token) {
        String url = Connector.my_SHOPPINGCARR_URL + "tk=" + token;
        JavaBeanRequest<ShoppingCart> javaBeanRequest = new JavaBeanRequest<ShoppingCart>(url, RequestMethod.GET, ShoppingCart.class);
        RxNoHttp.request(ShoppingCartActivity.this, javaBeanRequest, new SimpleSubscriber<Response<ShoppingCart>>() {
            @Override
            public void onNext(Response<ShoppingCart> t) {
                list = t.get().getList();
                // An empty cart swaps the list for the empty-cart view and resets the select-all
                // state; a non-empty one does the reverse.
                if (list.size() == 0) {
                    llNullShoppingCart.setVisibility(View.VISIBLE);
                    rlvShoppingCart.setVisibility(View.GONE);
                    cbAllSelect.setBackground(getResources().getDrawable(R.mipmap.gouxuan_no));
                    isAllSelelct = false;
                } else {
                    llNullShoppingCart.setVisibility(View.GONE);
                    rlvShoppingCart.setVisibility(View.VISIBLE);
                }
                shoppingCartAdaper.setData(list, false);
            }
        });
    }

    /**
     * 设置全选按钮
     */
    @Override
    public void setAllImageSelect(boolean isSelect, double price) {
        // The price comes from the adapter; it is shown only while postion, the last list given to
        // getSelectPosition, has entries, otherwise the total reads zero.
        if (postion.size() != 0) {
            tvTotalMoney.setText("¥ " + price);
        } else {
            tvTotalMoney.setText("¥ 0.00");
        }
        if (isSelect == true) {
            cbAllSelect.setBackground(getResources().getDrawable(R.mipmap.gouxuan_gouwuche));
            isAllSelelct = true;
        } else {
            isAllSelelct = false;
            cbAllSelect.setBackground(getResources().getDrawable(R.mipmap.gouxuan_no));
        }
    }

    /**
     * 获取选中的位置
     *
     */
    @Override
    public void getSelectPosition(List<Integer> postions) {
        // The adapter's list is kept as given, and the ids below are rebuilt from it on every
        // call.
        postion = postions;
        cardId = "";
        if (postion == null || postion.size() == 0) {
            cardId = "";
        } else {
            // Each checked index is looked up in list and its cart id appended after a comma, so
            // indexes 0 and 2 holding cart ids 5 and 9 give ",5,9"; an empty or null selection
            // leaves cardId as an empty string.
            for (int i = 0; i < postion.size(); i++) {
                cardId = cardId + "," + list.get(postion.get(i)).getMap().getCartId();
            }
        }
    }

    /**
     * 编辑购物车
     *
     */
    @Override
    public void editorShoppingCart(int position, String cartId, String goodsNumber) {
        // position is not used; only the cart id and the new quantity go to the server.
        setEditorShoppingCart(tokens, cartId, goodsNumber);
    }

    /**
     * 编辑购物车接口
     */
    private void setEditorShoppingCart(final String tokens, String cartId, final String goodsNumber) {
        String url = Connector.my_EDITORSHOPPINGCART_URL + "tk=" + tokens + "&cartId=" + cartId + "&goodsNumber=" + goodsNumber + "&type=update";
        JavaBeanRequest<BaseBean> javaBeanRequest = new JavaBeanRequest<BaseBean>(url, RequestMethod.POST, BaseBean.class);
        RxNoHttp.request(ShoppingCartActivity.this, javaBeanRequest, new SimpleSubscriber<Response<BaseBean>>() {
            @Override
            public void onNext(Response<BaseBean> t) {
                String status = t.get().getStatus();
                // A "200" status reloads the cart so quantities and prices match the server;
                // otherwise nothing changes on screen.
                if ("200".equals(status)) {
                    getShoppingCartData(tokens);
                }
            }
        });
    }


}
