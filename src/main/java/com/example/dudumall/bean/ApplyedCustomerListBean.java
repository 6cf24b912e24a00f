/*
 * Gson maps the reply's list key to customer rows. Every row field is a String, so values such as
 * status and telNum are kept as text and need parsing before any numeric use.
 */
package com.example.dudumall.bean;

import java.util.List;

/**
 * Gson bean for the JSON reply of Connector.applyCustomers (报备客户), chooseTelStatus
 */
public class ApplyedCustomerListBean {

    /**
     * Returned as Gson filled it; null when the key is absent.
     */
    private List<ListBean> list;

    public List<ListBean> getList() {
        return list;
    }

    public static class ListBean {

        private String id;
        private String name;
        private String tel;
        private String layout;
        private String status;
        private String telNum;

        public String getId() {
            return id;
        }

        public String getName() {
            return name;
        }

        public String getTel() {
            return tel;
        }

        public String getLayout() {
            return layout;
        }

        public String getStatus() {
            return status;
        }

        public String getTelNum() {
            return telNum;
        }
    }
}
