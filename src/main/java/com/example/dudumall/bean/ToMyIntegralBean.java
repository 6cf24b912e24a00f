/*
 * One page of the integral history: map carries the summary numbers and list carries the entries.
 * Gson fills all of them from keys named like the fields.
 */
package com.example.dudumall.bean;

import java.util.List;

/**
 * Gson bean for the JSON reply of Connector.my_toMyIntegral_URL (我的积分; object 1 = 有下一页)
 */
public class ToMyIntegralBean {

    /**
     * Unlike the boolean paging flags in the other beans, object is an int, so the reply must send
     * a number here. A JSON true or false in this key makes Gson fail, and a missing key reads as
     * 0, meaning no next page.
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

        private int integral;
        private int num;
        private int integralFlag;

        public int getIntegral() {
            return integral;
        }

        public int getNum() {
            return num;
        }

        public int getIntegralFlag() {
            return integralFlag;
        }
    }

    public static class ListBean {

        private String name1;
        private String name2;
        private String createTime;
        /**
         * scjf is the only int in an entry; the other four fields arrive as text.
         */
        private int scjf;
        private String xs;

        public String getName1() {
            return name1;
        }

        public String getName2() {
            return name2;
        }

        public String getCreateTime() {
            return createTime;
        }

        public int getScjf() {
            return scjf;
        }

        public String getXs() {
            return xs;
        }
    }
}
