package com.example.dudumall.jpush;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import cn.jpush.android.api.JPushInterface;

import com.example.dudumall.ui.OAActivity;

/**
 * JPush receiver. A tapped notification opens OAActivity with the notification's extras (OAActivity
 * reads the "cn.jpush.android.EXTRA" JSON from them).
 */
public class MyReceiver extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {
        if (intent == null || intent.getAction() == null) {
            return;
        }
        Bundle bundle = intent.getExtras();
        String action = intent.getAction();
        if (JPushInterface.ACTION_NOTIFICATION_OPENED.equals(action)) {
            Intent open = new Intent(context, OAActivity.class);
            if (bundle != null) {
                open.putExtras(bundle);
            }
            // Started from a receiver, so it needs a new task.
            open.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
            context.startActivity(open);
        }
    }
}
