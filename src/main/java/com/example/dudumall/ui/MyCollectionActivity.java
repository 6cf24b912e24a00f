/*
 * Lists the user's collected items and lets them select some and remove them from the collection.
 * onCreate reads the token and sets up the RecyclerView and adapter. The adapter reports selection
 * changes back through getSelectPosition, which turns positions into the gids id string, and
 * setAllImageSelect, which updates the select-all box. Delete sends gids in a POST; after a "200"
 * status it reloads the list and clears the selection. An empty list swaps the RecyclerView for a
 * placeholder layout.
 */
package com.example.dudumall.ui;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.ButterKnife;

import com.example.dudumall.R;
import com.example.dudumall.RxJava.JavaBeanRequest;
import com.example.dudumall.RxJava.RxNoHttp;
import com.example.dudumall.RxJava.SimpleSubscriber;
import com.example.dudumall.adapter.MyCollectionAdapter;
import com.example.dudumall.bean.BaseBean;
import com.example.dudumall.bean.MyCollectionBean;
import com.example.dudumall.net.Connector;
import com.example.dudumall.utils.RecycleViewDivider;
import com.example.dudumall.utils.SharedStorage;
import com.example.dudumall.utils.ToastUtils;
import com.yolanda.nohttp.RequestMethod;
import com.yolanda.nohttp.rest.Response;

import java.util.List;

public class MyCollectionActivity extends BaseActivity implements MyCollectionAdapter.MyCollectionAdapterListener {


    ImageView ivBack;
    CheckBox ivSelectAll;
    RecyclerView rlvMyCollection;
    LinearLayout llNullRecord;
    /**
     * Last known "everything selected" state. setAllImageSelect sets it, and an empty reload
     * resets it. The select-all click reads it to decide which way to flip.
     */
    private boolean isAllSelelct = false;
    /**
     * Comma-joined ids of the selected items, rebuilt by getSelectPosition. An empty string means
     * nothing is selected, and delete then refuses to run.
     */
    private String gids = "";
    /**
     * Latest list from the server. Adapter positions index into it, so it must match what the
     * adapter shows.
     */
    private List<MyCollectionBean.ListBean> list;
    private String tokens;
    private MyCollectionAdapter myCollectionAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_collection);
        ButterKnife.bind(this);
        tokens = SharedStorage.sharedRead(this, "tokens");
        initView();
    }

    /**
     * 请求我的收藏数据
     */
    private void getData(String tokens) {
        // Fetches the collection with the token as tk. The response always goes to setData, even
        // when empty, so an empty result also clears the rows.
        String path = Connector.my_MYCOLLECTION_URL + "tk=" + tokens;
        JavaBeanRequest<MyCollectionBean> javaBeanRequest = new JavaBeanRequest<>(path, RequestMethod.GET, MyCollectionBean.class);
        RxNoHttp.request(this, javaBeanRequest, new SimpleSubscriber<Response<MyCollectionBean>>() {
            @Override
            public void onNext(Response<MyCollectionBean> response) {
                MyCollectionBean myCollectionBean = response.get();
                list = myCollectionBean.getList();
                // With nothing left to select, the select-all box is reset to the unchecked image
                // and the flag cleared.
                if (list.size() == 0) {
                    ivSelectAll.setBackground(getResources().getDrawable(R.mipmap.gouxuan_no));
                    isAllSelelct = false;
                    llNullRecord.setVisibility(View.VISIBLE);
                    rlvMyCollection.setVisibility(View.GONE);
                } else {
                    llNullRecord.setVisibility(View.GONE);
                    rlvMyCollection.setVisibility(View.VISIBLE);
                }
                myCollectionAdapter.setData(list);
            }
        });
    }

    private void initView() {
        myCollectionAdapter = new MyCollectionAdapter(this, this);
        RecycleViewDivider itemDecoration = new RecycleViewDivider(this, LinearLayoutManager.HORIZONTAL);
        rlvMyCollection.addItemDecoration(itemDecoration);
        rlvMyCollection.setLayoutManager(new LinearLayoutManager(this));
        rlvMyCollection.setAdapter(myCollectionAdapter);
        // Data is requested only after the adapter exists, because the response calls setData on
        // it.
        getData(tokens);
    }

    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.iv_select_all:
                // Before any load, or when the list is empty, select-all only shows a toast.
                if (list == null || list.size() == 0) {
                    ToastUtils.show(this, "收藏列表为空！");
                    return;
                }
                // Flips the whole selection based on the stored flag and sets the box image to
                // match the new state.
                if (isAllSelelct) {
                    ivSelectAll.setBackground(getResources().getDrawable(R.mipmap.gouxuan_no));
                    myCollectionAdapter.setSelect(false);
                } else {
                    ivSelectAll.setBackground(getResources().getDrawable(R.mipmap.gouxuan_gouwuche));
                    myCollectionAdapter.setSelect(true);
                }
                break;
            case R.id.tv_delete://删除
                if (list == null || list.size() == 0) {
                    ToastUtils.show(this, "收藏列表为空！");
                    return;
                }
                // gids stays empty until getSelectPosition records a selection, so pressing delete
                // with nothing picked only shows a toast.
                if ("".equals(gids)) {
                    ToastUtils.show(this, "请选择要删除收藏的商品！");
                } else {
                    deleteMyCollection();
                }
                break;
        }
    }

    /**
     * 删除我的收藏
     */
    private void deleteMyCollection() {
        // All selected ids go in one comma-separated gids query parameter on a POST.
        String path = Connector.my_UNCOLLECT_URL + "tk=" + tokens + "&gids=" + gids;
        JavaBeanRequest<BaseBean> javaBeanRequest = new JavaBeanRequest<>(path, RequestMethod.POST, BaseBean.class);
        RxNoHttp.request(this, javaBeanRequest, new SimpleSubscriber<Response<BaseBean>>() {
            @Override
            public void onNext(Response<BaseBean> response) {
                BaseBean baseBean = response.get();
                if ("200".equals(baseBean.getStatus())) {
                    ToastUtils.show(MyCollectionActivity.this, "取消收藏成功！");
                    // On a "200" status the list is fetched again and the adapter's selection is
                    // cleared. Other statuses show nothing.
                    getData(tokens);
                    myCollectionAdapter.setSelect(false);
                }
            }
        });
    }


    @Override
    public void getSelectPosition(List<Integer> list) {
        if (list != null && list.size() != 0) {
            if (list.size() > 1) {
                gids = "";
                for (int i = 0; i < list.size(); i++) {
                    int position = list.get(i);
                    gids = this.list.get(position).getId() + "," + gids;
                }
            } else {
                int position = list.get(0);
                gids = "" + this.list.get(position).getId();
            }
        } else {
            gids = "";
        }
    }

    @Override
    public void setAllImageSelect(boolean isAll) {
        if (isAll) {//点击单选全选框全选
            ivSelectAll.setBackground(getResources().getDrawable(R.mipmap.gouxuan_gouwuche));
            isAllSelelct = true;
        } else {//点击单选全选框部分选
            ivSelectAll.setBackground(getResources().getDrawable(R.mipmap.gouxuan_no));
            isAllSelelct = false;
        }
    }
}
