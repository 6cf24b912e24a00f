package com.example.dudumall.ui.mypartenr;

import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.example.dudumall.R;
import com.example.dudumall.constans.WorkerConstant;
import com.example.dudumall.ui.BaseActivity;
import com.example.dudumall.utils.SPUtils;

/**
 * The invitation card: the user's name and the invite QR code that MyInvitePartnerActivity passes
 * as the JPEG bytes of its "bitmap" extra.
 */
public class MyGenerateInvitationActivity extends BaseActivity {
    TextView    mUsername;
    ImageView   mImagecode;
    FrameLayout mFrameLayout;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_generate_invitation);
        ButterKnife.bind(this);
        String name = SPUtils.getInstance().getString(WorkerConstant.username);
        mUsername.setText(name + " 邀请您成为合作伙伴");
        byte[] bytes = getIntent().getByteArrayExtra("bitmap");
        mImagecode.setImageBitmap(BitmapFactory.decodeByteArray(bytes, 0, bytes.length));
    }
}
