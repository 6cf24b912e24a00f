// Stand-in for the RongIM push SDK's notification receiver (io.rong.push.notification.PushMessageReceiver):
// hands the broadcasts "io.rong.push.intent.MESSAGE_ARRIVED" / "io.rong.push.intent.MESSAGE_CLICKED"
// to the app's subclass, with the extras "pushType" (a PushType, or its name; RONG when absent) and
// "message" (a PushNotificationMessage, null when absent).
package io.rong.push.notification;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import java.io.Serializable;

import io.rong.push.PushType;

public abstract class PushMessageReceiver extends BroadcastReceiver {

    public static final String ACTION_MESSAGE_ARRIVED = "io.rong.push.intent.MESSAGE_ARRIVED";
    public static final String ACTION_MESSAGE_CLICKED = "io.rong.push.intent.MESSAGE_CLICKED";
    public static final String EXTRA_PUSH_TYPE = "pushType";
    public static final String EXTRA_MESSAGE = "message";

    /** 通知到达；返回 true 表示已自行处理。 */
    public abstract boolean onNotificationMessageArrived(Context context, PushType pushType, PushNotificationMessage message);

    /** 通知被点击；返回 true 表示已自行处理。 */
    public abstract boolean onNotificationMessageClicked(Context context, PushType pushType, PushNotificationMessage message);

    @Override
    public void onReceive(Context context, Intent intent) {
        String action = intent.getAction();
        if (!ACTION_MESSAGE_ARRIVED.equals(action) && !ACTION_MESSAGE_CLICKED.equals(action)) {
            return;
        }
        PushType pushType = PushType.RONG;
        Serializable type = intent.getSerializableExtra(EXTRA_PUSH_TYPE);
        if (type instanceof PushType) {
            pushType = (PushType) type;
        } else if (type instanceof String) {
            try {
                pushType = PushType.valueOf((String) type);
            } catch (IllegalArgumentException ignored) {
                // 未知名称按 RONG
            }
        }
        Serializable extra = intent.getSerializableExtra(EXTRA_MESSAGE);
        PushNotificationMessage message = extra instanceof PushNotificationMessage ? (PushNotificationMessage) extra : null;
        if (ACTION_MESSAGE_ARRIVED.equals(action)) {
            onNotificationMessageArrived(context, pushType, message);
        } else {
            onNotificationMessageClicked(context, pushType, message);
        }
    }
}
