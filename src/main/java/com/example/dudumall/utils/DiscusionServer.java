package com.example.dudumall.utils;

import android.app.IntentService;
import android.content.Intent;

/**
 * Broadcasts DIS when a discussion changes so that DiscussionChatSettingActivity closes.
 */
public class DiscusionServer extends IntentService {
    public static final String DIS = "DiscusionServer";

    public DiscusionServer() {
        super(DIS);
    }

    @Override
    protected void onHandleIntent(Intent intent) {
        //发送广播通知讨论组设置页关闭
        Intent intent1 = new Intent(DIS);
        getBaseContext().sendBroadcast(intent1);
    }
}
