/*
 * Shows a searchable, paged list of headlines with an optional ad header, and opens a detail
 * screen for a tapped item. requestData inflates the layout, and initView wires the list, search
 * box and refresh layout, then loads page 1. Search and pull-to-refresh both reset page to 1 and
 * clear the shared list before they call getOahomeheadlinesdata. Load-more advances page only when
 * the last response's isObject flag allows it. getOahomeheadlinesdata reads the token and the
 * current search text, appends the returned items to mHomeHeadLinesData, and adds the ad header
 * the first time page 1 carries an ad.
 */
package com.example.dudumall.fragment;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.example.dudumall.R;
import com.example.dudumall.RxJava.JavaBeanRequest;
import com.example.dudumall.RxJava.RxNoHttp;
import com.example.dudumall.RxJava.SimpleSubscriber;
import com.example.dudumall.adapter.homeheadlines.OAHomeHeadLinesAdapter;
import com.example.dudumall.bean.homeheadlines.OaHomeHeadLinesBean;
import com.example.dudumall.constans.WorkerConstant;
import com.example.dudumall.net.Connector;
import com.example.dudumall.ui.homeheadlinemyshare.OAHomeHeadLinesDetailActivity;
import com.example.dudumall.ui.homeheadlinemyshare.OAHomeHeadLinesMyShareActivity;
import com.example.dudumall.utils.SharedStorage;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadmoreListener;
import com.yolanda.nohttp.rest.Response;

import java.util.ArrayList;
import java.util.List;

public class OAHomeHeadLinesFragment extends BaseFragment {

    private View view;
    LinearLayout mMyShareLayout;
    private RecyclerView mRecyclerView;
    private OAHomeHeadLinesAdapter mOaHomeHeadLinesAdapter;
    /**
     * This list backs the adapter; clear and addAll change it directly, and each change is
     * followed by notifyDataSetChanged.
     */
    private List<OaHomeHeadLinesBean.MapBean.HeadlineAndAdListBean> mHomeHeadLinesData;
    private EditText mHome_search;
    /**
     * One-based page number, sent as the start parameter; after a refresh, two load-mores request
     * pages 2 and 3.
     */
    private int page = 1;
    private SmartRefreshLayout mSmartRefreshLayout;
    /**
     * Holds isObject from the latest response; while it is false, load-more neither advances the
     * page nor sends a request.
     */
    private boolean mIsobject;
    private View mHomeheadlines_ad;
    private OaHomeHeadLinesBean.MapBean.AdBean mHomeheadlinesAdData;
    /**
     * Set once the header has been added and never reset, so later refreshes and searches keep the
     * first header and never add a second one.
     */
    private boolean isHomeheadlines_ad = false;
    /**
     * The trimmed search text, sent as the title parameter; an empty box sends an empty title.
     */
    private String mSearchcontent;
    private String mTokens;

    @Override
    protected View getSuccessView() {
        return view;
    }

    @Override
    protected Object requestData() {
        view = LayoutInflater.from(getActivity()).inflate(R.layout.oahomeheadlinesfragment, null);
        initView(view);
        return WorkerConstant.STATE_SUCESS;
    }


