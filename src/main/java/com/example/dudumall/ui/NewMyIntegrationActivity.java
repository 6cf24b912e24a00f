/*
 * Shows the user's points balance and a paged history of point records, and opens the exchange
 * screen. onCreate connects the adapter to the shared data list. Pull-to-refresh and load-more
 * then both call getToMyIntegral, which requests one page using the stored token and the page
 * number start. Each response updates the balance texts, the exchange button's visibility and the
 * paging flag, and appends its records to data. A tagged event from the exchange screen closes
 * this screen.
 */
package com.example.dudumall.ui;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.example.dudumall.R;
import com.example.dudumall.RxJava.JavaBeanRequest;
import com.example.dudumall.RxJava.RxNoHttp;
import com.example.dudumall.RxJava.SimpleSubscriber;
import com.example.dudumall.adapter.IntegrationRecyclerViewAdapter;
import com.example.dudumall.bean.BaseBean;
import com.example.dudumall.bean.ToMyIntegralBean;
import com.example.dudumall.net.Connector;
import com.example.dudumall.utils.SharedStorage;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadmoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.yolanda.nohttp.rest.Response;

import java.util.ArrayList;
import java.util.List;

import org.simple.eventbus.Subscriber;

public class NewMyIntegrationActivity extends BaseActivity {
    ImageView mBack;
    TextView mCurrentIntegration;
    TextView mSumIntegration;
    RecyclerView mIntegrationRecyclerView;
    TextView mGoIntegrationMoney;
    SmartRefreshLayout mRefreshLayout;

    private Activity mActivity;
    private IntegrationRecyclerViewAdapter mIntegrationRecyclerViewAdapter;
    private String mTokens;
    /**
     * The list backing the adapter; refresh clears it and each response appends to it, so pages
     * build up in request order.
     */
    List<ToMyIntegralBean.ListBean> data;
    /**
     * Page number sent as start; reset to 1 on refresh and incremented before each load-more
     * request.
     */
    private int start=1;
    private int mIntegral;
    private int mIntegralFlag;//积分是否可用标识,0不可用，1可用
    /**
     * Paging flag copied from the response's object field; load-more requests another page only
     * while it is 1.
     */
    private int mObjectstart;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_new_my_integration);
        ButterKnife.bind(this);

        mActivity=this;

        mTokens = SharedStorage.sharedRead(this, "tokens");

        data=new ArrayList<>();
        mIntegrationRecyclerViewAdapter=new IntegrationRecyclerViewAdapter(R.layout.myintegrationrecord_item,data);
        mIntegrationRecyclerView.setLayoutManager(new LinearLayoutManager(mActivity));
        mIntegrationRecyclerView.setAdapter(mIntegrationRecyclerViewAdapter);

        // Shown by the adapter while data is empty, for example before the first response or when
        // the account has no records.
        View view = getLayoutInflater().inflate(R.layout.integrationrecycler_empty, null, false);
        mIntegrationRecyclerViewAdapter.setEmptyView(view);

        mRefreshLayout.autoRefresh();
        mRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                // Clearing before the request makes the first page append to an empty list rather
                // than after stale records.
                data.clear();
                mIntegrationRecyclerViewAdapter.notifyDataSetChanged();
                start=1;
                getToMyIntegral(mTokens);
                // Closes the refresh header at once; the request finishes later in onNext,
                // regardless of the spinner.
                refreshlayout.finishRefresh();
            }
        });
        mRefreshLayout.setOnLoadmoreListener(new OnLoadmoreListener() {
            @Override
            public void onLoadmore(RefreshLayout refreshlayout) {
                // With the flag at 0 the footer just closes and start is not advanced; if page 3
                // returns object 0, start stays 3.
                if (mObjectstart==1){
                    start++;
                   getToMyIntegral(mTokens);
                }
                refreshlayout.finishLoadmore();
            }
        });

    }
    //获取数据
    private void getToMyIntegral(String tokens) {
        String path=Connector.my_toMyIntegral_URL+"tk="+tokens+"&start="+start;
        Log.e("gu", "path:::" + Connector.my_toMyIntegral_URL + "&start=" + start);
        JavaBeanRequest<ToMyIntegralBean> javaBeanRequest = new JavaBeanRequest<>(path, ToMyIntegralBean.class);
        RxNoHttp.request(mActivity, javaBeanRequest, new SimpleSubscriber<Response<ToMyIntegralBean>>() {
            @Override
            public void onNext(Response<ToMyIntegralBean> response) {
                ToMyIntegralBean toMyIntegralBean = response.get();
                ToMyIntegralBean.MapBean map = toMyIntegralBean.getMap();
                mIntegral = map.getIntegral();
                mCurrentIntegration.setText(String.valueOf(mIntegral)+"分");
                mSumIntegration.setText(String.valueOf(map.getNum())+"分");//累计积分
                mIntegralFlag = map.getIntegralFlag();
                // Any flag other than 0 or 1 leaves the button's current visibility unchanged.
                if (mIntegralFlag==1){
                    mGoIntegrationMoney.setVisibility(View.VISIBLE);
                }else if (mIntegralFlag==0){
                    mGoIntegrationMoney.setVisibility(View.GONE);
                }
                mObjectstart = toMyIntegralBean.getObject();
                List<ToMyIntegralBean.ListBean> list = toMyIntegralBean.getList();
                // A null or empty list leaves data and the display untouched, so a request past
                // the last page adds nothing.
                if (list!=null&&list.size()>0){
                    data.addAll(list);
                    mIntegrationRecyclerViewAdapter.notifyDataSetChanged();
                }
            }
        },false);

    }

    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.back:
                finish();
                break;
            // Opens the exchange screen, which posts integralToWallet after a successful exchange.
            case R.id.go_integration_money:
                Intent intent=new Intent(mActivity,NewMyIntegrationNextActivity.class);
                startActivity(intent);
                break;
        }
    }
    /**
     * Runs when the exchange screen posts this tag after a successful exchange, so this screen
     * closes as well; the payload is ignored.
     */
    @Subscriber(tag = "integralToWallet")
    private void integralToWallet(BaseBean mBaseBean){
        finish();
    }
}
