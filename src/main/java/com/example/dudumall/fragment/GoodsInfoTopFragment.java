/*
 * Shows the upper half of a goods detail screen: a banner, title, two prices, a points line, the
 * chosen type and a quantity stepper. requestData inflates the layout, and initView then registers
 * on EventBus, reads the stored token and starts both the details request and the cart request.
 * When the details arrive they fill the texts, the type and color lists and the banner. After
 * that, SelectGoodsTypeBean events update the chosen type and prices. Clicks wired by the binding
 * class reach onViewClicked, which opens the type dialog or changes num. setData must be called
 * before requestData, because initView sends goodsId at once.
 */
package com.example.dudumall.fragment;

import android.graphics.Paint;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.example.dudumall.R;
import com.example.dudumall.RxJava.JavaBeanRequest;
import com.example.dudumall.RxJava.RxNoHttp;
import com.example.dudumall.RxJava.SimpleSubscriber;
import com.example.dudumall.bean.GoodsDetails;
import com.example.dudumall.bean.SelectGoodsTypeBean;
import com.example.dudumall.bean.ShoppingCart;
import com.example.dudumall.constans.WorkerConstant;
import com.example.dudumall.net.Connector;
import com.example.dudumall.utils.GlideImageLoader;
import com.example.dudumall.utils.SelectTypeDialog;
import com.example.dudumall.utils.SharedStorage;
import com.yolanda.nohttp.RequestMethod;
import com.yolanda.nohttp.rest.Response;
import com.youth.banner.Banner;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Description: 商品详情上部分，包括轮播图、价格、积分、规格选择和数量
 */

public class GoodsInfoTopFragment extends BaseFragment {
    Banner bannerImg;
    TextView tvTitle;
    TextView tvFenxiaoPrice;
    TextView tvYouhuiPrice;
    TextView tvMianYunfei;
    TextView tvJifen;
    TextView tvYixuan;
    TextView tvSelectName;
    RelativeLayout rlSelectType;
    ImageView ivSub;
    EditText edNum;
    ImageView ivAdd;
    ImageView shagnhua;
    TextView tuodong;
    LinearLayout llji_jifen;
    Unbinder unbinder;
    private View view;
    private List<String> images = new ArrayList<>();
    private GoodsDetails.MapBean map;
    private String goodsId;
    private String tokens;
    /**
     * Quantity shown in edNum; the minus button never takes it below 1.
     */
    private int num = 1;
    /**
     * Index of the attribute last chosen through an event; it is given back to the dialog so it
     * opens on the current choice.
     */
    private int typePosition;
    /**
     * Color index from the last event, also passed to the dialog.
     */
    private int colorposition;
    private List<String> goodsTypes = new ArrayList<>();
    private List<String> goodsColors = new ArrayList<>();
    /**
     * Attribute id from the last selection event, kept as a string.
     */
    private String goodsAid = "";
    private String goodsColor = "";
    private List<ShoppingCart.ListBean> list;

    @Override
    public void onResume() {
        super.onResume();
        // Rewrites the field from num, so the box matches num when the fragment comes back into
        // view.
        edNum.setText(num + "");
    }

    @Override
    protected View getSuccessView() {
        return view;
    }

    @Override
    protected Object requestData() {
        // Inflating here rather than in onCreateView means initView and its requests run as soon
        // as the base class asks for data.
        view = LayoutInflater.from(getActivity()).inflate(R.layout.fragment_goods_details, null);
        initView(view);
        return WorkerConstant.STATE_SUCESS;
    }

    private void initView(View view) {
        // Paired with unregister in onDestroy; without it, Event would never receive
        // SelectGoodsTypeBean posts.
        EventBus.getDefault().register(this);
        tokens = SharedStorage.sharedRead(getActivity(), "tokens");
        // goodsId must already be set by setData at this point.
        getData(tokens, goodsId);
        typePosition = 0;
        colorposition = 0;
        getShoppingCartData(tokens);
    }

    private void getShoppingCartData(final String tokens) {
        String url = Connector.my_SHOPPINGCARR_URL + "tk=" + tokens;
        JavaBeanRequest<ShoppingCart> javaBeanRequest = new JavaBeanRequest<ShoppingCart>(url, RequestMethod.GET, ShoppingCart.class);
        RxNoHttp.request(getActivity(), javaBeanRequest, new SimpleSubscriber<Response<ShoppingCart>>() {
            @Override
            public void onNext(Response<ShoppingCart> response) {
                // Stores the cart items from the response.
                list = response.get().getList();
            }
        });

    }

    public void setData(String goodsId) {
        this.goodsId = goodsId;
    }

