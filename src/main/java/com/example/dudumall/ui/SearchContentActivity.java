/*
 * Shows paged results of a goods-title search in a two-column grid. The first keyword comes from
 * the "keyWords" extra and the token from SharedStorage. getData requests one page; its callback
 * replaces the accumulated list on a pull-to-refresh or appends to it otherwise, and the
 * response's isObject flag decides whether load-more may fetch another page. A search from the
 * keyboard clears the results and restarts at page 1.
 */
package com.example.dudumall.ui;

import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.example.dudumall.R;
import com.example.dudumall.RxJava.JavaBeanRequest;
import com.example.dudumall.RxJava.RxNoHttp;
import com.example.dudumall.RxJava.SimpleSubscriber;
import com.example.dudumall.adapter.LeiBieAdapter;
import com.example.dudumall.bean.LeiBieBean;
import com.example.dudumall.net.Connector;
import com.example.dudumall.utils.GridItemDivider;
import com.example.dudumall.utils.SharedStorage;
import com.example.dudumall.utils.ToastUtils;
import com.jcodecraeer.xrecyclerview.XRecyclerView;
import com.yolanda.nohttp.rest.Response;

import java.util.ArrayList;
import java.util.List;

public class SearchContentActivity extends BaseActivity implements TextView.OnEditorActionListener {

    /**
     * Holds the last page requested; refresh and a new search reset it to 1, and each allowed
     * load-more increments it.
     */
    private int page = 1;
    /**
     * Accumulates the items from every page loaded so far and is the list given to the adapter.
     */
    public List<LeiBieBean.ListBean> listAll = new ArrayList<>();
    private LeiBieAdapter leiBieAdapter;
    private List<LeiBieBean.ListBean> list;
    /**
     * Copied from the last response's isObject; while false, load-more only closes the spinner.
     */
    private boolean isLoadMore = false;
    /**
     * When true, the next response replaces listAll instead of extending it; pull-to-refresh sets
     * it and load-more clears it.
     */
    private boolean isRefresh = false;
    private String mKeyWords;
    private String tokens;

    @BindView(R.id.search_text)
    EditText mSearchText;
    @BindView(R.id.search_cancle)
    ImageView mSearchCancle;
    @BindView(R.id.cancle)
    TextView cancle;
    @BindView(R.id.xRecyclerView)
    XRecyclerView xRecyclerView;
    @BindView(R.id.tv_no_goods)
    TextView tv_no_goods;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_search_content);
        // The token is read once and reused for every page request.
        tokens = SharedStorage.sharedRead(this, "tokens");
        // The binding has to happen before initView, because initView uses the bound views.
        ButterKnife.bind(this);
        initView();
    }

    private void initView() {
        mKeyWords = getIntent().getStringExtra("keyWords");
        // The first request always asks for page 1 with the keyword passed in.
        getData(mKeyWords, tokens, 1);
        mSearchText.setText(mKeyWords);
        mSearchText.setOnEditorActionListener(this);

        xRecyclerView.setLoadingListener(new XRecyclerView.LoadingListener() {
            @Override
            public void onRefresh() {
                isRefresh = true;
                page = 1;
                getData(mKeyWords, tokens, 1);

            }

            @Override
            public void onLoadMore() {
                isRefresh = false;
                // Without more data the spinner is closed and no request is made, so page does not
                // advance past the last page.
                if (isLoadMore) {//可以加载
                    page++;
                    getData(mKeyWords, tokens, page);
                } else {
                    xRecyclerView.loadMoreComplete();//关闭加载
                }
            }
        });
        //设置布局管理器
        GridLayoutManager manager = new GridLayoutManager(this, 2);

        // A 5-unit white divider separates the grid cells.
        GridItemDivider divider = new GridItemDivider(5, Color.parseColor("#FFFFFF"));
        xRecyclerView.addItemDecoration(divider);
        xRecyclerView.setLayoutManager(manager);
        //设置适配器
        leiBieAdapter = new LeiBieAdapter(this);
        xRecyclerView.setAdapter(leiBieAdapter);
    }

    @OnClick({R.id.search_cancle, R.id.cancle})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.search_cancle:
                // Only the input text is cleared; the results shown stay until a new search.
                mSearchText.setText(null);
                break;
            case R.id.cancle:
                finish();
                break;
        }
    }


    @Override
    public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
        switch (actionId) {
            case EditorInfo.IME_ACTION_SEARCH:
                String input = mSearchText.getText().toString().trim();
                // Input is trimmed first, so a query of only spaces also counts as empty.
                if (input.isEmpty()) {
                    ToastUtils.show(this, "搜索不能为空！");
                } else {
                    mKeyWords = input;
                    // The old results are cleared and the adapter notified before the request, so
                    // stale items disappear at once; page goes back to 1.
                    listAll.clear();
                    leiBieAdapter.notifyDataSetChanged();
                    page = 1;
                    getData(mKeyWords, tokens, 1);
                }
                break;
        }
        // Returning false leaves the editor action unconsumed.
        return false;
    }

    private void getData(String keyWord, String tks, final int page) {
        // Only the keyword is URL-encoded; the token and page number are appended as they are.
        String url = Connector.my_LEIBIE_URL + "tk=" + tks + "&goodsTitle=" + Uri.encode(keyWord) + "&page=" + page;
        RxNoHttp.request(this, new JavaBeanRequest<>(url, LeiBieBean.class), new SimpleSubscriber<Response<LeiBieBean>>() {

            @Override
            public void onNext(Response<LeiBieBean> response) {
                // Both completion calls run because the response may answer either a refresh or a
                // load-more.
                xRecyclerView.refreshComplete();
                xRecyclerView.loadMoreComplete();
                list = response.get().getList();
                if (isRefresh) {
                    listAll.clear();
                }
                // isObject tells whether more pages exist and controls the next onLoadMore.
                isLoadMore = response.get().isObject();
                listAll.addAll(list);
                leiBieAdapter.setData(listAll);
                // An empty accumulated list shows the "no goods" view and hides the grid; any
                // items reverse this.
                if (listAll.size() == 0) {
                    tv_no_goods.setVisibility(View.VISIBLE);
                    xRecyclerView.setVisibility(View.GONE);
                } else {
                    tv_no_goods.setVisibility(View.GONE);
                    xRecyclerView.setVisibility(View.VISIBLE);
                }

            }
        }, false);
    }
}
