/*
 * Builds a page with a banner carousel, a hot-products grid and a recommended-products list, each
 * filled by its own request carrying the stored token. initView reads the token once, wires
 * pull-to-refresh and the views, then fires all three requests; a refresh fires the same three
 * again with that token. Every success or error callback stops the refresh spinner, so it stops as
 * soon as the first of the three requests finishes. Tapping the "more" text posts an event on the
 * default EventBus instead of navigating from here.
 */
package com.example.dudumall.fragment;

import android.graphics.Color;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.example.dudumall.R;
import com.example.dudumall.RxJava.JavaBeanRequest;
import com.example.dudumall.RxJava.RxNoHttp;
import com.example.dudumall.RxJava.SimpleSubscriber;
import com.example.dudumall.adapter.ReXiaoGridViewAdapter;
import com.example.dudumall.adapter.TuiJianRecylAdapter;
import com.example.dudumall.bean.BannerAndType;
import com.example.dudumall.bean.BaseBean;
import com.example.dudumall.bean.ReXiaoBean;
import com.example.dudumall.constans.WorkerConstant;
import com.example.dudumall.net.Connector;
import com.example.dudumall.utils.GlideImageLoader;
import com.example.dudumall.utils.RecycleViewDivider;
import com.example.dudumall.utils.SharedStorage;
import com.example.dudumall.widget.CommentGridView;
import com.yolanda.nohttp.rest.Response;
import com.youth.banner.Banner;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class RecommendedFragment extends BaseFragment {
    private View view;
    private Banner banner;
    /**
     * Read once in initView; pull-to-refresh reuses this value rather than reading storage again.
     */
    private String tokens;
    private SwipeRefreshLayout swipeRefreshLayout;
    private TuiJianRecylAdapter recommendedRecylAdapter;
    /**
     * Reused across refreshes and cleared before each fill, so banner URLs do not pile up.
     */
    private  List<String> images = new ArrayList<>();

    private CommentGridView reXiaoGridView;
    private BannerAndType.MapBean map;
    private List<ReXiaoBean.ListBean> reXiaoList;
    private List<ReXiaoBean.ListBean> tuiJianList;
    private RecyclerView tuijian_recyclerView;
    public TextView tvMoreShop;

    @Override
    protected View getSuccessView() {
        // Null until requestData has run.
        return view;
    }

    @Override
    protected Object requestData() {
        view = LayoutInflater.from(getActivity()).inflate(R.layout.fragment_recommeded, null);
        initView(view);
        return WorkerConstant.STATE_SUCESS;
    }

    private void initView(View view) {
        tokens = SharedStorage.sharedRead(getActivity(), "tokens");
        banner = view.findViewById(R.id.banner);
        banner.setFocusable(true);
        banner.setFocusableInTouchMode(true);
        banner.requestFocus();
        tvMoreShop = view.findViewById(R.id.tv_more_shop);
        tvMoreShop.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Posts a BaseBean built from "666" on the default bus; the tap does nothing else
                // in this fragment.
                EventBus.getDefault().post(new BaseBean("666"));
            }
        });
        tuijian_recyclerView = view.findViewById(R.id.tuijian_recyclerView);
        swipeRefreshLayout = view.findViewById(R.id.srl_refresh);
        reXiaoGridView = view.findViewById(R.id.rexiao_gridView);

        //下拉刷新
        swipeRefreshLayout.setColorSchemeColors(Color.parseColor("#303F9F"), Color.parseColor("#FF4081"));
        swipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // All three requests are repeated; whichever callback runs first clears the
                // spinner.
                getData(tokens);
                getReXiaoData(tokens);
                getTuiJianData(tokens);

            }
        });

        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getActivity());
        linearLayoutManager.setSmoothScrollbarEnabled(true);
        linearLayoutManager.setAutoMeasureEnabled(true);

        recommendedRecylAdapter = new TuiJianRecylAdapter(getActivity());
