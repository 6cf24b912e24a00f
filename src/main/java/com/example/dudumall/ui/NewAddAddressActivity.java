/*
 * Lets the user enter a new delivery address or edit an existing one, then sends it to the server.
 * onCreate reads the stored token. When the isModify extra is set, it fills the name and phone
 * fields and keeps aid, modify and flag from the extras. Tapping the region row opens
 * SelectpAddressDialog, loads its list through getAddressLianDong, and the dialog reports the
 * choice back through setAddressAndCode. Tapping save checks the form in onViewClicked, then
 * addAddress posts the data and closes the screen when the server answers with status 200.
 */
package com.example.dudumall.ui;

import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.example.dudumall.R;
import com.example.dudumall.RxJava.JavaBeanRequest;
import com.example.dudumall.RxJava.RxNoHttp;
import com.example.dudumall.RxJava.SimpleSubscriber;
import com.example.dudumall.bean.AddressSelect;
import com.example.dudumall.bean.BaseBean;
import com.example.dudumall.bean.FirstAddressEvent;
import com.example.dudumall.net.Connector;
import com.example.dudumall.utils.SharedStorage;
import com.example.dudumall.utils.ToastUtils;
import com.example.dudumall.views.SelectpAddressDialog;
import com.yolanda.nohttp.RequestMethod;
import com.yolanda.nohttp.rest.Request;
import com.yolanda.nohttp.rest.Response;

