/*
 * Gson reads status, message, the int paging flag object and a list of bill rows whose fields are
 * all Strings.
 */
package com.example.dudumall.bean;

import java.util.List;

/**
 * Gson bean for the JSON reply of Connector.my_destoon_cashList_URL (账单列表; object 1 = 有下一页)
 */
public class DestoonCashListBean {

    private String status;
    private String message;
    /**
     * Missing object reads as 0, meaning no next page; {"object":1} gives 1.
     */
    private int object;
    private List<ListBean> list;

    public String getStatus() {
        return status;
    }

    public String getMessage() {
        return message;
    }

    public int getObject() {
        return object;
    }

    public List<ListBean> getList() {
        return list;
    }

    public static class ListBean {

        private String id;
        private String flagFormat;
        private String createTime;
        /**
         * balance is a String here though the detail bean reads it as a double, so compare or add
         * only after parsing it.
         */
        private String balance;
        private String variation;

        public String getId() {
            return id;
        }

        public String getFlagFormat() {
            return flagFormat;
        }

        public String getCreateTime() {
            return createTime;
        }

        public String getBalance() {
            return balance;
        }

        public String getVariation() {
            return variation;
        }
    }
}
