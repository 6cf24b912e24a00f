/*
 * Shows the user's invite code and a QR code of an invite link. onCreate displays the code read
 * through SPUtils and requests the link using the stored token. On response, an AsyncTask encodes
 * the link into a black QR bitmap and shows it. onViewClicked, wired by the binding, either
 * finishes the screen or, once the bitmap exists, passes it as JPEG bytes in the "bitmap" extra to
 * MyGenerateInvitationActivity.
 */
package com.example.dudumall.ui.mypartenr;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.AsyncTask;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.ButterKnife;

import cn.bingoogolapple.qrcode.core.BGAQRCodeUtil;
import cn.bingoogolapple.qrcode.zxing.QRCodeEncoder;

import com.example.dudumall.R;
import com.example.dudumall.RxJava.JavaBeanRequest;
import com.example.dudumall.RxJava.RxNoHttp;
import com.example.dudumall.RxJava.SimpleSubscriber;
import com.example.dudumall.bean.mypartner.MyInvitePartnerCode;
import com.example.dudumall.constans.WorkerConstant;
import com.example.dudumall.net.Connector;
import com.example.dudumall.ui.BaseActivity;
import com.example.dudumall.utils.SPUtils;
import com.example.dudumall.utils.SharedStorage;
import com.yolanda.nohttp.rest.Response;

import java.io.ByteArrayOutputStream;

public class MyInvitePartnerActivity extends BaseActivity {

    ImageView mBackIv;
    ImageView mCode;
    TextView mCodenumber;
    TextView mInvitation;
    /**
     * Stays null until QR encoding succeeds; onViewClicked checks it before opening the invitation
     * screen.
     */
    private Bitmap mBitmap;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_invite_partner);
        ButterKnife.bind(this);
        String token = SharedStorage.sharedRead(this, "tokens");
        // The invite code comes from local SPUtils storage, not from the network request below.
        String inviteCode = SPUtils.getInstance().getString(WorkerConstant.invitecode);
        mCodenumber.setText("邀请码：" + inviteCode);
        final String path = Connector.my_myPartnerLink_URL + "tk=" + token;
        // Only the base URL is logged, without the token.
        Log.e("gu", "path:::" + Connector.my_myPartnerLink_URL);
        JavaBeanRequest<MyInvitePartnerCode> javaBeanRequest = new JavaBeanRequest<>(path, MyInvitePartnerCode.class);
        RxNoHttp.request(mContext, javaBeanRequest, new SimpleSubscriber<Response<MyInvitePartnerCode>>() {
            @Override
            public void onNext(Response<MyInvitePartnerCode> myInvitePartnerCodeResponse) {
                // Final so the AsyncTask body can read it after onNext returns.
                final String link = myInvitePartnerCodeResponse.get().getObject();
                new AsyncTask<Void, Void, Bitmap>() {
                    protected Bitmap doInBackground(Void... voids) {
                        // Runs on a background thread. The QR side is 222 dp converted to pixels
                        // for this device, drawn in black.
                        return QRCodeEncoder.syncEncodeQRCode(link, BGAQRCodeUtil.dp2px(mContext, 222), Color.parseColor("#000000"));
                    }

                    // Runs on the main thread, so it can set the ImageView directly.
                    protected void onPostExecute(Bitmap bitmap) {
                        if (bitmap != null) {
                            mBitmap = bitmap;
                            mCode.setImageBitmap(bitmap);
                        } else {
                            // A null bitmap means encoding failed; mBitmap then stays null and the
                            // invitation click does nothing.
                            Toast.makeText(mContext, "生成二维码失败", Toast.LENGTH_SHORT).show();
                        }
                    }
                }.execute();

            }
        });
    }



    /**
     * Shared by the back and invitation views; the clicked view's id selects the action.
     */
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.back_iv:
                finish();
                break;
            case R.id.invitation:
                // the QR code may not have been generated yet
                if (mBitmap == null) {
                    break;
                }
                Intent intent = new Intent(mContext, MyGenerateInvitationActivity.class);
                // The whole bitmap travels inside the Intent as compressed bytes rather than as a
                // Bitmap object.
                byte[] bytes = Bitmap2Bytes(mBitmap);
                intent.putExtra("bitmap",bytes);
                startActivity(intent);
                break;
        }
    }
    /**
     * JPEG at quality 100 gives the largest, least lossy output but drops any transparency.
     */
    private byte[] Bitmap2Bytes(Bitmap bm) {
        ByteArrayOutputStream baos = new ByteArrayOutputStream();
        bm.compress(Bitmap.CompressFormat.JPEG , 100, baos);
        return baos.toByteArray();

    }
}