import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class NewAddAddressActivity extends BaseActivity implements SelectpAddressDialog.SetAddressListener{

    ImageView ivBack;
    TextView tvSave;
    EditText etName;
    EditText etPhoneNum;
    TextView tvAddress;
    TextView etAddress;
    RelativeLayout rlSelectAddress;
    EditText etAddressDetail;
    TextView tvTitle;
    private String name, phone, addressDetail;
    private String tokens;
    private SelectpAddressDialog selectpAddressDialog;
    /**
     * Parent region code for the list request in showSelectAddress; nothing in this class
     * reassigns it, so that request always carries this initial value.
     */
    private String code = "";
    private String address = "";
    private String aid = "";//修改地址id
    /**
     * Province, city and area codes stay null until setAddressAndCode runs, and the save check
     * refuses to submit while any of them is null.
     */
    private String provinceCode;
    private String cityCode;
    private String areaCode;
    private List<AddressSelect.ListBean> list;
    private String[] addressList, addressList1;
    /**
     * modify picks the update request in addAddress and is read from its own modify extra, while
     * isModify only controls pre-filling; firstAdd decides whether a successful add posts
     * FirstAddressEvent.
     */
    private boolean modify, firstAdd;
    private int flag;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_new_add_address);
        tokens = SharedStorage.sharedRead(NewAddAddressActivity.this, "tokens");
        ButterKnife.bind(this);
        firstAdd = getIntent().getBooleanExtra("firstAdd", false);
        // Extras other than firstAdd are read only in edit mode, so a new address keeps aid empty
        // and modify false.
        if (getIntent().getBooleanExtra("isModify", false)) {
            Bundle bundle = getIntent().getExtras();
            aid = bundle.getString("aid");
            name = bundle.getString("name");
            phone = bundle.getString("phone");
            modify = bundle.getBoolean("modify");
            flag = bundle.getInt("flag");
            tvTitle.setText("编辑地址");
            tvSave.setTextColor(Color.parseColor("#229BEA"));

            etName.setText(name);
            etPhoneNum.setText(phone);
        } else {
            tvTitle.setText("新增地址");
            tvSave.setTextColor(Color.parseColor("#229BEA"));
        }
    }

    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.tv_save:
                //添加地址
                name = etName.getText().toString().trim();
                phone = etPhoneNum.getText().toString().trim();
                addressDetail = etAddressDetail.getText().toString().trim();

                if (name.isEmpty()) {
                    ToastUtils.show(this, "收货人不能为空!");
                    return;
                }

                if (phone.isEmpty()) {
                    ToastUtils.show(this, "手机号码不能为空!");
                    return;
                }
                // Only the length is tested: any 11 characters pass, while a 10-digit number is
                // rejected here.
                if (phone.length() != 11) {
                    ToastUtils.show(this, "手机号码格式不正确!");
                    return;
                }
                // A two-part selection sets areaCode to an empty string, which is not null and so
                // passes this check.
                if (provinceCode == null || cityCode == null || areaCode == null) {
                    ToastUtils.show(this, "请选择地址!");
                    return;
                }
                if (addressDetail.isEmpty()) {
                    ToastUtils.show(this, "请填写详细地址!");
                    return;
                }
                // Checks run in order and each failure returns after its own toast, so at most one
                // message shows per tap.
                addAddress();
                break;
            //选择地址
            case R.id.rl_select_address:
                showSelectAddress();
                break;
        }
    }

    /**
     * Builds the request as a query string: the typed name, detail and phone go through
     * Uri.encode, while the token, region codes and aid are appended as they are. Any status other
     * than 200 leaves the screen open without a message.
     */
    private void addAddress() {
        //如果是修改地址, 调用修改地址接口, 否则直接添加新地址
        if (modify) {
            String pathModify = Connector.my_userAddressUpdate_URL + "tk=" + tokens
                    + "&contextName=" + Uri.encode(name) + "&address=" + Uri.encode(addressDetail) + "&provinceCode="
                    + provinceCode + "&cityCode=" + cityCode + "&regionCode=" + areaCode + "&mobile="
                    + Uri.encode(phone) + "&aid=" + aid;
            Request<BaseBean> requestModifyAddress = new JavaBeanRequest<>(pathModify, RequestMethod.POST, BaseBean.class);
            RxNoHttp.request(NewAddAddressActivity.this, requestModifyAddress, new SimpleSubscriber<Response<BaseBean>>() {
                @Override
                public void onNext(Response<BaseBean> response) {
                    BaseBean baseBean = response.get();
                    if ("200".equals(baseBean.getStatus())) {
                        finish();
                    }
                }
            });
        } else {
            String path = Connector.my_userAddressUpdate_URL + "tk=" + tokens + "&contextName=" + Uri.encode(name) +
                    "&address=" + Uri.encode(addressDetail) + "&provinceCode=" + provinceCode + "&cityCode=" + cityCode +
                    "&regionCode=" + areaCode + "&mobile=" + Uri.encode(phone);
            Request<BaseBean> requestAddAddress = new JavaBeanRequest<>(path, RequestMethod.POST, BaseBean.class);
            RxNoHttp.request(NewAddAddressActivity.this, requestAddAddress, new SimpleSubscriber<Response<BaseBean>>() {
                @Override
                public void onNext(Response<BaseBean> response) {
                    BaseBean baseBean = response.get();
                    if ("200".equals(baseBean.getStatus())) {
                        // Only the first-address flow posts the event, letting subscribers on the
                        // default EventBus react before this screen closes.
                        if (firstAdd) {
                            EventBus.getDefault().post(new FirstAddressEvent("666"));
                        }
                        finish();
                    }
                }
            });
        }

    }

    /**
     * Requests the region list under the given parent code, keeps it in list and hands it with the
     * token to the open dialog; showSelectAddress creates the dialog before calling this, so it is
     * not null here.
     */
    private void getAddressLianDong(String code) {
        String path = Connector.my_GETADDRESSLIEBIAO_URL + "tk=" + tokens + "&code=" + code;
        Request<AddressSelect> request = new JavaBeanRequest<>(path, RequestMethod.GET, AddressSelect.class);
        RxNoHttp.request(NewAddAddressActivity.this, request, new SimpleSubscriber<Response<AddressSelect>>() {
            @Override
            public void onNext(Response<AddressSelect> response) {
                list = response.get().getList();
                selectpAddressDialog.setData(list, tokens);
            }
        });
    }

    private void showSelectAddress() {
        // A new dialog is created on every tap, and its data is reloaded using the code field.
        selectpAddressDialog = new SelectpAddressDialog(this, this);
        selectpAddressDialog.show();
        getAddressLianDong(code);
    }

    @Override
    public void setAddressAndCode(String addressNames, String codes) {
        // Names and codes arrive as parallel comma-separated lists; for example names "P,C,A" with
        // codes "1,2,3" show as "P  C  A  " and set province 1, city 2, area 3.
        String[] names = addressNames.split(",");
        String[] codeParts = codes.split(",");
        String address = "";
        for (int i = 0; i < names.length; i++) {
            address += names[i] + "  ";
        }
        etAddress.setText(address);
        // Three or more codes fill all three fields and ignore the rest, and two codes clear the
        // area. A single code leaves the previous codes unchanged, though the shown names still
        // change.
        if (codeParts.length >= 3) {
            provinceCode = codeParts[0];
            cityCode = codeParts[1];
            areaCode = codeParts[2];
        } else if (codeParts.length == 2) {
            provinceCode = codeParts[0];
            cityCode = codeParts[1];
            areaCode = "";
        }
    }

    @Override
    public void finishSelect(String address, String code) {
        //选择地址后回调此函数
    }
}