//在Item行之间添加分隔线
        RecycleViewDivider divider = new RecycleViewDivider(getActivity(), LinearLayoutManager.HORIZONTAL);
        tuijian_recyclerView.addItemDecoration(divider);
        tuijian_recyclerView.setLayoutManager(linearLayoutManager);
        tuijian_recyclerView.setHasFixedSize(true);
        // Turned off so the list does not take part in nested scrolling with its parent layout.
        tuijian_recyclerView.setNestedScrollingEnabled(false);
        tuijian_recyclerView.setAdapter(recommendedRecylAdapter);
        getData(tokens);
        getReXiaoData(tokens);
        getTuiJianData(tokens);
    }

    //热销数据
    private void getReXiaoData(String tokens) {
        // Same endpoint as the recommended list; only type differs, 2 here and 1 there.
        String path = Connector.my_TuiJianAndReXiao_URL + "tk=" + tokens + "&type=2";
        //type 1.为推荐，2.热销商品

        JavaBeanRequest<ReXiaoBean> request = new JavaBeanRequest<>(path, ReXiaoBean.class);
        RxNoHttp.request(getContext(), request, new SimpleSubscriber<Response<ReXiaoBean>>() {
            @Override
            public void onNext(Response<ReXiaoBean> response) {
                swipeRefreshLayout.setRefreshing(false);
                ReXiaoBean reXiaoBean = response.get();
                reXiaoList = reXiaoBean.getList();
                // A new grid adapter is built for each response, so a refresh replaces the grid
                // content instead of adding to it.
                ReXiaoGridViewAdapter adapter = new ReXiaoGridViewAdapter(getActivity(), reXiaoList);
                reXiaoGridView.setAdapter(adapter);
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
                // The error path also clears the spinner, so a failed refresh does not leave it
                // running.
                swipeRefreshLayout.setRefreshing(false);
            }
        }, false);


    }

    //推荐数据
    private void getTuiJianData(String tokens) {
        String path = Connector.my_TuiJianAndReXiao_URL + "tk=" + tokens + "&type=1";
        //type 1.为推荐，2.热销商品

        JavaBeanRequest<ReXiaoBean> request = new JavaBeanRequest<>(path, ReXiaoBean.class);
        RxNoHttp.request(getContext(), request, new SimpleSubscriber<Response<ReXiaoBean>>() {
            @Override
            public void onNext(Response<ReXiaoBean> response) {
                swipeRefreshLayout.setRefreshing(false);
                ReXiaoBean reXiaoBean = response.get();
                tuiJianList = reXiaoBean.getList();
                // The existing list adapter is handed the new list on every response, including
                // after a refresh.
                recommendedRecylAdapter.setData(tuiJianList);
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
                swipeRefreshLayout.setRefreshing(false);
            }
        }, false);


    }

    //获取banner数据
    private void getData(String tokens) {
        String path = Connector.my_MakeMoneyShopTypeLunBo_URL + "tk=" + tokens;

        JavaBeanRequest<BannerAndType> request = new JavaBeanRequest<>(path, BannerAndType.class);
        RxNoHttp.request(getContext(), request, new SimpleSubscriber<Response<BannerAndType>>() {
            @Override
            public void onNext(Response<BannerAndType> response) {
                swipeRefreshLayout.setRefreshing(false);
                BannerAndType bannerAndType = response.get();
                map = bannerAndType.getMap();
                images.clear();
                // Copies each banner's image URL in order; example: a banner list of three entries
                // yields three URLs and a three-page carousel.
                for (int i = 0; i < map.getBannerList().size(); i++) {
                    images.add(map.getBannerList().get(i).getImgUrl());
                }
                //加载头部轮播
                banner.setImageLoader(new GlideImageLoader());
                banner.setImages(images);
                banner.start();
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
                swipeRefreshLayout.setRefreshing(false);
            }
        }, false);

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }
}
