/*
 * Broadcasts the action ASYNSERVER once for each intent it handles, ignoring the intent's
 * contents; ASYN is also the worker thread name.
 */
package com.example.dudumall.utils;

import android.app.IntentService;
import android.content.Intent;

public class AsynServer extends IntentService {
    public static String ASYN="ASYNSERVER";
    public AsynServer() {
        super(ASYN);
    }

    @Override
    protected void onHandleIntent(Intent intent) {
        //发送广播通知更新。
        Intent intent1 = new Intent(ASYN);
        getBaseContext().sendBroadcast(intent1);

    }
}
