/*
 * Shows the user's bank cards in a list, fetched with the stored "tokens" value. The list reloads
 * on pull-to-refresh and whenever an event tagged "bank_card_refresh" arrives. The rows live in
 * one ArrayList handed to MyBankCardAdapter, so each fetch changes that list in place and then
 * tells the adapter it changed. Tapping a card opens ManagementActivity with that card as an
 * extra, and the add icon opens NewMyAddBankCardActivity.
 */
package com.example.dudumall.ui;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;

import butterknife.ButterKnife;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.example.dudumall.R;
import com.example.dudumall.RxJava.JavaBeanRequest;
import com.example.dudumall.RxJava.RxNoHttp;
import com.example.dudumall.RxJava.SimpleSubscriber;
import com.example.dudumall.adapter.MyBankCardAdapter;
import com.example.dudumall.bean.BaseBean;
import com.example.dudumall.bean.MyBankCard;
import com.example.dudumall.net.Connector;
import com.example.dudumall.utils.SharedStorage;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.yolanda.nohttp.rest.Response;

import java.util.ArrayList;
import java.util.List;

import org.simple.eventbus.Subscriber;

public class NewMyBankCardActivity extends BaseActivity {

    ImageView mBack;
    ImageView mAddBankCard;
    RecyclerView mBandCardRecyclerView;
    SmartRefreshLayout mRefreshLayout;

    private  Activity mActivity;
    private String tokens;
    /**
     * Shared with the adapter by reference, so replacing this list rather than clearing and
     * refilling it would leave the adapter showing the old one.
     */
    List<MyBankCard.ListBean> data;
    private MyBankCardAdapter mMyBankCardAdapter;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_new_my_bank_card);
        ButterKnife.bind(this);
        mActivity = this;

        // Read once here and reused by the first load and by every refresh.
        tokens = SharedStorage.sharedRead(this, "tokens");


        data = new ArrayList<>();
        mMyBankCardAdapter = new MyBankCardAdapter(R.layout.mybankcard_item,data);

        mBandCardRecyclerView.setLayoutManager(new LinearLayoutManager(mActivity));
        mBandCardRecyclerView.setAdapter(mMyBankCardAdapter);

        //空布局
        View emptyView = getLayoutInflater().inflate(R.layout.mybankcard_item_empty, null, false);
        // Inflated with no parent, the adapter shows this view whenever data is empty.
        mMyBankCardAdapter.setEmptyView(emptyView);



        //下拉刷新
        mRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            // The list is cleared before the fetch because getMyBankCard only appends, so without
            // the clear each pull would add a second copy of the cards.
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                //数据清空
                data.clear();
                mMyBankCardAdapter.notifyDataSetChanged();
                getMyBankCard(tokens);

                // finishRefresh is called right after the request is issued, not when its response
                // arrives.
                refreshlayout.finishRefresh();
            }
        });



        //item的监听
        mMyBankCardAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // position indexes data directly, which matches the adapter's rows because both
                // use the same list.
                MyBankCard.ListBean listBean = data.get(position);
                Intent intent = new Intent(mContext, ManagementActivity.class);
                // The whole card bean goes into the Intent, so ListBean must be a type putExtra
                // accepts, such as Serializable or Parcelable.
                intent.putExtra("BankCardBean",listBean);
                startActivity(intent);
            }
        });


        //获取数据
        getMyBankCard(tokens);

    }


    private void getMyBankCard(String tokens) {
        // No separator is added before "tk=", and the token is appended as it is.
        final String path = Connector.my_BankCard_URL + "tk=" + tokens;
        JavaBeanRequest<MyBankCard> javaBeanRequest = new JavaBeanRequest<>(path, MyBankCard.class);
        RxNoHttp.request(this, javaBeanRequest, new SimpleSubscriber<Response<MyBankCard>>() {
            @Override
            public void onNext(Response<MyBankCard> response) {

                MyBankCard myBankCard = response.get();
                List<MyBankCard.ListBean> list = myBankCard.getList();
                // A null or empty list clears data so the empty view shows, while a non-empty list
                // is appended to whatever data already holds.
                if (list != null && list.size() > 0) {
                    data.addAll(list);
                    mMyBankCardAdapter.notifyDataSetChanged();
                } else {
                    data.clear();
                    mMyBankCardAdapter.notifyDataSetChanged();
                }
            }
        },false);


    }



    /**
     * Bound to both the back and the add icons, the view id picks the action, and any other id
     * does nothing.
     */
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.back:
                finish();
                break;
            case R.id.add_bank_card:
                startActivity(new Intent(mActivity,NewMyAddBankCardActivity.class));
                break;
        }
    }



    /**
     * Runs on an event posted with tag "bank_card_refresh", and it clears the rows and fetches
     * them again with the stored token.
     */
    @Subscriber(tag = "bank_card_refresh")
    private void bank_card_refresh(BaseBean msg){
        data.clear();
        getMyBankCard(tokens);
    }
}
