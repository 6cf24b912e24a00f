/*
 * Shows the lower half of a goods detail screen: a tab strip paired with a ViewPager whose adapter
 * gets two titled pages. requestData inflates the layout that getSuccessView later hands back, and
 * onCreateView binds the tab and pager views onto the view from the base class. After the pager's
 * first layout, a posted runnable fetches the goods details for the id given to setData, using the
 * stored token, and passes the response map to the adapter. setData must therefore come before the
 * view is created.
 */
package com.example.dudumall.fragment;

import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.example.dudumall.R;
import com.example.dudumall.RxJava.JavaBeanRequest;
import com.example.dudumall.RxJava.RxNoHttp;
import com.example.dudumall.RxJava.SimpleSubscriber;
import com.example.dudumall.adapter.GoodsDetailsFragmentPagerAdapter;
import com.example.dudumall.bean.GoodsDetails;
import com.example.dudumall.constans.WorkerConstant;
import com.example.dudumall.net.Connector;
import com.example.dudumall.utils.SharedStorage;
import com.yolanda.nohttp.rest.Response;

import java.util.ArrayList;
import java.util.List;

/**
 * Description: 商品详情下部分，包括图文详情和产品参数
 */
public class GoodsInfoBottomFragment extends BaseFragment {
    TabLayout tblDetails;
    ViewPager vpDetails;
    Unbinder unbinder;
    private View view;
    private GoodsDetailsFragmentPagerAdapter goodsDetailsFragmentPagerAdapter;
    /**
     * Titles for the two pages; as a field it outlives each view, which is why onCreateView clears
     * it first.
     */
    private List<String> titles = new ArrayList<>();
    private String gid;
    private String tokens;
    /**
     * Last fetched details map, also handed to the adapter.
     */
    private GoodsDetails.MapBean map;

    @Override
    protected View getSuccessView() {
        // The view inflated in requestData; it is null until requestData has run.
        return view;
    }

    @Override
    protected Object requestData() {
        // The layout is kept in the field so getSuccessView can return it.
        view = LayoutInflater.from(getActivity()).inflate(R.layout.fragment_goods_details_bottom, null);
        return WorkerConstant.STATE_SUCESS;
    }
    private void getData(String tk, String gid) {
        // Token and goods id are appended as-is, with no encoding; if setData was never called,
        // gid is null and the text null ends up in the URL.
        final String url = Connector.my_GOODS_DETAILS_URL + "tk=" + tk + "&gid=" + gid;
        JavaBeanRequest<GoodsDetails> javaBeanRequest = new JavaBeanRequest<GoodsDetails>(url, GoodsDetails.class);
        RxNoHttp.request(getActivity(), javaBeanRequest, new SimpleSubscriber<Response<GoodsDetails>>() {
            @Override
            public void onNext(Response<GoodsDetails> response) {
                // On success the map is stored and passed to the adapter through setH5Data.
                map = response.get().getMap();
                goodsDetailsFragmentPagerAdapter.setH5Data(map);
            }
        }, false);
    }
    /**
     * Only stores the id; the request made in onCreateView's posted runnable reads it.
     */
    public void setData(String gid) {
        this.gid = gid;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container, savedInstanceState);
        // Binding fills tblDetails and vpDetails from the view the base class returned, so both
        // are null before this line.
        unbinder = ButterKnife.bind(this, view);
        // A view made again (after onDestroyView) gets the two titles once, not twice.
        titles.clear();
        titles.add("图文详情");
        titles.add("产品参数");
        goodsDetailsFragmentPagerAdapter = new GoodsDetailsFragmentPagerAdapter(getChildFragmentManager());
        // Token saved under the key tokens; it is read here and used by the posted request.
        tokens = SharedStorage.sharedRead(getActivity(), "tokens");
        vpDetails.setAdapter(goodsDetailsFragmentPagerAdapter);
        vpDetails.setCurrentItem(0);
        // Linking the tabs after the adapter is set lets the tab strip take its entries from the
        // adapter's pages.
        tblDetails.setupWithViewPager(vpDetails);
        goodsDetailsFragmentPagerAdapter.setData(titles);
        // The pager makes its two pages when it is first laid out, so the details, which go to
        // those pages, are asked for after that.
        vpDetails.post(new Runnable() {
            @Override
            public void run() {
                getData(tokens,gid);
            }
        });
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Nulls both bound views; a second unbind without a new bind throws IllegalStateException.
        unbinder.unbind();
    }

}
