/*
 * Shows the user's finance records as a paged list. Each page is requested by its number with a
 * POST, and its rows are appended to listdata, which the adapter shares. Pull-to-refresh resets
 * start to 1 and clears the rows. Load-more moves start forward, but only while the last
 * response's object value was 1. Tapping a row opens MyMoneyDetailActivity with that row's id, and
 * the back icon finishes the activity.
 */
package com.example.dudumall.ui;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;

import butterknife.ButterKnife;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.example.dudumall.R;
import com.example.dudumall.RxJava.JavaBeanRequest;
import com.example.dudumall.RxJava.RxNoHttp;
import com.example.dudumall.RxJava.SimpleSubscriber;
import com.example.dudumall.adapter.MyBillingStatementAdapter;
import com.example.dudumall.bean.DestoonCashListBean;
import com.example.dudumall.net.Connector;
import com.example.dudumall.utils.SharedStorage;
import com.example.dudumall.utils.ToastUtils;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadmoreListener;
import com.yolanda.nohttp.RequestMethod;
import com.yolanda.nohttp.rest.Response;

import java.util.ArrayList;
import java.util.List;

public class NewMyBillingStatementActivity extends BaseActivity {

    ImageView mBack;
    RecyclerView mRecyclerView;
    SmartRefreshLayout mRefreshLayout;


    List<DestoonCashListBean.ListBean> listdata;

    private MyBillingStatementAdapter mMyBillingStatementAdapter;
    private String mTokens;
    /**
     * Copied from each successful response, a value of 1 lets load-more request the next page and
     * any other value stops paging, and it stays 0 until the first reply.
     */
    private int mObject;
    /**
     * Page number sent as "start" and counted from 1, so after two successful load-mores it is 3.
     */
    private int start = 1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_new_my_billing_statement);
        ButterKnife.bind(this);

        listdata = new ArrayList<>();
        mMyBillingStatementAdapter = new MyBillingStatementAdapter(R.layout.billingstatement_item,listdata);

        mRecyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        //空布局
        View emptyView = getLayoutInflater().inflate(R.layout.billingstatement_empty, null, false);
        mMyBillingStatementAdapter.setEmptyView(emptyView);

        mRecyclerView.setAdapter(mMyBillingStatementAdapter);


        // Must be read before getDestoonCashList below, which puts the token into the URL.
        mTokens = SharedStorage.sharedRead(this, "tokens");

        getDestoonCashList();

        //下拉刷新
        mRefreshLayout.setOnRefreshLoadmoreListener(new OnRefreshLoadmoreListener() {
            @Override
            public void onLoadmore(RefreshLayout refreshlayout) {
                // For example, with object 1 after page 1, start becomes 2 and page 2 is fetched
                // and appended below page 1, while with any other value neither start nor the list
                // changes.
                if (mObject == 1) {
                    start++;
                    getDestoonCashList();
                }
                refreshlayout.finishLoadmore();
            }

            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                //数据清空
                start = 1;
                // Resetting start together with clearing the rows keeps the page counter and the
                // list contents in step, otherwise a refresh would fetch a later page or mix old
                // rows in.
                listdata.clear();
                mMyBillingStatementAdapter.notifyDataSetChanged();
                getDestoonCashList();

                refreshlayout.finishRefresh();

            }
        });

        //账单列表item监听
        mMyBillingStatementAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // position maps straight into listdata because the adapter shows the same list.
                DestoonCashListBean.ListBean listBean = listdata.get(position);

                Intent intent = new Intent(mContext,MyMoneyDetailActivity.class);
                intent.putExtra("id",listBean.getId());
                startActivity(intent);
            }
        });

    }



    /**
     * destoon财务记录
     */
    private void getDestoonCashList() {
        // The token and the page number travel as query parameters even though the request uses
        // POST.
        String  path = Connector.my_destoon_cashList_URL + "tk=" + mTokens+"&start=" + start;
        // Logs the base URL and the page number under the tag "gu".
        Log.e("gu", "path:::" + Connector.my_destoon_cashList_URL + "start=" + start);

        JavaBeanRequest<DestoonCashListBean> javaBeanRequest = new JavaBeanRequest<>(path, RequestMethod.POST, DestoonCashListBean.class);
        RxNoHttp.request(NewMyBillingStatementActivity.this, javaBeanRequest, new SimpleSubscriber<Response<DestoonCashListBean>>() {
            @Override
            public void onNext(Response<DestoonCashListBean> response) {

                DestoonCashListBean destoonCashListBean = response.get();
                String status = destoonCashListBean.getStatus();
                // Only the status string "200" counts as success, and any other status shows the
                // server's message as a toast and leaves the rows and mObject as they were.
                if (status.equals("200")) {
                    List<DestoonCashListBean.ListBean> list = destoonCashListBean.getList();

                    // Updated even when this page has no rows, so an empty page can still end
                    // paging.
                    mObject = destoonCashListBean.getObject();
                    // A null or empty page adds nothing, so the rows from earlier pages stay on
                    // screen.
                    if (list != null && list.size() > 0) {
                        listdata.addAll(list);
                        mMyBillingStatementAdapter.notifyDataSetChanged();
                    }

                } else {
                    ToastUtils.show(mActivity, destoonCashListBean.getMessage());
                }

            }
        });
    }


    /**
     * Called by the back icon's listener, which passes no view because finishing is the only
     * action.
     */
    public void onViewClicked() {
        finish();
    }

}
