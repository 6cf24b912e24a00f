/*
 * Wraps the RongIM call that switches a conversation between muted and notifying.
 */
package com.example.dudumall.utils;

import android.content.Context;
import android.util.Log;

import io.rong.imkit.RongIM;
import io.rong.imlib.RongIMClient;
import io.rong.imlib.model.Conversation;

/**
 * 融云会话操作
 */
public class OperationRong {
    private OperationRong() {
    }

    /**
     * 设置会话的消息免打扰：state 为 true 免打扰，false 恢复提醒；失败时提示
     */
    public static void setConverstionNotif(final Context context, Conversation.ConversationType conversationType,
                                           String targetId, boolean state) {
        // true maps to DO_NOT_DISTURB, false to NOTIFY.
        Conversation.ConversationNotificationStatus status = state
                ? Conversation.ConversationNotificationStatus.DO_NOT_DISTURB
                : Conversation.ConversationNotificationStatus.NOTIFY;
        // The call returns at once and the outcome arrives later in the callback. Success is only
        // logged and failure only shows a toast, so nothing here changes the caller's screen back.
        RongIM.getInstance().setConversationNotificationStatus(conversationType, targetId, status,
                new RongIMClient.ResultCallback<Conversation.ConversationNotificationStatus>() {
                    @Override
                    public void onSuccess(Conversation.ConversationNotificationStatus result) {
                        Log.i("OperationRong", "notification status: " + result);
                    }

                    @Override
                    public void onError(RongIMClient.ErrorCode errorCode) {
                        ToastUtils.show(context, "设置失败");
                    }
                });
    }
}
