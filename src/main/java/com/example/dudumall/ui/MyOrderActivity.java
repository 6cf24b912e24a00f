/*
 * Lists the user's orders page by page in a pull-to-refresh list and acts on single orders.
 * getData fetches one page with the stored "tokens" value, appends it to AllList and hands the
 * whole list to the adapter. A refresh clears the list and resets page to 1. A load-more advances
 * page only while the last reply's isObject flag was true. Adapter callbacks pay for, chat about
 * or cancel an order, and a successful pay or cancel reply reloads from page 1.
 */
package com.example.dudumall.ui;

import android.graphics.Color;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.ButterKnife;

import com.example.dudumall.R;
import com.example.dudumall.RxJava.JavaBeanRequest;
import com.example.dudumall.RxJava.RxNoHttp;
import com.example.dudumall.RxJava.SimpleSubscriber;
import com.example.dudumall.adapter.MyOrderAdapter;
import com.example.dudumall.bean.BaseBean;
import com.example.dudumall.bean.MyOrderBean;
import com.example.dudumall.net.Connector;
import com.example.dudumall.utils.AliPayUtils;
import com.example.dudumall.utils.RecycleViewDivider;
import com.example.dudumall.utils.SharedStorage;
import com.example.dudumall.utils.ToastUtils;
import com.jcodecraeer.xrecyclerview.XRecyclerView;
import com.sobot.chat.SobotApi;
import com.sobot.chat.api.model.Information;
import com.yolanda.nohttp.RequestMethod;
import com.yolanda.nohttp.rest.Response;

import java.util.ArrayList;
import java.util.List;

public class MyOrderActivity extends BaseActivity implements MyOrderAdapter.MyOrderAdapterListener{

    ImageView  ivBack;
    XRecyclerView rlvMyOrder;
    LinearLayout llNullRecord;

