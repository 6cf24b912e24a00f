/*
 * Shows one staff member's profile, fetched by the id passed in the launching intent, and offers
 * dialling them or opening a private chat. onCreate reads the saved token and the id, binds the
 * views, then fires a single request. Its response fills the text views, stores name, phone and
 * sex in fields, and renders the invite code as a QR image saved to a file. The click handler
 * reads those fields, so dialling and chatting depend on the response having arrived first. The
 * chat path registers a RongIM user-info provider backed by userIdList before starting the
 * conversation.
 */
package com.example.dudumall.ui;

import android.content.Context;
import android.content.Intent;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.example.dudumall.R;
import com.example.dudumall.RxJava.JavaBeanRequest;
import com.example.dudumall.RxJava.RxNoHttp;
import com.example.dudumall.RxJava.SimpleSubscriber;
import com.example.dudumall.bean.Friend;
import com.example.dudumall.bean.StaffBean;
import com.example.dudumall.net.Connector;
import com.example.dudumall.utils.QRCodeUtil;
import com.example.dudumall.utils.SharedStorage;
import com.yolanda.nohttp.rest.Response;

import io.rong.imkit.RongIM;
import io.rong.imlib.model.Conversation;
import io.rong.imlib.model.UserInfo;

import java.io.File;
import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.List;

/**
 * 个人信息页面
 */

public class UserInfoActivity extends BaseActivity implements View.OnClickListener {
    private ImageView image_back;
    private TextView txt_xing, txt_name, txt_phone, txt_coor, txt_xzjb, txt_yqm, txt_plPhone, txt_sendMes;
    /**
     * name and sex stay null until the profile response is handled; RIMurl is chosen only when the
     * chat button is tapped.
     */
    private String tokens, name, id, sex, RIMurl;
    private ImageView image_zcode;
    private String staffPhone;
    /**
     * Entries backing the RongIM user-info provider; onClick appends one on each chat tap, and
     * lookups return the first matching id.
     */
    private List<Friend> userIdList = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_userinfo);
        // The token must be read before initNets, which puts it into the request URL.
        tokens = SharedStorage.sharedRead(this, "tokens");
        id = getIntent().getStringExtra("id");
        initView();
        initNets();
    }

    private void initView() {
        image_back = findViewById(R.id.image_back);
        txt_xing = findViewById(R.id.txt_xing);
        txt_name = findViewById(R.id.txt_name);
        txt_phone = findViewById(R.id.txt_phone);
        txt_coor = findViewById(R.id.txt_coor);
        txt_xzjb = findViewById(R.id.txt_xzjb);
        txt_yqm = findViewById(R.id.txt_yqm);
        image_zcode = findViewById(R.id.image_zcode);
        txt_plPhone = findViewById(R.id.txt_plPhone);
        txt_sendMes = findViewById(R.id.txt_sendMes);
        image_back.setOnClickListener(this);
        txt_plPhone.setOnClickListener(this);
        txt_sendMes.setOnClickListener(this);
    }

    private void initNets() {
        // The current milliseconds go into the file name, so each load writes its own image file
        // instead of overwriting an earlier one.
        final String path = getFileRoot(this) + File.separator + "oa" + System.currentTimeMillis() + ".jpg";
        String url = Connector.USERINFO + encodeParam(tokens) + "&id=" + encodeParam(id);
        // Logs the request with the token replaced by asterisks; only the id is shown.
        Log.e("xue", Connector.USERINFO + "***&id=" + encodeParam(id));
        RxNoHttp.request(UserInfoActivity.this, new JavaBeanRequest<StaffBean>(url, StaffBean.class), new SimpleSubscriber<Response<StaffBean>>() {
            @Override
            public void onNext(Response<StaffBean> response) {
                StaffBean staffBean = response.get();//获取解析好的数据
                name = staffBean.getObject().getName();
                staffPhone = staffBean.getObject().getTel();
                sex = staffBean.getObject().getSex();
                // Shows the first character of the name as a badge, e.g. "张三" gives "张";
                // substring(0, 1) expects at least one character.
                txt_xing.setText(staffBean.getObject().getName().substring(0, 1));
                txt_name.setText(staffBean.getObject().getName());
                txt_phone.setText(staffBean.getObject().getTel());
                txt_coor.setText(staffBean.getObject().getZzName());
                txt_xzjb.setText(staffBean.getObject().getZwName());
                txt_yqm.setText(staffBean.getObject().getInvitecode());
                // Encodes the invite-code link into a 268x268 image written to path; the view is
                // updated only when creation reports success, otherwise it keeps its layout
                // default.
                if (QRCodeUtil.createQRImage(Connector.ZCODE + staffBean.getObject().getInvitecode(), 268, 268, path)) {
                    image_zcode.setImageBitmap(BitmapFactory.decodeFile(path));
                }
            }
        });
    }

    /**
     * Percent-encodes a query value as UTF-8, e.g. "a b&c" becomes "a+b%26c"; null goes through
     * String.valueOf and is sent as the text "null".
     */
    private static String encodeParam(String value) {
        try {
            return URLEncoder.encode(String.valueOf(value), "UTF-8");
        } catch (UnsupportedEncodingException e) {
            return String.valueOf(value);
        }
    }

    /**
     * Prefers the app-specific external files directory when storage is mounted, and falls back to
     * the internal files directory when it is unmounted or getExternalFilesDir returns null.
     */
    private String getFileRoot(Context context) {
        if (Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {
            File external = context.getExternalFilesDir(null);
            if (external != null) {
                return external.getAbsolutePath();
            }
        }
        return context.getFilesDir().getAbsolutePath();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.image_back:
                finish();
                break;
            case R.id.txt_plPhone:
                // ACTION_DIAL only opens the dialer with the number filled in; the user still
                // places the call.
                Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + staffPhone));
                startActivity(intent);
                break;
            case R.id.txt_sendMes:
                // Before the profile response arrives name is null, so a tap does nothing instead
                // of opening a chat with no title.
                if (name == null) {
                    break;
                }
                // Only "m" picks the first avatar; any other value, including null, picks the
                // second.
                if ("m".equals(sex)) {
                    RIMurl = "http://oa.shop.example/aioa/img/ddm_zh_home_nan.png";
                } else {
                    RIMurl = "http://oa.shop.example/aioa/img/ddm_zh_home_nv.png";
                }
                userIdList.add(new Friend(id, name, "http://oa.shop.example/aioa/img/ddm_zh_home_nan.png"));
                // The provider answers RongIM's lookups for users shown in the conversation: a
                // listed id returns its stored name, an unknown id falls back to this page's id
                // and name, and every answer uses RIMurl as the avatar.
                RongIM.setUserInfoProvider(new RongIM.UserInfoProvider() {
                    @Override
                    public UserInfo getUserInfo(String userId) {
                        for (Friend friend : userIdList) {
                            if (friend.getUserId().equals(userId)) {

                                return new UserInfo(friend.getUserId(), friend.getUserName(), Uri.parse(RIMurl));
                            }
                        }
                        return new UserInfo(id, name, Uri.parse(RIMurl));//根据 userId 去你的用户系统里查询对应的用户信息返回给融云 SDK。
                    }
                }, true);
                // Opens a one-to-one conversation with this staff id, with the name as its title.
                RongIM.getInstance().startConversation(this, Conversation.ConversationType.PRIVATE, id, name);
                break;
        }
    }
}
