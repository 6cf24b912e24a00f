/*
 * Shows a paged list of study items with pull-to-refresh and load-more, plus three entry buttons
 * that open the footprint, sharing-hall and collection screens. requestData inflates the layout
 * and calls initView, which binds the views, builds the adapter over mListdata and requests page
 * 1. getObtainStudy appends each fetched page to mListdata and stores in mIsobject the flag that
 * gates load-more. The refresh handler resets page to 1 and clears the list before requesting.
 * Tapping an item opens the detail screen directly when the item is free or already bought;
 * otherwise it asks the user to confirm spending points, posts a purchase, and opens the detail
 * screen on status "200".
 */
package com.example.dudumall.fragment;

import android.content.DialogInterface;
import android.content.Intent;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.example.dudumall.R;
import com.example.dudumall.RxJava.JavaBeanRequest;
import com.example.dudumall.RxJava.RxNoHttp;
import com.example.dudumall.RxJava.SimpleSubscriber;
import com.example.dudumall.adapter.practicestudy.NewPracticeStudyAdapter;
import com.example.dudumall.bean.BaseBean;
import com.example.dudumall.bean.practicestudy.PracticeStudyBean;
import com.example.dudumall.constans.WorkerConstant;
import com.example.dudumall.net.Connector;
import com.example.dudumall.ui.practicestudy.OANewPracticeStudyDetailActivity;
import com.example.dudumall.ui.practicestudy.PracticeStudyMycollectionActivity;
import com.example.dudumall.ui.practicestudy.PracticeStudysharingFootprintActivity;
import com.example.dudumall.ui.practicestudy.PracticeStudysharingHallActivity;
import com.example.dudumall.utils.SharedStorage;
import com.example.dudumall.utils.ToastUtils;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadmoreListener;
import com.yolanda.nohttp.RequestMethod;
import com.yolanda.nohttp.rest.Response;

import java.util.ArrayList;
import java.util.List;

public class OANewPracticeStudyFragment extends BaseFragment implements View.OnClickListener {
    private View view;
    private String mTokens;
    private List<PracticeStudyBean.ListBean> mListdata;
    private NewPracticeStudyAdapter mNewPracticeStudyAdapter;
    RelativeLayout mSharingFootprintsLayout;
    RelativeLayout mSharingHallLayout;
    RecyclerView mRecyclerView;
    SmartRefreshLayout mSmartRefreshLayout;
    /**
     * One-based page number sent as the start parameter. Load-more increments it and refresh
     * resets it to 1.
     */
    private int page = 1;
    /**
     * Object flag from the last response; load-more fetches the next page only while it is true.
     * It stays false until the first response arrives.
     */
    private boolean mIsobject;
    private TextView mMycollection;
    private RelativeLayout mSharing_hall_layout;
    private RelativeLayout mSharing_footprints_layout;

    @Override
    protected View getSuccessView() {
        return view;
    }

    @Override
    protected Object requestData() {
        LayoutInflater inflater = LayoutInflater.from(getActivity());
        view = inflater.inflate(R.layout.oa_newpractice_study_layout, null);
        initView(view);
        return WorkerConstant.STATE_SUCESS;
    }

