/*
 * Shows a customer list with own, others and all tabs, a search box, and pull-to-refresh with
 * paging, and every change ends in getcustomerList. flag is fixed per fragment, and tag adds the
 * all tab and starts on all instead of own; both are kept in the arguments and read back in
 * requestData. The shared fields type, start, name and userId make up each request. Handlers reset
 * start to 1 and clear listdata before a new first page, and load-more increments start. Replies
 * update the three counts, set whether load-more is allowed, and fill listdata, the list given to
 * the adapter, followed by notifyDataSetChanged. The EventBus tags userId and refreshCustomer also
 * reload page 1.
 */
package com.example.dudumall.fragment;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.example.dudumall.R;
import com.example.dudumall.RxJava.JavaBeanRequest;
import com.example.dudumall.RxJava.RxNoHttp;
import com.example.dudumall.RxJava.SimpleSubscriber;
import com.example.dudumall.adapter.ContentcustomerAdapter;
import com.example.dudumall.bean.BaseBean;
import com.example.dudumall.bean.CustomerListBean;
import com.example.dudumall.constans.WorkerConstant;
import com.example.dudumall.net.Connector;
import com.example.dudumall.ui.webview.NewWebViewActivity;
import com.example.dudumall.utils.SharedStorage;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadmoreListener;
import com.yolanda.nohttp.rest.Response;

import java.util.ArrayList;
import java.util.List;

import org.simple.eventbus.Subscriber;

public class ContentFragment extends BaseFragment {
    private EditText mSearch_et;
    /**
     * Copied from the last reply's object. 0 turns load-more off and any other value turns it on,
     * but onLoadmore fetches a further page only when it is exactly 1.
     */
    private int mObject;
    private RecyclerView mRecyclerView;
    /**
     * Drives both pull-to-refresh and load-more; whether load-more is enabled is decided by each
     * reply.
     */
    private SmartRefreshLayout mRefreshLayout;
    /**
     * The rows the adapter shows. It is created in initView, cleared before every fresh first
     * page, and only appended to by replies.
     */
    private List<CustomerListBean.ListBean> listdata;
    private ContentcustomerAdapter mContentcustomerAdapter;
    /**
     * Login token read from SharedStorage. It goes into every list URL and into the detail URL
     * opened on item click, and is re-read in requestData and on each resume.
     */
    private String mTokens;
    private LinearLayout llFenPei;
    private LinearLayout llBenRen;
    private LinearLayout llQuanBu;
    private TextView tvFenPei;
    /**
     * The three count views are filled from every reply's map, whichever tab is active.
     */
    private TextView tvFenPeiNum;
    private TextView tvBenRen;
    private TextView tvBenRenNum;
    private TextView tvQuanBu;
    private TextView tvQuanBuNum;
    /**
     * Inflated in requestData and returned through getSuccessView.
     */
    private View view;
    /**
     * True shows the all, own and others tabs and starts with an empty type (all). False hides the
     * all tab and starts on own. It is read once when the view is built.
     */
    private boolean tag;
    /**
     * 0 is sent as an empty flag parameter, and any other value is sent as its decimal digits.
     */
    private int flag = 0;
    /**
     * Page number sent as start. 1 marks a first page that replaces listdata.
     */
    private int start = 1;
    /**
     * Trimmed search text, taken from the search box at the start of every request.
     */
    private String name = "";
    /**
     * Tab filter sent with every request: empty for all, own, or others.
     */
    private String type = "";
    /**
     * Empty until a userId event arrives. After that, every request carries the received id.
     */
    private String userId="";
    /**
     * False until the first onResume, which follows the page-1 request that requestData has just
     * made.
     */
    private boolean resumed;



    /**
     * Android recreates the fragment through this constructor; flag and tag come back from the
     * arguments.
     */
    public ContentFragment() {
    }

