/*
 * Shows the user's shared goods in a pull-to-refresh, load-more list fed by paged GET requests.
 * The value stored under "tokens" is read before binding and is appended to the request path
 * together with the page number. page, isRefresh and isLoadMore link the listener callbacks to the
 * response handler. A refresh resets to page 1 and makes the next response replace listAll, while
 * a load-more fetches and appends the next page only when the previous response allowed it.
 */
package com.example.dudumall.ui;

import android.graphics.Color;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.example.dudumall.R;
import com.example.dudumall.RxJava.JavaBeanRequest;
import com.example.dudumall.RxJava.RxNoHttp;
import com.example.dudumall.RxJava.SimpleSubscriber;
import com.example.dudumall.adapter.ShareListAdapter;
import com.example.dudumall.bean.ShareListBean;
import com.example.dudumall.net.Connector;
import com.example.dudumall.utils.RecycleViewDivider;
import com.example.dudumall.utils.SharedStorage;
import com.jcodecraeer.xrecyclerview.XRecyclerView;
import com.yolanda.nohttp.RequestMethod;
import com.yolanda.nohttp.rest.Response;

import java.util.ArrayList;
import java.util.List;

public class ShareListActivity extends BaseActivity {

    private String tokens;
    ImageView ivBack;
    TextView tvTitle;
    XRecyclerView xrlMyShare;

    private List<ShareListBean.ListBean> list;
    private List<ShareListBean.ListBean> listAll = new ArrayList<>();

    private ShareListAdapter shareListAdapter;
    /**
     * page is the last requested page; isLoadMore is taken from the latest response's isObject
     * flag.
     */
    private int page = 1;
    private boolean isLoadMore = false;
    private boolean isRefresh = false;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_share_list);
        tokens = SharedStorage.sharedRead(this,"tokens");
        ButterKnife.bind(this);

        initView();
    }

    private void initView() {
        shareListAdapter = new ShareListAdapter(this);
        RecycleViewDivider divider = new RecycleViewDivider(this, LinearLayoutManager.HORIZONTAL, 5, Color.parseColor("#F2F2F2"));
        xrlMyShare.addItemDecoration(divider);
        xrlMyShare.setLayoutManager(new LinearLayoutManager(this));
        xrlMyShare.setAdapter(shareListAdapter);

        // The first load runs with isRefresh false, but listAll is still empty, so appending gives
        // the same result as replacing.
        getData(1);

        xrlMyShare.setLoadingListener(new XRecyclerView.LoadingListener() {
            @Override
            public void onRefresh() {
                page= 1;
                isRefresh = true;
                getData(1);
            }

            @Override
            public void onLoadMore() {
                isRefresh = false;
                // For example, after page 1 returns with the flag true, a pull-up requests
                // start=2. If the flag was false, only the footer is stopped, so page never moves
                // past the last fetched page.
                if (isLoadMore) {
                    page++;
                    getData(page);
                }else {
                    xrlMyShare.loadMoreComplete();
                }

            }
        });
    }

    private void getData(int start) {

        String path = Connector.goodsMyShare + tokens + "&start=" + start;

        JavaBeanRequest<ShareListBean> javaBeanRequest = new JavaBeanRequest<ShareListBean>(path, RequestMethod.GET, ShareListBean.class);
        RxNoHttp.request(this, javaBeanRequest, new SimpleSubscriber<Response<ShareListBean>>() {
            @Override
            public void onNext(Response<ShareListBean> shareListBeanResponse) {
                // Both indicators are stopped whichever gesture started the request.
                xrlMyShare.refreshComplete();
                xrlMyShare.loadMoreComplete();
                // A refresh response replaces the accumulated items; otherwise the new page is
                // appended after the earlier ones.
                if (isRefresh) {
                    listAll.clear();
                }
                list = shareListBeanResponse.get().getList();
                isLoadMore = shareListBeanResponse.get().isObject();
                listAll.addAll(list);
                shareListAdapter.setData(listAll);
            }
        });
    }

    public void onViewClicked() {
        finish();
    }
}