    public void initView(View view) {
        mMyShareLayout = view.findViewById(R.id.my_share_Layout);
        mMyShareLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                //我的分享界面
                startActivity(new Intent(getActivity(), OAHomeHeadLinesMyShareActivity.class));

            }
        });
        mRecyclerView = view.findViewById(R.id.recyclerView);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        mHomeHeadLinesData = new ArrayList<>();
        mOaHomeHeadLinesAdapter = new OAHomeHeadLinesAdapter(mHomeHeadLinesData);
        mRecyclerView.setAdapter(mOaHomeHeadLinesAdapter);

        mHome_search = view.findViewById(R.id.home_search);
        mTokens = SharedStorage.sharedRead(getActivity(), "tokens");
        mHome_search.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView textView, int actionId, KeyEvent keyEvent) {
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    InputMethodManager inputMethodManager = (InputMethodManager) mHome_search.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
                    inputMethodManager.hideSoftInputFromWindow(getActivity().getCurrentFocus().getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
                    // The old results are dropped and the list restarts at page 1 before the new
                    // query runs. Returning false below leaves the editor action unconsumed.
                    page = 1;
                    mHomeHeadLinesData.clear();
                    mOaHomeHeadLinesAdapter.notifyDataSetChanged();
                    mSearchcontent = mHome_search.getText().toString().trim();
                    getOahomeheadlinesdata();
                }
                return false;
            }
        });
        mSmartRefreshLayout = view.findViewById(R.id.smartRefreshLayout);
        mSmartRefreshLayout.setOnRefreshLoadmoreListener(new OnRefreshLoadmoreListener() {
            @Override
            public void onLoadmore(RefreshLayout refreshLayout) {

                if (mIsobject) {
                    page++;
                    getOahomeheadlinesdata();
                }
                // finishLoadmore runs at once, whether or not a request was sent.
                refreshLayout.finishLoadmore();
            }

            @Override
            public void onRefresh(RefreshLayout refreshLayout) {

                // Resets exactly as a search does but keeps the last text in mSearchcontent, so a
                // refresh repeats the current query.
                page = 1;
                mHomeHeadLinesData.clear();
                mOaHomeHeadLinesAdapter.notifyDataSetChanged();
                getOahomeheadlinesdata();
                // The refresh is finished right after the request is issued, before any results
                // arrive.
                refreshLayout.finishRefresh();
            }
        });
        // The first load at setup uses whatever the search box holds at that moment.
        mSearchcontent = mHome_search.getText().toString().trim();
        getOahomeheadlinesdata();
        mOaHomeHeadLinesAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                OaHomeHeadLinesBean.MapBean.HeadlineAndAdListBean item = (OaHomeHeadLinesBean.MapBean.HeadlineAndAdListBean) adapter.getItem(position);
                // The item's id is passed as the "id" extra to the detail screen, the same extra
                // the ad header uses.
                String id = item.getId();
                Intent intent = new Intent(getContext(), OAHomeHeadLinesDetailActivity.class);
                intent.putExtra("id", id);
                startActivity(intent);
            }
        });
    }

    private void getOahomeheadlinesdata() {

        // The token is read from storage on every call instead of using mTokens.
        String tk = SharedStorage.sharedRead(getContext(), "tokens");
        String path = Connector.my_oahomeheadlines_URL + "tk=" + tk + "&start=" + page + "&title=" + mSearchcontent;
        Log.e("gu", "path:::" + Connector.my_oahomeheadlines_URL + "&start=" + page + "&title=" + mSearchcontent);
        JavaBeanRequest<OaHomeHeadLinesBean> request = new JavaBeanRequest<>(path, OaHomeHeadLinesBean.class);
        RxNoHttp.request(getContext(), request, new SimpleSubscriber<Response<OaHomeHeadLinesBean>>
                () {
            @Override
            public void onNext(Response<OaHomeHeadLinesBean> response) {
                OaHomeHeadLinesBean oaHomeHeadLinesBean = response.get();
                // Recorded from every response, including page-1 loads, so the result of a search
                // or refresh decides whether load-more continues.
                mIsobject = oaHomeHeadLinesBean.isObject();
                OaHomeHeadLinesBean.MapBean map = oaHomeHeadLinesBean.getMap();
                // The ad header is added only once, on the first page
                if (page == 1 && map.getAd() != null && !isHomeheadlines_ad) {
                    mHomeheadlines_ad = View.inflate(getContext(), R.layout.homeheadlines_ad, null);
                    mOaHomeHeadLinesAdapter.addHeaderView(mHomeheadlines_ad);
                    mHomeheadlines_ad.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            // The listener reads mHomeheadlinesAdData only when tapped, so it sees
                            // the value assigned just below.
                            String id = mHomeheadlinesAdData.getId();
                            Intent intent = new Intent(getContext(), OAHomeHeadLinesDetailActivity.class);
                            intent.putExtra("id", id);
                            startActivity(intent);
                        }
                    });
                    mHomeheadlinesAdData = map.getAd();

                    TextView title = mHomeheadlines_ad.findViewById(R.id.title);
                    ImageView image = mHomeheadlines_ad.findViewById(R.id.image);
                    title.setText(mHomeheadlinesAdData.getTitle());
                    // Glide loads the ad's cover image URL into the header image.
                    Glide.with(getContext()).load(mHomeheadlinesAdData.getCoverImg()).into(image);
                    isHomeheadlines_ad = true;
                }
                List<OaHomeHeadLinesBean.MapBean.HeadlineAndAdListBean> headlineAndAdList = map.getHeadlineAndAdList();
                // A null or empty page adds nothing; the adapter is told either way, since a search
                // or refresh has already cleared the list.
                if (headlineAndAdList != null && headlineAndAdList.size() > 0) {
                    mHomeHeadLinesData.addAll(headlineAndAdList);
                }
                mOaHomeHeadLinesAdapter.notifyDataSetChanged();
            }
        });
    }


}
