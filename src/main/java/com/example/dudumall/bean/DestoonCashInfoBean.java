/*
 * Gson reads status, message and one record object; the record's balance is a double while
 * variation and createTime stay text.
 */
package com.example.dudumall.bean;

/**
 * Gson bean for the JSON reply of Connector.my_destoon_cashInfo_URL (充值/提现记录详情)
 */
public class DestoonCashInfoBean {

    private String status;
    private String message;
    private ObjectBean object;

    public String getStatus() {
        return status;
    }

    public String getMessage() {
        return message;
    }

    public ObjectBean getObject() {
        return object;
    }

    public static class ObjectBean {

        /**
         * Public with no getter, so callers read flagFormat directly; unlike the list bean, this
         * class gives it no accessor.
         */
        public String flagFormat;
        private String variation;
        private String createTime;
        private double balance;

        public String getVariation() {
            return variation;
        }

        public String getCreateTime() {
            return createTime;
        }

        public double getBalance() {
            return balance;
        }
    }
}
