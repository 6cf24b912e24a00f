/*
 * Shows a paged list of notices for the stored token in a RecyclerView backed by mMyNoticeData.
 * getMyNoticeNet fetches the page held in page and appends its items. Pulling down resets page to
 * 1 and clears the rows before fetching again. Pulling up advances page only while mHasMorePages
 * is true. Tapping a row first POSTs that row's id to a second endpoint; once the response
 * arrives, it opens MyNoticeDetailActivity with the id as the "id" extra.
 */
package com.example.dudumall.ui.my;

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
import com.example.dudumall.adapter.my.MyNoticeAdapter;
import com.example.dudumall.bean.BaseBean;
import com.example.dudumall.bean.my.MyNoticeBean;
import com.example.dudumall.net.Connector;
import com.example.dudumall.ui.BaseActivity;
import com.example.dudumall.utils.SharedStorage;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadmoreListener;
import com.yolanda.nohttp.RequestMethod;
import com.yolanda.nohttp.rest.Response;

import java.util.ArrayList;
import java.util.List;

public class MyNoticeActivity extends BaseActivity {

    ImageView mBack;
    RecyclerView mRecyclerView;
    SmartRefreshLayout mSmartRefreshLayout;
    /**
     * The adapter holds this same list, so it is changed in place and followed by
     * notifyDataSetChanged rather than replaced.
     */
    private List<MyNoticeBean.ListBean> mMyNoticeData;
    private MyNoticeAdapter mMyNoticeAdapter;
    /**
     * Set from isObject() of each page response. It is false until the first response arrives, so
     * a pull-up before then does not advance page.
     */
    private boolean mHasMorePages;
    /**
     * Page index sent as the page parameter, starting at 1. For example, after two pull-ups that
     * each found more pages, the next request carries page=3.
     */
    private int page = 1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_notice);
        ButterKnife.bind(this);
        mMyNoticeData = new ArrayList<>();
        mRecyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        mMyNoticeAdapter = new MyNoticeAdapter(mMyNoticeData);
        mRecyclerView.setAdapter(mMyNoticeAdapter);
        mSmartRefreshLayout.setOnRefreshLoadmoreListener(new OnRefreshLoadmoreListener() {
            @Override
            public void onLoadmore(RefreshLayout refreshlayout) {
                // Without more pages, a pull-up leaves page unchanged and sends no request.
                if (mHasMorePages) {
                    page++;
                    getMyNoticeNet();
                }
                // Called on every pull-up, whether or not a request was sent, and right after
                // issuing it rather than when the response returns.
                refreshlayout.finishLoadmore();
            }

            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                page = 1;
                // Clearing and notifying before the fetch means page 1 is appended to an empty
                // list rather than after stale rows.
                mMyNoticeData.clear();
                mMyNoticeAdapter.notifyDataSetChanged();
                getMyNoticeNet();
                refreshlayout.finishRefresh();
            }
        });
        mMyNoticeAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter baseQuickAdapter, View view, int position) {
                // Final because the anonymous subscriber reads it later to put it into the detail
                // Intent.
                final String id = mMyNoticeAdapter.getItem(position).getId();
                String tokens = SharedStorage.sharedRead(mActivity, "tokens");
                String path = Connector.my_noticeIsShow_URL + "tk=" + tokens + "&id=" + id;
                // The logged string leaves out the tk parameter and its separator, so it differs
                // from the path actually requested.
                Log.e("gu", "path:::" + Connector.my_noticeIsShow_URL + "id=" + id);
                // Sent as POST; the BaseBean in the response is never inspected.
                JavaBeanRequest<BaseBean> javaBeanRequest = new JavaBeanRequest<>(path, RequestMethod.POST, BaseBean.class);
                RxNoHttp.request(mContext, javaBeanRequest, new SimpleSubscriber<Response<BaseBean>>() {
                    @Override
                    public void onNext(Response<BaseBean> baseBeanResponse) {
                        // The detail screen opens only from onNext, so it depends on this request
                        // delivering a response.
                        Intent intent = new Intent(mContext, MyNoticeDetailActivity.class);
                        intent.putExtra("id", id);
                        startActivity(intent);
                    }
                });
            }
        });
        // Initial load of page 1 once the list, adapter and listeners are in place.
        getMyNoticeNet();
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    /**
     * Requests the current page and appends its items. A null or empty list leaves the rows
     * unchanged but still updates mHasMorePages.
     */
    private void getMyNoticeNet() {
        String tokens = SharedStorage.sharedRead(this, "tokens");
        String path = Connector.my_MyNotice_URL + "tk=" + tokens + "&page=" + page;
        Log.e("gu", "path:::" + Connector.my_MyNotice_URL + "page=" + page);
        JavaBeanRequest<MyNoticeBean> javaBeanRequest = new JavaBeanRequest<>(path, MyNoticeBean.class);
        RxNoHttp.request(mContext, javaBeanRequest, new SimpleSubscriber<Response<MyNoticeBean>>() {
            @Override
            public void onNext(Response<MyNoticeBean> myNoticeBeanResponse) {
                MyNoticeBean myNoticeBean = myNoticeBeanResponse.get();
                List<MyNoticeBean.ListBean> list = myNoticeBean.getList();
                // Updated before the list check, so an empty page still records whether more pages
                // exist.
                mHasMorePages = myNoticeBean.isObject();
                if (list != null && list.size() > 0) {
                    mMyNoticeData.addAll(list);
                    mMyNoticeAdapter.notifyDataSetChanged();
                }
            }
        });
    }

    /**
     * Called from the back view's click listener set up by MyNoticeActivity_ViewBinding.
     */
    public void onViewClicked() {
        finish();
    }
}
