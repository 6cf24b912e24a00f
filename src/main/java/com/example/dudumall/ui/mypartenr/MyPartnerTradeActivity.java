/*
 * Shows the item passed in as itembean, with its header in mSuperTextView and two paged lists
 * loaded from my_myPartnerTrade_URL. The DingDan list uses type 0, mDatas and mRecyclerView. The
 * Kehu list uses type 1, mKehuDatas and recyclerViewKehu. isDingDan picks the visible tab, and
 * refresh, load-more, Enter-key search and the two tab buttons all act on that tab's list and
 * adapter. Each fetch builds its URL from mTokens, mId, the shared page and a search text, and its
 * reply appends to the list its adapter holds. onCreate loads both lists once; after that only the
 * visible one is reloaded.
 */
package com.example.dudumall.ui.mypartenr;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.allen.library.SuperTextView;
import com.example.dudumall.R;
import com.example.dudumall.RxJava.JavaBeanRequest;
import com.example.dudumall.RxJava.RxNoHttp;
import com.example.dudumall.RxJava.SimpleSubscriber;
import com.example.dudumall.adapter.MyPartnerKeHuAdapter;
import com.example.dudumall.adapter.MyPartnerTradeAdapter;
import com.example.dudumall.bean.MyPartnerKeHu;
import com.example.dudumall.bean.mypartner.MyPartnerListBean;
import com.example.dudumall.bean.mypartner.MyPartnerTrade;
import com.example.dudumall.net.Connector;
import com.example.dudumall.ui.BaseActivity;
import com.example.dudumall.utils.SharedStorage;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadmoreListener;
import com.yolanda.nohttp.rest.Response;

import java.util.ArrayList;
import java.util.List;

public class MyPartnerTradeActivity extends BaseActivity implements View.OnKeyListener{

    @BindView(R.id.back_iv)
    ImageView mBackIv;
    @BindView(R.id.superTextView)
    SuperTextView mSuperTextView;
    @BindView(R.id.recyclerView)
    RecyclerView mRecyclerView;
    @BindView(R.id.smartRefreshLayout)
    SmartRefreshLayout mSmartRefreshLayout;
    @BindView(R.id.et_name_or_tradeNumber)
    EditText etNameOrTradeNumber;
    @BindView(R.id.tv_kehu)
    TextView tvKehu;
    @BindView(R.id.tv_dingdan)
    TextView tvDingdan;
    @BindView(R.id.recyclerView_kehu)
    RecyclerView recyclerViewKehu;

