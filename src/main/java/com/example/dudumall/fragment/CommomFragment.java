/*
 * Shows a two-column grid of category items, fetched page by page for the type id set through
 * setId. requestData reads the stored token, inflates the layout and wires the list. getData
 * builds the query URL and appends each reply's items to listAll, which is then handed to the
 * adapter. A refresh sets isRefresh so that the next reply clears listAll first, and load-more
 * asks for the next page only while the last reply's isObject was true.
 */
package com.example.dudumall.fragment;

import android.graphics.Color;
import android.support.v7.widget.GridLayoutManager;
import android.view.LayoutInflater;
import android.view.View;

import com.example.dudumall.R;
import com.example.dudumall.RxJava.JavaBeanRequest;
import com.example.dudumall.RxJava.RxNoHttp;
import com.example.dudumall.RxJava.SimpleSubscriber;
import com.example.dudumall.adapter.LeiBieAdapter;
import com.example.dudumall.bean.LeiBieBean;
import com.example.dudumall.constans.WorkerConstant;
import com.example.dudumall.net.Connector;
import com.example.dudumall.utils.GridItemDivider;
import com.example.dudumall.utils.SharedStorage;
import com.jcodecraeer.xrecyclerview.XRecyclerView;
import com.yolanda.nohttp.rest.Response;

import java.util.ArrayList;
import java.util.List;

public class CommomFragment extends BaseFragment {

    private String tokens;
    private XRecyclerView xRecyclerView;
    private LeiBieAdapter leiBieAdapter;
    private List<LeiBieBean.ListBean> list;
    /**
     * Sent as typeId. getData reads the current value each time, so setId must run before
     * requestData for the first page to carry it.
     */
    private String id = "";
    private int page = 1;
    public List<LeiBieBean.ListBean> listAll = new ArrayList<>();
    private View view;
    /**
     * Copied from the last reply's isObject. While it is false, onLoadMore only closes the footer
     * and requests nothing.
     */
    private boolean isLoadMore=false;
    /**
     * Set by refresh (true) and load-more (false) and read when the reply arrives. For example,
     * after a refresh the page-1 reply clears listAll before its rows go in.
     */
    private boolean isRefresh=false;


    @Override
    protected View getSuccessView() {
        return view;
    }

    @Override
    protected Object requestData() {
        tokens = SharedStorage.sharedRead(getActivity(), "tokens");
        view = LayoutInflater.from(getActivity()).inflate(R.layout.fragment_commom,null);
        initView(view);
        return WorkerConstant.STATE_SUCESS;
    }

    private void initView(View view) {
        // The first page goes out with isRefresh still false, so its rows are appended to the
        // empty listAll.
        getData(id, tokens, 1);
        xRecyclerView = view.findViewById(R.id.xRecyclerView);
        xRecyclerView.setLoadingListener(new XRecyclerView.LoadingListener() {
            @Override
            public void onRefresh() {
                isRefresh=true;
                page = 1;
                getData(id, tokens, 1);
            }

            @Override
            public void onLoadMore() {
                isRefresh=false;
                if (isLoadMore){
                    page++;
                    getData(id, tokens, page);
                }else {
                    xRecyclerView.loadMoreComplete();
                }


            }


        });

        GridLayoutManager layoutManager = new GridLayoutManager(getActivity(), 2);
        GridItemDivider divider = new GridItemDivider(5, Color.parseColor("#FFFFFF"));
        xRecyclerView.addItemDecoration(divider);
        xRecyclerView.setLayoutManager(layoutManager);
        leiBieAdapter = new LeiBieAdapter(getActivity());
        xRecyclerView.setAdapter(leiBieAdapter);


    }


    private void getData(String id, String tk, int num) {
        // Example: token abc, id 7 and page 2 give my_LEIBIE_URL followed by
        // tk=abc&typeId=7&page=2.
        String path = Connector.my_LEIBIE_URL + "tk=" + tk + "&typeId=" + id + "&page=" + num;

        JavaBeanRequest<LeiBieBean> javaBeanRequest = new JavaBeanRequest<>(path, LeiBieBean.class);
        RxNoHttp.request(getContext(), javaBeanRequest, new SimpleSubscriber<Response<LeiBieBean>>() {
            @Override
            public void onNext(Response<LeiBieBean> leiBieBeanResponse) {
                // Both spinners are closed on every reply, because one callback serves the first
                // load, refresh and load-more.
                xRecyclerView.refreshComplete();
                xRecyclerView.loadMoreComplete();

                list = leiBieBeanResponse.get().getList();
                if (isRefresh){
                    listAll.clear();
                }
                isLoadMore=leiBieBeanResponse.get().isObject();
                listAll.addAll(list);
                // The adapter always receives the whole accumulated list, not just this page.
                leiBieAdapter.setData(listAll);
            }
        },false);

    }

    public void setId(String id){
        this.id=id;
    }
}