    private String token;
    private MyOrderAdapter myOrderAdapter;
    private String tokens;
    /**
     * Holds only the latest page's rows. AllList collects every page since the last reset and is
     * what the adapter shows.
     */
    private List<MyOrderBean.ListBean> list;
    private List<MyOrderBean.ListBean> AllList = new ArrayList<>();
    /**
     * The next page to fetch, counted from 1. onLoadMore raises it only when hasMore is set.
     */
    private  int page=1;
    /**
     * Set from each reply. It stays false until the first reply arrives, so an early load-more
     * only stops the spinner.
     */
    private boolean hasMore;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_order);
        ButterKnife.bind(this);
        tokens = SharedStorage.sharedRead(this, "tokens");
        token = SharedStorage.sharedRead(this, "token");
        initView();
        // The first load runs after initView, because getData hands its rows to the adapter set up
        // there.
        getData(page);
    }

    private void initView() {
        // The activity is passed as the listener, so the adapter's buttons call buyNow,
        // contactCustomer and cancelOrder below.
        myOrderAdapter = new MyOrderAdapter(this,this);
        RecycleViewDivider myOrderListDivider = new RecycleViewDivider(this, LinearLayoutManager.HORIZONTAL, 15, Color.parseColor("#F2F2F2"));
        rlvMyOrder.addItemDecoration(myOrderListDivider);
        rlvMyOrder.setLayoutManager(new LinearLayoutManager(this));
        rlvMyOrder.setAdapter(myOrderAdapter);

        //加载刷新
        rlvMyOrder.setLoadingListener(new XRecyclerView.LoadingListener() {
            @Override
            public void onRefresh() {
                // Clearing first makes the old rows disappear while page 1 loads, and stops them
                // from being appended twice.
                AllList.clear();
                myOrderAdapter.notifyDataSetChanged();
                page=1;
                getData(page);

            }

            @Override
            public void onLoadMore() {
                if (hasMore){
                    page++;
                    getData(page);
                }else {
                    rlvMyOrder.loadMoreComplete();
                }

            }
        });

    }

    @Override
    protected void onResume() {
        super.onResume();

    }
    //获取订单数据
    private void getData(int page) {
        // The parameter shadows the field. Callers pass either the field or the literal 1.
        String path = Connector.my_MYORDER_URL + "tk=" + tokens+"&page="+page;
        JavaBeanRequest<MyOrderBean> javaBeanRequest = new JavaBeanRequest<>(path , RequestMethod.GET,MyOrderBean.class);
        RxNoHttp.request(this, javaBeanRequest, new SimpleSubscriber<Response<MyOrderBean>>() {
            @Override
            public void onNext(Response<MyOrderBean> response) {
                //结束刷新和加载更多
                rlvMyOrder.refreshComplete();
                rlvMyOrder.loadMoreComplete();
                list = response.get().getList();
                // An empty page with no earlier rows swaps the list for the no-record view.
                if (list.size()==0 && AllList.isEmpty()){
                    llNullRecord.setVisibility(View.VISIBLE);
                    rlvMyOrder.setVisibility(View.GONE);
                }else {
                    llNullRecord.setVisibility(View.GONE);
                    rlvMyOrder.setVisibility(View.VISIBLE);
                }
                // Taken from this reply, so a last page with rows still adds them but stops any
                // further load-more.
                hasMore= response.get().isObject();
                AllList.addAll(list);
                // The adapter gets the accumulated list, not just this page. For example, pages of
                // 10 and 4 rows leave 14 rows shown.
                myOrderAdapter.setData(AllList);
            }
        });
    }

    /**
     * The binding's click listener on the back view calls this, closing the screen.
     */
    public void onViewClicked() {
        finish();
    }
    //马上付款接口
    @Override
    public void buyNow(String tid) {
        String path = Connector.my_ALIPAYTRADE_URL + "tk=" + tokens+"&tid="+tid;
        JavaBeanRequest<BaseBean> javaBeanRequest = new JavaBeanRequest<>(path , RequestMethod.GET,BaseBean.class);
        RxNoHttp.request(this, javaBeanRequest, new SimpleSubscriber<Response<BaseBean>>() {
            @Override
            public void onNext(Response<BaseBean> response) {
                // Putting the constant first tolerates a null status. A non-200 reply does nothing
                // and shows no toast.
                if ("200".equals(response.get().getStatus())) {

                    //拿到数据调用支付宝接口
                    AliPayUtils aliPayUtils = new AliPayUtils(MyOrderActivity.this);
                    aliPayUtils.paySign(response.get().getObject() );

                    // After paySign returns, the list is cleared and reloaded from page 1 in the
                    // same way as a refresh.
                    AllList.clear();
                    myOrderAdapter.notifyDataSetChanged();
                    page=1;
                    getData(1);
                }
            }
        });
    }

    @Override
    public void contactCustomer(String tid) {

        // The tid argument is unused. The chat opens with only the app key set on Information.
        Information information = new Information();
        information.setAppkey("YOUR_SOBOT_APPKEY");   // 替换 personal_appkey 为您的个人用户 appkey
        SobotApi.startSobotChat(this, information);
    }


    //取消订单
    @Override
    public void cancelOrder(String tid) {
        String path = Connector.my_CANCELORDER_URL + "tk=" + tokens+"&tid="+tid;
        JavaBeanRequest<BaseBean> javaBeanRequest = new JavaBeanRequest<>(path , RequestMethod.POST,BaseBean.class);
        RxNoHttp.request(this, javaBeanRequest, new SimpleSubscriber<Response<BaseBean>>() {

            @Override
            public void onNext(Response<BaseBean> response) {
                // Success shows a toast and reloads from page 1. Any other status leaves the list
                // as it was, with no message.
                if ("200".equals(response.get().getStatus())) {
                    ToastUtils.show(MyOrderActivity.this,"取消成功！");
                    AllList.clear();
                    myOrderAdapter.notifyDataSetChanged();
                    page=1;
                    getData(1);
                }
            }
        });

    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        return super.onKeyDown(keyCode, event);
    }
}
