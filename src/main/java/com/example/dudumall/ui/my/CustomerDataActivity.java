/*
 * Shows the list returned by the myApply endpoint for the stored token, optionally filtered by a
 * region picked in SelectpAddressDialog. getData fetches the whole list and replaces allList each
 * time. It runs on create, on every resume, on pull-to-refresh, after a region pick and after the
 * "qingkong" event. Tapping rlv_shaixuan builds a new dialog, and getAddressLianDong then loads
 * its region data. The chosen region comes back through finishSelect, which rewrites address and
 * reloads. The list is not paged: load-more is switched off.
 */
package com.example.dudumall.ui.my;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.example.dudumall.R;
import com.example.dudumall.RxJava.JavaBeanRequest;
import com.example.dudumall.RxJava.RxNoHttp;
import com.example.dudumall.RxJava.SimpleSubscriber;
import com.example.dudumall.adapter.CustomerDataListAdapter;
import com.example.dudumall.bean.AddressSelect;
import com.example.dudumall.bean.ApplyedListBean;
import com.example.dudumall.bean.BaseBean;
import com.example.dudumall.net.Connector;
import com.example.dudumall.ui.BaseActivity;
import com.example.dudumall.utils.SharedStorage;
import com.example.dudumall.views.SelectpAddressDialog;
import com.jcodecraeer.xrecyclerview.XRecyclerView;
import com.yolanda.nohttp.RequestMethod;
import com.yolanda.nohttp.rest.Response;

import java.util.ArrayList;
import java.util.List;

import org.simple.eventbus.Subscriber;

public class CustomerDataActivity extends BaseActivity implements SelectpAddressDialog.SetAddressListener {

    TextView tv_title_apply_immediately;
    ImageView ivBack;
    ImageView ivShaixuan;
    RelativeLayout rlvShaixuan;
    XRecyclerView xlvShaixuan;
    RelativeLayout llHavaData;
    private SelectpAddressDialog selectpAddressDialog;

    private int page = 1;
    private boolean isRefresh = false;
    private List<ApplyedListBean.ListBean> allList = new ArrayList<>();
    private CustomerDataListAdapter customerDataListAdapter;
    private String tokens;

    private String code = "";
    private List<AddressSelect.ListBean> list;
    private String address = "";
    private String provinceCode;
    private String cityCode;
    private String areaCode;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_customer_data);
        ButterKnife.bind(this);

        // The token read here is reused by every request in this activity; it is read only once,
        // so a later change to the stored token is not seen until the activity is created again.
        tokens = SharedStorage.sharedRead(this, "tokens");

        getData();

        customerDataListAdapter = new CustomerDataListAdapter(this);
        xlvShaixuan.setLayoutManager(new LinearLayoutManager(this));
        xlvShaixuan.setAdapter(customerDataListAdapter);
        // The request carries no page parameter, so load-more stays off; onLoadMore below only
        // ends its indicator if it ever starts.
        xlvShaixuan.setLoadingMoreEnabled(false);

        xlvShaixuan.setLoadingListener(new XRecyclerView.LoadingListener() {
            @Override
            public void onRefresh() {
                getData();
            }

            @Override
            public void onLoadMore() {
                xlvShaixuan.loadMoreComplete();
            }
        });

    }

    private void getData() {
        // address is appended unencoded as the city filter. A new pick replaces it and the
        // "qingkong" event clears it.
        String path = Connector.myApply + "tk=" + tokens + "&city=" + address;
        JavaBeanRequest<ApplyedListBean> javaBeanRequest = new JavaBeanRequest<>(path, RequestMethod.GET,
                ApplyedListBean.class);
        RxNoHttp.request(this, javaBeanRequest, new SimpleSubscriber<Response<ApplyedListBean>>() {
            @Override
            public void onNext(Response<ApplyedListBean> applyedListBeanResponse) {
                // Clearing first makes each response a full replacement, so repeated loads from
                // onResume, refresh or a new filter never duplicate rows; an empty response leaves
                // the adapter with no rows.
                allList.clear();
                if (applyedListBeanResponse.get().getList().size() > 0) {
                    allList.addAll(applyedListBeanResponse.get().getList());
                }
                customerDataListAdapter.setData(allList);
                // Both completion calls run because this one callback ends whichever indicator,
                // refresh or load-more, started the request.
                xlvShaixuan.refreshComplete();
                xlvShaixuan.loadMoreComplete();
            }

            @Override
            public void onError(Throwable e) {
                // On failure the rows from the last successful load stay in place; only the
                // indicators are stopped.
                super.onError(e);
                xlvShaixuan.refreshComplete();
                xlvShaixuan.loadMoreComplete();
            }

        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Reloading on every resume brings the list up to date after returning from
        // ApplyXiaoQuActivity or any other screen.
        getData();
    }


    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.rlv_shaixuan:
                // A new dialog is built on each tap and replaces the field, so the
                // getAddressLianDong callback always fills the most recently opened dialog.
                selectpAddressDialog = new SelectpAddressDialog(this, this);
                selectpAddressDialog.show();
                // The field code is passed here, and nothing in this class reassigns it; the
                // parameters named code and codes elsewhere only shadow it.
                getAddressLianDong(code);
                break;
            case R.id.tv_title_apply_immediately:

                startActivity(new Intent(this, ApplyXiaoQuActivity.class));

                break;
        }
    }

    /**
     * EventBus handler for tag "qingkong". It clears the region filter and reloads.
     */
    @Subscriber(tag = "qingkong")
    private void clearRegionFilter(BaseBean key) {
        // The BaseBean argument is ignored. Clearing before the reload removes the old filtered
        // rows from view while the unfiltered request runs.
        allList.clear();
        customerDataListAdapter.notifyDataSetChanged();
        address = "";
        getData();
    }

    /**
     * Intermediate picks are ignored here; only finishSelect changes the filter.
     */
    @Override
    public void setAddressAndCode(String name, String code) {

    }

    @Override
    public void finishSelect(String names, String codes) {


        // Names are joined with no separator, so "A,B,C" becomes "ABC"; each pick replaces the
        // earlier filter.
        String[] split_name = names.split(",");
        String[] split_code = codes.split(",");
        address = "";
        for (int i = 0; i < split_name.length; i++) {
            address += split_name[i];
        }
        // Example: codes "p,c,a" set all three fields, "p,c" sets areaCode to empty, and a single
        // code leaves all three fields as they were. Only address is sent with the request.
        if (split_code.length >= 3) {
            provinceCode = split_code[0];
            cityCode = split_code[1];
            areaCode = split_code[2];

        } else if (split_code.length == 2) {
            provinceCode = split_code[0];
            cityCode = split_code[1];
            areaCode = "";
        }
        allList.clear();
        customerDataListAdapter.notifyDataSetChanged();
        getData();
    }


    /**
     * Fetches the region list for the given code and hands it, with the token, to the dialog
     * opened in onViewClicked. Only onNext is overridden here.
     */
    private void getAddressLianDong(String code) {
        String path = Connector.my_GETADDRESSLIEBIAO_URL + "tk=" + tokens + "&code=" + code;
        JavaBeanRequest<AddressSelect> javaBeanRequest = new JavaBeanRequest<>(path, RequestMethod.GET, AddressSelect.class);
        RxNoHttp.request(this, javaBeanRequest, new SimpleSubscriber<Response<AddressSelect>>() {
            @Override
            public void onNext(Response<AddressSelect> addressSelectResponse) {
                list = addressSelectResponse.get().getList();
                selectpAddressDialog.setData(list, tokens);
            }
        });
    }

}
