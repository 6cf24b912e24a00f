/*
 * Shows a paged, searchable list of MyPartnerListBean.ListBean rows fetched over HTTP, and opens
 * MyPartnerTradeActivity for a tapped row. onResume starts an auto refresh, and its onRefresh
 * resets page to 1, clears the list and calls getMyPartnerNet. Load-more increments page only
 * while mHasMorePages is true, and Enter in etName restarts from page 1 with the trimmed text.
 * Every reply appends to mMyPartenrListData, the same list the adapter was built on, so
 * notifyDataSetChanged is enough to redraw. The request URL carries the stored token, the page and
 * the name filter.
 */
package com.example.dudumall.ui.mypartenr;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.example.dudumall.R;
import com.example.dudumall.RxJava.JavaBeanRequest;
import com.example.dudumall.RxJava.RxNoHttp;
import com.example.dudumall.RxJava.SimpleSubscriber;
import com.example.dudumall.adapter.MyPartenrListAdapter;
import com.example.dudumall.bean.mypartner.MyPartnerListBean;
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
 * 我的小伙伴首页
 */

public class MyPartenrHomeActivity extends BaseActivity implements View.OnKeyListener{

    /**
     * Views filled by ButterKnife.bind in onCreate; they stay null until that call.
     */
    @BindView(R.id.back_iv)
    ImageView mBackIv;
    @BindView(R.id.invite_partner)
    TextView mInvitePartner;
    @BindView(R.id.et_name)
    EditText etName;
    @BindView(R.id.recyclerView)
    RecyclerView mRecyclerView;
    @BindView(R.id.smartRefreshLayout)
    SmartRefreshLayout mSmartRefreshLayout;

    /**
     * Session token read once in onCreate from SharedStorage under the key tokens and sent as the
     * tk query parameter.
     */
    private String mTokens;
    private MyPartenrListAdapter mMyPartenrListAdapter;
    /**
     * Backing list owned by this activity and handed to the adapter; requests append to it and
     * refresh or search clear it, so it must never be swapped for another list.
     */
    private List<MyPartnerListBean.ListBean> mMyPartenrListData;
    /**
     * 1-based page sent with the next request; refresh and search reset it to 1, and load-more
     * increments it.
     */
    private int page = 1;
    /**
     * Set from isObject() of the latest reply and false until one arrives, so a load-more before
     * the first reply only closes the indicator.
     */
    private boolean mHasMorePages;
    InputMethodManager manager;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_partenr_home);
        // Binding must happen before any @BindView field below is used.
        ButterKnife.bind(this);
        mTokens = SharedStorage.sharedRead(MyPartenrHomeActivity.this, "tokens");
        mMyPartenrListData = new ArrayList<>();
        mRecyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        mMyPartenrListAdapter = new MyPartenrListAdapter(mMyPartenrListData);
        mRecyclerView.setAdapter(mMyPartenrListAdapter);

        // Enter in the search box is handled by onKey.
        etName.setOnKeyListener(this);

        // The adapter shows this view while the list has no rows, for example after a clear and
        // before the reply, or when a search finds nothing.
        View emptyView = View.inflate(mContext, R.layout.billingstatement_empty, null);
        mMyPartenrListAdapter.setEmptyView(emptyView);
        mSmartRefreshLayout.setOnRefreshLoadmoreListener(new OnRefreshLoadmoreListener() {
            @Override
            public void onLoadmore(RefreshLayout refreshlayout) {
                // Example: on page 2 with mHasMorePages true, the next load asks for page 3; with
                // it false, page stays 2 and no request is made.
                if (mHasMorePages) {
                    page++;
                    getMyPartnerNet(etName.getText().toString().trim());
                }
                // The indicator closes at once, not when the reply arrives.
                refreshlayout.finishLoadmore();
            }

            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                page = 1;
                mMyPartenrListData.clear();
                mMyPartenrListAdapter.notifyDataSetChanged();
                // Refetches page 1 with the current search text, so a refresh keeps the filter.
                getMyPartnerNet(etName.getText().toString());

                // Closed right after the request starts; rows arrive later through onNext.
                refreshlayout.finishRefresh();
            }
        });
        mMyPartenrListAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                MyPartnerListBean.ListBean data = (MyPartnerListBean.ListBean) adapter.getItem(position);
                Intent intent = new Intent(mContext,MyPartnerTradeActivity.class);
                // Passed as a Serializable extra under itembean, the key MyPartnerTradeActivity
                // reads in its onCreate.
                intent.putExtra("itembean",data);
                startActivity(intent);
            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The first load and every return to this screen run from page 1 through onRefresh.
        mSmartRefreshLayout.autoRefresh();
    }

    /**
     * Builds the query from mTokens, the current page and searchName as given, then requests a
     * MyPartnerListBean. Callers set page and clear the list first when they want a fresh list.
     */
    private void getMyPartnerNet(String searchName) {
        String path = Connector.my_myPartner_URL+"tk="+mTokens+"&page="+page+"&name="+searchName;
        Log.e("gu", "path:::"+path);
        JavaBeanRequest<MyPartnerListBean> javaBeanRequest = new JavaBeanRequest<MyPartnerListBean>(path, MyPartnerListBean.class);
        RxNoHttp.request(mContext, javaBeanRequest, new SimpleSubscriber<Response<MyPartnerListBean>>() {
            @Override
            public void onNext(Response<MyPartnerListBean> myPartnerListBeanResponse) {
                MyPartnerListBean myPartnerListBean = myPartnerListBeanResponse.get();

                List<MyPartnerListBean.ListBean> dataList = myPartnerListBean.getList();
                // A missing or empty list adds no rows; the adapter is told either way, since a
                // search has already cleared the list, and mHasMorePages is still updated.
                if (dataList != null && dataList.size() > 0) {
                    mMyPartenrListData.addAll(dataList);
                }
                mMyPartenrListAdapter.notifyDataSetChanged();
                // isObject() of this reply decides whether the next load-more fetches another
                // page.
                mHasMorePages = myPartnerListBean.isObject();
            }
        }, false);
    }

    /**
     * Handles both bound clicks and chooses the action by view id.
     */
    @OnClick({R.id.back_iv, R.id.invite_partner})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.back_iv:
                finish();
                break;
            case R.id.invite_partner:
                Intent intent = new Intent(mContext,MyInvitePartnerActivity.class);
                startActivity(intent);
                break;
        }
    }

    @Override
    public boolean onKey(View v, int keyCode, KeyEvent event) {
        // Acts only on the key-down of Enter, so one press runs one search.
        if (keyCode == KeyEvent.KEYCODE_ENTER && event.getAction() == KeyEvent.ACTION_DOWN) {
            ((InputMethodManager)etName.getContext().getSystemService(Context.INPUT_METHOD_SERVICE))
                    .hideSoftInputFromWindow(getCurrentFocus().getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
            // A search starts over: page 1, an emptied list, then a request with the trimmed text.
            page = 1;
            mMyPartenrListData.clear();
            mMyPartenrListAdapter.notifyDataSetChanged();
            getMyPartnerNet(etName.getText().toString().trim());
        }
        // Returning false leaves the key event to the other handlers.
        return false;
    }

}
