/*
 * Lists the user's collected practice-study items and opens the detail screen for the item that is
 * tapped. onCreate connects a RecyclerView to NewPracticeStudyAdapter over mListdata, and the
 * adapter keeps that same list, so changing mListdata and then calling notifyDataSetChanged
 * updates the screen. getobtainColloct fetches the whole collection in one request with no page
 * parameter and appends it. Pull-to-refresh clears the list first, and load-more is switched off.
 * Tapping an item passes its id and title to OANewPracticeStudyDetailActivity, which reads exactly
 * those two extras.
 */
package com.example.dudumall.ui.practicestudy;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.example.dudumall.R;
import com.example.dudumall.RxJava.JavaBeanRequest;
import com.example.dudumall.RxJava.RxNoHttp;
import com.example.dudumall.RxJava.SimpleSubscriber;
import com.example.dudumall.adapter.practicestudy.NewPracticeStudyAdapter;
import com.example.dudumall.bean.practicestudy.PracticeStudyBean;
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
 * 实践学习的我的收藏界面
 */
public class PracticeStudyMycollectionActivity extends BaseActivity {


    @BindView(R.id.back)
    ImageView mBack;
    @BindView(R.id.recyclerView)
    RecyclerView mRecyclerView;
    @BindView(R.id.smartRefreshLayout)
    SmartRefreshLayout mSmartRefreshLayout;
    private NewPracticeStudyAdapter mNewPracticeStudyAdapter;
    /**
     * The adapter reads this list, so it must be changed in place and never replaced.
     */
    private List<PracticeStudyBean.ListBean> mListdata;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_practice_study_mycollection);
        ButterKnife.bind(this);

        mListdata = new ArrayList<>();
        mRecyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        mNewPracticeStudyAdapter = new NewPracticeStudyAdapter(mListdata, "mycollection");
        mRecyclerView.setAdapter(mNewPracticeStudyAdapter);
        // No page parameter is sent, so pulling up has nothing further to fetch.
        mSmartRefreshLayout.setEnableLoadmore(false);
        mSmartRefreshLayout.setOnRefreshLoadmoreListener(new OnRefreshLoadmoreListener() {
            @Override
            public void onLoadmore(RefreshLayout refreshlayout) {
            }

            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                // Clearing before the fetch stops the new results from being added after the old
                // ones. finishRefresh runs at once, before the asynchronous response arrives.
                mListdata.clear();
                mNewPracticeStudyAdapter.notifyDataSetChanged();
                getobtainColloct();
                refreshlayout.finishRefresh();
            }
        });
        // First load when the screen opens.
        getobtainColloct();
        mNewPracticeStudyAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // getItem returns Object; the cast holds because this adapter is only ever given
                // ListBean items.
                PracticeStudyBean.ListBean listBean = (PracticeStudyBean.ListBean) adapter.getItem(position);
                String id = listBean.getId();
                String title = listBean.getTitle();

                Intent intent = new Intent(mContext, OANewPracticeStudyDetailActivity.class);
                intent.putExtra("id", id);
                intent.putExtra("title", title);
                startActivity(intent);
            }
        });
    }


    /**
     * Requests the collection with the stored token through RxNoHttp, with JavaBeanRequest
     * producing a PracticeStudyBean. A non-null list is appended to mListdata and the adapter is
     * told to redraw; a null list leaves the screen unchanged.
     */
    private void getobtainColloct() {
        String tokens = SharedStorage.sharedRead(this, "tokens");
        // The token is added with "tk=", so the constant must already end with "?" or "&".
        String path = Connector.PracticeStudyMycollection_URL + "tk=" + tokens;
        Log.e("gu", "path:::" + Connector.PracticeStudyMycollection_URL);
        JavaBeanRequest<PracticeStudyBean> request = new JavaBeanRequest<PracticeStudyBean>(path, PracticeStudyBean.class);
        RxNoHttp.request(mContext, request, new SimpleSubscriber<Response<PracticeStudyBean>>() {
            @Override
            public void onNext(Response<PracticeStudyBean> t) {
                PracticeStudyBean practiceStudyBean = t.get();
                if (practiceStudyBean.getList() != null) {
                    List<PracticeStudyBean.ListBean> list = practiceStudyBean.getList();
                    mListdata.addAll(list);
                    mNewPracticeStudyAdapter.notifyDataSetChanged();
                }
            }
        });
    }



    @OnClick(R.id.back)
    public void onViewClicked() {
        finish();
    }
}
