/*
 * Shows one product, identified by the "goodsId" intent extra and the stored "tokens" value.
 * getData fetches the details and fills the title, prices, reward points, image banner, follow
 * icon and the two pager pages. The first fetch is posted to the ViewPager; later ones come from
 * pull-to-refresh or follow/unfollow, which re-fetch after their POST returns. onViewClicked
 * routes taps by view id to back, follow toggle, cart, share and a quantity stepper that never
 * drops below 1.
 */
package com.example.dudumall.ui;

import android.content.Intent;
import android.graphics.Paint;
import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.example.dudumall.R;
import com.example.dudumall.RxJava.JavaBeanRequest;
import com.example.dudumall.RxJava.RxNoHttp;
import com.example.dudumall.RxJava.SimpleSubscriber;
import com.example.dudumall.adapter.GoodsDetailsFragmentPagerAdapter;
import com.example.dudumall.bean.BaseBean;
import com.example.dudumall.bean.GoodsDetails;
import com.example.dudumall.fragment.GoodsDetailsFragment;
import com.example.dudumall.net.Connector;
import com.example.dudumall.utils.GlideImageLoader;
import com.example.dudumall.utils.SharedStorage;
import com.yolanda.nohttp.RequestMethod;
import com.yolanda.nohttp.rest.Response;
import com.youth.banner.Banner;

import java.util.ArrayList;
import java.util.List;

public class GoodsDetailsActivity extends BaseActivity {

    /**
     * These views are set by the ButterKnife.bind call in onCreate and must not be used before it.
     */
    ImageView ivBack;
    ImageView ivShare;
    TextView tvTitle;
    Banner bannerImg;
    TextView tvJiFen;
    TextView tvFenxiaoPrice;
    TextView tvMianYunfei;
    TextView tvYouhuiPrice;
    ImageView ivIsCollect;
    LinearLayout llIsCollect;
    TabLayout tblDetails;
    ViewPager vpDetails;
    SwipeRefreshLayout srlRefresh;
    ImageView ivShopCar;
    ImageView ivSub;
    EditText edNum;
    ImageView ivAdd;

    /**
     * Holds the latest details from getData. It stays null until the first response, which is why
     * the follow toggle checks it.
     */
    private GoodsDetails.MapBean map;
    private List<Fragment> fragments = new ArrayList<>();
    private List<String> titles = new ArrayList<>();
    private List<String> images = new ArrayList<String>();
    private GoodsDetailsFragment pictureDetailsFragment;
    private GoodsDetailsFragment productDetailsFragment;
    private GoodsDetailsFragmentPagerAdapter goodsDetailsFragmentPagerAdapter;