    /**
     * flag is fixed for the fragment's life and goes into every request; the arguments keep it.
     */
    public ContentFragment(int flag) {
        this.flag = flag;
        // setTag writes into this same bundle, so it must be called after this constructor for tag
        // to survive recreation.
        Bundle args = new Bundle();
        args.putInt("flag", flag);
        setArguments(args);
    }


    @Override
    protected View getSuccessView() {
        return view;
    }

    @Override
    protected Object requestData() {
        // A fragment that Android recreated gets flag and tag back from its arguments.
        if (getArguments() != null) {
            flag = getArguments().getInt("flag");
            tag = getArguments().getBoolean("tag");
        }
        // The view is built before the request, because getcustomerList reads mSearch_et and its
        // reply fills the views that initView assigns.
        view = LayoutInflater.from(getActivity()).inflate(R.layout.content_newcustomer, null);
        initView(view);
        mTokens = SharedStorage.sharedRead(getActivity(), "tokens");
        if (tag) {
            type = "";
        } else {
            type = "own";
        }
        getcustomerList(type);

        return WorkerConstant.STATE_SUCESS;
    }


    /**
     * 通过网络获取客户列表
     *
     * @param type 客户类型，本人？分配？全部?
     */
    private void getcustomerList(String type) {
        // Because the box is read here, refresh, tab switches and paging all keep the current
        // search text.
        name = mSearch_et.getText().toString().trim();
        String key = "";
        // Example: flag 0 sends flag= with nothing after it, and flag 3 sends flag=3.
        if (flag == 0) {
            key = "";
        } else {
            key = key + flag;
        }

        // Example: flag 3, start 2, empty name, type own and empty userId give my_customerList_URL
        // followed by tk=<token>&flag=3&start=2&name=&type=own&userId=.
        String path = Connector.my_customerList_URL + "tk=" + mTokens + "&flag=" + key + "&start=" + start + "&name=" + name + "&type=" + type + "&userId=" + userId;
        // Only the logged copy has the token masked; the request uses the full path.
        Log.e("gu", "path:::" + path.replace("tk=" + mTokens, "tk=***"));
        JavaBeanRequest<CustomerListBean> javaBeanRequest = new JavaBeanRequest<>(path, CustomerListBean.class);
        // Captured now because start can change before the reply is handled, for example when
        // another load-more increments it.
        final boolean firstPage = start == 1;
        RxNoHttp.request(getContext(), javaBeanRequest, new SimpleSubscriber<Response<CustomerListBean>>() {
            @Override
            public void onNext(Response<CustomerListBean> customerListBeanResponse) {
                // Both indicators are closed on every reply, because one callback serves refresh,
                // load-more, tab switches, search and the EventBus reloads.
                mRefreshLayout.finishRefresh();
                mRefreshLayout.finishLoadmore();

                CustomerListBean bean = customerListBeanResponse.get();
                // The all count is own plus others. For example, own 4 and others 6 show 10, 4 and
                // 6.
                tvQuanBuNum.setText("" + (bean.getMap().getOwn() + bean.getMap().getOthers()));
                tvBenRenNum.setText("" + bean.getMap().getOwn());
                tvFenPeiNum.setText("" + (bean.getMap().getOthers()));
                mObject = bean.getObject();
                if (mObject == 0) {
                    // Turning load-more off when object is 0 stops the layout from offering
                    // further pages.
                    mRefreshLayout.setEnableLoadmore(false);
                } else {
                    mRefreshLayout.setEnableLoadmore(true);
                }
                List<CustomerListBean.ListBean> list = bean.getList();
                // A first page replaces the rows (another page-1 request, e.g. a refresh and a
                // button switch, may also be under way), so an empty one shows the empty view;
                // later pages append.
                if (firstPage) {
                    listdata.clear();
                }
                // The null check lets a reply without a list still update the counts and the
                // paging state.
                if (list != null && list.size() > 0) {
                    listdata.addAll(list);
                }
                mContentcustomerAdapter.notifyDataSetChanged();
            }

            @Override
            public void onError(Throwable e) {
                // On failure only the indicators are closed; listdata and the counts keep what
                // they last showed.
                super.onError(e);
                mRefreshLayout.finishRefresh();
                mRefreshLayout.finishLoadmore();
            }
        });

    }

