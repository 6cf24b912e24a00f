/*
 * Lists the user's shipping addresses and lets them delete an address, make one the default, or
 * add a new one. ButterKnife.bind fills the view fields through the generated binding, which also
 * routes the back and add clicks to onViewClicked. The activity is the adapter's
 * AddressManagementListener, so row actions come back as deleteAddress and modifyIsDefault. Each
 * of these posts a request and, on its response, calls getData to reload. The list field holds the
 * last fetched rows, and modifyIsDefault reads from it by position.
 */
package com.example.dudumall.ui;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import butterknife.ButterKnife;

import com.example.dudumall.R;
import com.example.dudumall.RxJava.JavaBeanRequest;
import com.example.dudumall.RxJava.RxNoHttp;
import com.example.dudumall.RxJava.SimpleSubscriber;
import com.example.dudumall.adapter.AddressManagementAdapter;
import com.example.dudumall.bean.AddressDetailsBean;
import com.example.dudumall.bean.BaseBean;
import com.example.dudumall.net.Connector;
import com.example.dudumall.utils.RecycleViewDivider;
import com.example.dudumall.utils.SharedStorage;
import com.example.dudumall.utils.ToastUtils;
import com.yolanda.nohttp.RequestMethod;
import com.yolanda.nohttp.rest.Response;

import java.util.List;

public class AddressManagementActivity extends BaseActivity implements AddressManagementAdapter.AddressManagementListener {
    ImageView ivBack;
    RecyclerView rlvAddressManagement;
    RelativeLayout rlAddAddress;
    private AddressManagementAdapter addressManagementAdapter;
    private String tokens;
    private List<AddressDetailsBean.ListBean> list;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_address_management);
        // Must run after setContentView and before initView, because initView uses
        // rlvAddressManagement, which only the binding assigns.
        ButterKnife.bind(this);
        tokens = SharedStorage.sharedRead(AddressManagementActivity.this, "tokens");
        initView();
    }

    /**
     * With tk "abc", the URL ends with interface/userAddressDetail?tk=abc. Each response replaces
     * the list field and hands the same list to the adapter.
     */
    private void getData(String tk) {
        String url = Connector.my_USERADDRESS_URL + "tk=" + tk;
        RxNoHttp.request(this, new JavaBeanRequest(url, RequestMethod.GET, AddressDetailsBean.class), new SimpleSubscriber<Response<AddressDetailsBean>>() {
            @Override
            public void onNext(Response<AddressDetailsBean> addressDetailsBeanResponse) {
                AddressDetailsBean addressDetailsBean=addressDetailsBeanResponse.get();
                list=addressDetailsBean.getList();
                addressManagementAdapter.setData(list);
            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The list is loaded here and not in onCreate. It is therefore also refetched each time
        // the user comes back, for example after adding an address in NewAddAddressActivity.
        getData(tokens);
    }

    private void initView() {
        // The activity is passed as all three constructor arguments, including the
        // AddressManagementListener that receives the row callbacks.
        addressManagementAdapter = new AddressManagementAdapter(this, this, this);
        RecycleViewDivider divider = new RecycleViewDivider(this, LinearLayoutManager.HORIZONTAL);
        rlvAddressManagement.addItemDecoration(divider);
        rlvAddressManagement.setLayoutManager(new LinearLayoutManager(this));
        rlvAddressManagement.setAdapter(addressManagementAdapter);
    }



    @Override
    public void deleteAddress(String id, int pos) {
        // A pos of 1 is refused locally with a toast, and no request is sent. Any other value
        // sends the delete.
        if (pos==1){
            ToastUtils.show(this,"默认地址不能删除!");
        }else{
            // With tokens "abc" and id "5", this POSTs to interface/userAddressDel?tk=abc&aid=5.
            // The parameters travel in the query string.
            String url = Connector.my_ADDADDRESSDELETE_URL + "tk=" + tokens + "&aid=" + id;
            RxNoHttp.request(this, new JavaBeanRequest(url, RequestMethod.POST, BaseBean.class), new SimpleSubscriber<Response<BaseBean>>() {
                @Override
                public void onNext(Response<BaseBean> baseBeanResponse) {
                    BaseBean baseBean=baseBeanResponse.get();
                    String code = baseBean.getStatus();
                    // The list is reloaded only when the status is exactly "200"; any other status
                    // leaves the screen unchanged. Putting the literal first means a null status
                    // simply fails the check.
                    if ("200".equals(code)) {
                        getData(tokens);
                    }
                }
            });
        }
    }
    @Override
    public void modifyIsDefault(int pos) {
        // pos indexes the list filled by the last getData, so that load must have completed first.
        // flag=1 is sent together with that row's id.
        String url = Connector.my_userAddressUpdate_URL + "tk=" + tokens + "&flag=1&aid=" + list.get(pos).getId();
        RxNoHttp.request(this, new JavaBeanRequest(url, RequestMethod.POST, BaseBean.class), new SimpleSubscriber<Response<BaseBean>>() {
            @Override
            public void onNext(Response<BaseBean> baseBeanResponse) {
                BaseBean baseBean=baseBeanResponse.get();
                String code = baseBean.getStatus();
                // The list is reloaded after any response, whatever its status.
                getData(tokens);
            }
        });
    }
    /**
     * Public because the generated binding's click listeners call it. The add button leads to
     * NewAddAddressActivity, and onResume refreshes the list on return.
     */
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.rl_add_address:
                Intent intent = new Intent(AddressManagementActivity.this, NewAddAddressActivity.class);
                startActivity(intent);
                break;
        }
    }
}
