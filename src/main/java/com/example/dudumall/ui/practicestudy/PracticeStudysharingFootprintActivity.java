/*
 * Shows the user's share history with two summary counters and pages through it. getobtainTrackNet
 * requests the current page with the stored token, sets mHour and mDuration from the response map,
 * appends that page's entries to listData, and copies the response's object flag into mIsobject.
 * Load-more asks for the next page only while the last response had that flag set, and refresh
 * resets to page 1 after clearing the list. Tapping an entry opens PublicNoTilteWebViewActivity on
 * a URL built from the entry id and the token.
 */
package com.example.dudumall.ui.practicestudy;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.View;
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
import com.example.dudumall.adapter.practicestudy.PracticeStudysharingFootprintAdapter;
import com.example.dudumall.bean.practicestudy.PracticeStudysharingFootprintBean;
import com.example.dudumall.net.Connector;
import com.example.dudumall.ui.BaseActivity;
import com.example.dudumall.ui.webview.PublicNoTilteWebViewActivity;
import com.example.dudumall.utils.SharedStorage;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadmoreListener;
import com.yolanda.nohttp.rest.Response;

import java.util.ArrayList;
import java.util.List;

/**
 * 实践学习的分享足迹界面
 */
public class PracticeStudysharingFootprintActivity extends BaseActivity {


    @BindView(R.id.back)
    ImageView mBack;
    @BindView(R.id.hour)
    TextView mHour;
    @BindView(R.id.duration)
    TextView mDuration;
    @BindView(R.id.recyclerView)
    RecyclerView mRecyclerView;
    @BindView(R.id.smartRefreshLayout)
    SmartRefreshLayout mSmartRefreshLayout;
    /**
     * The adapter reads this list, so refreshes and page appends change it in place.
     */
    List<PracticeStudysharingFootprintBean.ListBean> listData;
    private PracticeStudysharingFootprintAdapter mPracticeStudysharingFootprintAdapter;
    /**
     * Page number, starting at 1, sent as "start". Only onRefresh sets it back to 1.
     */
    private int page=1;
    /**
     * Copy of the object flag from the last response. While it is false, pulling up only closes
     * the load-more spinner.
     */
    private boolean mIsobject;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_practice_studysharing_footprint);
        ButterKnife.bind(this);
        listData = new ArrayList<>();
        mPracticeStudysharingFootprintAdapter = new PracticeStudysharingFootprintAdapter(listData);

        mRecyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        mRecyclerView.setAdapter(mPracticeStudysharingFootprintAdapter);
        mSmartRefreshLayout.setOnRefreshLoadmoreListener(new OnRefreshLoadmoreListener() {
            @Override
            public void onLoadmore(RefreshLayout refreshlayout) {
                // For example, page 1 returns true, so a pull makes page 2 and fetches it. If page
                // 2 returns false, later pulls send no request. finishLoadmore runs before the
                // response arrives.
                if(mIsobject) {
                    page++;
                    getobtainTrackNet();
                }
                refreshlayout.finishLoadmore();
            }

            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                // The page is reset before the fetch, so the refresh asks for the first page
                // again.
                page=1;
                listData.clear();
                mPracticeStudysharingFootprintAdapter.notifyDataSetChanged();
                getobtainTrackNet();
                refreshlayout.finishRefresh();
            }
        });




        getobtainTrackNet();
        mPracticeStudysharingFootprintAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // The token is read at tap time, so the value stored at that moment is used.
                String tokens = SharedStorage.sharedRead(mActivity, "tokens");
                PracticeStudysharingFootprintBean.ListBean listBean = (PracticeStudysharingFootprintBean.ListBean) adapter.getItem(position);
                String id = listBean.getId();
                // For example, id "5" and token "abc" give the item URL constant + "5&tk=abc".
                String path = Connector.PracticeStudysharingFootprint_item_URL+id+"&tk="+tokens;

                Intent intent = new Intent(mContext, PublicNoTilteWebViewActivity.class);
                intent.putExtra("url",path);
                startActivity(intent);


            }
        });
    }

    private void getobtainTrackNet() {
        String tokens = SharedStorage.sharedRead(this, "tokens");
        // For example, page 2 and token "abc" give the list URL constant + "tk=abc&start=2".
        String path = Connector.PracticeStudysharingFootprint_URL + "tk=" + tokens+ "&start="+page;
        Log.e("gu", "path:::" + Connector.PracticeStudysharingFootprint_URL + "start=" + page);
        JavaBeanRequest<PracticeStudysharingFootprintBean> request = new JavaBeanRequest<PracticeStudysharingFootprintBean>(path, PracticeStudysharingFootprintBean.class);
        RxNoHttp.request(mContext, request, new SimpleSubscriber<Response<PracticeStudysharingFootprintBean>>() {
            @Override
            public void onNext(Response<PracticeStudysharingFootprintBean> t) {
                PracticeStudysharingFootprintBean practiceStudysharingFootprintBean = t.get();
                // The counters are overwritten on every page, so they always show the values from
                // the latest response.
                PracticeStudysharingFootprintBean.MapBean mapBean = practiceStudysharingFootprintBean.getMap();
                mIsobject = practiceStudysharingFootprintBean.isObject();
                String hour = mapBean.getHour();
                String duration = mapBean.getDuration();
                // The hour value is shown with a minutes suffix and the duration with a lessons
                // suffix.
                mHour.setText(hour+"分钟");
                mDuration.setText(duration+"节");

                List<PracticeStudysharingFootprintBean.ListBean> list = practiceStudysharingFootprintBean.getList();
                // Appending places each new page after the earlier ones; a refresh relies on the
                // list having been cleared first.
                listData.addAll(list);
                mPracticeStudysharingFootprintAdapter.notifyDataSetChanged();

            }
        });
    }




    @OnClick(R.id.back)
    public void onViewClicked() {
        finish();
    }
}
