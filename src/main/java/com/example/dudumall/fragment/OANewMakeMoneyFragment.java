/*
 * Builds a shop screen with a tab strip over a ViewPager. The pager has two fixed pages, a
 * recommended page and an all-products page, followed by one CommomFragment per goods type
 * returned by the server. requestData inflates the layout and calls initView, which registers with
 * the EventBus, wires the share, chat and search buttons, fires the goods-type and shopping-cart
 * requests, and attaches the adapter. The goods-type callback refills the fragments and title
 * lists and then passes the map and titles to the adapter. The cart request runs again on each
 * onResume to update the badge view, and the EventBus registration is dropped in onDestroy.
 */
package com.example.dudumall.fragment;

import android.content.Intent;
import android.support.design.widget.FloatingActionButton;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.example.dudumall.R;
import com.example.dudumall.RxJava.JavaBeanRequest;
import com.example.dudumall.RxJava.RxNoHttp;
import com.example.dudumall.RxJava.SimpleSubscriber;
import com.example.dudumall.adapter.MyFragmentPagerAdapter;
import com.example.dudumall.bean.BannerAndType;
import com.example.dudumall.bean.BaseBean;
import com.example.dudumall.bean.ShoppingCart;
import com.example.dudumall.constans.WorkerConstant;
import com.example.dudumall.net.Connector;
import com.example.dudumall.ui.SearchGoodsActivity;
import com.example.dudumall.ui.ShareListActivity;
import com.example.dudumall.utils.SharedStorage;
import com.sobot.chat.SobotApi;
import com.sobot.chat.api.model.Information;
import com.yolanda.nohttp.RequestMethod;
import com.yolanda.nohttp.rest.Response;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 赚钱
 */
public class OANewMakeMoneyFragment extends BaseFragment {

    private View view;
    private TabLayout tblMakeMoney;
    public ViewPager vpMakeMoney;
    private View vIsHavaGoods;
    private ImageView ivShopCar;
    /**
     * Starts as an empty MapBean, so the field is not null before the first goods-type response
     * replaces it.
     */
    private BannerAndType.MapBean map = new BannerAndType.MapBean();
    private List<Fragment> fragments;
    private MyFragmentPagerAdapter myFragmentPagerAdapter;
    /**
     * Holds the two fixed titles added in initView. Goods-type names are appended after them, so
     * title positions line up with fragment positions.
     */
    private ArrayList<String> title = new ArrayList<>();
    private FloatingActionButton fabKeFu;
    private List<ShoppingCart.ListBean> list;
    private String tokens;
    private String token;
    private LinearLayout ivShare;
    private CommomFragment commomFragmentAll;
    private RecommendedFragment recommendedFragment;

    @Override
    protected View getSuccessView() {
        return view;
    }

    @Override
    protected Object requestData() {
        view = LayoutInflater.from(getActivity()).inflate(R.layout.fragment_make_money, null);
        token = SharedStorage.sharedRead(getActivity(), "token");
        initView(view);
        return WorkerConstant.STATE_SUCESS;
    }

