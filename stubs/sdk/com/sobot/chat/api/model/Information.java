// Stand-in for Sobot's Information (com.sobot.chat.api.model), the settings of a customer-service chat.
package com.sobot.chat.api.model;

public class Information {

    private String appkey;

    public String getAppkey() {
        return appkey;
    }

    public void setAppkey(String appkey) {
        this.appkey = appkey;
    }
}
