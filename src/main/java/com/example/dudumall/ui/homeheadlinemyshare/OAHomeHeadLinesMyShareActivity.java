/*
 * Lists the user's shared headline items with pull-to-refresh and load-more. It pages through the
 * server list by a 1-based page number sent as start. Each response appends its list to
 * mMyShareData, the adapter's backing list, and stores the isObject flag that gates load-more.
 * Refresh resets to page 1 and clears the list before fetching. Tapping an item opens
 * OAHomeHeadLinesDetailActivity with that item's id.
 */
package com.example.dudumall.ui.homeheadlinemyshare;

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
import com.example.dudumall.adapter.homeheadlines.OAHomeHeadLinesMyShareAdapter;
import com.example.dudumall.bean.homeheadlines.OAHomeHeadLinesMyShareBean;
import com.example.dudumall.net.Connector;
import com.example.dudumall.ui.BaseActivity;
import com.example.dudumall.utils.SharedStorage;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadmoreListener;
import com.yolanda.nohttp.rest.Response;

import java.util.ArrayList;
import java.util.List;

/**
 * oa首页头条我的分享
 */

public class OAHomeHeadLinesMyShareActivity extends BaseActivity {


    ImageView mBack;
    RecyclerView mRecyclerView;
    SmartRefreshLayout mSmartRefreshLayout;
    /**
     * The adapter wraps this same list instance, so adding or clearing items followed by
     * notifyDataSetChanged updates the display.
     */
    private List<OAHomeHeadLinesMyShareBean.ListBean> mMyShareData;
    private OAHomeHeadLinesMyShareAdapter mOaHomeHeadLinesMyShareAdapter;
    /**
     * The isObject flag from the last response. It is false until a response arrives, so load-more
     * before then fetches nothing.
     */
    private boolean mIsobject;
    /**
     * Page number sent as start. It starts at 1, is reset to 1 on refresh and is raised only by
     * load-more.
     */
    private int page = 1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_oahome_head_lines_my_share);
        ButterKnife.bind(this);
        getmyShareNet();
        mMyShareData = new ArrayList<>();
        mRecyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        mOaHomeHeadLinesMyShareAdapter = new OAHomeHeadLinesMyShareAdapter(mMyShareData);
        mRecyclerView.setAdapter(mOaHomeHeadLinesMyShareAdapter);
        mSmartRefreshLayout.setOnRefreshLoadmoreListener(new OnRefreshLoadmoreListener() {
            @Override
            public void onLoadmore(RefreshLayout refreshlayout) {
                // The page advances only when the last response set the flag. From page 2 with
                // true it becomes 3 and requests start=3. With false the page stays and no request
                // is sent.
                if (mIsobject) {
                    page++;
                    getmyShareNet();
                }
                // The load-more indicator is finished at once, without waiting for the request, so
                // it stops before new items arrive.
                refreshlayout.finishLoadmore();
            }

            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                // Page and data are reset before the request so the page-1 result is not appended
                // after the old items.
                page = 1;
                mMyShareData.clear();
                mOaHomeHeadLinesMyShareAdapter.notifyDataSetChanged();

                getmyShareNet();
                refreshlayout.finishRefresh();
            }
        });
        mOaHomeHeadLinesMyShareAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // The clicked item's id is passed as the "id" extra, which the detail activity
                // reads in onCreate.
                OAHomeHeadLinesMyShareBean.ListBean listBean = (OAHomeHeadLinesMyShareBean.ListBean) adapter.getItem(position);
                String detailId = listBean.getId();
                Intent intent = new Intent(mContext,OAHomeHeadLinesDetailActivity.class);
                intent.putExtra("id",detailId);
                startActivity(intent);
            }
        });
    }

    private void getmyShareNet() {
        String tokens = SharedStorage.sharedRead(this, "tokens");
        // The page number goes into start, e.g. page 3 gives base + "tk=<token>&start=3".
        String path = Connector.my_oahomeheadlines_myShare_URL + "tk=" + tokens + "&start=" + page;
        Log.e("gu", "path:::" + Connector.my_oahomeheadlines_myShare_URL + "tk=***&start=" + page);
        JavaBeanRequest<OAHomeHeadLinesMyShareBean> beanRequest = new JavaBeanRequest<>(path, OAHomeHeadLinesMyShareBean.class);
        RxNoHttp.request(mContext, beanRequest, new SimpleSubscriber<Response<OAHomeHeadLinesMyShareBean>>() {
            @Override
            public void onNext(Response<OAHomeHeadLinesMyShareBean> oaHomeHeadLinesMyShareBeanResponse) {
                OAHomeHeadLinesMyShareBean oaHomeHeadLinesMyShareBean = oaHomeHeadLinesMyShareBeanResponse.get();
                // The flag is updated even when the list is null, so it still controls the next
                // load-more.
                mIsobject = oaHomeHeadLinesMyShareBean.isObject();
                // A null list leaves the data unchanged. Otherwise the items are appended after
                // the existing ones, never replacing them.
                if (oaHomeHeadLinesMyShareBean.getList() != null) {
                    List<OAHomeHeadLinesMyShareBean.ListBean> listBean = oaHomeHeadLinesMyShareBean.getList();
                    mMyShareData.addAll(listBean);
                    mOaHomeHeadLinesMyShareAdapter.notifyDataSetChanged();
                }

            }
        });

    }


    /**
     * The binding calls this for the back view, and it closes the screen.
     */
    public void onViewClicked() {
        finish();
    }
}
