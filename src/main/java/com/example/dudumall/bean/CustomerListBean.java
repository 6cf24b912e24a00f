/*
 * Gson reads the reply into three parts: the int paging flag object, a map with the two counts own
 * and others, and a list of customer rows.
 */
package com.example.dudumall.bean;

import java.util.List;

/**
 * Gson bean for the JSON reply of Connector.my_customerList_URL (客户列表; object 0 = 没有下一页, 1 = 有)
 */
public class CustomerListBean {

    /**
     * A reply without object reads as 0, the same as no next page; for example {"object":1,...}
     * gives getObject() 1.
     */
    private int object;
    private MapBean map;
    private List<ListBean> list;

    public int getObject() {
        return object;
    }

    public MapBean getMap() {
        return map;
    }

    public List<ListBean> getList() {
        return list;
    }

    public static class MapBean {

        private int own;
        private int others;

        public int getOwn() {
            return own;
        }

        public int getOthers() {
            return others;
        }
    }

    public static class ListBean {

        private String id;
        private int natives;
        private String flag;
        private String type;
        private String name;
        private String tel;
        private String crmuserName;
        /**
         * temp is public with no getter; Gson fills it only if the reply has a temp key, otherwise
         * it stays null.
         */
        public String temp;

        public String getId() {
            return id;
        }

        public int getNatives() {
            return natives;
        }

        public String getFlag() {
            return flag;
        }

        public String getType() {
            return type;
        }

        public String getName() {
            return name;
        }

        public String getTel() {
            return tel;
        }

        public String getCrmuserName() {
            return crmuserName;
        }
    }
}
