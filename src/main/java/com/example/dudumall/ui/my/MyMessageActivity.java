/*
 * Shows the user's messages from the messageList endpoint in a RecyclerView inside a
 * SmartRefreshLayout, paging by the page field. mDatas is handed to the adapter at construction
 * and is then changed in place, with notifyDataSetChanged after each change. Refresh clears it and
 * reloads page 1; load-more increments page only when the last response's isObject flag allows it.
 * Tapping a row first posts to noticeIsShow with the row id, and once that succeeds it opens the
 * orders or billing screen according to the row's type.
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
import com.example.dudumall.adapter.my.MessageListAdapter;
import com.example.dudumall.bean.BaseBean;
import com.example.dudumall.bean.my.MessageListBean;
import com.example.dudumall.net.Connector;
import com.example.dudumall.ui.BaseActivity;
import com.example.dudumall.ui.MyOrderActivity;
import com.example.dudumall.ui.NewMyBillingStatementActivity;
import com.example.dudumall.utils.SharedStorage;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadmoreListener;
import com.yolanda.nohttp.RequestMethod;
import com.yolanda.nohttp.rest.Response;

import java.util.ArrayList;
import java.util.List;

/**
 * Describe: 我的消息
 */
public class MyMessageActivity extends BaseActivity {

    ImageView mBack;
    RecyclerView mRecyclerView;
    SmartRefreshLayout mSmartRefreshLayout;
    private int page = 1;
    private List<MessageListBean.ListBean> mDatas;
    private boolean mHasMorePages;
    private MessageListAdapter mMessageListAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_message);
        ButterKnife.bind(this);
        mDatas = new ArrayList<>();
        //1.添加布局管理器
        mRecyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        //2.创建适配器
        mMessageListAdapter = new MessageListAdapter(mDatas);
        //3.添加适配器
        mRecyclerView.setAdapter(mMessageListAdapter);
        //4.设置空View的显示
        View emptyView = View.inflate(mContext, R.layout.message_empty, null);
        // The empty view appears whenever mDatas has no rows, for example between a refresh
        // clearing the list and the response arriving.
        mMessageListAdapter.setEmptyView(emptyView);
        //5.添加刷新
        mSmartRefreshLayout.setOnRefreshLoadmoreListener(new OnRefreshLoadmoreListener() {
            @Override
            public void onLoadmore(RefreshLayout refreshLayout) {
                // mHasMorePages is false until the first response arrives. While it is false,
                // load-more just stops its indicator without sending a request.
                if (mHasMorePages) {//数据没有最后一页
                    //如果可以加载就更新page
                    page++;
                    //刷新数据
                    getmessageList();
                }
                //让加载完成
                refreshLayout.finishLoadmore();
            }

            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                // Clearing before the request leaves the list empty while it loads, and empty if
                // the request fails. finishRefresh below runs right after the request is sent, so
                // the indicator stops before the new rows appear.
                mDatas.clear();
                mMessageListAdapter.notifyDataSetChanged();
                page = 1;
                //刷新数据重新请求
                getmessageList();
                //让刷新完成
                refreshlayout.finishRefresh();
            }
        });

        //6.条目点击事件
        //加载适配器点击事件
        mMessageListAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {

            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                //6.1获取被点击条目的id

                 final MessageListBean.ListBean item = (MessageListBean.ListBean) adapter.getItem(position);
                 String id = item.getId();
                //6.2请求服务器,改变读取状态
                //访问服务器
                String tokens = SharedStorage.sharedRead(mActivity, "tokens");
                // The token is read again on each tap instead of being kept in a field.
                String url = Connector.my_noticeIsShow_URL + "tk=" + tokens + "&id=" + id;
                JavaBeanRequest<BaseBean> request =
                        new JavaBeanRequest<>(url, RequestMethod.POST,
                                BaseBean.class);
                // Navigation waits for the POST to succeed, so a failed request makes the tap do
                // nothing visible. Types other than "trade" and "cashinfo" only send the POST.
                RxNoHttp.request(mContext, request, new SimpleSubscriber<Response<BaseBean>>() {
                    @Override
                    public void onNext(Response<BaseBean> baseBeanResponse) {
                        String type = item.getType();
                        //6.3根据条目的type跳转
                        if (type.equals("trade")) {
                            startActivity(new Intent(mContext, MyOrderActivity.class));
                        } else if (type.equals("cashinfo")){
                            startActivity(new Intent(mActivity, NewMyBillingStatementActivity.class));

                        }

                    }
                });


            }
        });
        //6.请求服务器
        getmessageList();
    }

    private void getmessageList() {
        //读取本地的token
        String tokens = SharedStorage.sharedRead(this, "tokens");
        //接收数据
        String path = Connector.my_messageList_URL + "tk="
                + tokens + "&page=" + page;

        // The logged path leaves out the token part of the request URL.
        Log.e("gu","path:::"+ Connector.my_messageList_URL + "page=" + page);

        JavaBeanRequest<MessageListBean> request
                = new JavaBeanRequest<>(path, MessageListBean.class);
        RxNoHttp.request(mContext, request, new SimpleSubscriber<Response<MessageListBean>>() {
            @Override
            public void onNext(Response<MessageListBean> messageListBeanResponse) {
                MessageListBean messageListBean = messageListBeanResponse.get();
                List<MessageListBean.ListBean> list = messageListBean.getList();
                //判断后台是否返回了最后一页
                mHasMorePages = messageListBean.isObject();
                // mHasMorePages is updated even when the list is null or empty, and in that case
                // nothing is added. Example: page 2 with isObject false appends its rows and makes
                // later load-mores skip the request for page 3.
                if (list != null && list.size() > 0) {
                    //让适配器展示数据
                    mDatas.addAll(list);
                    mMessageListAdapter.notifyDataSetChanged();

                }
            }
        });
    }

    /**
     * Bound to the back button; it only finishes the activity.
     */
    public void onViewClicked() {
        finish();

    }
}
