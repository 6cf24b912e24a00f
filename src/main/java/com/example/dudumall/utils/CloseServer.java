/*
 * Broadcasts the action CloseServer once for each intent it handles, ignoring the intent's extras;
 * components registered for that action carry out the close.
 */
package com.example.dudumall.utils;

import android.app.IntentService;
import android.content.Intent;

public class CloseServer extends IntentService {
    /**
     * The same string names the worker thread and serves as the broadcast action.
     */
    public static final String CLOSETYPE = "CloseServer";
    public CloseServer() {
        super(CLOSETYPE);
    }

    //onHandleIntent  工作线程 是一种异步的，不会阻塞主线程的方式，适用于不需要同主线程打交道的工作。
    // 这个函数执行完毕后，IntentService会自动停止，而不需要显式调用stop方法。

    @Override
    protected void onHandleIntent(Intent intent) {
//        发送广播通知更新。
        Intent intent1 = new Intent(CLOSETYPE);
        getBaseContext().sendBroadcast(intent1);


    }
}