    private void getData(String token, String gid) {
        // Same details URL as the lower fragment: token and id are appended without encoding.
        String url = Connector.my_GOODS_DETAILS_URL + "tk=" + token + "&gid=" + gid;
        JavaBeanRequest<GoodsDetails> javaBeanRequest = new JavaBeanRequest<GoodsDetails>(url, GoodsDetails.class);
        RxNoHttp.request(getActivity(), javaBeanRequest, new SimpleSubscriber<Response<GoodsDetails>>() {
            @Override
            public void onNext(Response<GoodsDetails> response) {
                map = response.get().getMap();
                tvTitle.setText(map.getGoods().getGoodsName());
                // Both prices come from the first attribute, so the response must hold at least
                // one attribute, or get(0) throws.
                tvFenxiaoPrice.setText("分销价：¥" + map.getGoods().getGoodsAttr().get(0).getFxPrice());
                tvYouhuiPrice.setText("优惠价：¥" + map.getGoods().getGoodsAttr().get(0).getYhPrice());
                //中划线
                tvYouhuiPrice.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);
                String colorarr = map.getGoods().getGoodsAttr().get(0).getColor();
                String colornames[] = colorarr.split(",");
                // Shows the first attribute's name with its first color: attribute L with colors
                // "red,blue" shows "L red". A color string with no comma is used whole.
                tvSelectName.setText(map.getGoods().getGoodsAttr().get(0).getAttrName() + " " + colornames[0]);
                // Four cases over reward and share points: for example, reward 10 and share 0
                // shows only "购买可获得10积分". If both are 0 the row is hidden, and a negative value
                // matches no branch, leaving visibility unchanged.
                if (map.getGoods().getRewardIntegral() > 0 && map.getGoods().firstIntegral > 0) {
                    llji_jifen.setVisibility(View.VISIBLE);
                    tvJifen.setText("购买可获得" + map.getGoods().getRewardIntegral() + "积分  首次分享得" + map.getGoods().firstIntegral + "积分");
                } else if (map.getGoods().getRewardIntegral() > 0 && map.getGoods().firstIntegral == 0) {
                    llji_jifen.setVisibility(View.VISIBLE);
                    tvJifen.setText("购买可获得" + map.getGoods().getRewardIntegral() + "积分");
                } else if (map.getGoods().getRewardIntegral() == 0 && map.getGoods().firstIntegral > 0) {
                    llji_jifen.setVisibility(View.VISIBLE);
                    tvJifen.setText("首次分享得" + map.getGoods().firstIntegral + "积分");
                } else if (map.getGoods().getRewardIntegral() == 0 && map.getGoods().firstIntegral == 0) {
                    llji_jifen.setVisibility(View.GONE);
                }
                // One entry per attribute, in goodsAttr order. goodsColors keeps each color list
                // unsplit.
                for (int i = 0; i < map.getGoods().getGoodsAttr().size(); i++) {
                    goodsTypes.add(map.getGoods().getGoodsAttr().get(i).getAttrName());
                    goodsColors.add(map.getGoods().getGoodsAttr().get(i).getColor());
                }

                // Cleared first so a repeated response does not append duplicate images.
                images.clear();
                for (int i = 0; i < map.getGoods().getGoodsImgList().size(); i++) {
                    images.add(map.getGoods().getGoodsImgList().get(i).getImgUrl());
                }
                bannerImg.setImageLoader(new GlideImageLoader());
                bannerImg.setImages(images);
                // The loader is set before setImages and start, so the banner has it by the time
                // it loads the URLs.
                bannerImg.start();

            }
        }, false);
    }

    /**
     * MAIN delivery runs this on the UI thread, so it can set view text directly; it reads map,
     * which exists only after the details response.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void Event(SelectGoodsTypeBean event) {
        goodsAid = event.getGoodsAid() + "";
        goodsColor = event.getColor();
        // The label uses the event's type position and the prices use its separate position, so
        // the two indexes may point at different attributes.
        tvSelectName.setText(map.getGoods().getGoodsAttr().get(event.getTypePosition()).getAttrName() + " " + goodsColor);
        tvFenxiaoPrice.setText("分销价：¥" + map.getGoods().getGoodsAttr().get(event.getPosition()).getFxPrice());
        tvYouhuiPrice.setText("优惠价：¥" + map.getGoods().getGoodsAttr().get(event.getPosition()).getYhPrice());
        typePosition = event.getTypePosition();
        colorposition = event.getColorPosition();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container, savedInstanceState);
        unbinder = ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unbinder.unbind();
    }

    /**
     * Reached through the binding class's listeners on the type row and the minus and plus
     * buttons.
     */
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.rl_select_type:
                //选择产品弹窗
                SelectTypeDialog selectTypeDialog = new SelectTypeDialog(getActivity(), map, goodsId, tokens, num, typePosition, colorposition);
                selectTypeDialog.show();
                break;
            case R.id.iv_sub:
                // Decrements only above 1: 2 goes to 1 and the icon turns to sub_gray_no, while a
                // press at 1 changes nothing.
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
                // After an increment num is at least 2, so the minus icon switches to
                // sub_gray_can.
                num += 1;
                if (num == 1) {
                    ivSub.setImageDrawable(getResources().getDrawable(R.mipmap.sub_gray_no));
                } else if (num > 1) {
                    ivSub.setImageDrawable(getResources().getDrawable(R.mipmap.sub_gray_can));
                }
                edNum.setText(num + "");
                break;
        }
    }
}