    /**
     * Stepper quantity, starting at 1. iv_sub lowers it only while it is above 1; iv_add raises it
     * with no cap.
     */
    private int num = 1;
    private String tokens;
    private String goodsId;
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_goods_details);
        // bind has to run before initView, because initView uses the bound views straight away.
        ButterKnife.bind(this);

        initView();


    }

    /**
     * 初始化
     */
    private void initView() {

        // Both values are read once here, and every request from this screen reuses them.
        tokens = SharedStorage.sharedRead(this,"tokens");
        goodsId = getIntent().getStringExtra("goodsId");//商品id

        // The details also fill the pager's two pages, which it makes when it is first laid out,
        // so they are asked for after that.
        vpDetails.post(new Runnable() {
            @Override
            public void run() {
                getData(tokens,goodsId);
            }
        });


        edNum.setText(num+"");
        tvYouhuiPrice.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);//中划线

        //刷新
        srlRefresh.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                getData(tokens,goodsId);
            }
        });


        //初始化栏目
        titles.add("图文详情");
        titles.add("产品参数");

        //初始化fragment
        pictureDetailsFragment = new GoodsDetailsFragment();
        productDetailsFragment = new GoodsDetailsFragment();
        fragments.add(pictureDetailsFragment);
        fragments.add(productDetailsFragment);

        // The adapter gets its tab titles through setData now and the fetched details later
        // through setH5Data.
        goodsDetailsFragmentPagerAdapter = new GoodsDetailsFragmentPagerAdapter(getSupportFragmentManager());
        vpDetails.setAdapter(goodsDetailsFragmentPagerAdapter);
        vpDetails.setCurrentItem(0);
        // Called after setAdapter so the tabs are built from the adapter's pages.
        tblDetails.setupWithViewPager(vpDetails);
        goodsDetailsFragmentPagerAdapter.setData(titles);



    }

    /**
     * 获取商品详情数据
     */
    private void getData(String tk,String gid){

        String url = Connector.my_GOODS_DETAILS_URL+"tk="+tk+"&gid="+gid;
        RxNoHttp.request(this, new JavaBeanRequest<GoodsDetails>(url, GoodsDetails.class),
                new SimpleSubscriber<Response<GoodsDetails>>() {

                    @Override
                    public void onNext(Response<GoodsDetails> goodsDetailsResponse) {
                        // The spinner is stopped first, so it ends on every response, whether the
                        // fetch came from a pull or not.
                        srlRefresh.setRefreshing(false);

                        GoodsDetails goodsDetails = goodsDetailsResponse.get();
                        map = goodsDetails.getMap();

                        tvTitle.setText(map.getGoods().getGoodsName());
                        // Both prices come from the first entry of the goods attribute list.
                        tvFenxiaoPrice.setText("分销价：¥"+map.getGoods().getGoodsAttr().get(0).getFxPrice());
                        tvYouhuiPrice.setText("优惠价：¥"+map.getGoods().getGoodsAttr().get(0).getYhPrice());
                        tvJiFen.setText("购买可获得"+map.getGoods().getRewardIntegral()+"积分");
                        // The list is cleared before refilling, so three images stay three after a
                        // refresh or a re-fetch, not six.
                        images.clear();
                        for(int i = 0;i < map.getGoods().getGoodsImgList().size(); i++){
                            images.add(map.getGoods().getGoodsImgList().get(i).getImgUrl());
                        }
                        bannerImg.setImageLoader(new GlideImageLoader());
                        bannerImg.setImages(images);
                        //banner设置方法全部调用完毕时最后调用
                        bannerImg.start();

                        // The icon follows the server's isCollect flag from the latest fetch.
                        if(map.isIsCollect()){
                            ivIsCollect.setImageDrawable(getResources().getDrawable(R.mipmap.collected));//已关注
                        }else {
                            ivIsCollect.setImageDrawable(getResources().getDrawable(R.mipmap.uncollect
                            ));//未关注
                        }
                        goodsDetailsFragmentPagerAdapter.setH5Data(map);
                    }
                },false);
    }


    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.ll_is_collect:
                if (map == null) return;
                // Which request is sent depends on the follow state from the last fetch, so each
                // tap toggles it.
                if(map.isIsCollect()){
                    unCollectGoods(tokens,goodsId);
                }else {
                    collectGoods(tokens,goodsId);
                }
                break;
            case R.id.iv_shop_car:
                startActivity(new Intent(this, ShoppingCartActivity.class));
                break;
            case R.id.iv_share:
                GoodsInfoActivity.showShare(this, map, goodsId, SharedStorage.sharedRead(this, "id"));
                break;

            case R.id.iv_sub:
                // Example: num 2 → 1 and the icon switches to the disabled image; a further tap at
                // 1 leaves num unchanged.
                if (num > 1) {
                    num--;
                    edNum.setText(num + "");
                }
                if (num == 1) {
                    ivSub.setImageDrawable(getResources().getDrawable(R.mipmap.sub_gray_no));
                } else if (num > 1) {
                    ivSub.setImageDrawable(getResources().getDrawable(R.mipmap.sub_gray_can));
                }
                break;

            case R.id.iv_add:
                num++;

                // After an increment num is at least 2, so the enabled minus icon is the one
                // shown.
                if (num == 1) {
                    ivSub.setImageDrawable(getResources().getDrawable(R.mipmap.sub_gray_no));
                } else if (num > 1) {
                    ivSub.setImageDrawable(getResources().getDrawable(R.mipmap.sub_gray_can));
                }

                edNum.setText(num + "");
                break;

            default:
                break;
        }


    }

    /**
     * 关注商品
     */
    public void collectGoods(String tk, String gid){

        String url = Connector.my_COLLECT_URL+"tk="+tk+"&gid="+gid;
        RxNoHttp.request(this, new JavaBeanRequest<BaseBean>(url, RequestMethod.POST,BaseBean.class),
                new SimpleSubscriber<Response<BaseBean>>() {
                    @Override
                    public void onNext(Response<BaseBean> response) {
                    BaseBean baseBean = response.get();
                    String status = baseBean.getStatus();
                    // The details are fetched again whatever the response says, so the icon and
                    // map reflect the server's state.
                    getData(tk,gid);
                    }
                });
    };


    /**
     * 取关
     */
    public void unCollectGoods(String tk, String gid){

        // Unfollowing sends the id under "gids", whereas following uses "gid".
        String url = Connector.my_UNCOLLECT_URL+"tk="+tk+"&gids="+gid;
        RxNoHttp.request(this, new JavaBeanRequest<BaseBean>(url, RequestMethod.POST,BaseBean.class),
                new SimpleSubscriber<Response<BaseBean>>() {
                    @Override
                    public void onNext(Response<BaseBean> response) {
                        BaseBean baseBean = response.get();
                        String message = baseBean.getMessage();
                        getData(tk,gid);

                    }
                });
    };
}
