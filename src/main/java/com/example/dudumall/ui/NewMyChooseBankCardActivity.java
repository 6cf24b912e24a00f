/*
 * Lets the user pick one of their bank cards. The list loads through pull-to-refresh, which
 * onResume starts each time the screen comes to the front, so a card added in
 * NewMyAddBankCardActivity shows up on return. Tapping a card posts it on the event bus under
 * "Click_bank_card" and closes the screen, which hands the choice to whatever subscribes to that
 * tag. The "id" extra from the launching intent is passed to MyBankCardChooseAdapter along with
 * the shared list.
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
import com.example.dudumall.adapter.MyBankCardChooseAdapter;
import com.example.dudumall.bean.MyBankCard;
import com.example.dudumall.net.Connector;
import com.example.dudumall.utils.SharedStorage;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.yolanda.nohttp.rest.Response;

import java.util.ArrayList;
import java.util.List;

import org.simple.eventbus.EventBus;

public class NewMyChooseBankCardActivity extends BaseActivity {

    ImageView mBack;
    ImageView mAddBankCard;
    RecyclerView mBandCardRecyclerView;
    SmartRefreshLayout mRefreshLayout;
    private Activity mActivity;
    private String tokens;
    /**
     * Null when the launching intent has no "id" extra, and it is handed to the adapter unchanged.
     */
    private String mId;

    List<MyBankCard.ListBean> data;

    private MyBankCardChooseAdapter mMyBankCardChooseAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_new_my_choose_bank_card);
        ButterKnife.bind(this);
        mActivity = this;

        tokens = SharedStorage.sharedRead(this, "tokens");
        // Read before the adapter is built just below, since the adapter receives it in its
        // constructor.
        mId = getIntent().getStringExtra("id");


        data = new ArrayList<>();
        mMyBankCardChooseAdapter = new MyBankCardChooseAdapter(R.layout.mybankcardchoose_item, data,mId);

        mBandCardRecyclerView.setLayoutManager(new LinearLayoutManager(mActivity));
        mBandCardRecyclerView.setAdapter(mMyBankCardChooseAdapter);

        //空布局
        View emptyView = getLayoutInflater().inflate(R.layout.mybankcard_item_empty, null, false);
        mMyBankCardChooseAdapter.setEmptyView(emptyView);


        //下拉刷新
        mRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            // The rows are cleared before the fetch because getMyBankCard only appends, otherwise
            // every resume would stack another copy of the cards.
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                //数据清空
                data.clear();
                mMyBankCardChooseAdapter.notifyDataSetChanged();
                getMyBankCard(tokens);

                refreshlayout.finishRefresh();
            }
        });


        //item的监听
        mMyBankCardChooseAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // position indexes data directly because the adapter displays that same list.
                MyBankCard.ListBean listBean = data.get(position);
                //发送选中的银行卡,事件标签为"Click_bank_card"
                EventBus.getDefault().post(listBean, "Click_bank_card");
                finish();
            }
        });


    }


    /**
     * The autoRefresh call below sets off the refresh listener, which is the only place the cards
     * are loaded, so they are reloaded on every resume, including the first one.
     */
    @Override
    protected void onResume() {
        super.onResume();
        //获取数据
        mRefreshLayout.autoRefresh();
    }



    private void getMyBankCard(String tokens) {
        final String path = Connector.my_BankCard_URL + "tk=" + tokens;
        JavaBeanRequest<MyBankCard> javaBeanRequest = new JavaBeanRequest<>(path, MyBankCard.class);
        RxNoHttp.request(this, javaBeanRequest, new SimpleSubscriber<Response<MyBankCard>>() {
            @Override
            public void onNext(Response<MyBankCard> response) {

                MyBankCard myBankCard = response.get();
                List<MyBankCard.ListBean> list = myBankCard.getList();
                // A null or empty reply changes nothing, and because the refresh already cleared
                // the rows, the empty view then shows.
                if (list != null && list.size() > 0) {
                    data.addAll(list);
                    mMyBankCardChooseAdapter.notifyDataSetChanged();
                }
            }
        },false);


    }


    /**
     * Bound to both the back and the add icons, the view id picks the action, and other ids do
     * nothing.
     */
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.back:
                finish();
                break;
            case R.id.add_bank_card:
                startActivity(new Intent(mActivity, NewMyAddBankCardActivity.class));
                break;
        }
    }


}