    public void initView(View view) {
        mSmartRefreshLayout = view.findViewById(R.id.smartRefreshLayout);
        mRecyclerView = view.findViewById(R.id.recyclerView);
        mSharingFootprintsLayout = view.findViewById(R.id.sharing_footprints_Layout);
        mSharingHallLayout = view.findViewById(R.id.sharing_hall_Layout);
        mMycollection = view.findViewById(R.id.Mycollection);
        mSharing_hall_layout = view.findViewById(R.id.sharing_hall_Layout);
        mSharing_footprints_layout = view.findViewById(R.id.sharing_footprints_Layout);
        mMycollection.setOnClickListener(this);
        mSharing_hall_layout.setOnClickListener(this);
        mSharing_footprints_layout.setOnClickListener(this);
        // Read here for setup. getObtainStudy rereads it on every call, and the purchase dialog
        // reads the token separately.
        mTokens = SharedStorage.sharedRead(getActivity(), "tokens");
        mListdata = new ArrayList<>();
        mRecyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        // mListdata is the list given to the adapter. The handlers below change it and then call
        // notifyDataSetChanged.
        mNewPracticeStudyAdapter = new NewPracticeStudyAdapter(mListdata);
        mRecyclerView.setAdapter(mNewPracticeStudyAdapter);
        mSmartRefreshLayout.setOnRefreshLoadmoreListener(new OnRefreshLoadmoreListener() {
            @Override
            public void onLoadmore(RefreshLayout refreshlayout) {
                // When mIsobject is false, the page number is not advanced and no request is made,
                // but the load-more indicator is still finished.
                if (mIsobject) {
                    page++;
                    getObtainStudy();
                }
                // Finished at once rather than in the callback, so the indicator closes before the
                // new page arrives.
                refreshlayout.finishLoadmore();
            }

            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                // Clearing before the request keeps page 1 from being appended after stale rows.
                // The adapter is notified right away so the list empties visibly.
                page = 1;
                mListdata.clear();
                mNewPracticeStudyAdapter.notifyDataSetChanged();
                getObtainStudy();
                refreshlayout.finishRefresh();
            }
        });
        getObtainStudy();
        mNewPracticeStudyAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Access rule: a price of 0, or a price above 0 with flag "1" (bought), opens the
                // detail; a price above 0 with flag "0" asks to buy. For example, price 5 with
                // flag "0" shows a dialog asking to spend 5 points. Other combinations, such as a
                // negative price or another flag value, do nothing.
                final PracticeStudyBean.ListBean dataBean = (PracticeStudyBean.ListBean) adapter.getItem(position);
                final int price = dataBean.getPrice();
                final String flag = dataBean.getFlag();
                if (price == 0 || (price > 0 && flag.equals("1"))) {
                    //价格为0元或者价格大于0并且已经购够了、跳转 查看课程
                    String id = ((PracticeStudyBean.ListBean) adapter.getItem(position)).getId();
                    String title = ((PracticeStudyBean.ListBean) adapter.getItem(position)).getTitle();
                    Intent intent = new Intent(getContext(), OANewPracticeStudyDetailActivity.class);
                    intent.putExtra("id", id);
                    intent.putExtra("title", title);
                    startActivity(intent);
                } else if (price > 0 && flag.equals("0")) {
                    //价格大于0元且没买够，购买
                    AlertDialog.Builder builder = new AlertDialog.Builder(getContext());
                    builder.setTitle("提示")
                            .setMessage("确定花费" + price + "积分查看吗?")
                            .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    String tokens = SharedStorage.sharedRead(getActivity(), "tokens");
                                    final String id = dataBean.getId();
                                    // Unlike the list request, the token follows the base constant
                                    // without a "tk=" added here, and id and type=1 are appended
                                    // as further query parameters; the request is sent as POST.
                                    String path = Connector.study_buyStudy_URL + tokens + "&id=" + id + "&type=1";
                                    Log.e("gu", "path:::" + Connector.study_buyStudy_URL);
                                    JavaBeanRequest<BaseBean> request = new JavaBeanRequest<BaseBean>(path, RequestMethod.POST, BaseBean.class);
                                    RxNoHttp.request(getContext(), request, new SimpleSubscriber<Response<BaseBean>>() {
                                        @Override
                                        public void onNext(Response<BaseBean> baseBeanResponse) {
                                            // The server message is shown as a toast whatever the
                                            // status; only status "200" marks the item bought and
                                            // opens it.
                                            BaseBean baseBean = baseBeanResponse.get();
                                            ToastUtils.show(getContext(), baseBean.getMessage());
                                            if (baseBean.getStatus().equals("200")) {
                                                // Setting flag "1" locally makes later taps on this
                                                // item open the detail directly without asking
                                                // again, until a refresh reloads the item from the
                                                // server.
                                                dataBean.setFlag("1");
                                                mNewPracticeStudyAdapter.notifyDataSetChanged();
                                                String id = dataBean.getId();
                                                String title = dataBean.getTitle();
                                                Intent intent = new Intent(getContext(), OANewPracticeStudyDetailActivity.class);
                                                intent.putExtra("id", id);
                                                intent.putExtra("title", title);
                                                startActivity(intent);
                                            }
                                        }
                                    });
                                }
                            })
                            .setNegativeButton("取消", new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    dialog.dismiss();
                                }
                            });
                    builder.create().show();
                }
            }
        });
    }

    /**
     * 网络请求
     */
    private void getObtainStudy() {
        mTokens = SharedStorage.sharedRead(getActivity(), "tokens");
        // The start parameter carries the page number; for example, page 3 gives start=3.
        String path = Connector.my_practicestudy_URL + "tk=" + mTokens + "&start=" + page;
        Log.e("gu", "path:::" + Connector.my_practicestudy_URL + "&start=" + page);
        JavaBeanRequest<PracticeStudyBean> request = new JavaBeanRequest<PracticeStudyBean>(path, PracticeStudyBean.class);
        RxNoHttp.request(getContext(), request, new SimpleSubscriber<Response<PracticeStudyBean>>() {
            @Override
            public void onNext(Response<PracticeStudyBean> practiceStudyBeanResponse) {
                PracticeStudyBean practiceStudyBean = practiceStudyBeanResponse.get();
                mIsobject = practiceStudyBean.isObject();
                // A null list adds nothing, but mIsobject has already been updated from the same
                // response, so it still governs load-more.
                if (practiceStudyBean.getList() != null) {
                    List<PracticeStudyBean.ListBean> list = practiceStudyBean.getList();
                    mListdata.addAll(list);
                    mNewPracticeStudyAdapter.notifyDataSetChanged();
                }
            }
        });
    }

    @Override
    public void onClick(View v) {
        // Dispatches on the clicked view's id to one of three screens. Any other id does nothing.
        switch (v.getId()) {
            //我的足迹
            case R.id.sharing_footprints_Layout:
                startActivity(new Intent(getContext(), PracticeStudysharingFootprintActivity.class));
                break;
            //分享大厅
            case R.id.sharing_hall_Layout:
                startActivity(new Intent(getContext(), PracticeStudysharingHallActivity.class));
                break;
            //我的收藏
            case R.id.Mycollection:
                startActivity(new Intent(getContext(), PracticeStudyMycollectionActivity.class));
                break;
        }
    }
}
