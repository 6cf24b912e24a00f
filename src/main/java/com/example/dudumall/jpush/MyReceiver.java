package com.example.dudumall.jpush;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.content.LocalBroadcastManager;
import android.text.TextUtils;

import cn.jpush.android.api.JPushInterface;

import com.example.dudumall.ui.OAActivity;

/**
 * JPush receiver. A tapped notification opens OAActivity with the notification's extras (OAActivity
 * reads the "cn.jpush.android.EXTRA" JSON from them); a custom message that arrives while
 * OAActivity is in front is passed on to it as a local MESSAGE_RECEIVED_ACTION broadcast.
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
        } else if (JPushInterface.ACTION_MESSAGE_RECEIVED.equals(action)) {
            if (OAActivity.isForeground && bundle != null) {
                processCustomMessage(context, bundle);
            }
        }
    }

    private void processCustomMessage(Context context, Bundle bundle) {
        String title = bundle.getString(JPushInterface.EXTRA_TITLE);
        String message = bundle.getString(JPushInterface.EXTRA_MESSAGE);
        String extras = bundle.getString(JPushInterface.EXTRA_EXTRA);
        Intent msgIntent = new Intent(OAActivity.MESSAGE_RECEIVED_ACTION);
        msgIntent.putExtra(OAActivity.KEY_TITLE, title);
        msgIntent.putExtra(OAActivity.Message, message);
        if (!TextUtils.isEmpty(extras)) {
            msgIntent.putExtra(OAActivity.Extras, extras);
        }
        LocalBroadcastManager.getInstance(context).sendBroadcast(msgIntent);
    }
}
