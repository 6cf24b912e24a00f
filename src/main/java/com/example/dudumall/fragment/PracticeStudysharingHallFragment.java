/*
 * Shows a paged list of shared study items filtered by a type string, and opens an item in a web
 * view either directly or after spending points on it. requestData inflates the layout and wires
 * everything through initView, which sends the first page request; getSuccessView then hands back
 * that inflated view. The list, the page counter and the more-pages flag are shared by the
 * refresh, load-more and response callbacks. Each response is appended to the same list, and a
 * refresh clears it and resets the page to 1 before requesting again.
 */
package com.example.dudumall.fragment;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.example.dudumall.R;
import com.example.dudumall.RxJava.JavaBeanRequest;
import com.example.dudumall.RxJava.RxNoHttp;
import com.example.dudumall.RxJava.SimpleSubscriber;
import com.example.dudumall.adapter.practicestudy.PracticeStudysharingHallAdapter;
import com.example.dudumall.bean.BaseBean;
import com.example.dudumall.bean.practicestudy.PracticeStudyBean;
import com.example.dudumall.constans.WorkerConstant;
import com.example.dudumall.net.Connector;
import com.example.dudumall.ui.webview.PublicWebViewActivity;
import com.example.dudumall.utils.SharedStorage;
import com.example.dudumall.utils.ToastUtils;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadmoreListener;
import com.yolanda.nohttp.RequestMethod;
import com.yolanda.nohttp.rest.Response;

import java.util.ArrayList;
import java.util.List;

/**
 * 分享大厅的页面Fragment
 */
public class PracticeStudysharingHallFragment extends BaseFragment {
    /**
     * Backing list given to the adapter; responses append to it in place and refresh clears it, so
     * the adapter always works on this same instance.
     */
    List<PracticeStudyBean.ListBean> listdata;
    private View view;
    private SmartRefreshLayout mSmartRefreshLayout;
    private RecyclerView mRecyclerView;
    private PracticeStudysharingHallAdapter mPracticeStudysharingHallAdapter;
    /**
     * Page number sent as "start", starting at 1; reset to 1 on refresh and raised by one on each
     * load-more that is allowed to run.
     */
    private int page = 1;
    /**
     * Copied from the last response's isObject; load-more only requests the next page while it is
     * true.
     */
    private boolean mIsobject;
private String type;

    @Override
    protected View getSuccessView() {

        // Null until requestData has inflated the layout.
        return view;
    }

    public PracticeStudysharingHallFragment() {
    }

    /**
     * The type is used both by the adapter and as the "type" filter in every list request; the
     * arguments keep it for a fragment that Android recreates through the constructor above.
     */
    public PracticeStudysharingHallFragment(String type)
    {
        this.type=type;
        Bundle args = new Bundle();
        args.putString("type", type);
        setArguments(args);
    }

    @Override
    protected Object requestData() {
        // The argument overrides the field, so a fragment rebuilt through the no-argument
        // constructor gets its type back before the adapter and the requests use it.
        if (getArguments() != null) {
            type = getArguments().getString("type");
        }
        view = LayoutInflater.from(getActivity()).inflate(R.layout.fragment_practicestudysharinghall, null);
        initView(view);
        // The view is built synchronously, so success is returned at once while the first page
        // request is still pending.
        return WorkerConstant.STATE_SUCESS;
    }

    private void initView(View view) {
        mSmartRefreshLayout = view.findViewById(R.id.smartRefreshLayout);
        mRecyclerView = view.findViewById(R.id.recyclerView);
        listdata = new ArrayList<>();
        mRecyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        // Created only after type is settled, since the adapter receives it.
        mPracticeStudysharingHallAdapter = new PracticeStudysharingHallAdapter(listdata,type);
        mRecyclerView.setAdapter(mPracticeStudysharingHallAdapter);
        // Loads page 1 for the initial display.
        getobtainAllShareNet();
        mSmartRefreshLayout.setOnRefreshLoadmoreListener(new OnRefreshLoadmoreListener() {
            @Override
            public void onLoadmore(RefreshLayout refreshLayout) {
                // When the last response reported no more data, the page stays unchanged and
                // nothing is sent. Example: page 2 came back with isObject false, so a further
                // pull leaves page at 2 and only ends the gesture.
                if (mIsobject) {
                    page = page + 1;
                    getobtainAllShareNet();
                }

                // Ends the load-more animation at once rather than waiting; the response appends
                // to the list whenever it arrives.
                refreshLayout.finishLoadmore();
            }

            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                page = 1;
                // Clearing first leaves the list empty until page 1 returns; without it page 1
                // would be appended after the old rows.
                listdata.clear();
                mPracticeStudysharingHallAdapter.notifyDataSetChanged();
                getobtainAllShareNet();
                refreshLayout.finishRefresh();
            }
        });

        mPracticeStudysharingHallAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                PracticeStudyBean.ListBean item = (PracticeStudyBean.ListBean) adapter.getItem(position);
                int price = item.getPrice();
                String flag = item.getFlag();
                //flag 0,是未支付,1是已支付
                if (price == 0 || (price > 0 && flag.equals("1"))) {
                    String token = SharedStorage.sharedRead(getActivity(), "tokens");
                    // Detail URL carries the item id and the stored token as tk.
                    String url = Connector.OANewPracticeStudy_showShareById_URL + item.getId() + "&tk=" + token;
                    Intent intent = new Intent(getContext(), PublicWebViewActivity.class);
                    intent.putExtra("url", url);
                    intent.putExtra("title", item.getTitle());
                    startActivity(intent);
                } else if (price > 0 && flag.equals("0")) {
                    AlertDialog.Builder dialog = new AlertDialog.Builder(getContext());
                    dialog.setTitle("提示").setMessage("确定花费" + price + "积分查看吗?").setPositiveButton("确定", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            String token = SharedStorage.sharedRead(getActivity(), "tokens");
                            // The purchase is a POST carrying the token, the item id and type=2.
                            String path = Connector.study_buyStudy_URL + token + "&id=" + item.getId() + "&type=2";
                            Log.e("gu", "path:::" + Connector.study_buyStudy_URL + "&id=" + item.getId() + "&type=2");
                            JavaBeanRequest<BaseBean> request = new JavaBeanRequest<>(path, RequestMethod.POST, BaseBean.class);
                            RxNoHttp.request(getContext(), request, new SimpleSubscriber<Response<BaseBean>>() {
                                @Override
                                public void onNext(Response<BaseBean> response) {
                                    BaseBean baseBean = response.get();
                                    // The server message is shown whether or not the purchase
                                    // succeeded.
                                    ToastUtils.show(getContext(), baseBean.getMessage());
                                    if (baseBean.getStatus().equals("200")) {
                                        // Marking the item paid locally makes the next tap open it
                                        // directly without reloading the list.
                                        item.setFlag("1");
                                        mPracticeStudysharingHallAdapter.notifyDataSetChanged();
                                        String token = SharedStorage.sharedRead(getActivity(), "tokens");
                                        String url = Connector.OANewPracticeStudy_showShareById_URL + item.getId() + "&tk=" + token;
                                        Intent intent = new Intent(getContext(), PublicWebViewActivity.class);
                                        intent.putExtra("url", url);
                                        intent.putExtra("title", item.getTitle());
                                        startActivity(intent);
                                    }

                                }
                            });
                        }
                    }).setNegativeButton("取消", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            dialog.dismiss();
                        }
                    });
                    dialog.create().show();
                }


            }
        });
    }

    private void getobtainAllShareNet() {

        String token = SharedStorage.sharedRead(getActivity(), "tokens");
        // Query parameters: tk is the stored token, start is the current page, type is the
        // fragment's filter.
        String path = Connector.sharingHall_obtainAllShare_URL + "tk=" + token + "&start=" + page+"&type="+type;
        Log.e("gu", "path:::" + Connector.sharingHall_obtainAllShare_URL + "&start=" + page + "&type=" + type);
        JavaBeanRequest<PracticeStudyBean> request = new JavaBeanRequest<>(path, PracticeStudyBean.class);
        RxNoHttp.request(getContext(), request, new SimpleSubscriber<Response<PracticeStudyBean>>() {
            @Override
            public void onNext(Response<PracticeStudyBean> response) {
                PracticeStudyBean practiceStudyBean = response.get();
                // Recorded before the null check, so a response without a list still decides
                // whether load-more continues.
                mIsobject = practiceStudyBean.isObject();
                if (practiceStudyBean.getList() != null) {
                    List<PracticeStudyBean.ListBean> list = practiceStudyBean.getList();
                    // Rows are appended, never replaced, so a page that is fetched twice shows its
                    // rows twice.
                    listdata.addAll(list);
                    mPracticeStudysharingHallAdapter.notifyDataSetChanged();

                }


            }
        });
    }
}
