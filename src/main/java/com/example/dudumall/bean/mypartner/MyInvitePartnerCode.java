package com.example.dudumall.bean.mypartner;

/**
 * Gson bean for the JSON reply of Connector.my_myPartnerLink_URL (邀请链接)
 */
public class MyInvitePartnerCode {

    private String object;

    public String getObject() {
        return object;
    }
}
