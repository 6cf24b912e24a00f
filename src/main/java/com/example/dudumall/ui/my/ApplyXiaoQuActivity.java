/*
 * Shows a searchable, paged list of estates the user can apply for, and sends the application
 * itself. onCreate binds the views, reads the stored token and starts the first load.
 * Pull-to-refresh, load-more and the keyboard search all go through getData, and they differ only
 * in the shared page, isRefresh and estateName fields set before each call. Applications arrive as
 * an event tagged ApplyNum, and a successful one reloads the list from page one.
 */
package com.example.dudumall.ui.my;

import android.net.Uri;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.view.KeyEvent;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.example.dudumall.R;
import com.example.dudumall.RxJava.JavaBeanRequest;
import com.example.dudumall.RxJava.RxNoHttp;
import com.example.dudumall.RxJava.SimpleSubscriber;
import com.example.dudumall.adapter.ApplyXiaoQuAdapter;
import com.example.dudumall.bean.AddressSelect;
import com.example.dudumall.bean.AllEstatesBean;
import com.example.dudumall.bean.BaseBean;
import com.example.dudumall.net.Connector;
import com.example.dudumall.ui.BaseActivity;
import com.example.dudumall.utils.SharedStorage;
import com.example.dudumall.utils.ToastUtil;
import com.example.dudumall.views.SelectpAddressDialog;
import com.jcodecraeer.xrecyclerview.XRecyclerView;
import com.yolanda.nohttp.RequestMethod;
import com.yolanda.nohttp.rest.Response;

import java.util.ArrayList;
import java.util.List;

import org.simple.eventbus.Subscriber;

/**
 * 申请小区
 */

public class ApplyXiaoQuActivity extends BaseActivity implements TextView.OnEditorActionListener {

    /**
     * Filled in by ApplyXiaoQuActivity_ViewBinding during ButterKnife.bind, so they are null
     * before that call in onCreate.
     */
    ImageView ivBack;
    EditText etApplyXiaoqu;
    XRecyclerView xlvApplyXiaoqu;


    /**
     * Next page to request, starting at 1; refresh, search and a successful application reset it,
     * while load-more increments it.
     */
    private int page = 1;
    /**
     * Set by each caller of getData: true makes the response replace allList, false makes it
     * append; it stays true until a load-more clears it.
     */
    private boolean isRefresh = false;
    private ApplyXiaoQuAdapter applyXiaoQuAdapter;
    /**
     * Rows accumulated across pages; the same list object is handed to the adapter on every
     * response.
     */
    private List<AllEstatesBean.ListBean> allList = new ArrayList<>();
    private String tokens;

    private String code = "";


    private String provinceCode, cityCode, areaCode;
    private SelectpAddressDialog selectpAddressDialog;
    private List<AddressSelect.ListBean> list;
    /**
     * Search term sent with every request; empty until the user searches, then kept for later
     * pages and refreshes.
     */
    private String estateName = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_apply_xiaoqu);
        ButterKnife.bind(this);
        // Keyboard search actions are handled by onEditorAction below.
        etApplyXiaoqu.setOnEditorActionListener(this);
        tokens = SharedStorage.sharedRead(this, "tokens");
        getData();
        applyXiaoQuAdapter = new ApplyXiaoQuAdapter(this);
        xlvApplyXiaoqu.setLayoutManager(new LinearLayoutManager(this));
        xlvApplyXiaoqu.setAdapter(applyXiaoQuAdapter);
        // Refresh starts over at page 1 and replaces the list; load-more asks for the next page
        // and appends it.
        xlvApplyXiaoqu.setLoadingListener(new XRecyclerView.LoadingListener() {
            @Override
            public void onRefresh() {
                isRefresh = true;
                page = 1;
                getData();

            }

            @Override
            public void onLoadMore() {
                isRefresh = false;
                page++;
                getData();
            }
        });


    }

    private void getData() {
        // The query is built by concatenation, the typed estateName encoded. page starts at 1, and
        // tokens is read once in onCreate.
        String url = Connector.allEstates + "page=" + page + "&estateName=" + Uri.encode(estateName) + "&tk=" + tokens;
        RxNoHttp.request(this, new JavaBeanRequest(url, RequestMethod.GET, AllEstatesBean.class), new SimpleSubscriber<Response<AllEstatesBean>>() {
            @Override
            public void onNext(Response<AllEstatesBean> allEstatesBeanResponse) {
                // A refresh or search discards earlier pages before the new one is added.
                if (isRefresh) {
                    allList.clear();
                }
                // An empty page is taken as the end: load-more is switched off and the list kept.
                // For example, with 10 rows from page 1, an empty page 2 leaves those 10 rows and
                // page at 2 until a refresh or search resets it; a non-empty page 1 then enables
                // load-more again.
                if (allEstatesBeanResponse.get().getList().size() > 0) {
                    xlvApplyXiaoqu.setLoadingMoreEnabled(true);
                    allList.addAll(allEstatesBeanResponse.get().getList());
                } else {
                    xlvApplyXiaoqu.setLoadingMoreEnabled(false);

                }
                applyXiaoQuAdapter.setData(allList);
                // Both indicators are stopped because the same callback serves refresh and
                // load-more; the error path does the same so no spinner is left running.
                xlvApplyXiaoqu.refreshComplete();
                xlvApplyXiaoqu.loadMoreComplete();
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
                xlvApplyXiaoqu.refreshComplete();
                xlvApplyXiaoqu.loadMoreComplete();
            }
        });
    }


    /**
     * Click handler for the back icon, attached by the view binding.
     */
    public void onViewClicked() {
        finish();
    }

    /**
     * Receives events posted with this tag; the message field carries the estate id and the object
     * field the count, both sent as query parameters.
     */
    @Subscriber(tag = "ApplyNum")
    private void addApply(BaseBean baseBean) {
        String aid = baseBean.getMessage();
        String count = baseBean.getObject();
        String url = Connector.addApply + "tk=" + tokens + "&estateId=" + aid + "&count=" + count;
        RxNoHttp.request(this, new JavaBeanRequest(url, RequestMethod.GET, BaseBean.class), new SimpleSubscriber<Response<BaseBean>>() {
            @Override
            public void onNext(Response<BaseBean> beanResponse) {
                // Only status "200" counts as success; anything else shows the server's message as
                // a toast.
                if (beanResponse.get().getStatus().equals("200")) {
                    isRefresh = true;
                    page = 1;
                    getData();
                } else {
                    ToastUtil.getInstance().showToast(beanResponse.get().getMessage());
                }
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
            }
        });
    }

    @Override
    public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
        // Other editor actions are ignored. The trimmed text becomes the new search term and the
        // list restarts from page 1, replacing the old rows.
        if (actionId == EditorInfo.IME_ACTION_SEARCH) {
            estateName = etApplyXiaoqu.getText().toString().trim();
            page = 1;
            isRefresh = true;
            getData();

        }
        // Returning false leaves the action unconsumed, so the default handling for it still runs.
        return false;
    }


}
