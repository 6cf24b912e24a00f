/*
 * Gson reads the reply's list into rows that mix private fields read through getters with public
 * fields read directly.
 */
package com.example.dudumall.bean;

import java.util.List;

/**
 * Gson bean for the JSON reply of Connector.myApply (我的报备)
 */
public class ApplyedListBean {

    private List<ListBean> list;

    public List<ListBean> getList() {
        return list;
    }

    public static class ListBean {

        private String estateName;
        /**
         * Public with no getter, like status and id, so callers read these three fields straight
         * off the row.
         */
        public String createTime;
        private int num;
        private int yxnum;
        public String status;
        private String estateId;
        public String id;

        public String getEstateName() {
            return estateName;
        }

        public int getNum() {
            return num;
        }

        public int getYxnum() {
            return yxnum;
        }

        public String getEstateId() {
            return estateId;
        }
    }
}