    private void initView(View view) {
        // Registered here and unregistered in onDestroy. While registered, onMessageEvent receives
        // BaseBean events posted on the default bus.
        EventBus.getDefault().register(this);
        title.add("推荐");
        title.add("全部产品");
        fragments = new ArrayList<>();
        // These two instances are created once and re-added at positions 0 and 1 on each
        // goods-type response, so the fixed pages keep the same fragment objects across refills.
        commomFragmentAll = new CommomFragment();
        recommendedFragment = new RecommendedFragment();

        tokens = SharedStorage.sharedRead(getActivity(), "tokens");
        tblMakeMoney = view.findViewById(R.id.tbl_make_money);
        vpMakeMoney = view.findViewById(R.id.vp_make_money);
        vIsHavaGoods = view.findViewById(R.id.v_is_hava_goods);
        ivShopCar = view.findViewById(R.id.iv_shop_car);
        fabKeFu = view.findViewById(R.id.fab_kefu);
        ivShare = view.findViewById(R.id.iv_share);
        ivShare.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(getActivity(), ShareListActivity.class);
                startActivity(intent);
            }
        });
        fabKeFu.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Information information = new Information();
                information.setAppkey("YOUR_SOBOT_APPKEY");
                SobotApi.startSobotChat(getActivity(), information);
            }
        });

        ivShopCar.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(getActivity(), SearchGoodsActivity.class));
            }
        });

        getData(tokens);
        getShoppingCartData(tokens);

        myFragmentPagerAdapter = new MyFragmentPagerAdapter(getChildFragmentManager(), fragments);
        vpMakeMoney.setAdapter(myFragmentPagerAdapter);
        vpMakeMoney.setCurrentItem(0);
        tblMakeMoney.setupWithViewPager(vpMakeMoney);

    }

    /**
     * Any BaseBean posted switches to page 1, the all-products tab. It is delivered on the main
     * thread because it touches the ViewPager.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(BaseBean event) {
        vpMakeMoney.setCurrentItem(1);
    }

    /**
     * 网络请求数据
     *
     * @param tokens 标记
     */
    private void getData(String tokens) {
        String path = Connector.my_MakeMoneyShopTypeLunBo_URL + "tk=" + tokens;
        JavaBeanRequest<BannerAndType> request = new JavaBeanRequest<BannerAndType>(path, BannerAndType.class);
        RxNoHttp.request(getContext(), request, new SimpleSubscriber<Response<BannerAndType>>() {
            @Override
            public void onNext(Response<BannerAndType> bannerAndTypeResponse) {
                // Rebuilds fragments in place: index 0 is recommended, index 1 is all products,
                // then one CommomFragment per goods type with that type's id set. For example,
                // three types give five pages.
                map = bannerAndTypeResponse.get().getMap();
                fragments.clear();
                fragments.add(recommendedFragment);
                fragments.add(commomFragmentAll);
                for (int i = 0; i < map.getGoodsTypeList().size(); i++) {
                    CommomFragment commomFragment = new CommomFragment();
                    commomFragment.setId(map.getGoodsTypeList().get(i).getId());
                    fragments.add(commomFragment);
                }
                // Names are appended in the same order as the fragments above. With two fixed
                // titles, type i sits at position i+2 in both lists.
                for (int i = 0; i < map.getGoodsTypeList().size(); i++) {
                    title.add(map.getGoodsTypeList().get(i).getName());
                }

                // Called only after both lists have been rebuilt, so the adapter receives titles
                // that match the fragments.
                myFragmentPagerAdapter.setData(map, title);
            }
        }, false);
    }

    /**
     * Re-fetches the cart on each resume, for example after returning from the search screen, so
     * the badge reflects items added elsewhere.
     */
    @Override
    public void onResume() {
        super.onResume();
        getShoppingCartData(tokens);
    }

    /**
     * Shows the badge view vIsHavaGoods when the cart list has at least one item and hides it when
     * the list is empty.
     */
    private void getShoppingCartData(String tokens) {
        String path = Connector.my_SHOPPINGCARR_URL + "tk=" + tokens;
        JavaBeanRequest<ShoppingCart> request = new JavaBeanRequest<ShoppingCart>(path, RequestMethod.GET, ShoppingCart.class);
        RxNoHttp.request(getActivity(), request, new SimpleSubscriber<Response<ShoppingCart>>() {
            @Override
            public void onNext(Response<ShoppingCart> shoppingCartResponse) {
                ShoppingCart shoppingCart = shoppingCartResponse.get();
                list = shoppingCart.getList();
                if (list.size() != 0) {
                    vIsHavaGoods.setVisibility(View.VISIBLE);
                } else {
                    vIsHavaGoods.setVisibility(View.GONE);
                }
            }
        });
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Guarded because registration happens in initView, which runs only through requestData.
        // If the fragment is destroyed before that, unregistering is skipped.
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }
}
