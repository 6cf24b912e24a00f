/*
 * Shows one goods item as two pages inside a VerticalSlide, a top and a bottom fragment that both
 * get the goods id from the launching intent, and handles the toolbar and bottom-bar actions. On
 * start it fetches the item details and the shopping cart. The details response fills the shared
 * map field and, if no type has been picked yet, sets defaults for goodsAid and goodsColor. Those
 * two fields are also set by SelectGoodsTypeBean events from EventBus, and add-to-cart or buy-now
 * is refused while goodsAid is still empty. Collect and uncollect are chosen by map's flag and
 * then refetch details, and sharing reads map through a static helper.
 */
package com.example.dudumall.ui;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.PlatformActionListener;
import cn.sharesdk.onekeyshare.OnekeyShare;
import cn.sharesdk.onekeyshare.ShareContentCustomizeCallback;
import cn.sharesdk.sina.weibo.SinaWeibo;

import com.example.dudumall.R;
import com.example.dudumall.RxJava.JavaBeanRequest;
import com.example.dudumall.RxJava.RxNoHttp;
import com.example.dudumall.RxJava.SimpleSubscriber;
import com.example.dudumall.bean.BaseBean;
import com.example.dudumall.bean.GoodsDetails;
import com.example.dudumall.bean.SelectGoodsTypeBean;
import com.example.dudumall.bean.ShoppingCart;
import com.example.dudumall.constans.WorkerConstant;
import com.example.dudumall.fragment.GoodsInfoBottomFragment;
import com.example.dudumall.fragment.GoodsInfoTopFragment;
import com.example.dudumall.net.Connector;
import com.example.dudumall.utils.SharedStorage;
import com.example.dudumall.utils.ToastUtils;
import com.example.dudumall.utils.VerticalSlide;
import com.sobot.chat.SobotApi;
import com.sobot.chat.api.model.Information;
import com.yolanda.nohttp.RequestMethod;
import com.yolanda.nohttp.rest.Response;

import io.rong.imkit.RongIM;
import io.rong.imlib.RongIMClient;
import io.rong.imlib.model.CSCustomServiceInfo;

