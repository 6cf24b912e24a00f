// Stand-in for Sobot's SobotApi (com.sobot.chat), a customer-service chat. No chat opens: starting one
// shows the toast "客服：<appkey>".
package com.sobot.chat;

import android.content.Context;

import com.sobot.chat.api.model.Information;
import com.sobot.chat.utils.ToastUtil;

public final class SobotApi {

    private static String sAppkey;

    private SobotApi() {
    }

    public static void initSobotSDK(Context context, String appkey, String partnerId) {
        sAppkey = appkey;
    }

    public static void startSobotChat(Context context, Information information) {
        String appkey = information.getAppkey() != null ? information.getAppkey() : sAppkey;
        ToastUtil.showToast(context, "客服：" + appkey);
    }
}
