package com.example.dudumall.utils;

import android.app.IntentService;
import android.content.Intent;

/**
 * Started when the user is sent back to log in later (after logging out, or after a company
 * registration that still needs a login). It broadcasts LATER_LOGIN so the open registration
 * pages (RegisterActivity, YGRegisterActivity) close themselves.
 */
public class LaterLoginService extends IntentService {
    public static final String LATER_LOGIN = "LaterLoginService";

    public LaterLoginService() {
        super(LATER_LOGIN);
    }

    @Override
    protected void onHandleIntent(Intent intent) {
        //发送广播，关闭注册相关页面
        Intent intent1 = new Intent(LATER_LOGIN);
        getBaseContext().sendBroadcast(intent1);
    }
}
