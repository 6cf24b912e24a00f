/*
 * Shows the details of one estate, chosen by the "id" intent extra, and offers copy and navigation
 * actions on its address. onCreate binds the views and calls getData. getData fills the text views
 * from the estate reply and then passes the location to getAddress, which geocodes it into lat and
 * lng. The object, lat and lng fields are written by these asynchronous replies and read later by
 * onViewClicked. Because geocoding starts only after the estate arrives, coordinates can never be
 * set while object is still null.
 */
package com.example.dudumall.ui.my;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.example.dudumall.R;
import com.example.dudumall.RxJava.JavaBeanRequest;
import com.example.dudumall.RxJava.RxNoHttp;
import com.example.dudumall.RxJava.SimpleSubscriber;
import com.example.dudumall.bean.CommunityProfileBean;
import com.example.dudumall.bean.GetAddress;
import com.example.dudumall.net.Connector;
import com.example.dudumall.ui.BaseActivity;
import com.example.dudumall.utils.MapUtil;
import com.example.dudumall.utils.SelectMapDialog;
import com.example.dudumall.utils.ToastUtils;
import com.sobot.chat.utils.ToastUtil;
import com.yolanda.nohttp.RequestMethod;
import com.yolanda.nohttp.rest.Response;

public class CommunityProfileActivity extends BaseActivity {
    /**
     * The view fields are assigned by the generated CommunityProfileActivity_ViewBinding during
     * ButterKnife.bind in onCreate.
     */
    ImageView ivBack;
    TextView tvTitle;
    TextView tvName;
    TextView tvTime;
    TextView tvPrice;
    TextView tvJianzhuType;
    TextView tvChanquanType;
    TextView tvAddress;
    TextView tvCopy;
    TextView tvNote;
    TextView tvDaoHang;
    /**
     * If the extra is missing this is null, and string concatenation then puts "estateId=null"
     * into the request URL.
     */
    private String id;
    /**
     * Set only when the estate request returns; the copy and navigation taps read it and do
     * nothing while it is null.
     */
    private CommunityProfileBean.ObjectBean object;
    /**
     * lng and lat stay 0.0 until the geocoder answers, and the navigation dialog takes whatever
     * they hold at tap time.
     */
    private double lng;
    private double lat;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_community_profile);
        // Binding must come before getData, because the reply callback writes into these text
        // views.
        ButterKnife.bind(this);
        Intent intent = getIntent();
        id = intent.getStringExtra("id");
        getData();
    }

    private void getData() {
        // The id is appended as it stands, without URL encoding.
        String url = Connector.lookEstate + "estateId=" + id;
        JavaBeanRequest<CommunityProfileBean> request = new JavaBeanRequest<>(url, RequestMethod.GET, CommunityProfileBean.class);
        RxNoHttp.request(this, request, new SimpleSubscriber<Response<CommunityProfileBean>>() {
            @Override
            public void onNext(Response<CommunityProfileBean> communityProfileBeanResponse) {
                object = communityProfileBeanResponse.get().getObject();
                tvName.setText(object.getName());
                tvTime.setText(object.getDeliveryTime());
                // A null or empty price, cqType or jzType each shows "--". Name, delivery time,
                // location and content are shown exactly as returned.
                if (object.getPrice() == null || "".equals(object.getPrice())) {
                    tvPrice.setText("--");
                } else {
                    tvPrice.setText(object.getPrice());
                }
                if (object.getCqType() == null || "".equals(object.getCqType())) {
                    tvChanquanType.setText("--");
                } else {
                    tvChanquanType.setText(object.getCqType());
                }
                if (object.getJzType() == null || "".equals(object.getJzType())) {
                    tvJianzhuType.setText("--");
                } else {
                    tvJianzhuType.setText(object.getJzType());
                }
                tvAddress.setText(object.getLocation());
                tvNote.setText(object.getContent());
                // Geocoding is chained here, so it always uses the location of the estate just
                // stored.
                getAddress(object.getLocation());
            }

            @Override
            public void onError(Throwable e) {
                // On failure object stays null, so the copy and navigation taps stay inert.
                super.onError(e);
            }
        });
    }

    private void getAddress(String address) {
        // The location is appended after address= without encoding, and output=json asks for a
        // JSON reply that is parsed into GetAddress.
        String url = Connector.host("http://api.map.baidu.com/geocoder?address=") + address + "&output=json";
        JavaBeanRequest<GetAddress> request = new JavaBeanRequest<>(url, RequestMethod.GET, GetAddress.class);
        RxNoHttp.request(this, request, new SimpleSubscriber<Response<GetAddress>>() {
            @Override
            public void onNext(Response<GetAddress> getAddressResponse) {
                lat = getAddressResponse.get().getResult().getLocation().getLat();
                lng = getAddressResponse.get().getResult().getLocation().getLng();
            }

            @Override
            public void onError(Throwable e) {
                // On failure lat and lng keep their earlier values, which are 0.0 if no reply ever
                // arrived.
                super.onError(e);
            }
        });
    }

    /**
     * The binding routes clicks on four views here. tv_address has no case, so its clicks fall
     * through the switch and do nothing.
     */
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.tv_copy:
                if (object == null) return;
                ClipboardManager cm = (ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);
                // Copies the estate's location as plain text under the clip label "Label".
                ClipData mClipData = ClipData.newPlainText("Label", object.getLocation());
                cm.setPrimaryClip(mClipData);
                ToastUtils.show(this, "已复制到粘贴板");
                break;
            case R.id.tv_daohang:
                if (object == null) return;
                // The constructor takes lng before lat, and both are read at tap time.
                SelectMapDialog selectMapDialog = new SelectMapDialog(this, lng, lat, object.getLocation());
                // The chooser is shown if any of the three MapUtil checks passes. Otherwise the
                // location is copied, just as with tv_copy, and a toast is shown through a
                // different toast helper.
                if (MapUtil.isGdMapInstalled() || MapUtil.isBaiduMapInstalled() || MapUtil.isTencentMapInstalled()) {
                    selectMapDialog.show();
                } else {
                    ClipboardManager cm1 = (ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);
                    ClipData mClipData1 = ClipData.newPlainText("Label", object.getLocation());
                    cm1.setPrimaryClip(mClipData1);
                    ToastUtil.showToast(this, "尚未安装地图,已帮你复制到粘贴板");
                }
                break;
        }
    }
}