    /**
     * Id of the item passed in, sent as uid in both requests.
     */
    private String mId;
    private String mTokens;
    private MyPartnerTradeAdapter mMyPartnerTradeAdapter;
    /**
     * Lists owned here and shared with their adapters; they are only cleared and appended to,
     * never replaced.
     */
    private ArrayList<MyPartnerTrade.ListBean> mDatas;
    private ArrayList<MyPartnerKeHu.ListBean> mKehuDatas;
    /**
     * Page, mHasMorePages and type are shared by both tabs and describe whichever list isDingDan
     * selects. Switching tabs therefore resets page.
     */
    private boolean mHasMorePages;
    private int page = 1;
    /**
     * 0 while the DingDan tab is shown and 1 for Kehu; the tab buttons set it, and it is sent as
     * the type parameter.
     */
    private int type = 0;
    /**
     * True for the DingDan tab, which is the starting tab.
     */
    private boolean isDingDan = true;
    private MyPartnerKeHuAdapter myPartnerKeHuAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_partner_trade);
        ButterKnife.bind(this);
        mTokens = SharedStorage.sharedRead(MyPartnerTradeActivity.this, "tokens");
        Intent intent = getIntent();
        // Read with the itembean key that MyPartenrHomeActivity uses when it starts this screen;
        // the extra is required, because its fields are read at once.
        MyPartnerListBean.ListBean itemBean = (MyPartnerListBean.ListBean) intent.getSerializableExtra("itembean");
        mId = itemBean.getId();
        mSuperTextView.setRightTopString(itemBean.profession);
        mSuperTextView.setRightBottomString("  ");
        mSuperTextView.setCenterTopString(itemBean.getName());
        mSuperTextView.setCenterBottomString(itemBean.getTel());

        // m and w pick a left icon; any other value leaves the icon as the layout set it.
        String sex = itemBean.getSex();
        if (sex.equals("m")){
            mSuperTextView.setLeftIcon(R.drawable.ddm_zh_home_nan);
        }else if (sex.equals("w")){
            mSuperTextView.setLeftIcon(R.drawable.ddm_zh_home_nv);
        }

        etNameOrTradeNumber.setOnKeyListener(this);

        mDatas = new ArrayList<>();
        mKehuDatas = new ArrayList<>();

        // Each recycler view gets its own layout manager and adapter; visibility decides which one
        // is seen.
        recyclerViewKehu.setLayoutManager(new LinearLayoutManager(mContext));
        myPartnerKeHuAdapter = new MyPartnerKeHuAdapter(mKehuDatas);
        recyclerViewKehu.setAdapter(myPartnerKeHuAdapter);

        mRecyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        mMyPartnerTradeAdapter = new MyPartnerTradeAdapter(mDatas);
        mRecyclerView.setAdapter(mMyPartnerTradeAdapter);

        // Both lists start at page 1 with no filter. Only the reply for the visible tab sets
        // mHasMorePages, so the customers reply does not decide load-more on the orders tab.
        getMyPartnerKehu(1, "");
        getMyPartnerTrade(type,"");
        mSmartRefreshLayout.setOnRefreshLoadmoreListener(new OnRefreshLoadmoreListener() {
            @Override
            public void onLoadmore(RefreshLayout refreshlayout) {
                // Example: on DingDan page 1 with mHasMorePages true, load-more sets page to 2 and
                // fetches DingDan page 2 with type and the trimmed search text.
                if (isDingDan) {
                    if (mHasMorePages) {
                        page++;
                        getMyPartnerTrade(type,etNameOrTradeNumber.getText().toString().trim());
                    }
                    // The indicator closes at once; rows appear when onNext runs.
                    refreshlayout.finishLoadmore();
                } else {
                    if (mHasMorePages) {
                        page++;
                        // isDingDan is false only after the tv_kehu button, which also set type to
                        // 1, so this asks for the next Kehu page.
                        getMyPartnerKehu(type,etNameOrTradeNumber.getText().toString().trim());
                    }
                    refreshlayout.finishLoadmore();
                }
            }

            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                // Refresh keeps the search text and restarts the visible tab's list from page 1.
                if (isDingDan) {
                    page = 1;
                    mDatas.clear();
                    mMyPartnerTradeAdapter.notifyDataSetChanged();
                    getMyPartnerTrade(type,etNameOrTradeNumber.getText().toString().trim());
                    refreshlayout.finishRefresh();
                }else {
                    page = 1;
                    mKehuDatas.clear();
                    myPartnerKeHuAdapter.notifyDataSetChanged();
                    getMyPartnerKehu(type,etNameOrTradeNumber.getText().toString().trim());
                    refreshlayout.finishRefresh();
                }
            }
        });
    }

    /**
     * Fetches one page of MyPartnerKeHu from the same endpoint as getMyPartnerTrade; only the
     * parsed type differs. The type parameter shadows the field, so the caller decides which type
     * is sent.
     */
    private void getMyPartnerKehu(int type, String searchName) {
        String path = Connector.my_myPartnerTrade_URL + "tk=" + mTokens + "&uid=" + mId+"&page="+page+"&type="+type+"&searchName="+searchName;
        Log.e("gu", "path:::" + path);
        JavaBeanRequest<MyPartnerKeHu> javaBeanRequest = new JavaBeanRequest<MyPartnerKeHu>(path, MyPartnerKeHu.class);
        RxNoHttp.request(mContext, javaBeanRequest, new SimpleSubscriber<Response<MyPartnerKeHu>>() {
            @Override
            public void onNext(Response<MyPartnerKeHu> myPartnerKeHuResponse) {
                MyPartnerKeHu myPartnerKeHu = myPartnerKeHuResponse.get();
                // isDingDan is checked when the reply arrives, not when the request was sent, so a
                // reply that lands after a tab switch does not set load-more for the other tab.
                if (!isDingDan) mHasMorePages = myPartnerKeHu.isObject();
                List<MyPartnerKeHu.ListBean> list = myPartnerKeHu.getList();
                if (list != null && list.size() > 0) {
                    // Rows are appended; callers clear mKehuDatas first when page 1 should replace
                    // the list.
                    mKehuDatas.addAll(list);
                }
                myPartnerKeHuAdapter.notifyDataSetChanged();
            }
        });
    }

    /**
     * Same URL form as getMyPartnerKehu, parsed as MyPartnerTrade, with the rows appended to
     * mDatas.
     */
    private void getMyPartnerTrade(int type,String searchName) {
        String path = Connector.my_myPartnerTrade_URL + "tk=" + mTokens + "&uid=" + mId+"&page="+page+"&type="+type+"&searchName="+searchName;
        Log.e("gu", "path:::" + path);
        JavaBeanRequest<MyPartnerTrade> javaBeanRequest = new JavaBeanRequest<MyPartnerTrade>(path, MyPartnerTrade.class);
        RxNoHttp.request(mContext, javaBeanRequest, new SimpleSubscriber<Response<MyPartnerTrade>>() {
            @Override
            public void onNext(Response<MyPartnerTrade> myPartnerTradeResponse) {
                MyPartnerTrade myPartnerTrade = myPartnerTradeResponse.get();
                // Mirror of the Kehu check: only a reply seen while the DingDan tab is visible
                // updates load-more.
                if (isDingDan) mHasMorePages = myPartnerTrade.isObject();
                List<MyPartnerTrade.ListBean> list = myPartnerTrade.getList();
                if (list != null && list.size() > 0) {
                    mDatas.addAll(list);
                }
                mMyPartnerTradeAdapter.notifyDataSetChanged();
            }
        });
    }

    /**
     * Bound to back_iv; having no argument keeps this overload apart from the tab handler below.
     */
    @OnClick(R.id.back_iv)
    public void onViewClicked() {
        finish();
    }

    @Override
    public boolean onKey(View v, int keyCode, KeyEvent event) {
        // Only the key-down of Enter runs a search, so one press makes one request.
        if (keyCode == KeyEvent.KEYCODE_ENTER && event.getAction() == KeyEvent.ACTION_DOWN) {
            InputMethodManager manager = ((InputMethodManager)etNameOrTradeNumber.getContext().getSystemService(Context.INPUT_METHOD_SERVICE));
            manager.hideSoftInputFromWindow(getCurrentFocus().getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
            // A search resets the shared page, then clears and refetches only the visible tab's
            // list.
            page = 1;
            if (isDingDan){
                mDatas.clear();
                mMyPartnerTradeAdapter.notifyDataSetChanged();
                // The literal 0 here and 1 below match the type each tab button sets.
                getMyPartnerTrade(0, etNameOrTradeNumber.getText().toString().trim());
            }else {
                mKehuDatas.clear();
                myPartnerKeHuAdapter.notifyDataSetChanged();
                getMyPartnerKehu(1, etNameOrTradeNumber.getText().toString().trim());
            }
        }
        // Returning false lets the key event continue to the other handlers.
        return false;
    }

    /**
     * Switching tabs sets isDingDan, type and page, clears that tab's list, empties the search
     * box, swaps colors and visibility, then fetches page 1.
     */
    @OnClick({R.id.tv_kehu, R.id.tv_dingdan})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_dingdan:
                isDingDan = true;
                type = 0;
                page = 1;
                mDatas.clear();
                mMyPartnerTradeAdapter.notifyDataSetChanged();
                // Clearing the text here makes the fetch below run with an empty search string.
                etNameOrTradeNumber.setText("");
                tvKehu.setTextColor(Color.parseColor("#FF666666"));
                tvDingdan.setTextColor(Color.parseColor("#FFFFFF"));
                tvKehu.setBackgroundColor(Color.parseColor("#FFFFFF"));
                tvDingdan.setBackgroundColor(Color.parseColor("#ffd8d8d8"));
                // Only the selected tab's recycler view stays visible.
                mRecyclerView.setVisibility(View.VISIBLE);
                recyclerViewKehu.setVisibility(View.GONE);
                getMyPartnerTrade(type,etNameOrTradeNumber.getText().toString().trim());
                break;
            case R.id.tv_kehu:
                isDingDan = false;
                type = 1;
                page = 1;
                mKehuDatas.clear();
                myPartnerKeHuAdapter.notifyDataSetChanged();
                etNameOrTradeNumber.setText("");
                tvKehu.setTextColor(Color.parseColor("#FFFFFF"));
                tvDingdan.setTextColor(Color.parseColor("#FF666666"));
                tvKehu.setBackgroundColor(Color.parseColor("#ffd8d8d8"));
                tvDingdan.setBackgroundColor(Color.parseColor("#FFFFFF"));
                mRecyclerView.setVisibility(View.GONE);
                recyclerViewKehu.setVisibility(View.VISIBLE);
                getMyPartnerKehu(type,etNameOrTradeNumber.getText().toString().trim());
                break;
        }
    }

}
