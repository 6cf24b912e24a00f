/*
 * Pages through the user's grouping records from the myGrouping endpoint into an XRecyclerView.
 * page and isRefresh are shared between the loading listener and the getData callback. A refresh
 * resets page to 1 and makes the callback clear allList first, while load-more increments page and
 * makes the callback append. The response's isObject flag switches load-more on or off, and the
 * isCharge intent extra is passed through to the adapter.
 */
package com.example.dudumall.ui.my;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.widget.ImageView;

import butterknife.ButterKnife;

import com.example.dudumall.R;
import com.example.dudumall.RxJava.JavaBeanRequest;
import com.example.dudumall.RxJava.RxNoHttp;
import com.example.dudumall.RxJava.SimpleSubscriber;
import com.example.dudumall.adapter.my.MyGoupingAdapter;
import com.example.dudumall.bean.my.MyGroupingBean;
import com.example.dudumall.net.Connector;
import com.example.dudumall.ui.BaseActivity;
import com.example.dudumall.utils.SharedStorage;
import com.jcodecraeer.xrecyclerview.XRecyclerView;
import com.yolanda.nohttp.RequestMethod;
import com.yolanda.nohttp.rest.Response;

import java.util.ArrayList;
import java.util.List;

public class MyGroupingActivity extends BaseActivity {

    ImageView ivBack;
    XRecyclerView xrlMyGrouping;

    private boolean isCharge;
    private MyGoupingAdapter myGoupingAdapter;
    private String tokens;
    private boolean isRefresh = false;
    private int page = 1;
    private List<MyGroupingBean.ListBean> allList = new ArrayList<>();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_grouping);
        ButterKnife.bind(this);

        initView();

    }

    private void initView() {

        tokens = SharedStorage.sharedRead(this, "tokens");

        // The first request goes out with isRefresh still false, so its page is appended to the
        // empty allList.
        getData();

        isCharge = getIntent().getBooleanExtra("isCharge", false);

        myGoupingAdapter = new MyGoupingAdapter(this, isCharge);
        xrlMyGrouping.setLayoutManager(new LinearLayoutManager(this));
        xrlMyGrouping.setAdapter(myGoupingAdapter);
        xrlMyGrouping.setLoadingListener(new XRecyclerView.LoadingListener() {
            @Override
            public void onRefresh() {
                // Example: after two load-mores page is 3; a refresh sets it back to 1, and the
                // callback then replaces allList instead of appending.
                isRefresh = true;
                page = 1;
                getData();
            }

            @Override
            public void onLoadMore() {
                isRefresh = false;
                page++;
                getData();
            }
        });

    }

    private void getData() {
        // start carries the page counter, not a row offset, so the third page is sent as start=3.
        String path = Connector.myGrouping + "tk=" + tokens + "&start=" + page;
        JavaBeanRequest<MyGroupingBean> javaBeanRequest = new JavaBeanRequest<>(path, RequestMethod.GET, MyGroupingBean.class);
        RxNoHttp.request(this, javaBeanRequest, new SimpleSubscriber<Response<MyGroupingBean>>() {
            @Override
            public void onNext(Response<MyGroupingBean> myGroupingBeanResponse) {
                if (isRefresh) {
                    allList.clear();
                }
                // When isObject() is false (no more pages), load-more is turned off.
                allList.addAll(myGroupingBeanResponse.get().getList());
                if (myGroupingBeanResponse.get().isObject()) {
                    xrlMyGrouping.setLoadingMoreEnabled(true);
                } else {
                    xrlMyGrouping.setLoadingMoreEnabled(false);
                }
                myGoupingAdapter.setData(allList);
                xrlMyGrouping.refreshComplete();
                xrlMyGrouping.loadMoreComplete();
            }

            @Override
            public void onError(Throwable e) {
                // On failure nothing is added and the indicators stop; page keeps the value the
                // listener gave it.
                super.onError(e);
                xrlMyGrouping.refreshComplete();
                xrlMyGrouping.loadMoreComplete();
            }
        });

    }

    public void onViewClicked() {
        finish();
    }
}
