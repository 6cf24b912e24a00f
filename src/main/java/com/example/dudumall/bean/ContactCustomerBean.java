package com.example.dudumall.bean;

/**
 * Gson bean for the JSON reply of Connector.my_MYFEEDBACK_RL (意见反馈/客服电话)
 */
public class ContactCustomerBean {

    private String object;
    private MapBean map;

    public String getObject() {
        return object;
    }

    public MapBean getMap() {
        return map;
    }

    public static class MapBean {
    }
}