    @Override
    public void onResume() {
        super.onResume();
        // The token is re-read on each resume, and autoRefresh runs onRefresh, reloading page 1;
        // the first resume leaves page 1 to the request that requestData made.
        mTokens = SharedStorage.sharedRead(getActivity(), "tokens");
        if (resumed) {
            mRefreshLayout.autoRefresh();
        }
        resumed = true;
    }

    /**
     * 参数初始化
     *
     * @param view
     */
    private void initView(View view) {
        mSearch_et = view.findViewById(R.id.search_et);
        mRefreshLayout = view.findViewById(R.id.refreshLayout);
        mRecyclerView = view.findViewById(R.id.recyclerView);
        llQuanBu = view.findViewById(R.id.ll_quanbu);
        llBenRen = view.findViewById(R.id.ll_benren);
        llFenPei = view.findViewById(R.id.ll_fenpei);

        tvQuanBu = view.findViewById(R.id.tv_quanbu);
        tvQuanBuNum = view.findViewById(R.id.tv_quanbu_num);
        tvBenRen = view.findViewById(R.id.tv_benren);
        tvBenRenNum = view.findViewById(R.id.tv_benren_num);
        tvFenPei = view.findViewById(R.id.tv_fenpei);
        tvFenPeiNum = view.findViewById(R.id.tv_fenpei_num);
        // Without tag, own is highlighted from the start to match the own type that requestData
        // chooses.
        if (tag) {
            llQuanBu.setVisibility(View.VISIBLE);
            llBenRen.setVisibility(View.VISIBLE);
            llFenPei.setVisibility(View.VISIBLE);
        } else {
            llQuanBu.setVisibility(View.GONE);
            llBenRen.setVisibility(View.VISIBLE);
            llFenPei.setVisibility(View.VISIBLE);
            llBenRen.setBackground(getResources().getDrawable(R.drawable.custom_manager_button_left_light_bg));
            tvBenRen.setTextColor(Color.parseColor("#FFFFFF"));
            tvBenRenNum.setTextColor(Color.parseColor("#FFFFFF"));
        }
        // Each new view gets a fresh list and adapter, so no rows carry over from an earlier view.
        listdata = new ArrayList<>();
        mContentcustomerAdapter = new ContentcustomerAdapter(R.layout.contentcustomer_item, listdata);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        // Set on the adapter as the view shown when listdata has no rows, for example after a
        // first page with no results.
        View empty = getLayoutInflater().inflate(R.layout.customer_empty, null, false);
        mContentcustomerAdapter.setEmptyView(empty);
        mRecyclerView.setAdapter(mContentcustomerAdapter);

        mContentcustomerAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Only own customers open a detail page; taps on others do nothing. getType() must
                // be non-null here, since equals is called on it.
                if (listdata.get(position).getType().equals("own")) {
                    String id = listdata.get(position).getId();
                    Intent intent = new Intent(getContext(), NewWebViewActivity.class);
                    // Example: id 12 gives my_showcustomer_URL followed by 12&tk= and the token.
                    intent.putExtra("url", Connector.my_showcustomer_URL + id + "&tk=" + mTokens);
                    intent.putExtra("preUrl",Connector.GETVERSION);
                    startActivity(intent);

                }

            }
        });


        mRefreshLayout.setOnRefreshLoadmoreListener(new OnRefreshLoadmoreListener() {
            @Override
            public void onLoadmore(RefreshLayout refreshlayout) {
                // Only object == 1 fetches a next page. finishLoadmore is called right after
                // sending, and onNext or onError calls it again.
                if (mObject == 1) {
                    start++;
                    getcustomerList(type);
                    refreshlayout.finishLoadmore();
                }
            }

            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                // A refresh restarts at page 1 and empties and redraws the list before requesting.
                // finishRefresh then follows the request call, and the reply calls it too.
                start = 1;
                listdata.clear();
                mContentcustomerAdapter.notifyDataSetChanged();
                getcustomerList(type);
                refreshlayout.finishRefresh();
            }
        });

        // With tag, each of the three tabs lights itself, greys the other two, sets its type
        // (empty for all, own, others) and reloads page 1 with the current search and userId.
        if (tag) {
            llQuanBu.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    llQuanBu.setBackground(getResources().getDrawable(R.drawable.custom_manager_button_left_light_bg));
                    llBenRen.setBackground(getResources().getDrawable(R.drawable.custom_manager_button_center_gray_bg));
                    llFenPei.setBackground(getResources().getDrawable(R.drawable.custom_manager_button_right_gray_bg));
                    tvQuanBu.setTextColor(Color.parseColor("#FFFFFF"));
                    tvQuanBuNum.setTextColor(Color.parseColor("#FFFFFF"));
                    tvBenRen.setTextColor(Color.parseColor("#4B98E4"));
                    tvBenRenNum.setTextColor(Color.parseColor("#4B98E4"));
                    tvFenPei.setTextColor(Color.parseColor("#4B98E4"));
                    tvFenPeiNum.setTextColor(Color.parseColor("#4B98E4"));
                    // An empty type asks for all customers. start = 1 together with the cleared
                    // list makes the reply a fresh first page.
                    type = "";
                    start = 1;
                    listdata.clear();
                    mContentcustomerAdapter.notifyDataSetChanged();
                    getcustomerList(type);
                    // Closes any refresh indicator that was running when the tab was tapped.
                    mRefreshLayout.finishRefresh();

                }
            });

            llBenRen.setOnClickListener(new View.OnClickListener() {
                                            @Override
                                            public void onClick(View view) {
                                                llQuanBu.setBackground(getResources().getDrawable(R.drawable.custom_manager_button_left_gray_bg));
                                                llBenRen.setBackground(getResources().getDrawable(R.drawable.custom_manager_button_center_light_bg));
                                                llFenPei.setBackground(getResources().getDrawable(R.drawable.custom_manager_button_right_gray_bg));
                                                tvQuanBu.setTextColor(Color.parseColor("#4B98E4"));
                                                tvQuanBuNum.setTextColor(Color.parseColor("#4B98E4"));
                                                tvBenRen.setTextColor(Color.parseColor("#FFFFFF"));
                                                tvBenRenNum.setTextColor(Color.parseColor("#FFFFFF"));
                                                tvFenPei.setTextColor(Color.parseColor("#4B98E4"));
                                                tvFenPeiNum.setTextColor(Color.parseColor("#4B98E4"));
                                                type = "own";
                                                start = 1;
                                                listdata.clear();
                                                mContentcustomerAdapter.notifyDataSetChanged();
                                                getcustomerList(type);
                                                mRefreshLayout.finishRefresh();

                                            }
                                        }
            );

            llFenPei.setOnClickListener(new View.OnClickListener() {
                public void onClick(View view) {
                    llQuanBu.setBackground(getResources().getDrawable(R.drawable.custom_manager_button_left_gray_bg));
                    llBenRen.setBackground(getResources().getDrawable(R.drawable.custom_manager_button_center_gray_bg));
                    llFenPei.setBackground(getResources().getDrawable(R.drawable.custom_manager_button_right_light_bg));
                    tvQuanBu.setTextColor(Color.parseColor("#4B98E4"));
                    tvQuanBuNum.setTextColor(Color.parseColor("#4B98E4"));
                    tvBenRen.setTextColor(Color.parseColor("#4B98E4"));
                    tvBenRenNum.setTextColor(Color.parseColor("#4B98E4"));
                    tvFenPei.setTextColor(Color.parseColor("#FFFFFF"));
                    tvFenPeiNum.setTextColor(Color.parseColor("#FFFFFF"));
                    type = "others";
                    start = 1;
                    listdata.clear();
                    mContentcustomerAdapter.notifyDataSetChanged();
                    getcustomerList(type);
                    mRefreshLayout.finishRefresh();

                }
            });

        } else {
            // Without tag only two tabs exist, so own uses the left-edge light background that the
            // all tab uses in the three-tab bar.
            llBenRen.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    llBenRen.setBackground(getResources().getDrawable(R.drawable.custom_manager_button_left_light_bg));
                    llFenPei.setBackground(getResources().getDrawable(R.drawable.custom_manager_button_right_gray_bg));
                    tvBenRen.setTextColor(Color.parseColor("#FFFFFF"));
                    tvBenRenNum.setTextColor(Color.parseColor("#FFFFFF"));
                    tvFenPei.setTextColor(Color.parseColor("#4B98E4"));
                    tvFenPeiNum.setTextColor(Color.parseColor("#4B98E4"));
                    type = "own";
                    start = 1;
                    listdata.clear();
                    mContentcustomerAdapter.notifyDataSetChanged();
                    getcustomerList(type);
                    mRefreshLayout.finishRefresh();

                }
            });

            llFenPei.setOnClickListener(new View.OnClickListener() {
                public void onClick(View view) {
                    // Own falls back to the left gray background and others lights the right edge.
                    llBenRen.setBackground(getResources().getDrawable(R.drawable.custom_manager_button_left_gray_bg));
                    llFenPei.setBackground(getResources().getDrawable(R.drawable.custom_manager_button_right_light_bg));
                    tvBenRen.setTextColor(Color.parseColor("#4B98E4"));
                    tvBenRenNum.setTextColor(Color.parseColor("#4B98E4"));
                    tvFenPei.setTextColor(Color.parseColor("#FFFFFF"));
                    tvFenPeiNum.setTextColor(Color.parseColor("#FFFFFF"));
                    type = "others";
                    start = 1;
                    listdata.clear();
                    mContentcustomerAdapter.notifyDataSetChanged();
                    getcustomerList(type);
                    mRefreshLayout.finishRefresh();

                }
            });
        }


        // Only the search action reloads. Typing alone sends nothing, and getcustomerList takes
        // the text from the box.
        mSearch_et.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView textView, int actionId, KeyEvent keyEvent) {
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    InputMethodManager imm = (InputMethodManager) mSearch_et.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
                    //隐藏软件盘
                    imm.hideSoftInputFromWindow(getActivity().getCurrentFocus().getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);

                    start = 1;
                    listdata.clear();
                    mContentcustomerAdapter.notifyDataSetChanged();
                    getcustomerList(type);
                }
                //记得返回false
                return false;
            }
        });
    }


    /**
     * 接收EventBus下发的userId，按该用户重新加载客户列表
     * @param baseBean
     */
    @Subscriber(tag = "userId")
    private void userId(BaseBean baseBean){
        // The event's message becomes userId for this and all later requests, keeping the current
        // tab and search.
        userId=baseBean.getMessage();
        start = 1;
        listdata.clear();
        mContentcustomerAdapter.notifyDataSetChanged();
        getcustomerList(type);
    }
    @Subscriber(tag = "refreshCustomer")
    private void finish(BaseBean baseBean) {
        start = 1;
        listdata.clear();
        mContentcustomerAdapter.notifyDataSetChanged();
        getcustomerList(type);
        mRefreshLayout.finishRefresh();
    }


    public void setTag(boolean tag) {
        // tag is stored in the arguments only when they exist, that is, after
        // ContentFragment(int). With the no-arg constructor it lives only in the field, and
        // requestData keeps it because getArguments() is null. Call this before the view is built,
        // because requestData and initView read tag only once.
        this.tag = tag;
        if (getArguments() != null) {
            getArguments().putBoolean("tag", tag);
        }
    }
}