import java.util.HashMap;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class GoodsInfoActivity extends BaseActivity {


    /**
     * View fields are package-visible so ButterKnife.bind can assign them; initView calls
     * verticalSlide, and later responses use ivIsCollect and vIsHavaGoods.
     */
    ImageView ivBack;
    ImageView ivShare;
    ImageView ivShopCar;
    FrameLayout first;
    FrameLayout second;
    VerticalSlide verticalSlide;
    TextView tvAddShopCar;
    TextView tvBuy;
    ImageView ivIsCollect;
    LinearLayout llIsCollect;
    LinearLayout llKeFu;

    /**
     * Goods id from the intent extra "goodsId", passed to both fragments and to every request; it
     * is null when the extra is absent.
     */
    private String goodsId;
    /**
     * Details from the latest getData response; null until the first one arrives, which the
     * collect toggle and share check before use.
     */
    private GoodsDetails.MapBean map;
    private String token;
    private GoodsInfoTopFragment topFragment;
    private GoodsInfoBottomFragment bottomFragment;
    /**
     * Sent as tk on every HTTP request made here.
     */
    private String tokens;
    /**
     * An empty string means no type is known yet, and it blocks both add-to-cart and buy-now.
     */
    private String goodsAid = "";//传商品的某个属性id（大类型）
    private String goodsColor = "";//传商品的属性颜色（大类型）
    /**
     * Raw text of the top fragment's ed_num field, read again on each add-to-cart or buy click.
     */
    private String num;  //购买数量
    private EditText editTextNum;
    private String userid;
    /**
     * Last cart list fetched; only its size is used, to show or hide vIsHavaGoods.
     */
    private List<ShoppingCart.ListBean> list;
    View vIsHavaGoods;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_goods_info);
        // Binding must come before initView, which calls methods on verticalSlide.
        ButterKnife.bind(this);
        initView();
    }

    private void initView() {
        // Pairs with unregister in onDestroy; in between, Event receives type selections on the
        // main thread.
        EventBus.getDefault().register(this);
        tokens = SharedStorage.sharedRead(this, "tokens");
        token = SharedStorage.sharedRead(this, "token");
        goodsId = getIntent().getStringExtra("goodsId");
        // Later sent as userId when a share completes.
        userid = SharedStorage.sharedRead(mActivity, "id");

        FragmentManager supportFragmentManager = getSupportFragmentManager();
        FragmentTransaction transaction = supportFragmentManager.beginTransaction();
        //获取第一页的fragment
        topFragment = new GoodsInfoTopFragment();
        topFragment.setData(goodsId);
        transaction.replace(R.id.first,topFragment);
        //获取第二页的fragment
        bottomFragment = new GoodsInfoBottomFragment();
        bottomFragment.setData(goodsId);
        //设置滑动监听
        verticalSlide.setOnShowNextPageListener(new VerticalSlide.OnShowNextPageListener() {
            @Override
            public void onShowNextPage() {
            }
        });
        verticalSlide.setOnShowTopPageListener(new VerticalSlide.OnShowTopPageListener() {
            @Override
            public void onShowTopPage() {
            }
        });
        transaction.replace(R.id.second,bottomFragment);
        // Both fragments are added in one transaction, and commit runs it asynchronously, so
        // topFragment's view, from which clicks read ed_num, exists only after it has run.
        transaction.commit();

        // The two requests are independent and may answer in either order; neither reads the
        // other's result.
        getData(tokens, goodsId);
        getShoppingCartData(tokens);
    }

    /**
     * Called by the bound click listeners; the switch on view id picks the action, and an id
     * without a case does nothing.
     */
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.iv_shop_car:
                startActivity(new Intent(GoodsInfoActivity.this, ShoppingCartActivity.class));
                break;
            case R.id.iv_share:
                showShare();
                break;
            case R.id.tv_add_shop_car:
                // goodsAid stays empty until a SelectGoodsTypeBean event or the details response
                // sets it, so a click before either only shows a prompt.
                if (goodsAid.equals("")) {
                    ToastUtils.show(this, "请选择商品类型！");
                } else {
                    addShopCar(tokens, goodsId);
                }
                break;
            case R.id.ll_kefu:
                Information information = new Information();
                information.setAppkey("YOUR_SOBOT_APPKEY");
                SobotApi.startSobotChat(this, information);
                break;
            case R.id.tv_buy:
                // The quantity is taken from the top fragment's layout at click time and passed on
                // unparsed.
                editTextNum = topFragment.getView().findViewById(R.id.ed_num);
                num = editTextNum.getText().toString();
                if (goodsAid.equals("")) {
                    ToastUtils.show(this, "请选择商品类型！");
                } else {
                    // The confirm screen receives the item, its chosen type, colour and quantity
                    // as extras, with isBuyNow set to true.
                    Intent intent = new Intent(GoodsInfoActivity.this, OrderConfirmActivity.class);
                    intent.putExtra("isBuyNow",true);
                    intent.putExtra("gid", goodsId);
                    intent.putExtra("aid", goodsAid);
                    intent.putExtra("goodsColor", goodsColor);
                    intent.putExtra("num", num);
                    startActivity(intent);
                }
                break;
            case R.id.ll_is_collect:
                // The toggle uses the collect state from the last getData response. Details are
                // refetched when the answer comes, so the icon follows the server.
                if (map == null) return;
                if (map.isIsCollect()) {
                    unCollectGoods(tokens, goodsId);
                } else {
                    collectGoods(tokens, goodsId);
                }
                break;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Without this, the bus would keep the finished activity registered and go on delivering
        // events to it.
        EventBus.getDefault().unregister(this);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void Event(SelectGoodsTypeBean data) {
        goodsAid = data.getGoodsAid() + "";
        goodsColor = data.getColor();
    }

    private void initRong() {
        RongIM.connect(token, new RongIMClient.ConnectCallback() {
            @Override
            public void onTokenIncorrect() {

            }

            @Override
            public void onSuccess(String s) {
                CSCustomServiceInfo.Builder builder =
                        new CSCustomServiceInfo.Builder();
                CSCustomServiceInfo csInfo = builder.nickName("在线客服").build();
                RongIM.getInstance().startCustomerServiceChat(GoodsInfoActivity.this, WorkerConstant.RONG_KEFU,
                        "在线客服", csInfo);
            }

            @Override
            public void onError(RongIMClient.ErrorCode errorCode) {

            }
        });
    }

    /**
     * 查询购物车数据
     *
     * @param tk
     */
    private void getShoppingCartData(String tk) {
        String path = Connector.my_SHOPPINGCARR_URL + "tk=" + tk;
        JavaBeanRequest<ShoppingCart> javaBeanRequest = new JavaBeanRequest<ShoppingCart>(path, RequestMethod.GET, ShoppingCart.class);
        RxNoHttp.request(this, javaBeanRequest, new SimpleSubscriber<Response<ShoppingCart>>() {
            @Override
            public void onNext(Response<ShoppingCart> response) {
                list = response.get().getList();
                // A cart with one or more entries shows vIsHavaGoods, and an empty one hides it.
                if (list.size() != 0) {
                    vIsHavaGoods.setVisibility(View.VISIBLE);
                } else {
                    vIsHavaGoods.setVisibility(View.GONE);
                }
            }
        });
    }

    /**
     * 添加到购物车
     *
     * @param tokens
     * @param gid
     */
    private void addShopCar(final String tokens, String gid) {
        // Re-reads the quantity on each call, as the user may have edited it since the last click.
        editTextNum = topFragment.getView().findViewById(R.id.ed_num);

        num = editTextNum.getText().toString();
        // Values are concatenated as they stand; for example tokens "t1", gid "5", num "2", aid
        // "3" and colour "red" give tk=t1&gid=5&num=2&aid=3&color=red after the base URL.
        final String path = Connector.my_ADDSHOPCART_URL + "tk=" + tokens + "&gid=" + gid + "&num=" + num + "&aid=" + goodsAid + "&color=" + goodsColor;
        JavaBeanRequest<BaseBean> javaBeanRequest = new JavaBeanRequest<BaseBean>(path, RequestMethod.POST, BaseBean.class);
        RxNoHttp.request(this, javaBeanRequest, new SimpleSubscriber<Response<BaseBean>>() {
            @Override
            public void onNext(Response<BaseBean> response) {
                String status = response.get().getStatus();
                // Only status "200" shows the success toast; any other status stays silent.
                if (status.equals("200")) {
                    ToastUtils.show(GoodsInfoActivity.this, "加入购物车成功！");
                }
                // The cart is refetched on any answer, so the marker follows the server whether or
                // not the add succeeded.
                getShoppingCartData(tokens);
            }
        });
    }

    /**
     * The response status is not checked, and details are refetched either way.
     */
    public void collectGoods(String tk, String gid) {
        String url = Connector.my_COLLECT_URL + "tk=" + tk + "&gid=" + gid;
        JavaBeanRequest<BaseBean> javaBeanRequest = new JavaBeanRequest<BaseBean>(url, RequestMethod.POST, BaseBean.class);
        RxNoHttp.request(this, javaBeanRequest, new SimpleSubscriber<Response<BaseBean>>() {
            @Override
            public void onNext(Response<BaseBean> response) {
                String status = response.get().getStatus();
                getData(tk, gid);
            }
        });
    }

    public void unCollectGoods(String tk, String gid) {
        // The uncollect endpoint takes the id as gids rather than gid.
        String url = Connector.my_UNCOLLECT_URL + "tk=" + tk + "&gids=" + gid;
        JavaBeanRequest<BaseBean> javaBeanRequest = new JavaBeanRequest<BaseBean>(url, RequestMethod.POST, BaseBean.class);
        RxNoHttp.request(this, javaBeanRequest, new SimpleSubscriber<Response<BaseBean>>() {
            @Override
            public void onNext(Response<BaseBean> response) {
                String message = response.get().getMessage();
                getData(tk, gid);
            }
        });
    }

    /**
     * Runs at start and after each collect change; on each answer it stores map, fills the default
     * type when needed and sets the collect icon.
     */
    private void getData(String tk, String gid) {
        String url = Connector.my_GOODS_DETAILS_URL + "tk=" + tk + "&gid=" + gid;
        JavaBeanRequest<GoodsDetails> javaBeanRequest = new JavaBeanRequest<>(url, GoodsDetails.class);
        RxNoHttp.request(this, javaBeanRequest, new SimpleSubscriber<Response<GoodsDetails>>() {
            @Override
            public void onNext(Response<GoodsDetails> goodsDetailsResponse) {
                map = goodsDetailsResponse.get().getMap();
                // Until a type is chosen, this defaults to the first attribute and its first
                // comma-separated colour. For example, colour "red,blue" gives goodsColor "red".
                if (goodsAid.equals("")) {
                    // Requires at least one attribute, since an empty list makes get(0) throw.
                    goodsAid = map.getGoods().getGoodsAttr().get(0).getId() + "";
                    // A colour without commas is kept whole, and an empty colour gives an empty
                    // goodsColor, because split returns one element in both cases.
                    String[] split = map.getGoods().getGoodsAttr().get(0).getColor().split(",");
                    goodsColor = split[0];
                }
                // The icon follows the server's flag, which is also what the next collect click
                // reads.
                if (map.isIsCollect()) {
                    ivIsCollect.setImageDrawable(getResources().getDrawable(R.mipmap.collected));
                } else {
                    ivIsCollect.setImageDrawable(getResources().getDrawable(R.mipmap.uncollect));
                }
            }
        }, false);
    }


    /**
     * 分享
     */
    private void showShare() {
        // Passes this activity's current map, goods id and user id; nothing is shown before the
        // details arrive.
        showShare(this, map, goodsId, userid);
    }

    /**
     * Shares the goods of the details map; GoodsDetailsActivity shares through it too.
     */
    static void showShare(final Activity activity, GoodsDetails.MapBean map, final String goodsId, final String userid) {
        // map supplies the title, text, image and URLs, so without it there is nothing to share.
        if (map == null) return;
        OnekeyShare oks = new OnekeyShare();
        //关闭sso授权
        oks.disableSSOWhenAuthorize();
        // The callback holds this same map and changes the text for Weibo only.
        oks.setShareContentCustomizeCallback(new ShareContentCustomizeDemo(map));
        // title标题，印象笔记、邮箱、信息、微信、人人网和QQ空间使用
        oks.setTitle(map.getGoods().getGoodsName());
        // titleUrl是标题的网络链接，仅在人人网和QQ空间使用
        oks.setTitleUrl(map.getShareUrl());
        // text是分享文本，所有平台都需要这个字段
        oks.setText(map.getGoods().getGoodsName());
        // url在微信、微博，Facebook等平台中使用
        oks.setImageUrl(map.getGoods().getGoodsImg());
        oks.setUrl(map.getShareUrl());
        // site是分享此内容的网站名称，仅在QQ空间使用
        oks.setSite(activity.getString(R.string.app_name));
        // siteUrl是分享此内容的网站地址，仅在QQ空间使用
        oks.setSiteUrl(map.getShareUrl());

        oks.setImageUrl(map.getGoods().getGoodsImg());
        oks.setSiteUrl(map.getShareUrl());
        // On completion the share is reported to the server with typeId set to the goods id,
        // userId to the user and type fixed to "2", and the success toast is shown without waiting
        // for that report.
        oks.setCallback(new PlatformActionListener() {
            @Override
            public void onComplete(Platform platform, int i, HashMap<String, Object> hashMap) {
                String url = Connector.sharedComplete + "typeId=" + goodsId + "&userId=" + userid + "&type=" + "2";
                JavaBeanRequest<BaseBean> javaBeanRequest = new JavaBeanRequest<BaseBean>(url, BaseBean.class);
                RxNoHttp.request(activity, javaBeanRequest, new SimpleSubscriber<Response<BaseBean>>() {
                    @Override
                    public void onNext(Response<BaseBean> response) {
                    }
                }, false);
                ToastUtils.show(activity, "分享成功！");
            }

            @Override
            public void onCancel(Platform platform, int i) {
                ToastUtils.show(activity, "分享已取消！");
            }

            @Override
            public void onError(Platform platform, int i, Throwable throwable) {

            }
        });
        // 启动分享GUI
        oks.show(activity);
    }

    // 一键分享编辑页控制逻辑
    public static class ShareContentCustomizeDemo implements ShareContentCustomizeCallback {
        /**
         * Map captured when sharing starts, used only for the Weibo text.
         */
        private final GoodsDetails.MapBean map;

        ShareContentCustomizeDemo(GoodsDetails.MapBean map) {
            this.map = map;
        }

        @Override
        public void onShare(Platform platform, Platform.ShareParams paramsToShare) {
            // On Weibo the text becomes the share URL instead of the goods name; other platforms
            // keep the text set in showShare.
            if (SinaWeibo.NAME.equals(platform.getName())) {
                paramsToShare.setText(map.getShareUrl());
            }
        }
    }
}
